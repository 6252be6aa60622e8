/*
 * Shows the account screen: a side navigation drawer plus three swipeable tabs for account
 * summary, payment history and usage history. onCreate first requests injection, then fills the
 * drawer-related fields inherited from NavigationActivity before calling initDrawer. It then
 * builds the ViewPager adapter and binds the sliding tab strip to it. The page count, page titles
 * and dot count all come from getTabsList, while getItem maps each position to a fragment by a
 * fixed switch. onResume records the current page on the application object and reports the screen
 * to analytics.
 */
package com.sydevel.uniware.presenter.ui.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AccountActivity extends NavigationActivity {


    @Inject
    public AnalyticsManager analyticsManager;

    ViewPager mViewPager;
    SlidingTabLayout mSlidingTabLayout;


    private View view;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, so analyticsManager is set before onResume, which always
        // follows onCreate, uses it.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_account);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        title = (TextView) findViewById(R.id.title_Main);
        title.setText(getString(R.string.title_activity_account));
        mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        // The profile view is inflated without a parent and added as the drawer list's header
        // before initDrawer is called with the ACCOUNT entry.
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        leftDrawerList.addHeaderView(profileView);

        initDrawer(NavigatorActivitiesList.ACCOUNT);

        // Links the drawer to the toolbar's navigation button. The overridden callbacks only call
        // the superclass, so opening and closing behave exactly like the base toggle.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close){
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // Registering the toggle as the drawer listener lets it track slide and open/close events.
        // setDrawerToggle hands the same toggle to the parent activity.
        drawerLayout.setDrawerListener(mDrawerToggle);
        setDrawerToggle(mDrawerToggle);


        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // Each tab is inflated from tab_textview, and its title is written into the view with id
        // textView1.
        mSlidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);

        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(getApplicationContext(), R.color.tabsScrollColor);
            }
        });

        // With the three titles from getTabsList, this asks Utils for three dots.
        mSlidingTabLayout.setDots(Utils.addDots(getTabsList().size(),this,getApplicationContext()));
        // The support fragment manager is required because the pages are support-library
        // fragments.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));

        mSlidingTabLayout.setViewPager(mViewPager);
        // Starts on the first tab, account summary.
        mViewPager.setCurrentItem(0);

    }

    /**
     * As a FragmentPagerAdapter, it keeps created page fragments in the fragment manager. getItem
     * is called only when a page's fragment is not already there.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return getTabsList().size();
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            System.out.println("fragmentid" + position);
            // Positions 0, 1 and 2 map to summary, payment history and usage history. The order
            // must match the titles in getTabsList. getCount limits positions to 0 to 2 while the
            // list holds three entries, so the default branch is not reached.
            switch (position) {
                case 0:
                    return  new AccountSummaryFragment();
                case 1:
                    return new PaymentHistoryFragment();
                case 2:
                    return  new UsageHistoryFragment();
                default:
                    return null;
            }

        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by position in a freshly built list, so position 1 yields
            // "PAYMENT HISTORY".
            return getTabsList().get(position);
        }

    }

    /**
     * Builds a new list on every call. Its order sets the tab order and its size sets the page and
     * dot counts.
     */
    public List<String> getTabsList() {
        List<String> tabs = new ArrayList<>();
        tabs.add("ACCOUNT SUMMARY");
        tabs.add("PAYMENT HISTORY");
        tabs.add("USAGE HISTORY");
        return tabs;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so the page name and analytics
        // screen are refreshed each time the activity comes back to the foreground.
        UniwareApplication.getInstance().setCurrentPage("Account");
        analyticsManager.setCurrentScreen(this, AccountActivity.class.getSimpleName());
    }
}
