/*
 * Shows the broken-connector alerts as a list. onCreate sets up the toolbar and injects the
 * managers, then shows a progress dialog and asks AlertsManager for the alerts overview. The
 * listener looks for the dataset titled BROKEN CONNECTORS and binds its child entries to the
 * ListView through BrokenConnectorListAdapter. If no such entry or no data comes back, the list is
 * hidden and the blank-screen text is shown instead. A failure with a non-null response replaces
 * that text with an access-denied message. Each callback hides the dialog, and onStop dismisses
 * it.
 */
package com.sydevel.uniware.presenter.ui.alerts;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AlertsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.models.server.response.AlertsOverviewConnectorsResponse;
import com.sydevel.uniware.presenter.adapters.BrokenConnectorListAdapter;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.List;

import javax.inject.Inject;

public class BrokenConnectorsActivity extends BaseActivity {
    private ListView listView;
    private TextView blankScreen;
    private TextView title;
    private TransparentProgressDialog progressDialog;
    /**
     * Read in onCreate from the intent extra named brokenConnectors, the same name as
     * HomeActivity.BROKEN_CONNECTORS; the cast result is null when the starting intent carries no
     * such extra.
     */
    private AlertsOverviewConnectorsResponse.Dataset BrokenConnectors;

    /**
     * Both managers stay public because BrokenConnectorsActivity_MembersInjector assigns them
     * directly; they are null until the inject call in onCreate has run.
     */
    @Inject
    public AlertsManager alertsManager;
    @Inject
    public AnalyticsManager analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broken_connectors);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title_Main);
        title.setText(getString(R.string.title_activity_broken_connectors));
        progressDialog = new TransparentProgressDialog(this);
        // Must come before getOverviewConnectors below, which dereferences alertsManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(BrokenConnectorsActivity.this);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        blankScreen = (TextView) findViewById(R.id.blankScreen);
        listView = (ListView) findViewById(R.id.listView1);
        BrokenConnectors = (AlertsOverviewConnectorsResponse.Dataset) getIntent().getSerializableExtra("brokenConnectors");
        // Shown before the request starts; both onSuccess and onFailure hide it, so the screen is
        // never left blocked whichever way the call ends.
        progressDialog.show();
        alertsManager.getOverviewConnectors(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int method) {
                // A response of any other type leaves the list and blank screen as they are, but
                // the dialog is still hidden after this block.
                if (response != null && response instanceof AlertsOverviewConnectorsResponse) {
                    List<AlertsOverviewConnectorsResponse.Dataset> alertsOverviewResponses = ((AlertsOverviewConnectorsResponse) response).getDataset();
                    if (alertsOverviewResponses != null && alertsOverviewResponses.size() > 0) {
                        AlertsOverviewConnectorsResponse.Dataset alertsOverviewResponse = null;
                        // Title matching ignores case, so "Broken Connectors" also matches; if
                        // several entries carry the title, the last one in the list wins because
                        // the loop keeps overwriting.
                        for (AlertsOverviewConnectorsResponse.Dataset alertsOverviewResponse1 : alertsOverviewResponses) {
                            if (alertsOverviewResponse1.getTitle().equalsIgnoreCase("BROKEN CONNECTORS"))
                                alertsOverviewResponse = alertsOverviewResponse1;
                        }
                        // Example: the overview holds entries titled FAILED ORDERS and BROKEN
                        // CONNECTORS, and the latter has three children; the blank screen goes
                        // away and the adapter shows three rows. With no matching title, the else
                        // branch shows the blank screen.
                        if (alertsOverviewResponse != null && alertsOverviewResponse.getDataset() != null) {
                            blankScreen.setVisibility(View.GONE);
                            List<AlertsOverviewConnectorsResponse.ChildDataSet> brokenconnectors = alertsOverviewResponse.getDataset();
                            listView.setAdapter(new BrokenConnectorListAdapter(BrokenConnectorsActivity.this, brokenconnectors));
                        } else {
                            listView.setVisibility(View.GONE);
                            blankScreen.setVisibility(View.VISIBLE);
                        }

                    } else {
                        listView.setVisibility(View.GONE);
                        blankScreen.setVisibility(View.VISIBLE);
                    }
                }
                progressDialog.hide();
            }

            @Override
            public void onFailure(Object response) {
                // A null failure response changes no view; only the dialog is hidden. INVISIBLE,
                // unlike GONE above, keeps the list's space in the layout.
                if (response != null) {
                    blankScreen.setText(getResources().getString(R.string.access_denied));
                    blankScreen.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                }
                progressDialog.hide();
            }
        });

    }

    /**
     * Returning true makes the inflated menu appear in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Choosing search or filter only hides that item and consumes the event; home is
            // consumed with no action, because the toolbar's navigation click listener already
            // handles going back.
            case R.id.search:
                item.setVisible(false);
                return true;
            case R.id.filter:
                item.setVisible(false);
                return true;
            case android.R.id.home:
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is reported under the simple class name, BrokenConnectorsActivity.
        analyticsManager.setCurrentScreen(this, BrokenConnectorsActivity.class.getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissed rather than hidden so the dialog is not left attached once the activity is no
        // longer visible.
        progressDialog.dismiss();
    }
}
