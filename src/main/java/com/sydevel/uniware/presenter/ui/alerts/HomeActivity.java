/*
 * Alerts home screen that shows eight counters and opens a detail screen when a row is tapped. The
 * counters cover failed, unverified, pending and SLA-breach orders, failed and disabled inventory,
 * unlinked SKUs and broken connectors. sendRequests only calls AlertsManager.getCount.
 * updateResults receives a HashMap of counts through EventBus and passes it to setData, which
 * fills the TextViews and hides the progress dialog. A refresh runs on create, on every drawer
 * close unless the activity is finishing, and on swipe-to-refresh, each time showing the progress
 * dialog first. Injection in onCreate must run before tenantManager or alertsManager is used.
 */
package com.sydevel.uniware.presenter.ui.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.enums.server.TenantType;
import com.sydevel.uniware.domain.managers.AlertsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.ui.inventory.InventoryActivity;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends NavigationActivity {
    /**
     * Intent extra key with the same value as the name BrokenConnectorsActivity reads its Dataset
     * from.
     */
    public static final String BROKEN_CONNECTORS = "brokenConnectors";
    public static final String IS_BROKEN_CONNECTORS_ACCESS_DENIED = "isBrokenConnectorsAccessDenied";
    /**
     * Used in onResume as the screen name given to analytics.
     */
    private static String tag = "HomeActivity";
    private TextView title;
    private TextView failedOrders;
    private TextView unVerifiedOrders;
    private TextView pendingOrders;
    private TextView slaBreachOrders;
    private TextView failedInventory;
    private TextView disabledInventory;
    private TextView unlinkedsku;
    private TextView brokenConnectors;
    private TransparentProgressDialog progressDialog;
    @Inject
    public TenantManager tenantManager;
    @Inject
    public AnalyticsManager analyticsManager;
    @Inject
    Gson gson;
    @Inject
    public AlertsManager alertsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any use of tenantManager (tenant check below) or alertsManager
        // (sendRequests).
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_home_app);
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
        // View IDs do not follow field order: disabled inventory is tvCount7, broken connectors
        // tvCount8 and unlinked SKU tvCount9, and tvCount6 is not bound here.
        failedOrders = (TextView) findViewById(R.id.tvCount1);
        unVerifiedOrders = (TextView) findViewById(R.id.tvCount2);
        pendingOrders = (TextView) findViewById(R.id.tvCount3);
        slaBreachOrders = (TextView) findViewById(R.id.tvCount4);
        failedInventory = (TextView) findViewById(R.id.tvCount5);
        disabledInventory = (TextView) findViewById(R.id.tvCount7);
        unlinkedsku = (TextView) findViewById(R.id.tvCount9);
        brokenConnectors = (TextView) findViewById(R.id.tvCount8);
        // leftDrawerList, mToolbar, drawerLayout and profileView are not declared in this class,
        // so they are inherited; they are assigned here before initDrawer is called.
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
        leftDrawerList.addHeaderView(profileView);
        initDrawer(NavigatorActivitiesList.ALERTS);
        progressDialog = new TransparentProgressDialog(this);
        // Closing the drawer reloads the counts, so returning from the navigation drawer refreshes
        // the screen.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Skips both the dialog and the request when the activity is going away.
                if(!isFinishing()){
                    progressDialog.show();
                    sendRequests();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        setDrawerToggle(drawerToggle);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        title = ((TextView) findViewById(R.id.title_Main));
        title.setText(getString(R.string.title_activity_home));
        mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        // First load of the counts; setData hides this dialog when results come in.
        progressDialog.show();
        sendRequests();
        RelativeLayout row1 = (RelativeLayout) findViewById(R.id.rlRow1);
        RelativeLayout row2 = (RelativeLayout) findViewById(R.id.rlRow2);
        RelativeLayout row3 = (RelativeLayout) findViewById(R.id.rlRow3);
        RelativeLayout row4 = (RelativeLayout) findViewById(R.id.rlRow4);
        RelativeLayout row5 = (RelativeLayout) findViewById(R.id.rlRow5);
        RelativeLayout row7 = (RelativeLayout) findViewById(R.id.rlRow7);
        LinearLayout unlinkedSkuLayout = (LinearLayout) findViewById(R.id.unlinkedSKU);
        LinearLayout brokenConnectorsLayout = (LinearLayout) findViewById(R.id.brokenConnectors);
        // LITE tenants do not see the unlinked-SKU entry, though setData still writes its counter.
        if (TenantType.LITE.equals(tenantManager.getTenantType())) {
            unlinkedSkuLayout.setVisibility(View.GONE);
        }

        // Rows 1 to 4 open OrdersActivity on tabs 0 to 3 in row order; rows 5 and 7 open
        // InventoryActivity on tabs 0 and 2. The tab index travels in the SELECTED_TAB extra.
        row1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(HomeActivity.this, OrdersActivity.class);
                intent1.putExtra("SELECTED_TAB", 0);
                startActivity(intent1);
            }
        });

        row2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(HomeActivity.this, OrdersActivity.class);
                intent1.putExtra("SELECTED_TAB", 1);
                startActivity(intent1);
            }
        });

        row3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(HomeActivity.this, OrdersActivity.class);
                intent1.putExtra("SELECTED_TAB", 2);
                startActivity(intent1);
            }
        });

        row4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(HomeActivity.this, OrdersActivity.class);
                intent1.putExtra("SELECTED_TAB", 3);
                startActivity(intent1);
            }
        });

        row5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(HomeActivity.this, InventoryActivity.class);
                intent1.putExtra("SELECTED_TAB", 0);
                startActivity(intent1);
            }
        });

        row7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(HomeActivity.this, InventoryActivity.class);
                intent1.putExtra("SELECTED_TAB", 2);
                startActivity(intent1);
            }
        });

        // Opens UnlinkedSKUActivity with no extras.
        unlinkedSkuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(HomeActivity.this, UnlinkedSKUActivity.class);
                startActivity(intent1);

            }
        });
        // No BROKEN_CONNECTORS extra is added, so BrokenConnectorsActivity's getSerializableExtra
        // returns null and the screen loads its own data.
        brokenConnectorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(HomeActivity.this, BrokenConnectorsActivity.class);
                startActivity(intent1);

            }
        });
        // The swipe spinner is stopped at once; the progress dialog shows loading instead until
        // setData hides it.
        final SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                progressDialog.show();
                sendRequests();
                swipeLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Fires the count request and returns at once; nothing here waits for or reads its result.
     */
    private void sendRequests(){
        alertsManager.getCount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        progressDialog.dismiss();
    }

    /**
     * onResume follows onCreate, so this also dismisses the dialog shown by the first sendRequests
     * call. The counters still update when updateResults runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        progressDialog.dismiss();
        UniwareApplication.getInstance().setCurrentPage("Alerts");
        analyticsManager.setCurrentScreen(this, tag);
    }


    /**
     * Every counter is reset to "0" first, so a key missing from this map shows zero rather than a
     * value left from an earlier refresh. Keys must match exactly, since HashMap lookup is
     * case-sensitive. Example: data holding only FAILED ORDERS to "5" shows 5 for failed orders
     * and 0 for the other seven. Values are shown as given, without parsing.
     */
    private void setData(HashMap<String, String> data) {
        failedOrders.setText("0");
        unVerifiedOrders.setText("0");
        pendingOrders.setText("0");
        slaBreachOrders.setText("0");
        failedInventory.setText("0");
        disabledInventory.setText("0");
        unlinkedsku.setText("0");
        brokenConnectors.setText("0");
        if (data.containsKey("FAILED ORDERS")) {
            failedOrders.setText(data.get("FAILED ORDERS"));
        }
        if (data.containsKey("UNVERIFIED ORDERS")) {
            unVerifiedOrders.setText(data.get("UNVERIFIED ORDERS"));
        }
        if (data.containsKey("PENDING ORDERS")) {
            pendingOrders.setText(data.get("PENDING ORDERS"));
        }
        if (data.containsKey("SLA BREACH")) {
            slaBreachOrders.setText(data.get("SLA BREACH"));
        }
        if (data.containsKey("FAILED INVENTORY")) {
            failedInventory.setText(data.get("FAILED INVENTORY"));
        }
        if (data.containsKey("DISABLED INVENTORY")) {
            disabledInventory.setText(data.get("DISABLED INVENTORY"));
        }
        if (data.containsKey("UNLINKED SKU")) {
            unlinkedsku.setText(data.get("UNLINKED SKU"));
        }
        if (data.containsKey("BROKEN CONNECTORS")) {
            brokenConnectors.setText(data.get("BROKEN CONNECTORS"));
        }
        progressDialog.hide();
    }

    /**
     * EventBus picks handlers by event class, and generics are erased, so any posted HashMap
     * reaches this method. MAIN_ORDERED delivers it on the main thread, queued in posting order
     * even when posted from the main thread, so touching views here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updateResults(HashMap<String, String> data) {
        setData(data);
    }

}
