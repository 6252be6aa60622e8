/*
 * Shows three pageable lists of top performers (channels, categories and products). Each list is
 * loaded from DashBoardManager when its page is built and can be sorted by a revenue column.
 * onCreate wires a SlidingTabLayout to a ViewPager whose inner adapter inflates one shared layout
 * per page, tags it "myview"+position, starts the matching request and installs a click handler
 * through sortRevenue. The three descending flags are shared state: a click flips one, and a
 * response that arrives later reads it to choose the sort order and arrow direction. Tab order
 * from getTabsList fixes positions 0 to 2 and the tag suffixes the callbacks search for.
 */
package com.sydevel.uniware.presenter.ui.dashboard;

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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.enums.server.TenantType;
import com.sydevel.uniware.domain.managers.DashBoardManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.domain.models.server.response.DashboardTopPerformersResponse;
import com.sydevel.uniware.presenter.adapters.DashboardCategoriesAdapter;
import com.sydevel.uniware.presenter.adapters.DashboardChannelsAdapter;
import com.sydevel.uniware.presenter.adapters.DashboardListingAdapter;
import com.sydevel.uniware.presenter.adapters.DashboardTopPerformersAdapter;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.TopPerformersComparator;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements PageChangeListner so the tab strip can report page switches, which onPageChange sends
 * to analytics.
 */
public class TopPerformersActivity extends BaseActivity implements PageChangeListner {

    /**
     * Log tag used only by destroyItem.
     */
    private static final String TAG = "LOG_TAG" ;
    /**
     * Adapters of the current channel, product and category pages; response callbacks read these
     * fields when they run, so they fill the adapter of the most recently built page of that kind.
     */
    private DashboardChannelsAdapter dashboardChannelsAdapter;
    private DashboardListingAdapter dashboardProductsAdapter;
    private DashboardCategoriesAdapter dashboardCategoriesAdapter;

    /**
     * Current sort direction per page, true going with the "down" arrow tag and the plain
     * TopPerformersComparator; flipped by the revenue click handler and read when a response
     * arrives or a page is rebuilt.
     */
    private boolean isTopPerformersChannelsDescending = true;
    private boolean isTopPerformersCategoriesDescending = true;
    private boolean isTopPerformersProductsDescending = true;
    /**
     * Page positions of the three tabs, matching the getTabsList order and the "myview" tag
     * suffixes that the callbacks look up.
     */
    private int TopPerformingChannel = 0;
    private int TopPerformingCategories = 1;
    private int TopPerformingProducts = 2;

    /**
     * Its tenant type decides whether the products page sends a request at all.
     */
    @Inject
    public TenantManager tenantManager;


    /**
     * Issues the three top-performer requests, each reporting back through a
     * HandheldResponseListener.
     */
    @Inject
    public DashBoardManager dashBoardManager;
    /**
     * Holds the page most recently inflated by instantiateItem, which returns it as the page key.
     */
    private View view;
    private TextView title;
    /**
     * Same application object as getApplication, used to report the page name in onPageChange.
     */
    UniwareApplication mAnalytics;
    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;
    /**
     * One dialog shared by all pages: each request shows it, each callback hides it, and onStop
     * dismisses it.
     */
    private TransparentProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run before the pager adapter builds pages, because instantiateItem
        // reads tenantManager and dashBoardManager.
        final UniwareApplication application = UniwareApplication.getInstance();
        application.getApplicationComponent().inject(this);
        setContentView(R.layout.activity_pager_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView)findViewById(R.id.title_Main);
        title.setText(getString(R.string.title_activity_top_performers));
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        setSupportActionBar(toolbar);

        // The toolbar's navigation arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Created before the pager gets its adapter, since instantiateItem shows it for every page
        // it builds.
        progressDialog = new TransparentProgressDialog(this);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        mAnalytics = (UniwareApplication) getApplication();
        // Every tab uses the same indicator colour, whatever its position.
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor( getApplicationContext(), R.color.tabsScrollColor);

            }

        });
        mSlidingTabLayout.setDistributeEvenly(true);
        // One dot per tab; getTabsList returns three entries, so three dots.
        mSlidingTabLayout.setDots(Utils.addDots(getTabsList().size(), this, getApplicationContext()));
        // The adapter keeps the list passed here, and its size, three, is the page count.
        mViewPager.setAdapter(new SamplePagerAdapter(getTabsList()));
        // Hands this activity, as the PageChangeListner, to the tab layout together with the
        // pager.
        mSlidingTabLayout.setViewPager(mViewPager, this);
        // Callers can open a given tab with the SELECTED_TAB extra; without it the channels page,
        // position 0, is shown.
        int position = getIntent().getIntExtra("SELECTED_TAB", 0);
        mViewPager.setCurrentItem(position);
    }

    /**
     * Inflates the shared main menu; onOptionsItemSelected hides its filter and search items when
     * they are tapped.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Home, filter and search clicks are consumed by returning true, the last two also hiding
        // the tapped item; any other id returns false so the framework may handle it.
        switch (id) {
            case android.R.id.home:
                return true;
            case R.id.filter:
                item.setVisible(false);
                return true;
            case R.id.search:
                item.setVisible(false);
                return true;
        }
        return false;
    }

    /**
     * Reports the page to analytics as the class name plus the lowercased tab title; for pageNum 1
     * the name sent is "TopPerformersActivity -> categories".
     */
    @Override
    public void onPageChange(int pageNum) {
        String sourceClassName = TopPerformersActivity.class.getSimpleName();
        String pageName = getTabsList().get(pageNum).toLowerCase();
        sourceClassName = sourceClassName+" -> "+pageName;
        mAnalytics.sendCurrentActivityName(TopPerformersActivity.this, sourceClassName);
    }

    /**
     * Builds each page on demand; all three positions inflate the same layout and differ only in
     * header text, adapter and request.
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
        public CharSequence getPageTitle(int position) {
            return listOfTabs.get(position);
        }

        /**
         * Returns the inflated page itself as the page key, or null for any position other than 0,
         * 1 or 2 because view is reset first.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reset so an unmatched position returns null rather than the previously built page.
            view = null;
            switch (position) {
                case 0:
                    // Inflated without attaching, then added to the container explicitly, as
                    // instantiateItem must do for the pager.
                    TopPerformersActivity.this.view = getLayoutInflater().inflate(R.layout.activity_dashboard_channels, container, false);
                    container.addView(view);
                    // The tag "myview0" lets the response callbacks find this page through
                    // mViewPager.findViewWithTag, even after it has been destroyed and rebuilt.
                    view.setTag("myview"+position);
                    TextView tableHeader = (TextView)view.findViewById(R.id.tableHeader1);
                    tableHeader.setText("Channel");
                    ListView listView = (ListView)view.findViewById(R.id.listView1);
                    // Starts with an empty list; setData fills it once the response arrives.
                    dashboardChannelsAdapter = new DashboardChannelsAdapter(TopPerformersActivity.this,new ArrayList<>(),view);
                    listView.setAdapter(dashboardChannelsAdapter);
                    // Captured because the shared view field may already point at another page,
                    // such as position 1 built next, by the time the callback runs.
                    final View channelsPage = view;
                    // Shown once per request; both onSuccess and onFailure hide it.
                    progressDialog.show();
                    dashBoardManager.getTopPerformingChannels(new HandheldResponseListener() {
                        @Override
                        public void onSuccess(Object response, int responseCode) {
                            progressDialog.hide();
                            // instanceof also rejects null; any other response type, or null or
                            // empty rows, leaves the list empty and changes nothing else.
                            if(response != null && response instanceof DashboardTopPerformersResponse) {
                                DashboardTopPerformersResponse dashboardTopPerformersResponse = (DashboardTopPerformersResponse) response;
                                if(dashboardTopPerformersResponse.getRows() != null && dashboardTopPerformersResponse.getRows().size() > 0 ) {

                                    Collections.sort(dashboardTopPerformersResponse.getRows(),new TopPerformersComparator());

                                    // Looks the page up by its position tag so the attached
                                    // channels page gets the arrow update.
                                    View view = mViewPager.findViewWithTag("myview"+TopPerformingChannel);
                                    // If the tagged page is not attached, this falls back to
                                    // the page this request was made for.
                                    View page = view != null ? view : channelsPage;
                                    ImageView image = (ImageView)page.findViewById(R.id.imageRevenueLayoutId);
                                    // The flag is read now, not when the request was made, so a
                                    // revenue click before the response arrives still decides the
                                    // order shown.
                                    if(isTopPerformersChannelsDescending) {
                                        image.setTag("down");
                                        Collections.sort(dashboardTopPerformersResponse.getRows(),new TopPerformersComparator());
                                    } else {
                                        // Turns the arrow 180 degrees in 100 ms and holds it
                                        // there, matching the "up" tag that the click handler
                                        // reads to choose the next order.
                                        RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        rotate.setDuration(100);
                                        rotate.setRepeatCount(0);
                                        rotate.setFillAfter(true);
                                        image.startAnimation(rotate);
                                        Collections.sort(dashboardTopPerformersResponse.getRows(),Collections.reverseOrder(new TopPerformersComparator()));
                                        image.setTag("up");
                                    }
                                    // setData receives the response's own row list, already sorted
                                    // in place.
                                    dashboardChannelsAdapter.setData(dashboardTopPerformersResponse.getRows());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Object errorResponse) {
                            // A null error skips the message but still hides the dialog; the
                            // access-denied text replaces the list only if the tagged page is
                            // attached.
                            if(errorResponse != null ) {
                                View view = mViewPager.findViewWithTag("myview"+TopPerformingChannel);

                                if (view != null) {
                                    ListView listView = (ListView) view.findViewById(R.id.listView1);
                                    TextView blankScreen = (TextView) view.findViewById(R.id.blankScreen);
                                    blankScreen.setText(getResources().getString(R.string.access_denied));
                                    blankScreen.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.INVISIBLE);
                                }
                            }
                            progressDialog.hide();
                        }
                    });
                    // Installs the revenue click handler with the adapter just created and the
                    // flag's value at this moment; later clicks read the arrow's tag, not this
                    // copy.
                    sortRevenue(view, dashboardChannelsAdapter, isTopPerformersChannelsDescending, position);
                    break;
                case 1:
                    // Same setup as position 0 with the category header, adapter and request,
                    // tagged "myview1".
                    TopPerformersActivity.this.view = getLayoutInflater().inflate(R.layout.activity_dashboard_channels, container, false);
                    container.addView(view);
                    view.setTag("myview"+position);
                    tableHeader = (TextView)view.findViewById(R.id.tableHeader1);
                    tableHeader.setText("Category");
                    listView = (ListView)view.findViewById(R.id.listView1);
                    dashboardCategoriesAdapter = new DashboardCategoriesAdapter(TopPerformersActivity.this,new ArrayList<>(),view);
                    listView.setAdapter(dashboardCategoriesAdapter);
                    // Kept for the callback for the same reason as channelsPage.
                    final View categoriesPage = view;
                    progressDialog.show();
                    dashBoardManager.getTopPerformingCategories(new HandheldResponseListener() {
                        @Override
                        public void onSuccess(Object response, int responseCode) {
                            progressDialog.hide();
                            if (response != null && response instanceof DashboardTopPerformersResponse) {

                                DashboardTopPerformersResponse dashboardTopPerformersResponse = (DashboardTopPerformersResponse) response;
                                if(dashboardTopPerformersResponse.getRows() != null && dashboardTopPerformersResponse.getRows().size() > 0 ){

                                    Collections.sort(dashboardTopPerformersResponse.getRows(),new TopPerformersComparator());

                                    View view = mViewPager.findViewWithTag("myview"+TopPerformingCategories);
                                    View page = view != null ? view : categoriesPage;
                                    ImageView image = (ImageView)page.findViewById(R.id.imageRevenueLayoutId);
                                    if(isTopPerformersCategoriesDescending) {
                                        image.setTag("down");
                                        Collections.sort(dashboardTopPerformersResponse.getRows(),new TopPerformersComparator());
                                    } else {
                                        RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        rotate.setDuration(100);
                                        rotate.setRepeatCount(0);
                                        rotate.setFillAfter(true);
                                        image.startAnimation(rotate);
                                        Collections.sort(dashboardTopPerformersResponse.getRows(),Collections.reverseOrder(new TopPerformersComparator()));
                                        image.setTag("up");
                                    }

                                    dashboardCategoriesAdapter.setData(dashboardTopPerformersResponse.getRows());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Object errorResponse) {
                            if(errorResponse != null ){

                                View view = mViewPager.findViewWithTag("myview"+TopPerformingCategories);
                                if (view != null) {
                                    ListView listView = (ListView) view.findViewById(R.id.listView1);
                                    TextView blankScreen = (TextView) view.findViewById(R.id.blankScreen);
                                    blankScreen.setText(getResources().getString(R.string.access_denied));
                                    blankScreen.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.INVISIBLE);
                                }
                            }
                            progressDialog.hide();
                        }
                    });
                    sortRevenue(view, dashboardCategoriesAdapter,isTopPerformersCategoriesDescending,position);
                    break;
                case 2:
                    // Product page, tagged "myview2"; what it shows depends on the tenant type.
                    TopPerformersActivity.this.view = getLayoutInflater().inflate(R.layout.activity_dashboard_channels, container, false);
                    container.addView(view);
                    view.setTag("myview"+position);
                    tableHeader = (TextView)view.findViewById(R.id.tableHeader1);
                    tableHeader.setText("Product");
                    listView = (ListView)view.findViewById(R.id.listView1);
                    // LITE tenants get a no-data message and a hidden list; no request is sent, no
                    // adapter is set and no sort handler is installed, so dashboardProductsAdapter
                    // keeps whatever it held before.
                    if(TenantType.LITE.equals(tenantManager.getTenantType())){
                        TextView blankText = (TextView) view.findViewById(R.id.blankScreen);
                        ((TextView) blankText).setText(getResources().getString (R.string.no_data_available ) );
                        blankText.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.INVISIBLE);
                    } else {
                        dashboardProductsAdapter = new DashboardListingAdapter(TopPerformersActivity.this, new ArrayList<>(), view);
                        listView.setAdapter(dashboardProductsAdapter);
                        final View productsPage = view;
                        progressDialog.show();
                        dashBoardManager.getTopPerformingProducts(new HandheldResponseListener() {
                            @Override
                            public void onSuccess(Object response, int responseCode) {
                                progressDialog.hide();
                                if (response != null && response instanceof DashboardTopPerformersResponse) {
                                    DashboardTopPerformersResponse dashboardTopPerformersResponse = (DashboardTopPerformersResponse) response;

                                    if (dashboardTopPerformersResponse.getRows() != null && dashboardTopPerformersResponse.getRows().size() > 0 ) {

                                        Collections.sort(dashboardTopPerformersResponse.getRows(),new TopPerformersComparator());

                                        View view = mViewPager.findViewWithTag("myview" + TopPerformingProducts);
                                        View page = view != null ? view : productsPage;
                                        ImageView image = (ImageView) page.findViewById(R.id.imageRevenueLayoutId);
                                        if (isTopPerformersProductsDescending) {
                                            image.setTag("down");
                                            Collections.sort(dashboardTopPerformersResponse.getRows(), new TopPerformersComparator());
                                        } else {
                                            RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                            rotate.setDuration(100);
                                            rotate.setRepeatCount(0);
                                            rotate.setFillAfter(true);
                                            image.startAnimation(rotate);
                                            Collections.sort(dashboardTopPerformersResponse.getRows(), Collections.reverseOrder(new TopPerformersComparator()));
                                            image.setTag("up");
                                        }

                                        dashboardProductsAdapter.setData(dashboardTopPerformersResponse.getRows());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Object errorResponse) {
                                if (errorResponse != null ) {

                                    View view = mViewPager.findViewWithTag("myview" + TopPerformingProducts);
                                    if (view != null) {
                                        ListView  listView = (ListView) view.findViewById(R.id.listView1);
                                        TextView blankScreen = (TextView) view.findViewById(R.id.blankScreen);
                                        blankScreen.setText(getResources().getString(R.string.access_denied));
                                        blankScreen.setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.INVISIBLE);

                                    }
                                }
                                progressDialog.hide();
                            }
                        });
                        // Installed only for tenants other than LITE, after the request has
                        // started.
                        sortRevenue(view, dashboardProductsAdapter, isTopPerformersProductsDescending, position);
                    }
                    break;
            }

            // view is the shared field, just set by whichever case ran, or still null.
            return view;
        }

        /**
         * Removes the page the pager no longer keeps; the matching adapter field stays as it is
         * until that page is instantiated again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            Log.i(TAG, "destroyItem() [position: " + position + "]");

        }

        /**
         * Pages serve as their own keys, so an identity comparison is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o == view;
        }
    }

    /**
     * Builds a new list on each call; its order fixes each tab's position, title, dot and
     * analytics name.
     */
    public List<String> getTabsList(){
        List<String> listOfTabs = new ArrayList<String>();

        listOfTabs.add("CHANNELS");
        listOfTabs.add("CATEGORIES");
        listOfTabs.add("PRODUCTS");

        return listOfTabs;
    }

    /**
     * Sets the arrow tag from descendingOrder and makes the revenue header toggle the order on
     * each click; position picks which of the three flags a click updates.
     */
    private void sortRevenue(View view, final DashboardTopPerformersAdapter dashboardAdapter, final boolean descendingOrder, final int position ) {
        RelativeLayout sortRevenueLayout = (RelativeLayout)view.findViewById(R.id.revenueLayoutId);
        final ImageView imageView = (ImageView)view.findViewById(R.id.imageRevenueLayoutId);

        // The arrow's tag holds the current sort direction of the revenue column
        if(descendingOrder) {
            imageView.setTag("down");
        } else {
            imageView.setTag("up");
        }

        // Each click reads the arrow's tag, not descendingOrder, so the toggle follows the arrow's
        // current state even after onSuccess has changed it.
        sortRevenueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three cases differ only in the flag they write.
                switch (position) {
                    case 0:
                        // From "down": rotate 0 to 180 over 1000 ms, sort with the reversed
                        // comparator, tag "up" and clear the flag.
                        if (imageView.getTag().equals("down")) {
                            RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setDuration(1000);
                            rotate.setRepeatCount(0);
                            rotate.setFillAfter(true);
                            imageView.startAnimation(rotate);
                            dashboardAdapter.sort(Collections.reverseOrder(new TopPerformersComparator()));
                            imageView.setTag("up");
                            isTopPerformersChannelsDescending = false;
                        } else {
                            // From "up": rotate 180 to 360, return to the plain comparator, tag
                            // "down" and set the flag.
                            RotateAnimation rotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setDuration(1000);
                            rotate.setRepeatCount(0);
                            rotate.setFillAfter(true);
                            imageView.startAnimation(rotate);
                            dashboardAdapter.sort(new TopPerformersComparator());
                            imageView.setTag("down");
                            isTopPerformersChannelsDescending = true;
                        }
                        break;
                    case 1:
                        if (imageView.getTag().equals("down")) {
                            RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setDuration(1000);
                            rotate.setRepeatCount(0);
                            rotate.setFillAfter(true);
                            imageView.startAnimation(rotate);
                            dashboardAdapter.sort(Collections.reverseOrder(new TopPerformersComparator()));
                            imageView.setTag("up");
                            isTopPerformersCategoriesDescending = false;
                        } else {
                            RotateAnimation rotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setDuration(1000);
                            rotate.setRepeatCount(0);
                            rotate.setFillAfter(true);
                            imageView.startAnimation(rotate);
                            dashboardAdapter.sort(new TopPerformersComparator());
                            imageView.setTag("down");
                            isTopPerformersCategoriesDescending = true;
                        }
                        break;
                    case 2:
                        if (imageView.getTag().equals("down")) {
                            RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setDuration(1000);
                            rotate.setRepeatCount(0);
                            rotate.setFillAfter(true);
                            imageView.startAnimation(rotate);
                            dashboardAdapter.sort(Collections.reverseOrder(new TopPerformersComparator()));
                            imageView.setTag("up");
                            isTopPerformersProductsDescending = false;
                        } else {
                            RotateAnimation rotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setDuration(1000);
                            rotate.setRepeatCount(0);
                            rotate.setFillAfter(true);
                            imageView.startAnimation(rotate);
                            dashboardAdapter.sort(new TopPerformersComparator());
                            imageView.setTag("down");
                            isTopPerformersProductsDescending = true;
                        }
                        break;
                }

            }
        });
    }

    /**
     * Dismisses the shared dialog when the activity stops, even if a request is still running.
     */
    @Override
    public void onStop() {
        super.onStop();
        progressDialog.dismiss();
    }
}
