/*
 * Shows the warehouse inventory as two swipeable lists, in-stock and out-of-stock, each filled
 * page by page from InventoryManager. The pager adapter builds both pages, gives each a fresh
 * InventoryAdapter and an EndlessScrollListener, and starts the first fetch for it. Each response
 * callback finds its page by view tag, appends the rows or shows the blank screen, then dismisses
 * the shared progress dialog. Search, sort and tab changes share one state: the fields params,
 * sorter, viewPosition and isSearchPresses. Each of these actions clears the affected adapters and
 * refetches from offset 0, and the scroll listener reads that state to load later pages.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.InventoryManager;
import com.sydevel.uniware.domain.models.server.response.InventoryResponse;
import com.sydevel.uniware.presenter.adapters.InventoryAdapter;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hosts the ViewPager and SlidingTabLayout, and receives tab changes through onPageChange. The
 * toolbar switches between a title mode and a search mode, driven by isSearchPresses and the
 * options menu.
 */
public class StockActivity extends BaseActivity implements PageChangeListner {

    protected static final String TAG = "StockActivity";
    /**
     * Both adapters are replaced each time the pager instantiates a page. Response callbacks use
     * whichever adapter is current when the response arrives, not the one that existed when the
     * request was sent.
     */
    private InventoryAdapter inStockAdapter;
    private InventoryAdapter outStockAdapter;
    private View view;
    private Toolbar toolbar;
    private TextView title;
    private SlidingTabLayout slidingTabLayout;
    private ImageView searchView;
    private LinearLayout mTitleLayout;
    private RelativeLayout mSearchLayout;
    private EditText searchEditText;
    private TransparentProgressDialog progressDialog;
    /**
     * The active search keyword, or null when the lists show the unfiltered inventory. The scroll
     * listener checks this to choose between the search and plain requests for later pages.
     */
    private String params;
    /**
     * True while the search bar replaces the title. It decides whether navigation closes search or
     * leaves the screen, and whether the search and sort menu items are shown.
     */
    private boolean isSearchPresses;
    EditText editText;
    private ViewPager viewPager;
    /**
     * Must be injected before onCreate reads the traceability level from it.
     */
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    /**
     * While a search runs on a tab, viewPosition takes these values (2 or 3). In instantiateItem
     * they share a branch with IN_STOCK and OUT_STOCK.
     */
    public final int IN_STOCK_SEARCH = 2;
    public final int OUT_STOCK_SEARCH = 3;
    private final int IN_STOCK = 0;
    private final int OUT_STOCK = 1;
    /**
     * Starts as the SELECTED_TAB intent extra, which onResume applies to the pager. It is later
     * overwritten by tab changes, searches and sorting.
     */
    private int viewPosition = 0;
    /**
     * Set only by onScrollStateChanged. It keeps onScroll calls that do not come from a finger
     * drag from fetching more rows.
     */
    private boolean isUserScroll;
    private String keyword;
    StockPagerAdapter stockPagerAdapter;
    private LinearLayout blurView;
    UniwareApplication analytics;
    /**
     * Sent with every request and to the details screen. onSorterClicked cycles it, and
     * updateSorterImage reads it.
     */
    private int sorter = 0;

    private Logger LOG = LoggerFactory.getLogger("Uniware_StockActivity");
    private ImageButton mAddInventory;

    @Inject
    public InventoryManager inventoryManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because uniwareConfigManager is read further down in this
        // method; without it that call would hit a null field.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_pager_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title_Main);
        searchView = (ImageView) findViewById(R.id.searchbutton);
        searchEditText = (EditText) findViewById(R.id.searchedittext);
        mTitleLayout = (LinearLayout) findViewById(R.id.title);
        mSearchLayout = (RelativeLayout) findViewById(R.id.searchlayout);
        title.setText(getString(R.string.title_activity_inventory));
        // The tab titles fix the page count at two. The adapter is only attached to the pager in
        // onResume.
        stockPagerAdapter = new StockPagerAdapter(getStockTabsList());
        analytics = (UniwareApplication) getApplication();
        blurView = (LinearLayout) findViewById(R.id.blur);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        editText = (EditText) findViewById(R.id.edittext);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        setSupportActionBar(toolbar);
        // While searching, the navigation icon is a cross and closes the search, which reloads the
        // current tab. Otherwise it acts as back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSearchPresses) {
                    onBackPressed();
                } else {
                    dismissSearch();
                }
            }
        });
        // Tapping the dim overlay behind the search bar also closes search.
        blurView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSearch();
            }
        });
        // The search icon inside the search bar submits whatever is in searchEditText.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSearchRequest();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        progressDialog = new TransparentProgressDialog(this);
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(getApplicationContext(), R.color.tabsScrollColor);
            }
        });
        // The number of dots equals the number of tabs, which is two.
        slidingTabLayout.setDots(Utils.addDots(this.getStockTabsList().size(), this, getApplicationContext()));
        // Defaults to the in-stock tab (0) when the caller passes no extra.
        viewPosition = getIntent().getIntExtra("SELECTED_TAB", 0);
        mAddInventory = (ImageButton) findViewById(R.id.addinventory);
        getApplicationContext().getSharedPreferences("unicom", Context.MODE_PRIVATE);
        // The enum constant's name is compared as a string below.
        String level = uniwareConfigManager.getTraceabilityLevel().name();
        Log.d("traceability1", "  " + level);
        // The add-inventory button is shown and wired only when traceability is NONE. For any
        // other level its visibility stays as the layout defines it.
        if (level.equals("NONE")) {
            mAddInventory.setVisibility(View.VISIBLE);
            mAddInventory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(StockActivity.this, AddInventoryActivity.class);
                    startActivityForResult(intent, 0);
                }
            });
        }
    }

    /**
     * Fetches one batch of in-stock rows starting at pageNumber, an offset that the scroll
     * listener passes as a multiple of 25. Rows are appended to inStockAdapter, never replacing
     * it, so callers that want a fresh list must clear the adapter first.
     */
    public void getInStockInventoryRequest(int pageNumber, String params, int sorter) {
        inventoryManager.getInStockInventory(pageNumber, params, sorter, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object responseObject, int apiId) {
                // A null, wrongly typed or unsuccessful response changes nothing on screen, but
                // the dialog is still dismissed below.
                if (responseObject != null && responseObject instanceof InventoryResponse) {
                    InventoryResponse inventoryResponse = (InventoryResponse) responseObject;
                    if (inventoryResponse.getSuccessful() != null && inventoryResponse.getSuccessful()) {
                        List<InventoryResponse.Row> rows = inventoryResponse.getRows();
                        LOG.debug("on success {}", viewPosition);
                        // Non-empty batch: append it to the list, first un-hiding the list if an
                        // earlier empty result had swapped it out for the blank screen.
                        if (rows != null && rows.size() > 0) {
                            // instantiateItem tags the in-stock page as "myview0". If that page is
                            // not currently built, the rows are dropped.
                            View currentView = viewPager.findViewWithTag("myview" + 0);
                            if (currentView != null) {
                                ListView lstView = (ListView) currentView.findViewById(R.id.listView1);
                                if (lstView != null && lstView.getVisibility() == View.INVISIBLE) {
                                    TextView blank = (TextView) currentView.findViewById(R.id.blankScreen);
                                    blank.setVisibility(View.INVISIBLE);
                                    lstView.setVisibility(View.VISIBLE);
                                }
                                inStockAdapter.addAll(rows);
                                inStockAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty batch shows the blank screen only when the adapter holds
                            // nothing. An empty later page therefore leaves the rows already
                            // loaded on screen.
                            if (inStockAdapter.getCount() == 0) {
                                View currentView = viewPager.findViewWithTag("myview" + 0);
                                if (currentView != null) {
                                    ListView lstView = (ListView) currentView.findViewById(R.id.listView1);
                                    TextView blank = (TextView) currentView.findViewById(R.id.blankScreen);
                                    blank.setVisibility(View.VISIBLE);
                                    lstView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                }
                // Dismissed on every success path, whether or not rows were added.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Object errorObject) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Mirrors the in-stock request for the out-of-stock tab, using outStockAdapter and the page
     * tagged "myview1".
     */
    public void getOutStockInventoryRequest(int pageNumber, String params, int sorter) {
        inventoryManager.getOutStockInventory(pageNumber, params, sorter, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object responseObject, int apiId) {
                if (responseObject != null && responseObject instanceof InventoryResponse) {
                    InventoryResponse inventoryResponse = (InventoryResponse) responseObject;
                    if (inventoryResponse.getSuccessful() != null && inventoryResponse.getSuccessful()) {
                        List<InventoryResponse.Row> rows = inventoryResponse.getRows();
                        if (rows != null && rows.size() > 0) {
                            View currentView = viewPager.findViewWithTag("myview" + 1);
                            if (currentView != null) {
                                ListView lstView = (ListView) currentView.findViewById(R.id.listView1);
                                if (lstView != null && lstView.getVisibility() == View.INVISIBLE) {
                                    TextView blank = (TextView) currentView.findViewById(R.id.blankScreen);
                                    blank.setVisibility(View.INVISIBLE);
                                    lstView.setVisibility(View.VISIBLE);
                                }
                                outStockAdapter.addAll(rows);
                                outStockAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (outStockAdapter.getCount() == 0) {
                                View currentView = viewPager.findViewWithTag("myview" + 1);
                                if (currentView != null) {
                                    ListView lstView = (ListView) currentView.findViewById(R.id.listView1);
                                    TextView blank = (TextView) currentView.findViewById(R.id.blankScreen);
                                    blank.setVisibility(View.VISIBLE);
                                    lstView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Object errorObject) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same response handling as getInStockInventoryRequest; only the manager call differs, sending
     * params as a search keyword.
     */
    public void getInStockSearchRequest(int pageNumber, String params, int sorterType) {
        inventoryManager.getInStockSearch(pageNumber, params, sorterType, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object responseObject, int apiId) {
                if (responseObject != null && responseObject instanceof InventoryResponse) {
                    InventoryResponse inventoryResponse = (InventoryResponse) responseObject;
                    if (inventoryResponse.getSuccessful() != null && inventoryResponse.getSuccessful()) {
                        List<InventoryResponse.Row> rows = inventoryResponse.getRows();
                        LOG.debug("on success {}", viewPosition);
                        if (rows != null && rows.size() > 0) {
                            View currentView = viewPager.findViewWithTag("myview" + 0);
                            if (currentView != null) {
                                ListView lstView = (ListView) currentView.findViewById(R.id.listView1);
                                if (lstView != null && lstView.getVisibility() == View.INVISIBLE) {
                                    TextView blank = (TextView) currentView.findViewById(R.id.blankScreen);
                                    blank.setVisibility(View.INVISIBLE);
                                    lstView.setVisibility(View.VISIBLE);
                                }
                                inStockAdapter.addAll(rows);
                                inStockAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (inStockAdapter.getCount() == 0) {
                                View currentView = viewPager.findViewWithTag("myview" + 0);
                                if (currentView != null) {
                                    ListView lstView = (ListView) currentView.findViewById(R.id.listView1);
                                    TextView blank = (TextView) currentView.findViewById(R.id.blankScreen);
                                    blank.setVisibility(View.VISIBLE);
                                    lstView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Object errorObject) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Out-of-stock counterpart of the search request, writing into outStockAdapter and the
     * "myview1" page.
     */
    public void getOutStockSearchRequest(int pageNumber, String params, int sorterType) {
        inventoryManager.getOutStockSearch(pageNumber, params, sorterType, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object responseObject, int apiId) {
                if (responseObject != null && responseObject instanceof InventoryResponse) {
                    InventoryResponse inventoryResponse = (InventoryResponse) responseObject;
                    if (inventoryResponse.getSuccessful() != null && inventoryResponse.getSuccessful()) {
                        List<InventoryResponse.Row> rows = inventoryResponse.getRows();
                        if (rows != null && rows.size() > 0) {
                            View currentView = viewPager.findViewWithTag("myview" + 1);
                            if (currentView != null) {
                                ListView lstView = (ListView) currentView.findViewById(R.id.listView1);
                                if (lstView != null && lstView.getVisibility() == View.INVISIBLE) {
                                    TextView blank = (TextView) currentView.findViewById(R.id.blankScreen);
                                    blank.setVisibility(View.INVISIBLE);
                                    lstView.setVisibility(View.VISIBLE);
                                }
                                outStockAdapter.addAll(rows);
                                outStockAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (outStockAdapter.getCount() == 0) {
                                View currentView = viewPager.findViewWithTag("myview" + 1);
                                if (currentView != null) {
                                    ListView lstView = (ListView) currentView.findViewById(R.id.listView1);
                                    TextView blank = (TextView) currentView.findViewById(R.id.blankScreen);
                                    blank.setVisibility(View.VISIBLE);
                                    lstView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Object errorObject) {
                progressDialog.dismiss();
            }
        });
    }

    // On search, this method send the request for get the inventory Items.
    private void sendSearchRequest() {
        keyword = searchEditText.getText().toString();
        // Below two lines are to hide the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
        // Only the tab showing at submit time is searched. Its adapter is cleared and refilled
        // from offset 0, while the other tab keeps its current rows.
        int selectedTab = viewPager.getCurrentItem();
        progressDialog.show();
        // Storing the keyword makes later scroll loads on this tab use search requests with the
        // same keyword.
        params = keyword;
        switch (selectedTab) {
            case IN_STOCK:
                viewPosition = IN_STOCK_SEARCH;
                inStockAdapter.clear();
                getInStockSearchRequest(0, keyword, sorter);
                break;
            case OUT_STOCK:
                viewPosition = OUT_STOCK_SEARCH;
                outStockAdapter.clear();
                getOutStockSearchRequest(0, keyword, sorter);
                break;
        }
    }

    /**
     * Leaves search mode and restores the title toolbar, then reloads the current tab unfiltered
     * from offset 0. invalidateOptionsMenu brings back the search and sort items, since they are
     * hidden while isSearchPresses is true.
     */
    private void dismissSearch() {
        isSearchPresses = false;
        invalidateOptionsMenu();
        mTitleLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        progressDialog.show();
        int selectedTab = viewPager.getCurrentItem();
        // Clearing params switches the scroll listener back to plain inventory requests.
        params = null;
        switch (selectedTab) {
            case IN_STOCK:
                viewPosition = IN_STOCK;
                inStockAdapter.clear();
                getInStockInventoryRequest(0, null, sorter);
                break;
            case OUT_STOCK:
                viewPosition = OUT_STOCK;
                outStockAdapter.clear();
                getOutStockInventoryRequest(0, null, sorter);
                break;
        }
    }

    /**
     * Builds the two list pages. Each page gets its own adapter, click handler and scroll
     * listener, and starts its own first fetch.
     */
    private class StockPagerAdapter extends PagerAdapter {

        List<String> listOfTabs;

        public StockPagerAdapter(List<String> listOfTabs) {
            this.listOfTabs = listOfTabs;
        }

        @Override
        public int getCount() {
            // Two tab titles, so the pager only asks for positions 0 and 1.
            return listOfTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listOfTabs.get(position);
        }

        /**
         * Inflates the page, tags it "myview" plus its position so the response callbacks can find
         * it, and stores a new adapter in the matching activity field. It then shows the progress
         * dialog and requests the first batch unfiltered with the current sorter.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The activity-wide view field is reused for whichever page is being built and is
            // returned as the page key.
            view = null;

            switch (position) {
                case IN_STOCK:
                case IN_STOCK_SEARCH:
                    view = getLayoutInflater().inflate(R.layout.layout_listing_detail, container, false);
                    container.addView(view);
                    // The tag must match the "myview0" and "myview1" lookups in the request
                    // callbacks; otherwise responses cannot reach this page.
                    view.setTag("myview" + position);
                    final ListView inStockListView = (ListView) view.findViewById(R.id.listView1);
                    // A new empty adapter replaces any earlier one, so rows loaded before the page
                    // was rebuilt are not carried over.
                    inStockAdapter = new InventoryAdapter(StockActivity.this, new ArrayList<InventoryResponse.Row>(), view, 0);
                    inStockListView.setAdapter(inStockAdapter);
                    inStockListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // Row values at indexes 2, 1, 4, 5 and 6 are passed under the extra
                            // keys shown. Each row must hold at least seven values.
                            InventoryResponse.Row stockDetail = (InventoryResponse.Row) adapterView.getItemAtPosition(position);
                            Intent intent = new Intent(StockActivity.this, StockDetailsActivity.class);
                            intent.putExtra("Heading", stockDetail.getValues().get(2).toString());
                            intent.putExtra("Description", stockDetail.getValues().get(1).toString());
                            intent.putExtra("Good", stockDetail.getValues().get(4).toString());
                            intent.putExtra("QC Rejected", stockDetail.getValues().get(5).toString());
                            intent.putExtra("Blocked", stockDetail.getValues().get(6).toString());
                            intent.putExtra("SorterType", sorter);
                            intent.putExtra("stock", "In Stock");
                            startActivity(intent);
                        }
                    });
                    // Passing null as the listener's own parameters means unfiltered page loads.
                    // An active search comes from the activity's params field instead.
                    inStockListView.setOnScrollListener(new EndlessScrollListener(IN_STOCK, null));
                    progressDialog.show();
                    getInStockInventoryRequest(0, null, sorter);
                    break;
                case OUT_STOCK:
                case OUT_STOCK_SEARCH:
                    view = getLayoutInflater().inflate(R.layout.layout_listing_detail, container, false);
                    container.addView(view);
                    view.setTag("myview" + position);
                    final ListView outStockListView = (ListView) view.findViewById(R.id.listView1);
                    outStockAdapter = new InventoryAdapter(StockActivity.this, new ArrayList<InventoryResponse.Row>(), view, 1);
                    outStockListView.setAdapter(outStockAdapter);
                    outStockListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            InventoryResponse.Row stockDetail = (InventoryResponse.Row) adapterView.getItemAtPosition(position);
                            Intent intent = new Intent(StockActivity.this, StockDetailsActivity.class);
                            intent.putExtra("Heading", stockDetail.getValues().get(2).toString());
                            intent.putExtra("Description", stockDetail.getValues().get(1).toString());
                            intent.putExtra("Good", stockDetail.getValues().get(4).toString());
                            intent.putExtra("QC Rejected", stockDetail.getValues().get(5).toString());
                            intent.putExtra("Blocked", stockDetail.getValues().get(6).toString());
                            intent.putExtra("SorterType", sorter);
                            intent.putExtra("stock", "Out Stock");
                            startActivity(intent);
                        }
                    });
                    outStockListView.setOnScrollListener(new EndlessScrollListener(OUT_STOCK, null));
                    progressDialog.show();
                    getOutStockInventoryRequest(0, null, sorter);
                    break;
            }
            return view;
        }

        /**
         * Removes the page view only. The activity's adapter field keeps pointing at that page's
         * adapter until the page is instantiated again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            LOG.debug("destroyItem() [position: {}" + "]", position);
        }

        /**
         * instantiateItem returns the page view itself as its key, so identity comparison is
         * enough here.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }
    }

    /**
     * The order defines the page positions: index 0 matches IN_STOCK and index 1 matches
     * OUT_STOCK. The list also supplies the titles, the dot count and the analytics label.
     */
    public List<String> getStockTabsList() {
        List<String> tabsList = new ArrayList<String>();
        tabsList.add("IN STOCK");
        tabsList.add("OUT OF STOCK");
        return tabsList;
    }

    /**
     * Runs on every tab change. It always restores title mode and hides the keyboard. It only
     * refetches when a search was active.
     */
    @Override
    public void onPageChange(int position) {
        viewPosition = position;
        // Leaving a searched tab drops the search, clears both adapters and reloads both tabs
        // unfiltered from offset 0.
        if (isSearchPresses) {
            isSearchPresses = false;
            params = null;
            progressDialog.show();
            blurView.setVisibility(View.GONE);
            inStockAdapter.clear();
            getInStockInventoryRequest(0, null, sorter);
            outStockAdapter.clear();
            getOutStockInventoryRequest(0, null, sorter);
        }
        this.invalidateOptionsMenu();
        mTitleLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        // Below two lines are to hide the keyboard
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // Reports the screen with the tab title in lower case, for example "StockActivity -> out
        // of stock" for position 1.
        analytics.sendCurrentActivityName(this, StockActivity.class.getSimpleName()
                + " -> " + getStockTabsList().get(position).toLowerCase());
    }

    /**
     * Closes any progress dialog still open from a request that has not answered yet.
     */
    @Override
    public void onStop() {
        super.onStop();
        progressDialog.dismiss();
    }

    /**
     * Rebuilt after each invalidateOptionsMenu. Visibility is decided before updateSorterImage
     * because that method only sets an icon on a visible sorter item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        decideSearchVisibility(menu);
        decideFilterVisibility(menu);
        decideSorterVisibility(menu);
        updateSorterImage(menu);
        return true;
    }

    /**
     * The sort item is hidden in search mode, so sorting can only be started from the unfiltered
     * lists.
     */
    private void decideSorterVisibility(Menu menu) {
        MenuItem sorterItem = menu.findItem(R.id.sorter);
        if (isSearchPresses) {
            sorterItem.setVisible(false);
        } else {
            sorterItem.setVisible(true);
        }
    }

    private void decideSearchVisibility(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.search);
        if (isSearchPresses) {
            searchItem.setVisible(false);
        } else {
            searchItem.setVisible(true);
        }
    }

    /**
     * The filter item is always hidden on this screen.
     */
    private void decideFilterVisibility(Menu menu) {
        MenuItem filterItem = menu.findItem(R.id.filter);
        filterItem.setVisible(false);
    }

    /**
     * Returning true marks search and sort as handled. Unknown ids return false to let the
     * framework continue.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                onSearchClicked();
                return true;
            case R.id.sorter:
                onSorterClicked();
                return true;
            // Consumed without action; the toolbar navigation listener set in onCreate decides
            // between back and closing search.
            case android.R.id.home:
                return true;
            case R.id.filter:
                return true;
            default:
                return false;
        }
    }

    /**
     * Cycles 0 to 1, then alternates between 1 and 2, so repeated taps give 0, 1, 2, 1, 2; the
     * unsorted state cannot be reached again this way.
     */
    private void onSorterClicked() {
        if (sorter == 0) {
            sorter = 1;
        } else if (sorter == 1) {
            sorter = 2;
        } else {
            sorter = 1;
        }
        progressDialog.show();
        int selectedTab = viewPager.getCurrentItem();
        // Sorting drops any search keyword, so later scroll loads use plain requests.
        params = null;
        viewPosition = selectedTab;
        // Both tabs are cleared and refetched from offset 0 with the new sorter, so both show the
        // same order.
        inStockAdapter.clear();
        getInStockInventoryRequest(0, null, sorter);
        outStockAdapter.clear();
        getOutStockInventoryRequest(0, null, sorter);
        // Redraws the menu so updateSorterImage shows the icon for the new sorter value.
        invalidateOptionsMenu();
    }

    /**
     * Any sorter value other than 0, 1 or 2 leaves the icon as it is.
     */
    private void updateSorterImage(Menu menu) {
        MenuItem item = menu.findItem(R.id.sorter);
        if (item.isVisible()) {
            // 0 = unsorted, 1 = ascending, 2 = descending
            switch (sorter) {
                case 0:
                    item.setIcon(R.drawable.disabled_icon);
                    break;
                case 1:
                    item.setIcon(R.drawable.upward_icon);
                    break;
                case 2:
                    item.setIcon(R.drawable.downward_icon);
                    break;
            }
        }
    }

    /**
     * Switches the toolbar to search mode and clears the old text. It does not touch the lists: a
     * search is only sent when the search icon is tapped.
     */
    private void onSearchClicked() {
        isSearchPresses = true;
        invalidateOptionsMenu();
        searchEditText.setText("");
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_white));
        mTitleLayout.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back_cross);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Setting the adapter on every resume makes the pager build its pages again. Each page built
     * this way creates a new adapter and fetches its first batch, and the tab in viewPosition is
     * then selected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewPager.setAdapter(stockPagerAdapter);
        slidingTabLayout.setViewPager(viewPager, this);
        viewPager.setCurrentItem(viewPosition);
    }

    /**
     * Loads the next batch when the user drags near the end of a list. It counts pages by watching
     * the adapter's item total grow.
     */
    public class EndlessScrollListener implements AbsListView.OnScrollListener {
        /**
         * How many rows may remain below the last visible one before the next batch is requested.
         */
        private int visibleThreshold = 5;
        private int currentPage = 0;
        private int previousTotal = 0;
        private boolean loading = true;
        private int viewPosition;
        private String parameters;
        /**
         * The page counter falls back to this value when the list shrinks.
         */
        private int startingPageIndex = 0;

        public EndlessScrollListener(int visibleThreshold) {
            this.visibleThreshold = visibleThreshold;
        }

        /**
         * The position decides which tab's requests are sent. This field shadows the activity's
         * viewPosition.
         */
        public EndlessScrollListener(int position, String searchParameters) {
            this.viewPosition = position;
            this.parameters = searchParameters;
        }

        /**
         * Example: loading starts true and previousTotal starts at 0. When 25 rows arrive, loading
         * turns false, previousTotal becomes 25 and currentPage becomes 1. With 10 rows visible, a
         * drag that brings the first visible row to 10 or beyond meets 25 - 10 <= first + 5. That
         * requests offset 25 and sets loading back to true until the total grows.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // A smaller total means the adapter was cleared, for example by a search or sort. The
            // counters restart, so the next batch counts as page 1 again.
            if (totalItemCount < previousTotal) {
                this.currentPage = this.startingPageIndex;
                this.previousTotal = totalItemCount;
                if (totalItemCount == 0) {
                    this.loading = true;
                }
            }
            // A batch has arrived since the last request, so another one may now be requested. If
            // a batch comes back empty, the total does not grow, loading stays true, and no
            // further requests follow.
            if (loading && (totalItemCount > previousTotal)) {
                loading = false;
                previousTotal = totalItemCount;
                currentPage++;
            }

            // All three conditions must hold: a batch has arrived, the end of the list is near,
            // and the user is dragging.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && isUserScroll) {
                progressDialog.show();
                switch (viewPosition) {
                    case IN_STOCK:
                        // The activity's params decides the request type, so paging during a
                        // search keeps using the same keyword.
                        if (params != null) {
                            getInStockSearchRequest((currentPage * 25), params, sorter);
                        } else {
                            getInStockInventoryRequest((currentPage * 25), parameters, sorter);
                        }
                        break;
                    case OUT_STOCK:
                        if (params != null) {
                            getOutStockSearchRequest((currentPage * 25), params, sorter);
                        } else {
                            getOutStockInventoryRequest((currentPage * 25), parameters, sorter);
                        }
                        break;
                }
                // Blocks further requests until the total grows.
                loading = true;
            }
        }

        /**
         * State 1 (SCROLL_STATE_TOUCH_SCROLL) allows loading and 0 (SCROLL_STATE_IDLE) blocks it.
         * A fling leaves the flag unchanged. The flag is shared by both tabs' listeners.
         */
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            if (scrollState == 1) {
                isUserScroll = true;
            } else if (scrollState == 0) {
                isUserScroll = false;
            }
        }
    }
}
