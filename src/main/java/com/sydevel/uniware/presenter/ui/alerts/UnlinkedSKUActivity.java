/*
 * Loads channel SKUs that are not linked to a catalogue SKU, one page at a time, into
 * AlertsInventoryAdapter. Scrolling to the end loads the next page. The loading and hasMore flags
 * decide when the scroll listener may ask for more. The filter item opens SelectChannelActivity
 * with the current channel ids. Result code 100 swaps in the new ids, empties the list and reloads
 * from offset 0. Each response's rows are rewritten into the column order the adapter reads before
 * they are added.
 */
package com.sydevel.uniware.presenter.ui.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.managers.AlertsManager;
import com.sydevel.uniware.domain.models.server.response.UnverifiedOrderRespone;
import com.sydevel.uniware.presenter.adapters.AlertsInventoryAdapter;
import com.sydevel.uniware.presenter.enums.FilterHistory;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Channel SKUs not linked to a catalogue SKU, 25 per page, filterable by channel
 * ("selectedValues").
 */
public class UnlinkedSKUActivity extends BaseActivity {

    private static final int PAGE_SIZE = 25;
    /**
     * This request code lets onActivityResult tell the channel filter's result apart from other
     * results.
     */
    private static final int FILTER_REQUEST = 1;

    private AlertsManager alertsManager;
    private String TAG = UnlinkedSKUActivity.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private AlertsInventoryAdapter adapter;
    private TextView blankScreen;
    private TransparentProgressDialog progressDialog;
    /**
     * These channel id strings are sent with every page request; the value is null when the screen
     * was opened without the extra.
     */
    private ArrayList<String> channelIds;
    /**
     * The flag is true from the moment a request starts until its callback runs. It stops the many
     * onScroll calls near the end of the list from sending the same page twice.
     */
    private boolean loading;
    /**
     * hasMore starts false, so the scroll listener cannot ask for more until a first full page has
     * arrived.
     */
    private boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application component has no inject method for this screen.
        alertsManager = new AlertsManager(this);
        setContentView(R.layout.activity_unlinked_sku);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.title_Main)).setText("Unlinked SKUs");
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressDialog = new TransparentProgressDialog(this);
        channelIds = (ArrayList<String>) getIntent().getSerializableExtra("selectedValues");

        blankScreen = (TextView) findViewById(R.id.blankScreen);
        ListView listView = (ListView) findViewById(R.id.listView1);
        adapter = new AlertsInventoryAdapter(this, new ArrayList<UnverifiedOrderRespone.Row>(), listView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 25 rows, first visible row 18 and 7 rows on screen, 18 + 7 >= 25,
                // so the next page loads from offset 25. totalItemCount > 0 keeps an empty list
                // from triggering a load.
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // The offset is the number of rows already in the adapter, so each page
                    // continues where the last one ended.
                    loadUnlinkedSkus(adapter.getCount());
                }
            }
        });
        loadUnlinkedSkus(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.filter).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter:
                Intent intent = new Intent(this, SelectChannelActivity.class);
                intent.putExtra("previousActivity", FilterHistory.CATALOGUE_UNLINKED_SKU);
                intent.putExtra("selectedValues", channelIds);
                startActivityForResult(intent, FILTER_REQUEST);
                return true;
            case android.R.id.home:
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with data changes the filter. A back press or any other code keeps
        // the current ids and rows.
        if (requestCode == FILTER_REQUEST && resultCode == 100 && data != null) {
            channelIds = (ArrayList<String>) data.getSerializableExtra("selectedValues");
            // The old filter's rows are cleared first, because loading from 0 without clearing
            // would add the new results below them.
            adapter.clear();
            loadUnlinkedSkus(0);
        }
    }

    private void loadUnlinkedSkus(int start) {
        loading = true;
        progressDialog.show();
        alertsManager.getAlertsUnlinkedSKURequest(start, channelIds, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int requestId) {
                loading = false;
                progressDialog.hide();
                UnverifiedOrderRespone unlinkedSkus = (UnverifiedOrderRespone) response;
                List<UnverifiedOrderRespone.Row> rows = unlinkedSkus.getRows();
                // A full page means more may follow: 25 rows set hasMore, 24 clear it. When the
                // total is a multiple of 25, one more request comes back short and ends paging.
                // The flag is set even when the response is not successful.
                hasMore = rows != null && rows.size() == PAGE_SIZE;
                // Rows are added only when getSuccessful is exactly TRUE, so a null flag counts as
                // not successful.
                if (Boolean.TRUE.equals(unlinkedSkus.getSuccessful()) && rows != null) {
                    for (UnverifiedOrderRespone.Row row : rows) {
                        // The value lists are rewritten in place before the rows reach the
                        // adapter.
                        toInventoryColumns(row.getValues());
                    }
                    adapter.addAll(rows);
                }
                // The text is always set but shows only while the adapter has no rows, so a later
                // page that comes back empty does not hide earlier rows.
                showEmptyText("No unlinked SKUs");
            }

            @Override
            public void onFailure(Object error) {
                // hasMore keeps its earlier value after a failure. "Access Denied" is visible only
                // if no rows were loaded before.
                LOG.error("getAlertsUnlinkedSKURequest failure {}", error);
                loading = false;
                progressDialog.hide();
                showEmptyText("Access Denied");
            }
        });
    }

    /**
     * AlertsInventoryAdapter reads the inventory alert columns (sellerSku, productName, updated,
     * channelId, channelName, channelColorCode, channelShortName, sourceCode). The unlinked SKU
     * columns (channel, sellerSku, productName, created, updated, channelName, channelCode,
     * channelColorCode, channelShortName, channelId, sourceCode) are put in that order.
     */
    private void toInventoryColumns(List<String> values) {
        // Every value list needs at least 11 entries, and it must accept clear and addAll. For
        // example, channelId moves from index 9 to index 3. The new list is built before values is
        // cleared, because clearing first would lose the entries it reads.
        List<String> reordered = Arrays.asList(values.get(1), values.get(2), values.get(4), values.get(9),
                values.get(5), values.get(7), values.get(8), values.get(10));
        values.clear();
        values.addAll(reordered);
    }

    private void showEmptyText(String text) {
        blankScreen.setText(text);
        blankScreen.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so it cannot outlive the activity's window when a request
        // is still pending.
        progressDialog.dismiss();
    }
}
