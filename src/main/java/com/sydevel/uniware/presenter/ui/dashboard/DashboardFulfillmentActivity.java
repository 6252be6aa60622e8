/*
 * Shows a two-tab dashboard in a ViewPager, where each page fetches its own data from
 * DashBoardManager when the pager creates it and draws that data as a chart in a WebView loaded
 * from the app's assets. onCreate injects the manager and Gson, sets up the toolbar and sliding
 * tabs, passes the titles from getTabsList to SamplePagerAdapter, and opens the tab named by the
 * SELECTED_TAB intent extra. instantiateItem inflates a layout for the position, tags it "myview"
 * plus the position, shows the shared progress dialog and starts a request. The request's callback
 * later finds the page by that tag and either fills the chart or shows the blank-screen message.
 * On the first tab the chart page's script calls AppJavaScriptProxy.showMessage, which fills the
 * legend list under the chart.
 */
package com.sydevel.uniware.presenter.ui.dashboard;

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
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.DashBoardManager;
import com.sydevel.uniware.domain.models.server.response.FulfillmentPendingShipmentsResponse;
import com.sydevel.uniware.domain.models.server.response.InventoryDashboardResponse;
import com.sydevel.uniware.domain.models.server.response.LegendDataResponse;
import com.sydevel.uniware.presenter.adapters.DashboardInventoryAdapter;
import com.sydevel.uniware.presenter.model.RevenueChartInput;
import com.sydevel.uniware.presenter.model.SalesRevenueDataModel;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements PageChangeListner so that SlidingTabLayout, which receives this activity through
 * setViewPager, can report tab changes to onPageChange.
 */
public class DashboardFulfillmentActivity extends BaseActivity implements PageChangeListner {

    /**
     * Set by the application component's inject call in onCreate; it stays public because the
     * generated injector assigns the field directly.
     */
    @Inject
    public DashBoardManager dashBoardManager;

    /**
     * Serialises chart input before it goes to the WebView, and parses the legend JSON that comes
     * back from the page's script.
     */
    @Inject
    public Gson gson;

    ViewPager mViewPager;
    SlidingTabLayout mSlidingTabLayout;
    /**
     * The Application cast to UniwareApplication; it is read only in onPageChange, to report which
     * tab is visible.
     */
    UniwareApplication mAnalytics;
    /**
     * Every instantiateItem call overwrites and returns this field, so once the pager has built
     * both pages it refers to whichever was built last.
     */
    private View view;
    /**
     * Index of the fulfillment tab, joined with "myview" to find the page tagged in
     * instantiateItem; it must equal the position handled by case 0.
     */
    private int FulFillment = 0;
    /**
     * Index of the pending shipments tab; it must equal the position handled by case 1 so the tag
     * lookup finds that page.
     */
    private int PendingShipment = 1;
    private TextView title;
    /**
     * Shared by both pages: each request shows it, each callback hides it, and onStop dismisses
     * it.
     */
    TransparentProgressDialog progressDialog;
    @Override
    protected void onCreate(final Bundle state) {

        super.onCreate(state);
        // Injection has to come before the adapter is set, because the pager calls
        // instantiateItem, which uses dashBoardManager and gson, once the pages are created.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_pager_layout);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mAnalytics = (UniwareApplication) getApplication();

        title = (TextView) findViewById(R.id.title_Main);
        title.setText(getString(R.string.title_activity_fulfillment));

        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                R.color.uniware_primary));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        setSupportActionBar(toolbar);
        // The toolbar's back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressDialog = new TransparentProgressDialog(this);
        final SamplePagerAdapter mSamplePagerAdapter;

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // Each tab's label is drawn in textView1 of the tab_textview layout.
        mSlidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        mSlidingTabLayout.setDistributeEvenly(true);
        // Returns the same indicator colour whatever the position.
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {

                return ContextCompat.getColor(getApplicationContext(), R.color.tabsScrollColor);
            }
        });
        // The dot count comes from getTabsList, currently 2, so adding a tab there adds a dot.
        mSlidingTabLayout.setDots(Utils.addDots(getTabsList().size(), this, getApplicationContext
                ()));
        mSamplePagerAdapter = new SamplePagerAdapter(getTabsList());

        mViewPager.setAdapter(mSamplePagerAdapter);
        // Passing this registers onPageChange for tab changes.
        mSlidingTabLayout.setViewPager(mViewPager, this);
        // A missing extra falls back to 0, which opens the fulfillment tab.
        int position = getIntent().getIntExtra("SELECTED_TAB", 0);
        mViewPager.setCurrentItem(position);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Filter and search items are hidden when selected; home is consumed.
        switch (item.getItemId()) {
            case R.id.filter: {
                item.setVisible(false);
                return true;
            }
            case R.id.search: {
                item.setVisible(false);
                return true;
            }
            case android.R.id.home: {
                return true;
            }
            // Returning false for any other item leaves it to the framework's default handling.
            default: {
                return false;
            }
        }
    }

    @Override
    public void onPageChange(int mPagerPosition) {

        // For position 1 this sends "DashboardFulfillmentActivity -> pending shipments"; a
        // position outside 0–1 would make get throw IndexOutOfBoundsException.
        mAnalytics.sendCurrentActivityName(this, DashboardFulfillmentActivity.class
                .getSimpleName() + " -> " + getTabsList().get
                (mPagerPosition).toLowerCase());
    }

    /**
     * Builds one page per tab title, but instantiateItem picks page content by position rather
     * than title, so the list order must match cases 0 and 1.
     */
    class SamplePagerAdapter extends PagerAdapter {

        List<String> listOfTabs;

        public SamplePagerAdapter(List<String> listOfTabs) {

            this.listOfTabs = listOfTabs;
        }

        @Override
        public int getCount() {

            // Two pages, one per entry in getTabsList.
            return listOfTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return listOfTabs.get(position);
        }



        /**
         * Create the page for the given position.  The adapter is responsible
         * for adding the view to the container given here, although it only
         * must ensure this is done by the time it returns from
         * {@link #finishUpdate(ViewGroup)}.
         *
         * @param container The containing View in which the page will be shown.
         * @param position  The position of the page to be instantiated.
         * @return Returns an Object representing the new page.  This does not
         * need to be a View, but can be some other container of the page.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Cleared first, so a position with no case below returns null.
            view = null;
            switch (position) {
                // Fulfillment page: a pie chart with a legend list.
                case 0: {
                    view = getLayoutInflater().inflate(R.layout
                            .activity_dashboard_fulfillment, container, false);
                    container.addView(view);
                    // The tag lets the asynchronous callback find this page through
                    // mViewPager.findViewWithTag instead of keeping a reference to it.
                    view.setTag("myview" + position);

                    // Shown before the request starts; both onSuccess and onFailure hide it.
                    progressDialog.show();
                    dashBoardManager.getFulfillmentFulfillment(new HandheldResponseListener
                            () {
                        @Override
                        public void onSuccess(Object object, int pos) {

                            // A null result or a response of another type skips rendering but
                            // still reaches hide at the end of this method.
                            if (object != null && object instanceof InventoryDashboardResponse) {
                                InventoryDashboardResponse.Dataset dataset =
                                        ((InventoryDashboardResponse) object)
                                        .getDataset();
                                // Unlike in onFailure, the result is not null-checked here, so the
                                // page must still be attached to the pager when the response
                                // arrives.
                                View pagView = mViewPager.findViewWithTag("myview" +
                                        FulFillment);
                                ListView mListView = (ListView) pagView.findViewById(R.id.listView1);
                                TextView bckgrndMsg =
                                        (TextView) pagView.findViewById(R.id.blankScreen);
                                WebView mWebView = (WebView) pagView.findViewById(R.id.chart);
                                // A null dataset, a null series list or an empty one all lead to
                                // the blank-screen branch.
                                if (dataset != null && dataset.getSeries() != null &&
                                        dataset.getSeries().size() > 0) {
                                    bckgrndMsg.setVisibility(View.GONE);
                                    List<Object[]> data = new ArrayList<>();
                                    List<InventoryDashboardResponse.Series> series = dataset.getSeries();
                                    for (InventoryDashboardResponse.Series sampleSet : series) {
                                        // Null and zero values are dropped so the pie has no empty
                                        // slices; a value that is not a whole number makes
                                        // parseLong throw NumberFormatException. For example,
                                        // [("A","5"),("B","0"),("C",null)] gives [["A",5]].
                                        if (sampleSet.getValue() != null && Long.valueOf(Long
                                                .parseLong(sampleSet.getValue())) != 0) {
                                            Object[] content = {sampleSet.getName(), Long.valueOf
                                                    (Long
                                                            .parseLong(sampleSet.getValue()))};
                                            data.add(content);
                                        }
                                    }
                                    // If every value was null or zero the list stays empty, and
                                    // the blank message is shown instead of an empty chart.
                                    if (data.size() > 0) {
                                        // Escaping backslashes and quotes lets the JSON sit inside
                                        // the double-quoted JavaScript string built below. For
                                        // example, [["A",5]] becomes [[\"A\",5]].
                                        final String jsonData = gson.toJson(data).replace("\\",
                                                "\\\\").replace("\"", "\\\"");
                                        // The adapter starts empty; the legend rows arrive later,
                                        // when the chart page calls
                                        // AppJavaScriptProxy.showMessage.
                                        DashboardInventoryAdapter mAdapter = new
                                                DashboardInventoryAdapter(DashboardFulfillmentActivity.this,
                                                new ArrayList<>());
                                        mListView.setAdapter(mAdapter);

                                        // JavaScript is needed both for the injected setData call
                                        // and for the chart page's own script.
                                        mWebView.getSettings().setJavaScriptEnabled(true);
                                        // Tab position 0 is the only value for which showMessage
                                        // fills the adapter.
                                        AppJavaScriptProxy mJavaScriptProxy = new
                                                AppJavaScriptProxy(
                                                DashboardFulfillmentActivity.this, mAdapter, 0,
                                                view);
                                        // Script in the loaded page can reach the proxy under the
                                        // name inventoryDataLabels.
                                        mWebView.addJavascriptInterface(mJavaScriptProxy,
                                                "inventoryDataLabels");
                                        // setData is injected from onPageFinished so it runs only
                                        // after pie_chart.html, where setData is called, has
                                        // loaded.
                                        mWebView.setWebViewClient(new WebViewClient() {

                                            @Override
                                            public void onPageFinished(WebView view,
                                                                       String url) {

                                                // The escaped JSON sits inside double quotes, so
                                                // setData receives it as one JavaScript string.
                                                mWebView.loadUrl(
                                                        "javascript:setData" +
                                                                "(\"" + jsonData + "\")");
                                            }
                                        });
                                        // Loading the asset starts the sequence: the page loads,
                                        // then onPageFinished calls setData.
                                        mWebView.loadUrl("file:///android_asset/pie_chart.html");
                                    } else {
                                        mListView.setVisibility(View.GONE);
                                        mWebView.setVisibility(View.GONE);
                                        bckgrndMsg.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    mListView.setVisibility(View.GONE);
                                    mWebView.setVisibility(View.GONE);
                                    bckgrndMsg.setVisibility(View.VISIBLE);
                                }
                            }
                            // Runs for every success outcome, including a null result or an
                            // unexpected response type.
                            progressDialog.hide();
                        }


                        @Override
                        public void onFailure(Object object) {

                            // A null failure object leaves the page as it is and only hides the
                            // dialog.
                            if (object != null) {
                                View pagView = mViewPager.findViewWithTag("myview" +
                                        FulFillment);
                                // Checked because the pager may already have removed this page
                                // through destroyItem before the failure arrives.
                                if (pagView != null) {
                                    ListView mListView = (ListView) pagView.findViewById(R
                                            .id.listView1);
                                    TextView bckgrndMsg = (TextView) pagView.findViewById(R
                                            .id.blankScreen);
                                    WebView mWebView = (WebView) pagView.findViewById(R
                                            .id.chart);
                                    mListView.setVisibility(View.GONE);
                                    mWebView.setVisibility(View.GONE);
                                    bckgrndMsg.setVisibility(View.VISIBLE);
                                    // Every failure shows the access_denied text, whatever the
                                    // cause.
                                    bckgrndMsg.setText(getResources().getString(R
                                            .string.access_denied));
                                }
                            }
                            progressDialog.hide();
                        }
                    });
                    break;
                }
                // Pending shipments page: a headline count and a single-series bar chart.
                case 1: {
                    view = getLayoutInflater().inflate(R.layout
                            .fulfillment_pendingshipments, container, false);
                    container.addView(view);
                    view.setTag("myview" + position);

                    progressDialog.show();
                    dashBoardManager.getFulfillmentPendingShipments(new HandheldResponseListener() {
                                @Override
                                public void onSuccess(Object object, int pos) {

                                    if (object != null && object instanceof
                                            FulfillmentPendingShipmentsResponse) {
                                        // The same tag lookup as on the first tab, again without a
                                        // null check on the success path.
                                        View pagView = mViewPager.findViewWithTag("myview" +
                                                PendingShipment);
                                        final FulfillmentPendingShipmentsResponse pendingresponse =
                                                (FulfillmentPendingShipmentsResponse) object;
                                        final FulfillmentPendingShipmentsResponse.Dataset pendingdata
                                                = pendingresponse.getDataset();

                                        // mWebView here and webView further down both come from
                                        // R.id.chart, so they are the same view.
                                        WebView mWebView = (WebView) pagView.findViewById(R.id.chart);
                                        TextView bckgrndMsg =
                                                (TextView) pagView.findViewById(R.id.blankScreen);
                                        TextView count = (TextView) pagView.findViewById(R.id.count);


                                        // Holds at most one series, added only when values were
                                        // parsed.
                                        List<SalesRevenueDataModel> graphData = new ArrayList<>();


                                        // Only the dataset and the series are null-checked here; a
                                        // null value list inside the series yields no values and
                                        // reaches the else branch further down.
                                        if (pendingdata != null && pendingdata.getSeries() != null) {
                                            bckgrndMsg.setVisibility(View.GONE);
                                            String s=null;
                                            List<String> NoList=pendingdata.getSeries().getValue();
                                            List<Integer> mValues = new ArrayList<>();
                                            for (String col : NoList != null ? NoList : new ArrayList<String>()) {
                                                // Zero counts stay under their labels, and a value
                                                // that is not an integer throws
                                                // NumberFormatException. For example, ["3","0","7"]
                                                // gives [3, 0, 7].
                                                if (NoList != null) {
                                                    mValues.add(Integer.valueOf(col));

                                                }
                                            }
                                            // The count keeps only the digits of the title:
                                            // "Pending: 1,204" shows "1204", and a null title or
                                            // one with no digits shows "0".
                                            s=pendingresponse.getTitle();
                                            if (s != null) {
                                                s = s.replaceAll("\\D+","");
                                            }
                                            if(s == null || s.length() == 0){
                                                s = "0";
                                            }
                                            count.setText(s);

                                            // The chart is drawn only when at least one value was
                                            // parsed; otherwise the rows above and below it are
                                            // hidden and the blank message is shown.
                                            if (mValues.size() > 0) {
                                                // The colour string "#5FB404" is reused for the
                                                // legend circle below so the two match.
                                                SalesRevenueDataModel sample = new
                                                        SalesRevenueDataModel(mValues,
                                                        pendingdata.getSeries().getName(),
                                                        false, "#5FB404");
                                                graphData.add(sample);
                                                RevenueChartInput chartInput = new
                                                        RevenueChartInput();
                                                // The response labels become the chart categories,
                                                // and the x and y titles are copied as they are.
                                                chartInput.setCategories(pendingresponse.getLabels());
                                                chartInput.setGraphData(graphData);
                                                chartInput.setXtext(pendingresponse.getXTitle());
                                                chartInput.setYtext(pendingresponse.getYTitle());
                                                View circle = pagView.findViewById(R.id.circle);
                                                TextView univers = (TextView) pagView.findViewById(R.id
                                                        .titleText);
                                                // mutate() gives this view its own copy of the
                                                // background drawable, so recolouring it does not
                                                // change other views built from the same drawable
                                                // resource.
                                                GradientDrawable bgShape = (GradientDrawable)circle.getBackground().mutate();
                                                bgShape.setColor(Color.parseColor("#5FB404"));
                                                univers.setText(pendingdata.getSeries().getName());

                                                // The JSON gets the same escaping as on the first
                                                // tab; escaped double quotes are still valid inside
                                                // the single-quoted JavaScript string built below.
                                                final String jsonParameter = gson.toJson
                                                        (chartInput).replace("\\", "\\\\").replace("\"","\\\"");
                                                WebView webView = (WebView) pagView.findViewById(R.id
                                                        .chart);
                                                webView.getSettings().setJavaScriptEnabled(true);
                                                // As on the first tab, setData runs only after
                                                // bar_chart.html has finished loading.
                                                webView.setWebViewClient(new WebViewClient() {
                                                    @Override
                                                    public void onPageFinished(WebView view, String url) {
                                                        webView.loadUrl("javascript:setData" +
                                                                "('" + jsonParameter + "');");
                                                    }
                                                });
                                                webView.loadUrl("file:///android_asset/bar_chart.html");
                                            }
                                            else {
                                                // With no values, the header and footer rows around
                                                // the chart are hidden as well as the chart itself.
                                                LinearLayout aboveWebView = (LinearLayout) pagView.findViewById
                                                        (R.id.aboveWebView);
                                                LinearLayout belowWebView = (LinearLayout) pagView.findViewById
                                                        (R.id.belowWebView);
                                                aboveWebView.setVisibility(View.GONE);
                                                belowWebView.setVisibility(View.GONE);
                                                mWebView.setVisibility(View.GONE);
                                                bckgrndMsg.setVisibility(View.VISIBLE);
                                            }


                                        }
                                        else
                                        {
                                            // A null dataset or series hides the same views as an
                                            // empty value list.
                                            LinearLayout aboveWebView = (LinearLayout) pagView.findViewById
                                                    (R.id.aboveWebView);
                                            LinearLayout belowWebView = (LinearLayout) pagView.findViewById
                                                    (R.id.belowWebView);
                                            aboveWebView.setVisibility(View.GONE);
                                            belowWebView.setVisibility(View.GONE);
                                            mWebView.setVisibility(View.GONE);
                                            bckgrndMsg.setVisibility(View.VISIBLE);
                                        }

                                    }
                                    // Hidden on every success outcome, including a null result or
                                    // a response of another type.
                                    progressDialog.hide();
                                }


                                @Override
                                public void onFailure(Object object) {

                                    // Handled as on the first tab, but this layout also has the
                                    // rows above and below the chart to hide.
                                    if (object != null) {
                                        View pagView = mViewPager.findViewWithTag("myview" +
                                                PendingShipment);
                                        if (pagView != null) {
                                            WebView mWebView = (WebView) pagView.findViewById(R
                                                    .id.chart);
                                            TextView bckgrndMsg = (TextView) pagView.findViewById(R
                                                    .id.blankScreen);
                                            LinearLayout aboveWebView = (LinearLayout) pagView.findViewById
                                                    (R.id.aboveWebView);
                                            LinearLayout belowWebView = (LinearLayout) pagView.findViewById
                                                    (R.id.belowWebView);
                                            aboveWebView.setVisibility(View.GONE);
                                            belowWebView.setVisibility(View.GONE);
                                            mWebView.setVisibility(View.GONE);
                                            bckgrndMsg.setVisibility(View.VISIBLE);
                                            bckgrndMsg.setText(getResources().getString(R
                                                    .string.access_denied));
                                        }
                                    }
                                    progressDialog.hide();
                                }
                            }
                    );
                    break;     }
            }
            // The returned view is the page's key object, which isViewFromObject compares by
            // identity.
            return view;
        }

        /**
         * Remove a page for the given position.  The adapter is responsible
         * for removing the view from its container, although it only must ensure
         * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
         *
         * @param container The containing View from which the page will be removed.
         * @param position  The position of the page to be removed.
         * @param object    The same object that was returned by
         *                  {@link #instantiateItem(ViewGroup, int)}.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The object is the view that instantiateItem returned, so the cast holds for every
            // page this adapter creates.
            container.removeView((View) object);
            Log.i("LOG_TAG", "destroyItem() [position: "
                    + position + "]");
        }

        /**
         * Determines whether a page View is associated with a specific key object
         * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
         * required for a PagerAdapter to function properly.
         *
         * @param view   Page View to check for association with <code>object</code>
         * @param object Object to check for association with <code>view</code>
         * @return true if <code>view</code> is associated with the key object
         * <code>object</code>
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {

            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return object == view;
        }

    }

    public class AppJavaScriptProxy {

        private DashboardFulfillmentActivity activity = null;
        private DashboardInventoryAdapter adapter = null;
        /**
         * Tab index; showMessage changes the adapter only when it is 0.
         */
        private int position = 0;
        private View parentView = null;

        public AppJavaScriptProxy(DashboardFulfillmentActivity activity,
                                  DashboardInventoryAdapter mAdapter, int tabPos,
                                  View parentView) {

            this.adapter = mAdapter;
            this.activity = activity;
            this.position = tabPos;
            this.parentView = parentView;
        }

        /**
         * WebView calls JavaScript interface methods on a background thread, so the adapter
         * changes are posted to the UI thread with runOnUiThread.
         */
        @JavascriptInterface
        public void showMessage(final String data) {

            try {
                activity.runOnUiThread(new Runnable() {
                    public void run() {

                        try {
                            // data must be JSON matching LegendDataResponse; malformed input
                            // throws, and the catch below logs it.
                            final LegendDataResponse dashboardInventoryResponse = gson.fromJson(data
                                            .toString(),
                                    LegendDataResponse.class);
                            if (position == 0) {
                                // Cleared first so each call replaces the legend instead of
                                // appending to it; a null or empty legend list leaves it empty.
                                adapter.clear();
                                if (dashboardInventoryResponse.getLegendDataList() != null &&
                                        dashboardInventoryResponse.getLegendDataList().size() > 0) {
                                    adapter.addAll(dashboardInventoryResponse
                                            .getLegendDataList());
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        } catch (Exception e) {
                            // Errors here happen on the UI thread after showMessage has returned,
                            // so they are logged rather than passed back to the script.
                            Log.e("FulfillmentActivity", e.getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                // Catches failures while posting the runnable itself.
                Log.e("FulfillmentActivity", e.getMessage());
            }
        }
    }
    /**
     * Setup a list of tabs to display within the view pager
     */
    public List<String> getTabsList() {

        // A new list is built on every call; its order sets tab positions 0 and 1, which
        // instantiateItem, FulFillment and PendingShipment rely on, and onPageChange lowercases
        // these labels.
        List<String> tabsList = new ArrayList<>();
        tabsList.add("FULFILLMENT");
        tabsList.add("PENDING SHIPMENTS");


        return tabsList;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissed whenever the screen stops; callbacks that arrive later only call hide on it.
        progressDialog.dismiss();
    }

}
