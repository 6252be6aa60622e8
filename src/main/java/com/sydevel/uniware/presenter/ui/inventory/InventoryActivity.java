/*
 * Shows inventory alerts in two swipeable tabs, failed and disabled, each a list that loads rows
 * page by page from the alerts manager, plus a toolbar search that looks up a product by SKU. The
 * pager adapter builds each tab's list, tags its root view "myview" plus the tab index, and starts
 * the first request. The response callbacks and the scroll listener find the view again by that
 * tag and append rows to the tab's adapter field. Channel filters chosen in SelectChannelActivity
 * come back through onActivityResult, which clears that tab's list and reloads it from offset 0
 * with the chosen channel ids.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AlertsManager;
import com.sydevel.uniware.domain.managers.ListingsManager;
import com.sydevel.uniware.domain.models.server.response.ProductDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.UnverifiedOrderRespone;
import com.sydevel.uniware.presenter.adapters.AlertsInventoryAdapter;
import com.sydevel.uniware.presenter.enums.AlertsTypes;
import com.sydevel.uniware.presenter.enums.FilterHistory;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.ui.alerts.SelectChannelActivity;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements PageChangeListner so the sliding tab layout can call onPageChange whenever the user
 * moves to another tab.
 */
public class InventoryActivity extends BaseActivity implements PageChangeListner {
    protected static final String tag = "Inventory Activity";
    @Inject
    public AlertsManager alertsManager;
    @Inject
    public ListingsManager listingsManager;
    UniwareApplication mAnalytics;
    private View view;
    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    private AlertsInventoryAdapter alertsFailedAdapter;
    private AlertsInventoryAdapter alertsDisabledAdapter;
    /**
     * Tab indices, 0 for failed and 1 for disabled, matching the order in getInventoryTabsList;
     * they are also the suffix of each page's view tag and the position switched on by
     * EndlessScrollListener.
     */
    private int FailedInventory = 0;
    private int DisabledInventory = 1;
    /**
     * Channel ids picked in the filter screen, one list per tab; they stay null until a filter
     * result arrives and are both sent as request parameters and handed back to the filter screen
     * as its preselection.
     */
    private ArrayList<String> failedChannelIds;
    private ArrayList<String> disabledChannelIds;
    private TransparentProgressDialog progressDialog;
    private TextView title;
    private Toolbar toolbar;
    private EditText mSearchEditText;
    private RelativeLayout mSearchLayout;
    private LinearLayout mTitleLayout, blur;
    private ImageView searchView;
    /**
     * True while the search bar replaces the title; the menu builder and the navigation icon both
     * read it to decide what to show and do.
     */
    private boolean isSearchPresses;
    /**
     * Set from the search field when the search button is tapped, so the response callback opens
     * the detail screen with the same text that was sent.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any use of alertsManager or listingsManager, which the pager
        // adapter calls as soon as it is attached below.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_pager_layout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title_Main);
        searchView = (ImageView) findViewById(R.id.searchbutton);
        mSearchEditText = (EditText) findViewById(R.id.searchedittext);
        mTitleLayout = (LinearLayout) findViewById(R.id.title);
        mSearchLayout = (RelativeLayout) findViewById(R.id.searchlayout);
        blur = (LinearLayout) findViewById(R.id.blur);
        title.setText(getString(R.string.title_activity_inventory));
        mAnalytics = (UniwareApplication) getApplication();

        progressDialog = new TransparentProgressDialog(InventoryActivity.this);

        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);

        setSupportActionBar(toolbar);
        // While search is open the navigation icon is a cross that only closes search; otherwise
        // it behaves as back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isSearchPresses) {
                    dismissSearch();
                } else
                    onBackPressed();
            }
        });

        // The blur layer covers the content during search, and tapping it closes search the same
        // way as the cross.
        blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSearch();
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                keyword = mSearchEditText.getText().toString();
                // The keyword is sent as is, including an empty string when nothing was typed; the
                // listener decides between the detail screen and a message dialog.
                listingsManager.sendProductDetailsRequest(keyword, new HandheldResponseListener() {

                    @Override
                    public void onSuccess(Object obj, int statusCode) {
                        if (obj != null && obj instanceof ProductDetailsResponse) {
                            ProductDetailsResponse splitData = (ProductDetailsResponse) obj;
                            // Only a response whose success flag is present and true opens
                            // ProductDetailActivity, with the keyword passed as the SKU code
                            // extra.
                            if (splitData != null && splitData.isSuccessful() != null && splitData.isSuccessful()) {
                                Intent intent = new Intent(InventoryActivity.this, ProductDetailActivity.class);
                                intent.putExtra(getString(R.string.skucode), keyword);
                                startActivity(intent);
                                progressDialog.hide();

                            } else {
                                progressDialog.hide();

                                AlertDialog.Builder builder1 = new AlertDialog.Builder(InventoryActivity.this);
                                builder1.setMessage("No Order exists!");
                                builder1.setCancelable(true);
                                builder1.setNeutralButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int id) {
                                                dialog.cancel();
                                            }
                                        });
                                AlertDialog alert11 = builder1.create();
                                alert11.show();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {
                        progressDialog.hide();

                        AlertDialog.Builder builder1 = new AlertDialog.Builder(InventoryActivity.this);
                        builder1.setMessage("No Order exists!");
                        builder1.setCancelable(true);
                        builder1.setNeutralButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                });
            }
        });
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        progressDialog = new TransparentProgressDialog(InventoryActivity.this);

        mSlidingTabLayout.setDistributeEvenly(true);

        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(getApplicationContext(), R.color.tabsScrollColor);
            }
        });
        // One dot per tab, so the dot count follows the size of the tabs list, two here.
        mSlidingTabLayout.setDots(Utils.addDots(getInventoryTabsList().size(), this, getApplicationContext()));
        SamplePagerAdapter adapter = (new SamplePagerAdapter(getInventoryTabsList()));
        mViewPager.setAdapter(adapter);
        // Passing this activity registers it as the page change listener that receives
        // onPageChange.
        mSlidingTabLayout.setViewPager(mViewPager, this);
        // Callers can open a given tab through the "SELECTED_TAB" extra; without it the failed tab
        // at index 0 is shown.
        int selectedTab = getIntent().getIntExtra("SELECTED_TAB", 0);
        mViewPager.setCurrentItem(selectedTab);
    }

    /**
     * Puts the toolbar back in title mode: clears the search flag, rebuilds the menu so search and
     * filter return, hides the search and blur layers, restores the back icon and colour, then
     * hides the keyboard.
     */
    private void dismissSearch() {
        isSearchPresses = false;
        invalidateOptionsMenu();
        mTitleLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        blur.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The pager's window token is used to close the keyboard; any view attached to the same
        // window would serve.
        imm.hideSoftInputFromWindow(mViewPager.getWindowToken(), 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // This runs again after each invalidateOptionsMenu call, which is how toggling
        // isSearchPresses shows or hides the search and filter items.
        decideSearchVisibility(menu);
        decideFilterVisibility(menu);
        return true;
    }

    /**
     * Hides the search item while search mode is active, so search cannot be opened twice.
     */
    private void decideSearchVisibility(Menu menu) {
        MenuItem search_menu = menu.findItem(R.id.search);
        if (isSearchPresses) {
            search_menu.setVisible(false);
        } else
            search_menu.setVisible(true);
    }

    /**
     * Hides the filter item during search, so the channel filter cannot start while the search bar
     * is open.
     */
    private void decideFilterVisibility(Menu menu) {
        MenuItem filter_visible = menu.findItem(R.id.filter);

        if (isSearchPresses) {
            filter_visible.setVisible(false);
        } else
            filter_visible.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case R.id.search:
                onSearchClicked();
                return true;

            case R.id.filter:
                onFilterClicked();
                return true;

            // Consumed without action; toolbar navigation clicks go to the listener set in
            // onCreate.
            case android.R.id.home:

                return true;
        }
        return false;
    }

    @Override
    public void onPageChange(int selectedpage) {

        isSearchPresses = false;
        invalidateOptionsMenu();
        mTitleLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        blur.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        // The keyboard is hidden only when some view has focus, since the window token comes from
        // that focused view.
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        mAnalytics.sendCurrentActivityName(this, InventoryActivity.class
                .getSimpleName() + " -> " + getInventoryTabsList().get(selectedpage).toLowerCase());
    }

    /**
     * Builds a new list on each call; its order sets the page positions, FAILED at 0 and DISABLED
     * at 1, which the adapter switch and the index fields rely on.
     */
    public List<String> getInventoryTabsList() {

        List<String> inventoryList = new ArrayList<String>();

        inventoryList.add("FAILED");
        inventoryList.add("DISABLED");
        return inventoryList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {

            switch (requestCode) {
                case 20:
                    // The returned channel ids are stored so the next filter launch preselects
                    // them and later scroll pages request with the same filter.
                    failedChannelIds = (ArrayList<String>) data.getSerializableExtra("selectedValues");
                    alertsFailedAdapter.clear();
                    alertsFailedAdapter.notifyDataSetChanged();
                    SamplePagerAdapter adapter = (SamplePagerAdapter) mViewPager.getAdapter();
                    // The filter was launched from the current tab, so the current item's tagged
                    // view is the list to reset.
                    View view = mViewPager.findViewWithTag("myview" + mViewPager.getCurrentItem());
                    ListView listView = (ListView) view.findViewById(R.id.listView1);
                    // A new scroll listener replaces the old one so its page counter starts again
                    // at 0 and its requests carry the new channel ids.
                    listView.setOnScrollListener(new EndlessScrollListener(FailedInventory, failedChannelIds));
                    progressDialog.show();
                    // Reloads from offset 0 with the filter; the cleared adapter means the
                    // response callback fills the list from empty.
                    adapter.sendAlertsInventoryFailedRequest(0, failedChannelIds);
                    break;
                case 21:
                    disabledChannelIds = (ArrayList<String>) data.getSerializableExtra("selectedValues");
                    alertsDisabledAdapter.clear();
                    alertsDisabledAdapter.notifyDataSetChanged();
                    adapter = (SamplePagerAdapter) mViewPager.getAdapter();
                    view = mViewPager.findViewWithTag("myview" + mViewPager.getCurrentItem());
                    listView = (ListView) view.findViewById(R.id.listView1);
                    listView.setOnScrollListener(new EndlessScrollListener(DisabledInventory, disabledChannelIds));
                    progressDialog.show();
                    adapter.sendAlertsInventoryDisabledRequest(0, disabledChannelIds);
                    break;

            }
        }
    }

    /**
     * Opens the channel filter for the visible tab, passing that tab's current selection; the
     * request code tells onActivityResult which tab's filter came back.
     */
    private void onFilterClicked() {
        Intent intent = new Intent(InventoryActivity.this, SelectChannelActivity.class);
        int currentItem = mViewPager.getCurrentItem();
        // Writes the current tab index to standard output.
        System.out.println("currentitem" + currentItem);

        if (currentItem == 0) {
            intent.putExtra("previousActivity", FilterHistory.INVENTORY_FAILED);
            intent.putExtra("selectedValues", failedChannelIds);
            startActivityForResult(intent, 20);
        } else if (currentItem == 1) {
            intent.putExtra("previousActivity", FilterHistory.INVENTORY_DISABLED);
            intent.putExtra("selectedValues", disabledChannelIds);
            startActivityForResult(intent, 21);
        }

    }

    /**
     * Switches the toolbar into search mode: sets the flag and rebuilds the menu so search and
     * filter are hidden, empties the field, turns the toolbar white with a cross icon, and shows
     * the search layout in place of the title.
     */
    private void onSearchClicked() {
        isSearchPresses = true;
        invalidateOptionsMenu();
        mSearchEditText.setText("");
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_white));
        mTitleLayout.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back_cross);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard for the search field at once, without waiting for the
        // field to take focus.
        imm.showSoftInput(mSearchEditText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onStop() {
        super.onStop();
        progressDialog.dismiss();
    }

    /**
     * Builds one list page per tab title and owns the two request methods; its callbacks write
     * into the activity's adapter fields and find pages by their view tags.
     */
    class SamplePagerAdapter extends PagerAdapter {
        List<String> listOfTabs;

        public SamplePagerAdapter(List<String> listOfTabs) {
            this.listOfTabs = listOfTabs;
        }

        @Override
        public int getCount() {
            return listOfTabs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their root view: instantiateItem returns the inflated view
            // itself, so identity comparison matches it.
            return object == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) listOfTabs.get(position);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflate a new layout from our resources
            view = null;
            switch (position) {

                // failed inventory.
                case 0:
                    // Inflate a new layout from our resources
                    view = getLayoutInflater().inflate(R.layout.activity_alerts_failed, container, false);

                    // Add the newly created View to the ViewPager
                    container.addView(view);

                    // The tag lets callbacks that run later locate this page with findViewWithTag,
                    // for example "myview0" for the failed tab.
                    view.setTag("myview" + position);
                    ListView listView = (ListView) view.findViewById(R.id.listView1);

                    // The activity field is replaced each time this page is built, so response
                    // callbacks always append to the adapter of the newest list view.
                    alertsFailedAdapter = new AlertsInventoryAdapter(InventoryActivity.this, new ArrayList<UnverifiedOrderRespone.Row>(), view);
                    final AlertsInventoryAdapter adapter = alertsFailedAdapter;
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            UnverifiedOrderRespone.Row item = (UnverifiedOrderRespone.Row) parent.getItemAtPosition(position);
                            Intent intent = new Intent(InventoryActivity.this, ProductDetailActivity.class);

                            // Each row's values are read by position: index 0 becomes the SKU code
                            // and index 1 the description.
                            intent.putExtra(getString(R.string.skucode), adapter.getItem(position).getValues().get(0));
                            intent.putExtra(getString(R.string.skuDescription), adapter.getItem(position).getValues().get(1));
                            // Source code, colour code and short name, at indices 7, 5 and 6, are
                            // added only when index 7 holds a value.
                            if (item.getValues().get(7) != null) {
                                intent.putExtra("sourcecode", item.getValues().get(7));
                                intent.putExtra("colorcode", item.getValues().get(5));
                                intent.putExtra("shortname", item.getValues().get(6));
                            }

                            intent.putExtra(getString(R.string.order_type), AlertsTypes.INVENTORY_FAILED);
                            startActivity(intent);

                        }
                    });
                    // The listener gets the tab position so it calls the matching request method,
                    // and null parameters so later pages use no channel filter.
                    listView.setOnScrollListener(new EndlessScrollListener(position, null));
                    progressDialog.show();
                    sendAlertsInventoryFailedRequest(0, null);

                    break;
                case 1:
                    // Inflate a new layout from our resources
                    view = getLayoutInflater().inflate(R.layout.activity_alerts_failed, container, false);

                    // Add the newly created View to the ViewPager
                    container.addView(view);

                    view.setTag("myview" + position);
                    listView = (ListView) view.findViewById(R.id.listView1);

                    // Same setup as the failed tab, but the list is backed by
                    // alertsDisabledAdapter and reloaded through the disabled request.
                    alertsDisabledAdapter = new AlertsInventoryAdapter(InventoryActivity.this, new ArrayList<UnverifiedOrderRespone.Row>(), view);
                    final AlertsInventoryAdapter adapter1 = alertsDisabledAdapter;
                    listView.setAdapter(adapter1);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            UnverifiedOrderRespone.Row item = (UnverifiedOrderRespone.Row) parent.getItemAtPosition(position);
                            Intent intent = new Intent(InventoryActivity.this, ProductDetailActivity.class);

                            intent.putExtra(getString(R.string.skucode), adapter1.getItem(position).getValues().get(0));
                            intent.putExtra(getString(R.string.skuDescription), adapter1.getItem(position).getValues().get(1));
                            if (item.getValues().get(7) != null) {
                                intent.putExtra("sourcecode", item.getValues().get(7));
                                intent.putExtra("colorcode", item.getValues().get(5));
                                intent.putExtra("shortname", item.getValues().get(6));
                            }

                            intent.putExtra(getString(R.string.order_type), AlertsTypes.INVENTORY_FAILED);
                            startActivity(intent);
                        }
                    });
                    listView.setOnScrollListener(new EndlessScrollListener(position, null));
                    progressDialog.show();

                    sendAlertsInventoryDisabledRequest(0, null);

                    break;
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Remove the view from the ViewPager
            container.removeView((View) object);

            Log.i("LOG_TAG", "destroyItem() [position: " + position + "]");

        }

        /**
         * Requests one batch of failed-inventory rows at the given offset with the optional
         * channel filter, and on response appends the rows to the failed list or switches the page
         * to its empty or error text.
         */
        public void sendAlertsInventoryFailedRequest(final int startingPageNumber, Object parameters) {

            alertsManager.getAlertsInventoryFailedRequest(startingPageNumber, parameters, new HandheldResponseListener() {

                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object obj, int statusCode) {
                    // A null response or one of another type skips all list updates, but the
                    // progress dialog is still hidden below.
                    if (obj != null && obj instanceof UnverifiedOrderRespone) {
                        UnverifiedOrderRespone inventoryFailedDetail = (UnverifiedOrderRespone) obj;

                        List<UnverifiedOrderRespone.Row> rows = inventoryFailedDetail.getRows();
                        // Rows are used only when the success flag is present and true.
                        if (inventoryFailedDetail != null && inventoryFailedDetail.getSuccessful() != null && inventoryFailedDetail.getSuccessful()) {
                            if (rows != null && rows.size() > 0) {
                                View view = mViewPager.findViewWithTag("myview" + FailedInventory);
                                if (view != null) {
                                    ListView listView = (ListView) view.findViewById(R.id.listView1);
                                    // A previous empty or error state left the list invisible, so
                                    // the list is shown again before new rows are appended.
                                    if (listView.getVisibility() == View.INVISIBLE) {
                                        TextView mEmptyTextview = (TextView) view.findViewById(R.id.blankScreen);
                                        mEmptyTextview.setVisibility(View.INVISIBLE);
                                        listView.setVisibility(View.VISIBLE);
                                    }
                                    alertsFailedAdapter.addAll(rows);
                                    alertsFailedAdapter.notifyDataSetChanged();
                                }
                            }
                            // Checked after appending, so the blank text appears only when the
                            // list holds nothing at all, not when a later page merely comes back
                            // empty.
                            if (alertsFailedAdapter.getCount() == 0) {
                                View view = mViewPager.findViewWithTag("myview" + FailedInventory);
                                if (view != null) {
                                    ListView listView = (ListView) view.findViewById(R.id.listView1);
                                    TextView mEmptyTextview = (TextView) view.findViewById(R.id.blankScreen);
                                    mEmptyTextview.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.INVISIBLE);
                                }

                            }
                        }
                    }
                    progressDialog.hide();
                }

                @Override
                public void onFailure(Object obj) {
                    View view = mViewPager.findViewWithTag("myview" + FailedInventory);
                    if (view != null) {
                        ListView listView = (ListView) view.findViewById(R.id.listView1);
                        TextView mEmptyTextview = (TextView) view.findViewById(R.id.blankScreen);
                        mEmptyTextview.setText("Access Denied");
                        mEmptyTextview.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.INVISIBLE);
                    }
                    progressDialog.hide();
                }
            });
        }

        /**
         * Mirror of the failed request for the disabled tab: same response handling, but using the
         * disabled adapter and the page tagged with index 1.
         */
        public void sendAlertsInventoryDisabledRequest(final int startingPageNumber, Object parameters) {

            alertsManager.getAlertsInventoryDisabledRequest(startingPageNumber, parameters, new HandheldResponseListener() {

                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object obj, int statusCode) {
                    if (obj != null && obj instanceof UnverifiedOrderRespone) {
                        UnverifiedOrderRespone inventoryFailedDetail = (UnverifiedOrderRespone) obj;

                        List<UnverifiedOrderRespone.Row> rows = inventoryFailedDetail.getRows();
                        if (inventoryFailedDetail != null && inventoryFailedDetail.getSuccessful() != null && inventoryFailedDetail.getSuccessful()) {
                            if (rows != null && rows.size() > 0) {
                                View view = mViewPager.findViewWithTag("myview" + DisabledInventory);
                                if (view != null) {
                                    ListView listView = (ListView) view.findViewById(R.id.listView1);
                                    if (listView.getVisibility() == View.INVISIBLE) {
                                        TextView mEmptyTextview = (TextView) view.findViewById(R.id.blankScreen);
                                        mEmptyTextview.setVisibility(View.INVISIBLE);
                                        listView.setVisibility(View.VISIBLE);
                                    }
                                    alertsDisabledAdapter.addAll(rows);
                                    alertsDisabledAdapter.notifyDataSetChanged();
                                }
                            }
                            if (alertsDisabledAdapter.getCount() == 0) {
                                View view = mViewPager.findViewWithTag("myview" + DisabledInventory);
                                if (view != null) {
                                    ListView listView = (ListView) view.findViewById(R.id.listView1);
                                    TextView mEmptyTextview = (TextView) view.findViewById(R.id.blankScreen);
                                    mEmptyTextview.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                    progressDialog.hide();
                }

                @Override
                public void onFailure(Object obj) {
                    View view = mViewPager.findViewWithTag("myview" + DisabledInventory);
                    if (view != null) {
                        ListView listView = (ListView) view.findViewById(R.id.listView1);
                        TextView mEmptyTextview = (TextView) view.findViewById(R.id.blankScreen);
                        mEmptyTextview.setText("Access Denied");
                        mEmptyTextview.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.INVISIBLE);
                    }
                    progressDialog.hide();
                }
            });
        }
    }

    /**
     * Watches a tab's list and asks for the next 25-row batch when the user scrolls within
     * visibleThreshold rows of the end; position picks the tab and parameters carry its channel
     * filter.
     */
    public class EndlessScrollListener implements AbsListView.OnScrollListener {

        /**
         * loading is true while a request is outstanding; previousTotal is the row count seen when
         * the last batch arrived, and currentPage counts batches received.
         */
        private int visibleThreshold = 5;
        private int currentPage = 0;
        private int previousTotal = 0;
        private boolean loading = true;
        private int startingPageIndex = 0;
        private int position = 0;
        private Object parameters;

        /**
         * With this constructor position stays 0 and parameters null, so its requests go to the
         * failed tab without a filter.
         */
        public EndlessScrollListener(int visibleThreshold) {
            this.visibleThreshold = visibleThreshold;
        }

        public EndlessScrollListener(int pos, Object data) {
            this.position = pos;
            this.parameters = data;
        }

        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // A shrinking count means the list was cleared, so paging starts again from
            // startingPageIndex; at zero rows it waits for the first batch.
            if (totalItemCount < previousTotal) {
                this.currentPage = this.startingPageIndex;
                this.previousTotal = totalItemCount;
                if (totalItemCount == 0) {
                    this.loading = true;
                }
            }

            // The count growing past previousTotal marks a batch as arrived: with 0 rows seen, a
            // first batch of 25 gives previousTotal 25 and currentPage 1. If a batch adds no rows
            // the count never grows, loading stays true and no further request is made.
            if (loading && (totalItemCount > previousTotal)) {
                loading = false;
                previousTotal = totalItemCount;
                currentPage++;
            }

            // Example: 25 rows, 10 visible, first visible at row 10, threshold 5 gives 15 <= 15,
            // so the next batch is requested.
            if (!loading
                    && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {

                // Near the end of the list: request the next page of 25 rows
                progressDialog.show();
                switch (position) {
                    case 0:
                        ((SamplePagerAdapter) mViewPager.getAdapter()).sendAlertsInventoryFailedRequest(currentPage * 25, parameters);
                        break;
                    case 1:
                        ((SamplePagerAdapter) mViewPager.getAdapter()).sendAlertsInventoryDisabledRequest(currentPage * 25, parameters);
                        break;
                }

                // Blocks further requests until the list count grows, so scroll events firing
                // while the request is out do not send duplicates.
                loading = true;
            }
        }

        /**
         * Scroll state changes are not used; all paging decisions happen in onScroll.
         */
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }

}
