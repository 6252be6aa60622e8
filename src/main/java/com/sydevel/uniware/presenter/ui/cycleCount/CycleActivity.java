/*
 * Hosts the cycle count screen as two swipeable tabs, sub-cycle count and bad items, next to a
 * side drawer. onCreate builds the toolbar and drawer header and registers this activity as the
 * current one and as the facility-change listener. It then links a ViewPager to a
 * SlidingTabLayout, whose tab titles, page count and dot count all come from getTabsList. Codes
 * passed to nofifyFragement are forwarded to every attached BadItemsFragment. A facility change
 * while the current page is "Cycle Count" restarts the activity with its own intent.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.FragmentDataListener;
import com.sydevel.uniware.presenter.util.callbacks.OnFacilityChangeListener;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CycleActivity extends CycleBaseActivity implements FragmentDataListener, OnFacilityChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cycle_layout);
        UniwareApplication.getInstance().setCurrentActivity(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
        leftDrawerList.addHeaderView(profileView);

        UniwareApplication.getInstance().setCurrentPage("Cycle Count");
        UniwareApplication.getInstance().setFacilityChangeListener(this);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        mSlidingTabLayout.setDistributeEvenly(true);
        // One dot per tab, so the count is 2 while getTabsList has two entries.
        mSlidingTabLayout.setDots(Utils.addDots(getTabsList().size(), CycleActivity.this, getApplicationContext()));
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab uses the same indicator color, whatever its position.
                return ContextCompat.getColor(getApplicationContext(), R.color.tabsScrollColor);
            }
        });
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        mSlidingTabLayout.setViewPager(mViewPager, this);

        // Records CYCLE_COUNT as the current activity in shared preferences.
        UniwareSharedPreference.putString(getApplicationContext(), getString(R.string.current_activity), NavigatorActivitiesList.CYCLE_COUNT.name());

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the activity and skips the default handling.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public boolean isLoaderVisible() {
        View view = (View) findViewById(R.id.loader);
        if (view.getVisibility() == View.VISIBLE)
            return true;
        else
            return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The drawer is set up again on every resume, with CYCLE_COUNT as the current entry.
        initDrawer(NavigatorActivitiesList.CYCLE_COUNT);
    }

    @Override
    public void nofifyFragement(String code) {
        notifyErrorItemsListingFragment(code);
    }

    @Override
    public void facilityChanged() {
        // The check matches the page name set in onCreate. If another screen has set a different
        // page since, the change is ignored here.
        if (UniwareApplication.getInstance().getCurrentPage().equals("Cycle Count")) {
            finish();
            // Finishing and then starting the same intent rebuilds the screen, and both tabs are
            // created again from scratch.
            startActivity(getIntent());
        }
    }

    /**
     * A new list is built on each call, and its order is the tab order: index 0 is the sub-cycle
     * tab and index 1 the bad-items tab.
     */
    public List<String> getTabsList() {
        List<String> list = new ArrayList<>();
        list.add("SUBCYCLE COUNT");
        list.add("BAD ITEMS");
        return list;
    }


    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Positions must match getTabsList. Any position past 1 returns null, but getCount
            // keeps the pager at 2.
            switch (position) {
                case 0:
                    return new CycleFragment();
                case 1:
                    return new BadItemsFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return getTabsList().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabsList().get(position);
        }
    }

    private void notifyErrorItemsListingFragment(String cycleCountCode) {
        // Walks the fragments the manager currently holds and hands the code to each
        // BadItemsFragment. If none is attached, the code goes nowhere.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragmentList) {
            if (fragment instanceof BadItemsFragment) {
                ((BadItemsFragment) fragment).setCycleCountCode(cycleCountCode);
            }

        }

    }
}
