/*
 * Shows a list of notifications from the injected NotificationManager on a screen that reuses the
 * navigation drawer set up by the parent activity. onCreate injects dependencies, wires the drawer
 * and toolbar, and then fills a NotificationAdapter once with getValidNotifications. It hides the
 * empty-state text when at least one notification comes back. A showNotification extra on the
 * launching Intent swaps the toolbar icon for a back arrow that calls onBackPressed. Tapping a row
 * opens its redirect URL with an ACTION_VIEW intent, and onResume records the page and screen name
 * each time the screen comes back.
 */
package com.sydevel.uniware.presenter.ui.notifications;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.entity.NotificationDO;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.NotificationManager;
import com.sydevel.uniware.presenter.adapters.NotificationAdapter;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationActivity extends NavigationActivity implements AdapterView.OnItemClickListener {
    @Inject
    public NotificationManager notificationManager;
    @Inject
    public AnalyticsManager analyticsManager;
    /**
     * Empty-state text. onCreate hides it only when the list is non-empty.
     */
    private  TextView noNotification;
    private TextView title;
    /**
     * Set only from the launch Intent's extras. It stays false when there are no extras or the key
     * is absent, since Bundle.getBoolean defaults to false.
     */
    private boolean showNotification;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + NotificationActivity.class.getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before getValidNotifications is called further down, or
        // notificationManager is still null there.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_notification);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        noNotification = (TextView) findViewById(R.id.notificationtext);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // The profile header is inflated without a parent and attached to the drawer list before
        // initDrawer is called with this screen's entry.
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
        leftDrawerList.addHeaderView(profileView);
        initDrawer(NavigatorActivitiesList.NOTIFICATIONS);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            showNotification = extras.getBoolean("showNotification");
        }
        // Both overrides only call super, so the toggle behaves as a plain ActionBarDrawerToggle.
        // It is registered with the drawer and then handed to the parent activity.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar, R.string.drawer_open,
                R.string.drawer_close) {
            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        setDrawerToggle(mDrawerToggle);

        title = (TextView) findViewById(R.id.title_Main);
        title.setText(getString(R.string.title_activity_notification));
        mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        ListView listView = (ListView) findViewById(R.id.listView1);
        // The adapter starts empty and is filled from the manager only after it is attached to the
        // list.
        NotificationAdapter adapter = new NotificationAdapter(this, new ArrayList<>());
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        List<NotificationDO> notificationDOList = notificationManager.getValidNotifications();
        // With zero notifications the empty text keeps whatever visibility the layout gives it.
        // Nothing here ever makes it visible.
        if(notificationDOList.size() >0) {
            noNotification.setVisibility(View.GONE);
        }
        // Clearing before addAll makes the adapter hold exactly the returned list, and the notify
        // call makes the ListView redraw it.
        adapter.clear();
        adapter.addAll(notificationDOList);
        adapter.notifyDataSetChanged();
        decideBackIconVisibility();
    }

    /**
     * Runs after onCreate has set up the drawer toggle. When showNotification is true it replaces
     * the toolbar's navigation icon and click handler with a back arrow that calls onBackPressed,
     * and it repeats the primary background color. Otherwise it changes nothing.
     */
    private void decideBackIconVisibility() {
        LOG.debug("decideBackIconVisibility {}", showNotification);
        if (showNotification) {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
            mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on creation, so the current page and
        // analytics screen are set again each time.
        UniwareApplication.getInstance().setCurrentPage("Notifications");
        analyticsManager.setCurrentScreen(this, "NotificationActivity");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NotificationDO notificationDO = (NotificationDO) parent.getItemAtPosition(position);
        LOG.debug("notificationDO {}", notificationDO);
        // Rows whose redirect URL is empty do nothing when tapped.
        if(StringUtils.isNotEmpty(notificationDO.getRedirectUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(notificationDO.getRedirectUrl()));
            // startActivity throws, for example ActivityNotFoundException, when no app can handle
            // the parsed URI. The error is logged and the tap is ignored.
            try {
                startActivity(intent);
            } catch (Exception ex) {
                LogsUtils.logException(ex);
            }
        }
    }
}
