/*
 * Shows a two-tab sales dashboard (revenue and order items). Each tab's page is built in the pager
 * adapter's instantiateItem and filled by two calls to DashBoardManager: one returns per-channel
 * series that a JavaScript chart in a WebView draws, the other returns period totals shown as
 * figures and percentage changes. The reply callbacks and onActivityResult find each page again by
 * the tags "myview3" and "myview4", built from the Revenue and OrderItems fields. The chart
 * replies store the plotted channel names and series in static lists. onFilterClicked passes those
 * names to SelectChannelActivity, and onActivityResult turns the returned choice into a per-series
 * visibility list for the chart's applyFilter function. Injection runs at the start of onCreate,
 * before the adapter creates any page, and one shared progress dialog covers every page load until
 * onStop dismisses it.
 */
package com.sydevel.uniware.presenter.ui.dashboard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.DashBoardManager;
import com.sydevel.uniware.domain.models.server.response.DashboardRevenueResponse;
import com.sydevel.uniware.domain.models.server.response.DashboardSalesExtraInfoResponse;
import com.sydevel.uniware.presenter.enums.FilterHistory;
import com.sydevel.uniware.presenter.model.DashboardSaleFilter;
import com.sydevel.uniware.presenter.model.RevenueChartInput;
import com.sydevel.uniware.presenter.model.SalesRevenueDataModel;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.ui.alerts.SelectChannelActivity;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Passed as the listener in mSlidingTabLayout.setViewPager in onCreate, so tab changes reach
 * onPageChange with the page position.
 */
public class DashboardSalesActivity extends BaseActivity implements PageChangeListner {
    UniwareApplication mAnalytics;
    ViewPager mViewPager;
    SlidingTabLayout mSlidingTabLayout;
    @Inject
    public Gson gson;
    @Inject
    public SystemConfigManager systemConfigManager;
    @Inject
    public DashBoardManager dashBoardManager;
    private TextView title;
    TransparentProgressDialog progressDialog;
    private View view;
    /**
     * Channel names and plotted series from the latest chart reply of each tab. Because these
     * fields are static, every instance of this activity shares them. They stay null until the
     * matching graph reply succeeds, and onFilterClicked and onActivityResult read them.
     */
    public static ArrayList<String> orderItemChannelNames;
    public static ArrayList<String> revenueChannelNames ;
    public static List<SalesRevenueDataModel> orderItemChannelGraphData;
    public static List<SalesRevenueDataModel> revenueChannelGraphData;
    /**
     * Channel ids the user last picked in the filter screen for each tab. Null means no filter is
     * active. The value is sent back as the preselection the next time that tab's filter screen
     * opens.
     */
    private ArrayList<String> revenueChannelIds = null;
    private ArrayList<String> orderItemsChannelIds = null;

    /**
     * Tag suffixes for the two pages: page 0 is tagged "myview3" and page 1 "myview4".
     * onActivityResult depends on OrderItems being Revenue + 1, because it builds the tag as
     * Revenue plus the current page index (3 + 1 = 4 on the order-items tab).
     */
    private int Revenue=3;
    private int OrderItems=4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads gson, systemConfigManager or dashBoardManager. The
        // adapter set further down calls dashBoardManager as soon as it instantiates its pages.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_pager_layout);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        // Created before the adapter is attached because instantiateItem shows this dialog for
        // every page it builds.
        progressDialog=new TransparentProgressDialog(this);
        mAnalytics = (UniwareApplication) getApplication();
        title=(TextView)findViewById(R.id.title_Main);
        title.setText("Sales");
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.uniware_primary));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        setSupportActionBar(toolbar);
        // Navigation taps go through this listener and call onBackPressed, so the home case in
        // onOptionsItemSelected does nothing itself.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mViewPager = (ViewPager) this.findViewById(R.id.viewpager);
        mSlidingTabLayout = (SlidingTabLayout) this.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        mSlidingTabLayout.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width
        // Set custom color for the tab indicator.
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(DashboardSalesActivity.this.getApplicationContext(), R.color.tabsScrollColor);
            }

        });
        // Both the dots and the adapter take their count from getTabsList, which builds a fresh
        // two-element list on each call, so there are exactly as many dots as pages.
        mSlidingTabLayout.setDots(Utils.addDots(getTabsList().size(), this, getApplicationContext()));
        mViewPager.setAdapter(new SamplePagerAdapter(getTabsList()));
        // Passing this activity as the listener is what routes page changes to onPageChange.
        mSlidingTabLayout.setViewPager(mViewPager, this);
        // A caller can open a given tab through the SELECTED_TAB int extra. Without it, page 0
        // (revenue) is shown.
        int selectedTab = getIntent().getIntExtra("SELECTED_TAB", 0);
        mViewPager.setCurrentItem(selectedTab);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        decideFilterVisibility(menu);
        return true;
    }

    /**
     * Forces the filter action visible on this screen, whatever state it has in the inflated menu.
     */
    private void decideFilterVisibility(Menu menu){
        MenuItem filterItem = menu.findItem(R.id.filter);
        filterItem.setVisible(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search hides its own item, filter opens the channel picker, and home is consumed without
        // action. Any other id returns false so other handlers can process it.
        switch (item.getItemId()) {
            case (R.id.search) :
                item.setVisible(false);
                return true;
            case (R.id.filter) : onFilterClicked(); return true;
            case android.R.id.home: return true;
            default:
                return false;
        }
    }

    @Override
    public void onPageChange(int position) {
        // Reports a screen name per tab, for example "DashboardSalesActivity -> order items" for
        // position 1, using the lower-cased title from getTabsList.
        mAnalytics.sendCurrentActivityName(this, DashboardSalesActivity.class.getSimpleName()+" -> "+getTabsList().get(position).toLowerCase());
    }


    /**
     * Builds both pages from the same dashboard_sales layout. The two cases differ only in which
     * manager calls they make, which tag they use and whether figures get a currency prefix.
     */
    class SamplePagerAdapter extends PagerAdapter {
        List<String>listOfTabs;
        public SamplePagerAdapter(List<String> listOfTabs){
            this.listOfTabs=listOfTabs;
        }
        /**
         * @return the number of pages to display
         */
        @Override
        public int getCount() {
            return listOfTabs.size();
        }

        /**
         * @return true if the value returned from {@link #instantiateItem(ViewGroup, int)} is the
         * same object as the {@link View} added to the {@link ViewPager}.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return o == view;
        }

          /*Return the title of the item at {@code position}. This is important as what this method
        * returns is what is displayed in the {@link SlidingTabLayout}.*/
        @Override
        public CharSequence getPageTitle(int position) {
            return listOfTabs.get(position);
        }
        /**
         Inflate a new layout from our resources and load its data.
         Add the inflated View to the ViewPager.*/

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflate a new layout from our resources

            view=null;
            // view is the activity field and is reset first, so a position other than 0 or 1
            // returns null. The callbacks below look their page up by tag instead of using this
            // field, because the pager can instantiate the next page and overwrite the field
            // before a reply arrives.
            switch (position){
            case 0:
                view = getLayoutInflater().inflate(R.layout.dashboard_sales, container, false);
                container.addView(view);
                // Gives the page a fixed tag ("myview3") so the asynchronous callbacks and
                // onActivityResult can find it again through mViewPager.findViewWithTag.
                view.setTag("myview"+Revenue);
                // Both requests below share this one dialog, as does the other page. Whichever
                // callback finishes first hides it, and later hide calls find it already hidden.
                progressDialog.show();

                // Fetches the per-channel revenue series and categories that the stacked bar chart
                // draws.
                dashBoardManager.getRevenueGraphInfo(new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object data, int transactionType) {

                        // Any reply of another type skips all drawing and only hides the dialog at
                        // the end.
                        if (null != data && data instanceof DashboardRevenueResponse) {
                            DashboardRevenueResponse dashboardRevenueResponse = (DashboardRevenueResponse) data;
                            List<DashboardRevenueResponse.Dataset> datasetList = dashboardRevenueResponse.getDatasets();
                            List<SalesRevenueDataModel> graphData = new ArrayList<>();
                            ArrayList<String> channelNames = new ArrayList<>();
                            // The static fields get the new lists before they are filled, and the
                            // lists are then filled in place, so the filter sees the final
                            // contents. A reply with nothing plottable still replaces them with
                            // empty lists, which makes onFilterClicked show "No Data Available".
                            revenueChannelGraphData = graphData;
                            revenueChannelNames = channelNames;
                            // Returns null if the pager has already removed this page.
                            View currentView =  mViewPager.findViewWithTag("myview"+Revenue);


                            if(datasetList != null && datasetList.size() > 0){
                                SalesRevenueDataModel model;
                                for(DashboardRevenueResponse.Dataset dataset: datasetList) {
                                    // Datasets whose values are all null or zero are dropped, so
                                    // positions in graphData can differ from the reply's order.
                                    // For example, datasets A [0, 0] and B [3, 0] keep only B, at
                                    // index 0. onActivityResult's filter indices refer to these
                                    // graphData positions.
                                    if (!isContainsEmptyData(dataset.getValues())) {
                                        channelNames.add(dataset.getName());
                                        model = new SalesRevenueDataModel(dataset.getValues(), dataset.getName(), false, dataset.getColorCode());
                                        graphData.add(model);
                                    }
                                }
                                // If every dataset was dropped, the chart is hidden and the
                                // no-data panel shown, exactly as for an empty reply.
                                if (graphData.size() > 0) {

                                    Log.d("test", channelNames.size() + Arrays.toString(channelNames.toArray()));
                                    RevenueChartInput revenueChartInput = new RevenueChartInput();
                                    revenueChartInput.setCategories(dashboardRevenueResponse.getCategories());
                                    revenueChartInput.setGraphData(graphData);
                                    // Escaping backslashes and double quotes lets the JSON sit
                                    // inside the single-quoted JavaScript string literal built below.
                                    final String jsonParameter = gson.toJson(revenueChartInput).replace("\\", "\\\\").replace("\"", "\\\"");
                                    // The chart WebView is taken from the tagged page, not from
                                    // the view field, for the reason given at the switch above.
                                    final WebView chart = (WebView) currentView.findViewById(R.id.chart);
                                    chart.getSettings().setJavaScriptEnabled(true);
                                    // setData is called only once the asset page has finished
                                    // loading, so the page's setData function exists when the JSON
                                    // is handed to it.
                                    chart.setWebViewClient(new WebViewClient() {
                                        public void onPageFinished(WebView view, String url) {
                                            chart.loadUrl("javascript:setData('" + jsonParameter + "');");
                                        }
                                    });
                                    // The client is set before this load so the finish event of
                                    // this load reaches onPageFinished.
                                    chart.loadUrl("file:///android_asset/stacked_bar_chart.html");
                                } else {
                                    RelativeLayout noData = (RelativeLayout) currentView.findViewById(R.id.noData);
                                    WebView chart = (WebView) currentView.findViewById(R.id.chart);

                                    chart.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }else{
                                // A null or empty dataset list gets the same no-data treatment as
                                // a list with no plottable series.
                                RelativeLayout noData = (RelativeLayout) currentView.findViewById(R.id.noData);
                                WebView chart = (WebView) currentView.findViewById(R.id.chart);

                                chart.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }

                        }
                        // Runs for every success reply, including one of an unexpected type, so
                        // the dialog never stays up after a success.
                        progressDialog.hide();
                    }

                    @Override
                    public void onFailure(Object data) {
                        // A failure that carries data replaces the whole page content with the
                        // access_denied layout, removing the chart and the labels. The later label
                        // lookups then return null and are skipped by their null checks. A failure
                        // with null data only hides the dialog.
                        if (null != data) {
                            View  currentView = mViewPager.findViewWithTag("myview"+Revenue);
                            RelativeLayout scroll=(RelativeLayout)currentView.findViewById(R.id.rootLayout);
                            scroll.removeAllViews();
                            View layoutView = getLayoutInflater().inflate(R.layout.access_denied, scroll, false);
                            scroll.addView(layoutView);
                        }
                        progressDialog.hide();
                    }
                });
                // Sent right after the chart request without waiting for it. Nothing in this code
                // orders the two replies, so either may hide the dialog first.
                dashBoardManager.getRevenueExtraInfo(new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object data, int transactionType) {
                        if (data != null && data instanceof DashboardSalesExtraInfoResponse){
                            DashboardSalesExtraInfoResponse dashboardSalesExtraInfoResponse = (DashboardSalesExtraInfoResponse)data;
                            DashboardSalesExtraInfoResponse.Yesterday yesterday = dashboardSalesExtraInfoResponse.getYesterday();
                            // Each missing period is replaced by an empty instance so its getter
                            // can still be called. Whatever the getter returns goes through
                            // checkInteger, which turns null into 0.
                            if(yesterday == null){
                                yesterday = new DashboardSalesExtraInfoResponse.Yesterday();
                            }
                            DashboardSalesExtraInfoResponse.YesterdaySameDayLastWeek yesterdaySameDayLastWeek = dashboardSalesExtraInfoResponse.getYesterdaySameDayLastWeek();
                            if(yesterdaySameDayLastWeek == null){
                                yesterdaySameDayLastWeek = new DashboardSalesExtraInfoResponse.YesterdaySameDayLastWeek();
                            }
                            DashboardSalesExtraInfoResponse.ThisMonth thisMonth = dashboardSalesExtraInfoResponse.getThisMonth();
                            if(thisMonth == null){
                                thisMonth = new DashboardSalesExtraInfoResponse.ThisMonth();
                            }
                            DashboardSalesExtraInfoResponse.LastMonth lastMonth = dashboardSalesExtraInfoResponse.getLastMonth();
                            if(lastMonth == null){
                                lastMonth = new DashboardSalesExtraInfoResponse.LastMonth();
                            }
                            DashboardSalesExtraInfoResponse.ThisQuarter thisQuarter = dashboardSalesExtraInfoResponse.getThisQuarter();
                            if(thisQuarter == null){
                                thisQuarter = new DashboardSalesExtraInfoResponse.ThisQuarter();
                            }
                            DashboardSalesExtraInfoResponse.LastQuarter lastQuarter = dashboardSalesExtraInfoResponse.getLastQuarter();
                            if(lastQuarter == null){
                                lastQuarter = new DashboardSalesExtraInfoResponse.LastQuarter();
                            }

                            DashboardSalesExtraInfoResponse.Today today = dashboardSalesExtraInfoResponse.getToday();
                            if(today == null){
                                today = new DashboardSalesExtraInfoResponse.Today();
                            }
                            // Null when the page was removed before the reply arrived. In that
                            // case no labels are touched.
                            View view = mViewPager.findViewWithTag("myview"+Revenue);
                            // These stay "N.A" unless the page exists and a previous-period total
                            // is non-zero, as decided in getPercentage.
                            String percentageOne = "N.A";
                            String percentageTwo = "N.A";
                            String percentageThree = "N.A";
                            if(view != null){
                                Integer integerYesterdayRevenue = checkInteger(yesterday.getRevenue());
                                Integer integerYesterdaySameDayLastWeekRevenue = checkInteger(yesterdaySameDayLastWeek.getRevenue());
                                Integer integerThisMonthRevenue = checkInteger(thisMonth.getRevenue());
                                Integer integerLastMonthRevenue = checkInteger(lastMonth.getRevenue());
                                Integer integerThisQuarterRevenue = checkInteger(thisQuarter.getRevenue());
                                Integer integerLastQuarterRevenue = checkInteger(lastQuarter.getRevenue());
                                Integer integerTodayRevenue = checkInteger(today.getRevenue());

                                // Compares yesterday with the same day last week, and this month
                                // with last month. For example, yesterday 150 against 120 gives
                                // "+25%", and "N.A" is kept when last week's value is 0.
                                percentageOne = getPercentage(integerYesterdayRevenue, integerYesterdaySameDayLastWeekRevenue, "N.A");
                                percentageTwo = getPercentage(integerThisMonthRevenue, integerLastMonthRevenue, "N.A");
                                // When last quarter is 0, the quarter figure falls back to the
                                // month result. For example, this month 120 against last month 100
                                // makes the quarter show "+20%" as well.
                                percentageThree = getPercentage(integerThisQuarterRevenue, integerLastQuarterRevenue, percentageTwo);

                                // revenue1 to revenue4 receive yesterday, this month, this quarter
                                // and today. Each gets the base currency symbol with the whole
                                // number appended and no separator. Each TextView is null-checked
                                // because the page may have been replaced by the access_denied
                                // layout.
                                TextView yesterdays_revenue = (TextView) view.findViewById(R.id.revenue1 );
                                if(yesterdays_revenue != null){
                                    yesterdays_revenue.setText(systemConfigManager.getBaseCurrencySymbol() + integerYesterdayRevenue);
                                }
                                TextView last_30days_revenue = (TextView) view.findViewById(R.id.revenue2);
                                if(last_30days_revenue != null){
                                    last_30days_revenue.setText(systemConfigManager.getBaseCurrencySymbol() + integerThisMonthRevenue);
                                }
                                TextView last_quater_revenue = (TextView) view.findViewById(R.id.revenue3);
                                if(last_quater_revenue != null){
                                    last_quater_revenue.setText(systemConfigManager.getBaseCurrencySymbol() + integerThisQuarterRevenue);
                                }
                                TextView today_revenue = (TextView) view.findViewById(R.id.revenue4);
                                if(today_revenue != null){
                                    today_revenue.setText(systemConfigManager.getBaseCurrencySymbol() + integerTodayRevenue);
                                }
                            }
                            // Sets each percentage text and tints the circle behind it. The text
                            // and circle of every pair are looked up and checked separately.
                            if(view != null){
                                TextView percentage1 = (TextView) view.findViewById(R.id.percentage1 );
                                if(percentage1 != null){
                                    percentage1.setText(percentageOne);
                                }

                                RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(R.id.circle1);

                                if(relativeLayout1 != null) {

                                    // mutate gives this view its own drawable state, so the new
                                    // color does not spread to other views sharing the same
                                    // background. The cast requires the circle's background to be
                                    // a GradientDrawable.
                                    GradientDrawable gd = (GradientDrawable) relativeLayout1.getBackground().mutate();
                                    // Only a negative result contains a minus sign. "N.A", "0%"
                                    // and "+n%" all take the second color.
                                    if (percentageOne.contains("-")) {
                                        gd.setColor(Color.parseColor("#dd2c00"));
                                    } else {
                                        gd.setColor(Color.parseColor("#9cc535"));
                                    }
                                }

                                TextView percentage2 = (TextView) view.findViewById(R.id.percentage2);
                                if(percentage2 != null){
                                    percentage2.setText(percentageTwo);
                                }

                                RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.circle2);
                                if(relativeLayout2 != null) {
                                    GradientDrawable gd = (GradientDrawable) relativeLayout2.getBackground().mutate();
                                    if (percentageTwo.contains("-")) {
                                        gd.setColor(Color.parseColor("#dd2c00"));
                                    } else {
                                        gd.setColor(Color.parseColor("#9cc535"));
                                    }
                                }

                                TextView percentage3 = (TextView) view.findViewById(R.id.percentage3 );
                                if(percentage3 != null){
                                    percentage3.setText(percentageThree);
                                }
                                RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.circle3);
                                if(relativeLayout3 != null) {
                                    GradientDrawable gd = (GradientDrawable) relativeLayout3.getBackground().mutate();
                                    if (percentageThree.contains("-")) {
                                        gd.setColor(Color.parseColor("#dd2c00"));
                                    } else {
                                        gd.setColor(Color.parseColor("#9cc535"));
                                    }
                                }

                            }

                        }
                        progressDialog.hide();
                    }

                    @Override
                    public void onFailure(Object data) {
                        // On failure the labels keep whatever the layout defines. Only the dialog
                        // is hidden.
                        progressDialog.hide();
                    }
                });
                break;
            // Same flow as the revenue page, but with the order-item requests and the "myview4"
            // tag. Counts are shown without a currency symbol.
            case 1:
                view = getLayoutInflater().inflate(R.layout.dashboard_sales, container, false);
                // Add the newly created View to the ViewPager
                container.addView(view);

                view.setTag("myview"+OrderItems);

                progressDialog.show();


                // Fetches per-channel order-item series. The reply arrives as a
                // DashboardRevenueResponse and is drawn by the same chart page.
                dashBoardManager.getOrderItemsGraphInfo(new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object data, int transactionType) {

                        if (null != data && data instanceof DashboardRevenueResponse) {
                            DashboardRevenueResponse dashboardRevenueResponse = (DashboardRevenueResponse) data;
                            List<DashboardRevenueResponse.Dataset> datasetList = dashboardRevenueResponse.getDatasets();
                            List<SalesRevenueDataModel> graphData = new ArrayList<>();
                            ArrayList<String> channelNames = new ArrayList<>();
                            // As on the revenue page, the static lists are replaced before being
                            // filled, so the filter always sees the latest order-item reply.
                            orderItemChannelGraphData = graphData;
                            orderItemChannelNames = channelNames;
                            View currentView =  mViewPager.findViewWithTag("myview"+OrderItems);
                                if(datasetList != null && datasetList.size() > 0){
                                    SalesRevenueDataModel model;
                                    for(DashboardRevenueResponse.Dataset dataset: datasetList) {
                                        // Drops all-zero or all-null series, so filter indices
                                        // refer to positions in graphData.
                                        if (!isContainsEmptyData(dataset.getValues())) {
                                            channelNames.add(dataset.getName());
                                            model = new SalesRevenueDataModel(dataset.getValues(), dataset.getName(), false, dataset.getColorCode());
                                            graphData.add(model);
                                        }
                                    }
                                    if (graphData.size() > 0) {

                                        Log.d("test", channelNames.size() + Arrays.toString(channelNames.toArray()));
                                        RevenueChartInput revenueChartInput = new RevenueChartInput();
                                        revenueChartInput.setCategories(dashboardRevenueResponse.getCategories());
                                        revenueChartInput.setGraphData(graphData);
                                        // With the escaping described on the revenue page, the
                                        // text {"a":"x"} becomes {\"a\":\"x\"}, and the
                                        // single-quoted JavaScript literal turns it back into
                                        // valid JSON.
                                        final String jsonParameter = gson.toJson(revenueChartInput).replace("\\", "\\\\").replace("\"", "\\\"");
                                        final WebView chart = (WebView) currentView.findViewById(R.id.chart);
                                        chart.getSettings().setJavaScriptEnabled(true);
                                        chart.setWebViewClient(new WebViewClient() {
                                            public void onPageFinished(WebView view, String url) {
                                                chart.loadUrl("javascript:setData('" + jsonParameter + "');");
                                            }
                                        });
                                        chart.loadUrl("file:///android_asset/stacked_bar_chart.html");
                                    } else {
                                        RelativeLayout noData = (RelativeLayout) currentView.findViewById(R.id.noData);
                                        WebView chart = (WebView) currentView.findViewById(R.id.chart);

                                        chart.setVisibility(View.GONE);
                                        noData.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    RelativeLayout noData = (RelativeLayout) currentView.findViewById(R.id.noData);
                                    WebView chart = (WebView) currentView.findViewById(R.id.chart);

                                    chart.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                }

                        }
                        progressDialog.hide();
                    }

                    @Override
                    public void onFailure(Object data) {
                        // The access-denied swap here targets the order-items page only. The
                        // revenue page is left as it is.
                        if (null != data) {
                            View  currentView = mViewPager.findViewWithTag("myview"+OrderItems);
                            RelativeLayout scroll=(RelativeLayout)currentView.findViewById(R.id.rootLayout);
                            scroll.removeAllViews();
                            View layoutView = getLayoutInflater().inflate(R.layout.access_denied, scroll, false);
                            scroll.addView(layoutView);
                        }
                        progressDialog.hide();
                    }
                });
                // Fetches period totals of item counts for the labels and percentage circles of
                // this page.
                dashBoardManager.getOrderItemsExtraInfo(new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object data, int transactionType) {
                        if (data != null && data instanceof DashboardSalesExtraInfoResponse){
                            DashboardSalesExtraInfoResponse dashboardSalesExtraInfoResponse = (DashboardSalesExtraInfoResponse)data;
                            DashboardSalesExtraInfoResponse.Yesterday yesterday = dashboardSalesExtraInfoResponse.getYesterday();
                            if(yesterday == null){
                                yesterday = new DashboardSalesExtraInfoResponse.Yesterday();
                            }
                            DashboardSalesExtraInfoResponse.YesterdaySameDayLastWeek yesterdaySameDayLastWeek = dashboardSalesExtraInfoResponse.getYesterdaySameDayLastWeek();
                            if(yesterdaySameDayLastWeek == null){
                                yesterdaySameDayLastWeek = new DashboardSalesExtraInfoResponse.YesterdaySameDayLastWeek();
                            }
                            DashboardSalesExtraInfoResponse.ThisMonth thisMonth = dashboardSalesExtraInfoResponse.getThisMonth();
                            if(thisMonth == null){
                                thisMonth = new DashboardSalesExtraInfoResponse.ThisMonth();
                            }
                            DashboardSalesExtraInfoResponse.LastMonth lastMonth = dashboardSalesExtraInfoResponse.getLastMonth();
                            if(lastMonth == null){
                                lastMonth = new DashboardSalesExtraInfoResponse.LastMonth();
                            }
                            DashboardSalesExtraInfoResponse.ThisQuarter thisQuarter = dashboardSalesExtraInfoResponse.getThisQuarter();
                            if(thisQuarter == null){
                                thisQuarter = new DashboardSalesExtraInfoResponse.ThisQuarter();
                            }
                            DashboardSalesExtraInfoResponse.LastQuarter lastQuarter = dashboardSalesExtraInfoResponse.getLastQuarter();
                            if(lastQuarter == null){
                                lastQuarter = new DashboardSalesExtraInfoResponse.LastQuarter();
                            }

                            DashboardSalesExtraInfoResponse.Today today = dashboardSalesExtraInfoResponse.getToday();
                            if(today == null){
                                today = new DashboardSalesExtraInfoResponse.Today();
                            }
                            View view = mViewPager.findViewWithTag("myview"+OrderItems);
                            String percentageOne = "N.A";
                            String percentageTwo = "N.A";
                            String percentageThree = "N.A";
                            if(view != null){
                                // Uses the item-count getters where the revenue page uses revenue
                                // getters. Nulls become 0 through checkInteger.
                                Integer integerYesterdayItems = checkInteger(yesterday.getNoOfItems());
                                Integer integerYesterdaySameDayLastWeekItems = checkInteger(yesterdaySameDayLastWeek.getNoOfItems());
                                Integer integerThisMonthItems = checkInteger(thisMonth.getNoOfItems());
                                Integer integerLastMonthItems = checkInteger(lastMonth.getNoOfItems());
                                Integer integerThisQuarterItems = checkInteger(thisQuarter.getNoOfItems());
                                Integer integerLastQuarterItems = checkInteger(lastQuarter.getNoOfItems());
                                Integer integerTodayItems = checkInteger(today.getNoOfItems());

                                percentageOne = getPercentage(integerYesterdayItems, integerYesterdaySameDayLastWeekItems, "N.A");
                                percentageTwo = getPercentage(integerThisMonthItems, integerLastMonthItems, "N.A");
                                // Same fallback as the revenue page: the quarter shows the month
                                // result when last quarter's count is 0.
                                percentageThree = getPercentage(integerThisQuarterItems, integerLastQuarterItems, percentageTwo);

                                // Counts are shown as plain whole numbers. Concatenating with ""
                                // converts the boxed value to text.
                                TextView yesterdays_Items = (TextView) view.findViewById(R.id.revenue1 );
                                if(yesterdays_Items != null){
                                    yesterdays_Items.setText(integerYesterdayItems + "");
                                }
                                TextView last_30days_Items = (TextView) view.findViewById(R.id.revenue2);
                                if(last_30days_Items != null){
                                    last_30days_Items.setText(integerThisMonthItems + "");
                                }
                                TextView last_quater_Items = (TextView) view.findViewById(R.id.revenue3);
                                if(last_quater_Items != null){
                                    last_quater_Items.setText(integerThisQuarterItems + "");
                                }
                                TextView today_Items = (TextView) view.findViewById(R.id.revenue4);
                                if(today_Items != null){
                                    today_Items.setText(integerTodayItems + "");
                                }
                            }
                            if(view != null){
                                TextView percentage1 = (TextView) view.findViewById(R.id.percentage1 );
                                if(percentage1 != null){
                                    percentage1.setText(percentageOne);
                                }

                                RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(R.id.circle1);

                                if(relativeLayout1 != null) {

                                    GradientDrawable gd = (GradientDrawable) relativeLayout1.getBackground().mutate();
                                    if (percentageOne.contains("-")) {
                                        gd.setColor(Color.parseColor("#dd2c00"));
                                    } else {
                                        gd.setColor(Color.parseColor("#9cc535"));
                                    }
                                }

                                TextView percentage2 = (TextView) view.findViewById(R.id.percentage2);
                                if(percentage2 != null){
                                    percentage2.setText(percentageTwo);
                                }

                                RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.circle2);
                                if(relativeLayout2 != null) {
                                    GradientDrawable gd = (GradientDrawable) relativeLayout2.getBackground().mutate();
                                    if (percentageTwo.contains("-")) {
                                        gd.setColor(Color.parseColor("#dd2c00"));
                                    } else {
                                        gd.setColor(Color.parseColor("#9cc535"));
                                    }
                                }

                                TextView percentage3 = (TextView) view.findViewById(R.id.percentage3 );
                                if(percentage3 != null){
                                    percentage3.setText(percentageThree);
                                }
                                RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.circle3);
                                if(relativeLayout3 != null) {
                                    GradientDrawable gd = (GradientDrawable) relativeLayout3.getBackground().mutate();
                                    if (percentageThree.contains("-")) {
                                        gd.setColor(Color.parseColor("#dd2c00"));
                                    } else {
                                        gd.setColor(Color.parseColor("#9cc535"));
                                    }
                                }

                            }

                        }
                        progressDialog.hide();
                    }

                    @Override
                    public void onFailure(Object data) {
                        progressDialog.hide();
                    }
                });
                break;

        }
        // The pager uses the returned view as the page key checked by isViewFromObject.
        return view;
        }

        /**
        * Remove the page's view from the ViewPager.
        */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After removal, tag lookups for this page return null until the pager instantiates it
            // again, and pending replies for it skip or fail their lookups.
            container.removeView((View) object);
            Log.i("LOG_TAG", "destroyItem() [position: " + position + "]");
        }

    }

    /**
     * The order here fixes the page positions used everywhere else: 0 is revenue and 1 is order
     * items. The same strings serve as tab titles and, lower-cased, as analytics names.
     */
    public List<String> getTabsList(){
        List<String>listOfTabs=new ArrayList<>();
        listOfTabs.add("REVENUE");
        listOfTabs.add("ORDER ITEMS");
        return listOfTabs;
    }
    /**
     * Returns true when every value is null or 0, including for an empty list. For example, [null,
     * 0, 0] gives true and [0, 5] gives false. The list itself must be non-null.
     */
    private boolean isContainsEmptyData(List<Integer> values){
        boolean isEmpty = true;
        for(int i = 0; i < values.size(); i++){
            if(values.get(i)!= null && values.get(i) != 0){
                isEmpty = false;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * Integer percentage change of the first value over the second, truncated toward zero. 150
     * against 120 gives 30 * 100 / 120 = 25, so "+25%". 100 against 120 gives -2000 / 120 = -16,
     * so "-16%". No change gives "0%", without a plus sign. When the second value is 0, the
     * fallback text passed in is returned. Callers pass values already run through checkInteger,
     * so unboxing sees no null.
     */
    private String getPercentage(Integer intYesterdayRevenue, Integer intYesterdaySameDayLastWeekRevenue, String percentage) {
        if(intYesterdaySameDayLastWeekRevenue != 0){
            int percentageOne = ((intYesterdayRevenue - intYesterdaySameDayLastWeekRevenue)*100)/intYesterdaySameDayLastWeekRevenue;
            if(percentageOne > 0){
                percentage = String.valueOf("+" + percentageOne + "%");
            }else {
                percentage = String.valueOf(percentageOne + "%");
            }
        }
        return percentage;
    }

    /**
     * Maps a missing total to 0 so the arithmetic and labels have a number to work with.
     */
    private Integer checkInteger(Integer current) {
        if(current == null){
            return 0;
        }
        return current;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<DashboardSaleFilter> valueList = new ArrayList<>();
        // Only result code 100 from the channel picker is handled. Any other result, including a
        // cancelled screen, leaves the chart as it is.
        if (resultCode == 100) {
            // The request code is the tab index passed to startActivityForResult in
            // onFilterClicked: 0 for revenue, 1 for order items.
            switch (requestCode){
                case 0:
                    // Two lists come back. The ids decide whether any filter is active, and the
                    // channel names decide which series stay visible.
                    ArrayList<String> selectedFacilityIds_ = (ArrayList<String>) data.getSerializableExtra("selectedValues");
                    ArrayList<String> selectedFacilityValue = (ArrayList<String>) data.getSerializableExtra("selectedChannelValues");

                    revenueChannelIds = selectedFacilityIds_;
                    if (revenueChannelIds != null && revenueChannelIds.size() > 0) {
                        DashboardSaleFilter dashboardSaleFilter;
                        // One entry per plotted series, visible only if its name was picked. With
                        // series A, B and C and picked names [B], the list is index 0 hidden, 1
                        // shown and 2 hidden.
                        for(int i = 0; i < revenueChannelGraphData.size();i++) {
                            SalesRevenueDataModel model = revenueChannelGraphData.get(i);
                            if (model.getName() != null && selectedFacilityValue.contains(model.getName())) {
                                dashboardSaleFilter = new DashboardSaleFilter(i, true);
                                valueList.add(dashboardSaleFilter);
                            } else {
                                dashboardSaleFilter = new DashboardSaleFilter(i, false);
                                valueList.add(dashboardSaleFilter);
                            }
                        }
                    } else {
                        // No ids picked means no filter. The stored selection is cleared so the
                        // next filter screen opens without a preselection, and every series is
                        // shown.
                        revenueChannelIds = null;
                        DashboardSaleFilter dashboardSaleFilter;
                        for(int i = 0; i < revenueChannelGraphData.size(); i++){
                            dashboardSaleFilter = new DashboardSaleFilter(i, true);
                            valueList.add(dashboardSaleFilter);
                        }
                    }
                    break;



                case 1:
                    ArrayList<String> selectedFacilityIds2_ = (ArrayList<String>) data.getSerializableExtra("selectedValues");
                    ArrayList<String> selectedFacilityValue2 = (ArrayList<String>) data.getSerializableExtra("selectedChannelValues");

                    orderItemsChannelIds = selectedFacilityIds2_;
                    if (orderItemsChannelIds != null && orderItemsChannelIds.size() > 0) {
                        DashboardSaleFilter dashboardSaleFilter;
                        // Same per-series visibility mapping as the revenue case, using the
                        // order-item series and names.
                        for(int i = 0; i < orderItemChannelGraphData.size();i++) {
                            SalesRevenueDataModel model = orderItemChannelGraphData.get(i);
                            if (model.getName() != null && selectedFacilityValue2.contains(model.getName())) {
                                dashboardSaleFilter = new DashboardSaleFilter(i, true);
                                valueList.add(dashboardSaleFilter);
                            } else {
                                dashboardSaleFilter = new DashboardSaleFilter(i, false);
                                valueList.add(dashboardSaleFilter);
                            }
                        }
                    } else {
                        orderItemsChannelIds = null;
                        DashboardSaleFilter dashboardSaleFilter;
                        for(int i = 0; i < orderItemChannelGraphData.size(); i++){
                            dashboardSaleFilter = new DashboardSaleFilter(i, true);
                            valueList.add(dashboardSaleFilter);
                        }
                    }
                    break;
            }

            // Stays empty when the tab has no plotted series, and then no JavaScript call is made.
            if(valueList.size() > 0){
                // Finds the page of the tab currently shown, using the Revenue + index tag rule,
                // so the filter is applied to the chart on screen.
                View  currentView = mViewPager.findViewWithTag("myview"+(Revenue+mViewPager.getCurrentItem()));
                final WebView webView=(WebView)currentView.findViewById(R.id.chart);

                String jsonString = gson.toJson(valueList);

                // Escapes double quotes so the JSON array fits inside the single-quoted JavaScript
                // literal passed to applyFilter.
                jsonString = jsonString.replace("\"","\\\"");
                System.out.println("jsonstring for channelids"+jsonString);
                webView.loadUrl("javascript:applyFilter('" + jsonString + "');");
            }
        }
    }

    /**
     * Returns the items that appear in only one of the two lists: first those of the first list
     * missing from the second, then those of the second missing from the first. For example, [a,
     * b, c] and [b, d] give [a, c, d]. Both inputs are copied first, so the caller's lists are not
     * changed.
     */
    private ArrayList<String> differenceItemsFromBothLists(ArrayList<String> firstArrayList,ArrayList<String> secondArrayList){
        ArrayList<String> uniqueItems = new ArrayList<>();
        ArrayList<String> firstList = new ArrayList<>(firstArrayList);
        ArrayList<String> secondList = new ArrayList<>(secondArrayList);
        List<String> combineList = new ArrayList<>(firstList);
        combineList.removeAll(secondList);

        uniqueItems.addAll(combineList);

        //To Get items which are added newly
         firstList = new ArrayList<>(firstArrayList);
         secondList = new ArrayList<>(secondArrayList);
        secondList.removeAll(firstList);
        uniqueItems.addAll(secondList);
        return uniqueItems;
    }

    /**
     * Opens the channel picker for the tab on screen, but only if that tab's last chart reply
     * produced at least one channel. Otherwise it shows an alert.
     */
    private void onFilterClicked(){
        Intent intent = new Intent(this, SelectChannelActivity.class);
        switch (mViewPager.getCurrentItem()){
            case 0:
                if(revenueChannelNames != null && revenueChannelNames.size() > 0){
                    intent.putExtra("allchannelnames", revenueChannelNames);
                    // Each tab sends its own FilterHistory constant together with its current
                    // channel ids, so the picker can mark what was chosen before.
                    intent.putExtra("previousActivity", FilterHistory.DASHBOARD_SALES_FULLFILLMENT);
                    intent.putExtra("selectedValues", revenueChannelIds);
                    // The request code equals the tab index, and onActivityResult uses it to pick
                    // the matching lists.
                    startActivityForResult(intent, 0);
                }else{
                    // Shown while the names are still null because no reply has succeeded yet, or
                    // empty because no series had data.
                    AlertDialog alertDialog = new AlertDialog.Builder(DashboardSalesActivity.this).create();
                    alertDialog.setTitle("REVENUE");
                    alertDialog.setMessage("No Data Available");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                }
                break;

            case 1:
                if(orderItemChannelNames != null && orderItemChannelNames.size() > 0){
                    intent.putExtra("allchannelnames", orderItemChannelNames);
                    intent.putExtra("previousActivity", FilterHistory.DASHBOARD_SALES_PENDING);
                    intent.putExtra("selectedValues", orderItemsChannelIds);
                    startActivityForResult(intent, 1);
                }else{
                    AlertDialog alertDialog = new AlertDialog.Builder(DashboardSalesActivity.this).create();
                    alertDialog.setTitle("ORDER ITEMS");
                    alertDialog.setMessage("No Data Available");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                }
                break;

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the shared dialog when the activity stops, so a dialog left up by pending
        // requests is not kept showing.
        progressDialog.dismiss();
    }

}
