/*
 * Shows the sub-cycle filter screen as two tabs, ZONE and STATUS, whose pages are a
 * LocationZoneFragment and a StatusBasedFilter created by the inner pager adapter. onCreate builds
 * the toolbar with a done icon, the tab strip and the pager, and always opens on the ZONE tab. The
 * options menu hides search and filter and shows select-all. Both the done icon and the back key
 * leave this screen so that the SubCycleActivity which opened it comes back on top.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SubcycleFilterActivity extends CycleBaseActivity implements PageChangeListner {
    private String TAG = SubcycleFilterActivity.class.getSimpleName();
    private Toolbar toolbar;
    private TextView title;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manifest_filter_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Registers this screen as the application's current activity, replacing the
        // SubCycleActivity that set itself in its own onCreate.
        UniwareApplication.getInstance().setCurrentActivity(this);
        title = (TextView) findViewById(R.id.title_Main);
        title.setText("Subcycle Filter");

        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        // The navigation icon is a done mark rather than an up arrow; its click handler below
        // closes the screen.
        toolbar.setNavigationIcon(R.drawable.ic_done_white_48dp);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain finish, so the SubCycleActivity still below in the task resumes with its
                // original intent.
                finish();
            }
        });
        mSlidingTabLayout.setDistributeEvenly(true);
        // One dot per tab, so the dot count follows the size of getTabsList.
        mSlidingTabLayout.setDots(Utils.addDots(getTabsList().size(), this, getApplicationContext()));
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(getApplicationContext(), R.color.tabsScrollColor);
            }
        });

        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));

        mSlidingTabLayout.setViewPager(mViewPager, this);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The filter screen always opens on ZONE, position 0.
        mViewPager.setCurrentItem(0);


    }

    @Override
    public void onPageChange(final int position) {

    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        //Return fragment with respect to Position .
        @Override
        public Fragment getItem(int position) {

            // getCount returns 2, so the null return below is not reached.
            switch (position) {
                case 0:
                    return new LocationZoneFragment();
                case 1:
                    return new StatusBasedFilter();
            }
            return null;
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

    /**
     * List order is pager order, ZONE at 0 and STATUS at 1, matching the switch in getItem.
     */
    public List<String> getTabsList() {
        List<String> list = new ArrayList<>();
        list.add("ZONE");
        list.add("STATUS");
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean isLoaderVisible() {
        // Requires R.id.loader in manifest_filter_activity; INVISIBLE and GONE both count as not
        // visible.
        View loaderLayout = findViewById(R.id.loader);
        boolean isLoaderVisible = loaderLayout.getVisibility() == View.VISIBLE;
        return isLoaderVisible;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu and then adjusts visibility; hiding filter means this
        // screen cannot open another filter screen on top of itself.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem selectAll = menu.findItem(R.id.select_all_checkbox);
        MenuItem search = menu.findItem(R.id.search);
        MenuItem filter = menu.findItem(R.id.filter);
        search.setVisible(false);
        filter.setVisible(false);
        selectAll.setVisible(true);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back brings the existing SubCycleActivity underneath to the top, like the done icon,
        // so it keeps its extras, title, tab and subCycleCountCode.
        Intent intent = new Intent(this, SubCycleActivity.class);
        // SINGLE_TOP together with CLEAR_TOP keeps the existing instance; CLEAR_TOP alone would
        // destroy it and recreate it from this extras-less intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Also closes this screen when no SubCycleActivity was in the task and a new one was
        // started above it.
        finish();
    }

}
