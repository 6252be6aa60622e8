/*
 * Shows the inventory breakdown as a pie chart in a WebView with a legend list below it. onCreate
 * shows a progress dialog and requests inventory data. On success, the nonzero series values
 * become [name, value] pairs, are serialized with Gson and are passed to setData in the bundled
 * pie_chart.html once the page has loaded. The page reports legend entries back through
 * AppJavaScriptProxy.showMessage, which refills the list adapter on the UI thread. Missing or
 * all-zero data, or a failure, replaces the chart and list with the blank-screen text.
 */
package com.sydevel.uniware.presenter.ui.dashboard;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.DashBoardManager;
import com.sydevel.uniware.domain.models.server.response.InventoryDashboardResponse;
import com.sydevel.uniware.domain.models.server.response.LegendDataResponse;
import com.sydevel.uniware.presenter.adapters.DashboardInventoryAdapter;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DashboardInventoryActivity extends BaseActivity {
    private static final String tag = "UnlinkedSKUActivity";
    UniwareApplication mAnalytics;
    private TextView title;
    /**
     * Created in onCreate and shown before the request, hidden in both callbacks, and dismissed in
     * onStop.
     */
    TransparentProgressDialog progressDialog;
    /**
     * Created in the success callback and read by AppJavaScriptProxy.showMessage through this
     * field, so a legend message before the chart is set up would find it null.
     */
    private DashboardInventoryAdapter inventoryAdapter;
    @Inject
    public Gson gson;
    @Inject
    public DashBoardManager dashBoardManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_dashboard_inventory);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mAnalytics = (UniwareApplication)getApplication();
        progressDialog = new TransparentProgressDialog(this);

        title = (TextView)findViewById(R.id.title_Main);
        title.setText(this.getString(R.string.title_activity_inventory));
        mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        // The navigation icon calls onBackPressed, so home-button handling in
        // onOptionsItemSelected never has to close the screen.
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shown before the request is issued so it covers the whole wait; each callback path hides
        // it.
        progressDialog.show();

        dashBoardManager.getInventory(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object data, int requestId) {
                if (data != null && data instanceof InventoryDashboardResponse) {
                    InventoryDashboardResponse.Dataset dataSetResponseObject = ((InventoryDashboardResponse) (data)).getDataset();

                    ListView inventoryList = (ListView) findViewById(R.id.listView1);
                    final TextView emptytext = (TextView) findViewById(R.id.blankScreen);
                    final WebView pieChart = (WebView) findViewById(R.id.chart);

                    // A null dataset, null series or empty series goes straight to the
                    // blank-screen branch.
                    if (dataSetResponseObject != null && dataSetResponseObject.getSeries() != null &&
                            dataSetResponseObject.getSeries().size() > 0) {
                        emptytext.setVisibility(View.GONE);



                        final List<Object[]> listOfValues = new ArrayList<Object[]>();
                        List<InventoryDashboardResponse.Series> list = dataSetResponseObject.getSeries();

                        // Null values are skipped and zero values are dropped. For example, series
                        // A="12", B="0" and C=null give the single pair ["A", 12].
                        for (InventoryDashboardResponse.Series obj : list) {
                            if (obj.getValue() != null) {
                                final Long value = Long.parseLong(obj.getValue());
                                if (value != 0) {
                                    listOfValues.add(new Object[]{obj.getName(), value});
                                }
                            }
                        }
                        // If every value was null or zero, nothing is left to chart, so the
                        // blank-screen state is used just as for an empty series.
                        if (listOfValues.size() > 0) {
                            // escaped so the JSON can sit inside a double-quoted JavaScript string
                            final String data2 = gson.toJson(listOfValues).replace("\\", "\\\\").replace("\"", "\\\"");
                            // Starts empty; rows arrive only when the page's script calls
                            // showMessage.
                            inventoryAdapter = new DashboardInventoryAdapter(DashboardInventoryActivity.this, new ArrayList<LegendDataResponse.LegendData>());
                            inventoryList.setAdapter(inventoryAdapter);

                            // JavaScript and the bridge must be set up before loadUrl, because a
                            // JavaScript interface becomes visible to page scripts only on the
                            // next page load.
                            pieChart.getSettings().setJavaScriptEnabled(true);
                            pieChart.addJavascriptInterface(new AppJavaScriptProxy(DashboardInventoryActivity.this, inventoryAdapter), "inventoryDataLabels");
                            // setData is called only in onPageFinished because the function exists
                            // only after pie_chart.html has loaded; calling it earlier would find
                            // nothing to call.
                            pieChart.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    pieChart.loadUrl("javascript:setData(\"" + data2 + "\")");
                                }
                            });
                            pieChart.loadUrl("file:///android_asset/pie_chart.html");
                        } else {
                            inventoryList.setVisibility(View.GONE);
                            pieChart.setVisibility(View.GONE);
                            emptytext.setVisibility(View.VISIBLE);
                        }
                    } else {
                        inventoryList.setVisibility(View.GONE);
                        pieChart.setVisibility(View.GONE);
                        emptytext.setVisibility(View.VISIBLE);
                    }
                }
                // Runs whether or not the reply was an InventoryDashboardResponse, so the dialog
                // never stays up after a success callback that reaches this line.
                progressDialog.hide();
            }

            @Override
            public void onFailure(Object cause) {
                // A non-null cause shows the access-denied text in place of the chart and list. A
                // null cause only hides the dialog. The view null checks keep the callback from
                // touching views that are not found.
                if (cause != null) {
                    ListView inventoryList = (ListView) findViewById(R.id.listView1);
                    TextView noResultFoundText = (TextView) findViewById(R.id.blankScreen);
                    WebView pieChart = (WebView) findViewById(R.id.chart);
                    if (inventoryList != null && noResultFoundText != null && pieChart != null) {
                        inventoryList.setVisibility(View.GONE);
                        pieChart.setVisibility(View.GONE);
                        noResultFoundText.setVisibility(View.VISIBLE);
                        noResultFoundText.setText(getResources().getString(R.string.access_denied));
                    }
                }
                progressDialog.hide();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu; its search and filter entries are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is consumed without action, since the toolbar's navigation listener already handles
        // back.
        if (id == android.R.id.home) {
            return true;
        }

        // Selecting search or filter hides that item and consumes the event; any other item
        // returns false so the framework keeps looking for a handler.
        switch (item.getItemId()) {
            case R.id.search:
                item.setVisible(false);
                break;
            case R.id.filter:
                item.setVisible(false);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.sendCurrentActivityName(this, DashboardInventoryActivity.class.getSimpleName());
    }
    @Override
    public void onStop() {
        super.onStop();
        // Dismissed on every stop so the dialog window is not left attached once the screen is no
        // longer visible.
        progressDialog.dismiss();
    }

    public class AppJavaScriptProxy {
        private  DashboardInventoryActivity activity = null;
        private DashboardInventoryAdapter adapter = null;
        public AppJavaScriptProxy(DashboardInventoryActivity activity,DashboardInventoryAdapter adapter){
            this.adapter = adapter;
            this.activity = activity;
        }

        @JavascriptInterface
        public void showMessage(final String legendData) {
            try {
                // Adapter changes are posted to the UI thread because the bridge call comes in on
                // a WebView thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // The legend JSON is parsed into LegendDataResponse. Clearing first
                            // makes each call replace the previous legend rather than append to
                            // it; a null or empty list leaves the adapter cleared.
                            LegendDataResponse dataResponse = gson.fromJson(legendData.toString(), LegendDataResponse.class);
                            inventoryAdapter.clear();
                            if (dataResponse.getLegendDataList() != null && dataResponse.getLegendDataList().size() > 0) {
                                inventoryAdapter.addAll(dataResponse.getLegendDataList());
                                inventoryAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Log.e("InventoryActivity", e.getMessage());
                            LogsUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                Log.e("InventoryActivity", e.getMessage());
            }
        }
    }
}
