/*
 * Builds the dashboard home screen and wires its navigation. After injection it sets up the
 * navigation drawer, then hides whole sections according to config flags, the tenant type and an
 * asynchronous server check. It then attaches click listeners that open the sales, top-performer,
 * fulfillment or inventory screens; all but the inventory tile pass a "SELECTED_TAB" index. The
 * steps in onCreate depend on their order: injection comes before any manager is read, and
 * setContentView comes before every findViewById. onResume reports the page to the application's
 * analytics each time the screen returns to the front.
 */
package com.sydevel.uniware.presenter.ui.dashboard;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.enums.server.TenantType;
import com.sydevel.uniware.domain.managers.DashBoardManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.domain.models.server.response.DashboardTopPerformersResponse;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

public class DashboardHomeActivity extends NavigationActivity {
    /**
     * Set in onCreate from getApplication(); onResume calls through it, so it must be assigned
     * before the first resume.
     */
    UniwareApplication mAnalytics;
    @Inject
    public TenantManager tenantManager;
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public DashBoardManager dashBoardManager;

    /**
     * Kept as a field rather than a local because the asynchronous visibility callback hides it
     * after onCreate has returned.
     */
    private LinearLayout topPerformerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the config and tenant checks below, which read these injected fields and
        // would hit null otherwise.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);

        // Every findViewById below depends on this layout being set first; before it they would
        // return null.
        setContentView(R.layout.activity_dashboard_home);
        leftDrawerList = (ListView)findViewById(R.id.left_drawer);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView)findViewById(R.id.title_Main);
        title.setText(this.getString(R.string.title_activity_dashboard_home));
        mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        // Remote WebView debugging is turned on only when the API level has the static method
        // (KitKat or later) and the app carries the debuggable flag. Any exception from the call
        // is swallowed so screen setup carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            try {
                WebView.setWebContentsDebuggingEnabled(true);
            } catch (Exception e) {
            }
        }

        mAnalytics = (UniwareApplication)getApplication();
        drawerLayout = (DrawerLayout)findViewById(R.id.drawerLayout);
        // Inflated with a null parent, so the header's root layout params are not resolved against
        // the list; it is added as the list's first row before initDrawer runs.
        profileView = getLayoutInflater().inflate(R.layout.side_profileview,null);
        leftDrawerList.addHeaderView(profileView);
        initDrawer(NavigatorActivitiesList.DASHBOARD);
        // The toggle links the drawer to the toolbar's navigation icon. Its overridden callbacks
        // only call super, so they add no behaviour. The toggle is registered as the drawer
        // listener and also handed to setDrawerToggle for the parent class.
        ActionBarDrawerToggle mDrawerToggle =  new ActionBarDrawerToggle(this, drawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView){
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        setDrawerToggle(mDrawerToggle);

        // Tile IDs do not follow screen order: relative7 is the inventory tile and relative8 is
        // the second fulfillment tile.
        RelativeLayout salesFirstLayout = (RelativeLayout)findViewById(R.id.relative1);
        RelativeLayout salesScondLayout = (RelativeLayout)findViewById(R.id.relative2);
        RelativeLayout promoteFirstLayout = (RelativeLayout)findViewById(R.id.relative3);
        RelativeLayout promoteSecondLayout = (RelativeLayout)findViewById(R.id.relative4);
        RelativeLayout promoteThirdLayout = (RelativeLayout)findViewById(R.id.relative5);
        RelativeLayout fullfillmentFirstLayout = (RelativeLayout)findViewById(R.id.relative6);
        RelativeLayout fullfillmentSecondLayout = (RelativeLayout)findViewById(R.id.relative8);

        RelativeLayout inventory = (RelativeLayout)findViewById(R.id.relative7);
        LinearLayout inventoryLinear = (LinearLayout) findViewById(R.id.linearLayout1);
        topPerformerContainer = (LinearLayout) findViewById(R.id.topperformerlayout);
        LinearLayout sales = (LinearLayout) findViewById(R.id.ll1);
        LinearLayout fulfillment = (LinearLayout) findViewById(R.id.layoutId);

        // Each section check is independent and uses GONE, so a disabled section takes no space. A
        // section whose flag is true stays as the XML lays it out.
        if (!uniwareConfigManager.isSalesDashBoardEnabled()) {
            sales.setVisibility(View.GONE);
        }

        // When the flag is off, the container is hidden at once. When it is on, the server is
        // asked, and the container is hidden only if the reply is false. The reply can arrive
        // after the screen is drawn, so the section may appear briefly and then vanish. A failure
        // leaves it visible.
        if (!uniwareConfigManager.isTopPerformersDashBoardEnabled()) {
            topPerformerContainer.setVisibility(View.GONE);
        } else {
            dashBoardManager.isTopPerformingChannelVisible(new HandheldResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data, int requestId) {
                    if (!data.booleanValue())
                        topPerformerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Object cause) {

                }
            });
        }
        if (!uniwareConfigManager.isInventoryDashBoardEnabled()) {
            inventoryLinear.setVisibility(View.GONE);
        }
        if (!uniwareConfigManager.isFulfillmentDashBoardEnabled()) {
            fulfillment.setVisibility(View.GONE);
        }
        // LITE tenants keep only the first top-performer tile. Listeners are still attached to the
        // two hidden tiles, but a GONE view cannot be tapped.
        if(TenantType.LITE.equals(tenantManager.getTenantType())) {
            promoteSecondLayout.setVisibility(View.GONE);
            promoteThirdLayout.setVisibility(View.GONE);
        }

        // The three top-performer tiles open the same activity and differ only in the
        // "SELECTED_TAB" extra, which is 0, 1 or 2.
        promoteFirstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardHomeActivity.this, TopPerformersActivity.class);
                intent.putExtra("SELECTED_TAB", 0);
                startActivity(intent);
            }
        });
        promoteSecondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardHomeActivity.this, TopPerformersActivity.class);
                intent.putExtra("SELECTED_TAB", 1);
                startActivity(intent);
            }
        });
        promoteThirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardHomeActivity.this, TopPerformersActivity.class);
                intent.putExtra("SELECTED_TAB", 2);
                startActivity(intent);
            }
        });

        // The inventory tile passes no tab extra, unlike the other tiles.
        inventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardHomeActivity.this, DashboardInventoryActivity.class);
                startActivity(intent);
            }
        });

        // The sales and fulfillment tiles follow the same pattern, with tab 0 for the first tile
        // and tab 1 for the second.
        salesFirstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardHomeActivity.this,DashboardSalesActivity.class);
                intent.putExtra("SELECTED_TAB",0);
                startActivity(intent);
            }
        });
        salesScondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardHomeActivity.this,DashboardSalesActivity.class);
                intent.putExtra("SELECTED_TAB",1);
                startActivity(intent);
            }
        });

        fullfillmentFirstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardHomeActivity.this,DashboardFulfillmentActivity.class);
                intent.putExtra("SELECTED_TAB",0);
                startActivity(intent);
            }
        });
        fullfillmentSecondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardHomeActivity.this,DashboardFulfillmentActivity.class);
                intent.putExtra("SELECTED_TAB",1);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for the top-performing channels and hides the container only when the response has
     * exactly one row. For example, rows.size() == 1 gives GONE, while 0 or 2 rows, null rows, a
     * null reply or another response type leave it unchanged, and so does a failure.
     */
    private void decideTopPerformerVisibility() {
        dashBoardManager.getTopPerformingChannels(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object data, int requestId) {
                if(data != null && data instanceof DashboardTopPerformersResponse) {
                    DashboardTopPerformersResponse response = (DashboardTopPerformersResponse) data;
                    if (response.getRows() != null && response.getRows().size() == 1) {
                        topPerformerContainer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Object cause) {
            }
        });
    }

    /**
     * Returning false means no options menu is shown for this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The settings item is consumed with no action; every other item goes to
        // NavigationActivity's handling.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the page name and the analytics report are
        // sent again each time, not just on first creation.
        UniwareApplication.getInstance().setCurrentPage("Dashboard");
        mAnalytics.sendCurrentActivityName(this, DashboardHomeActivity.class.getSimpleName());
    }
}
