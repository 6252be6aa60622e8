/*
 * Shows one sub-cycle count as two swipeable tabs, NOT STARTED and IN PROCESS. Each page is a
 * fragment that the inner pager adapter builds from the launch extras and from filter selections
 * held on the application object. onCreate wires the toolbar, drawer and tabs and picks the
 * starting tab. onResume rereads subCycleCountCode, which getItem later hands to each fragment and
 * to the injected CycleCountManager. A successful server response is split by status into two
 * arrays, and notifyFragments passes each array to the matching tab and then clears it. The filter
 * menu item opens SubcycleFilterActivity on top of this screen.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.CycleCountManager;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Activity is opened to select the Subcycle
 */
public class SubCycleActivity extends CycleBaseActivity {
    /**
     * Set by SubCycleActivity_MembersInjector during the inject call in onCreate, so it is null
     * before that line; getItem dereferences it whenever a page is created.
     */
    @Inject
    public CycleCountManager cycleCountManager;
    /**
     * Read from the launch extras in onResume, not in onCreate; getItem copies whatever value it
     * holds at the moment a page is created.
     */
    private String subCycleCountCode;
    /**
     * Refreshed from the application object in getItem each time a page is created; only its
     * string form reaches the fragment arguments.
     */
    private JSONArray selectedListLocsArray;
    private JSONArray subCycleCountsArray;
    /**
     * Refreshed from the application object when the IN PROCESS page is created and passed to it
     * as the statusCodes argument.
     */
    private JSONArray selectedListStatusArray;
    /**
     * Assigned by handleResponse; stays null until that method has run.
     */
    protected HandheldResponseListener mUniwareResponseListener = null;
    private String TAG = SubCycleActivity.class.getSimpleName();
    private boolean isFromFilter;
    /**
     * Filled by getdataForFragment and handed to the NOT STARTED tab by notifyFragments, which
     * then sets it back to null, so each split is delivered once.
     */
    private JSONArray notStartedSubCycleCountsArray;
    /**
     * Same life cycle as the not-started array, for the IN PROCESS tab.
     */
    private JSONArray inProgressSubCycleCountsArray;

    @Override
    protected void onCreate(Bundle savedInstanceStages) {
        super.onCreate(savedInstanceStages);
        setContentView(R.layout.cycle_layout);
        // Registers this screen as the application's current activity, then injects fields;
        // injection must stay ahead of setting the adapter, because getItem calls
        // cycleCountManager.
        UniwareApplication.getInstance().setCurrentActivity(this);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        // The profile view is added as a header of the drawer list, so list positions in the
        // drawer are offset by one.
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
        leftDrawerList.addHeaderView(profileView);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            /**
             * Called when a drawer has settled in a completely closed state.
             */
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            @Override
            public void onDrawerOpened(View drawerView) {
                Toast.makeText(getApplicationContext(), "Back ", Toast.LENGTH_SHORT).show();
            }
        };
        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);
        setDrawerToggle(drawerToggle);
        mSlidingTabLayout.setDistributeEvenly(true);
        // One dot per tab, so the dot count follows the size of getTabsList.
        mSlidingTabLayout.setDots(Utils.addDots(getTabsList().size(), this, getApplicationContext()));
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(getApplicationContext(), R.color.tabsScrollColor);
            }
        });
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        mSlidingTabLayout.setViewPager(viewPager, this);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // With no extras, the title is left unchanged and no tab is selected here. With extras, a
        // true freshLaunch selects NOT STARTED (position 0), while false or absent selects IN
        // PROCESS (position 1); the title is the subCycleCountCode extra.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String subCycleTitle = bundle.getString("subCycleCountCode");
            if (bundle.getBoolean("freshLaunch")) {
                viewPager.setCurrentItem(0);
                bundle.remove("freshLaunch");
            } else
                viewPager.setCurrentItem(1);
            toolbar.setTitle(subCycleTitle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from SubcycleFilterActivity, so initDrawer
        // and showLoader run again each time the screen comes back; the loader is dismissed in
        // both callbacks of the response listener.
        initDrawer(NavigatorActivitiesList.CYCLE_COUNT);
        showLoader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            subCycleCountCode = bundle.getString("subCycleCountCode");

        }
    }

    @Override
    public void onBackPressed() {
        // Ends this screen directly instead of deferring to the base class's back handling.
        finish();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * List order is pager order. The same labels are matched case-insensitively in notifyFragments
     * and written as tabId in getItem, so a rename must change all three places.
     */
    public List<String> getTabsList() {
        List<String> list = new ArrayList<>();
        list.add("NOT STARTED");
        list.add("IN PROCESS");
        return list;
    }

    /**
     * Builds the response listener and stores it in mUniwareResponseListener; on success the
     * shelves array goes through getdataForFragment and then notifyFragments, in that order,
     * because notifyFragments reads the arrays the split fills.
     */
    private void handleResponse() {
        mUniwareResponseListener = new HandheldResponseListener() {

            @Override
            public void onSuccess(Object object, int api) {
                dismissLoader();
                JSONObject responseObject = ((JSONObject) object);
                // A null response, or one without successful true, is ignored apart from
                // dismissing the loader. getJSONObject throws when subCycleCount is missing, and
                // that exception is logged; an absent or empty shelves array leaves the tabs with
                // their previous data.
                if (responseObject != null && responseObject.optBoolean("successful")) {
                    try {
                        JSONObject subCycleCountJSON = responseObject.getJSONObject("subCycleCount");
                        subCycleCountsArray = subCycleCountJSON.optJSONArray("shelves");
                        if (subCycleCountsArray != null && subCycleCountsArray.length() > 0) {
                            getdataForFragment(subCycleCountsArray);
                            notifyFragments();
                        }
                    } catch (JSONException ex) {
                        LogsUtils.logException(ex);
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                dismissLoader();
            }
        };
    }

    /**
     * Walks the fragments the FragmentManager holds and pushes each tab its array, matched by the
     * tabId argument, then nulls that array.
     */
    private void notifyFragments() {
        Fragment[] fragments = new Fragment[getTabsList().size()];
        // toArray reuses the two-slot array when the manager holds at most two fragments and
        // allocates a larger one otherwise; any null slot fails the instanceof check.
        fragments = getSupportFragmentManager().getFragments().toArray(fragments);
        for (Fragment fragment : fragments) {
            if (fragment instanceof SubCycleFragment) {
                SubCycleFragment subCycleFragment = (SubCycleFragment) fragment;
                // tabId is present for pages this adapter created, because getItem sets it for
                // both positions.
                String tab_name = subCycleFragment.getArguments().getString("tabId");
                if (tab_name.equalsIgnoreCase("NOT STARTED")) {
                    subCycleFragment.notifyData(notStartedSubCycleCountsArray);
                    notStartedSubCycleCountsArray = null;
                } else if (tab_name.equalsIgnoreCase("IN PROCESS")) {
                    subCycleFragment.notifyData(inProgressSubCycleCountsArray);
                    inProgressSubCycleCountsArray = null;
                }
            }
        }
    }

    /**
     * Splits shelves by statusCode: QUEUED_FOR_COUNT goes to the not-started array and every other
     * entry, including one without statusCode, goes to the in-process array. For example, three
     * shelves with one queued give one and two entries. An element that is not an object is logged
     * and skipped.
     */
    private void getdataForFragment(JSONArray jsonArray) {
        notStartedSubCycleCountsArray = new JSONArray();
        inProgressSubCycleCountsArray = new JSONArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.optString("statusCode").equals("QUEUED_FOR_COUNT")) {
                    notStartedSubCycleCountsArray.put(jsonObject);
                } else {
                    inProgressSubCycleCountsArray.put(jsonObject);
                }
            } catch (JSONException ex) {
                LogsUtils.logException(ex);
            }
        }


    }

    /**
     * Keeps the entries whose zoneName is in pickSetIds. For example, with pickSetIds [Z1] and
     * zones Z1, Z2, Z1, two entries remain. A null list yields an empty array, not the unfiltered
     * input.
     */
    private JSONArray getdataForFragmentbyZone(JSONArray jsonArray, ArrayList<String> pickSetIds) {
        JSONArray jsonArray1 = new JSONArray();
        if (pickSetIds != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (pickSetIds.contains(jsonObject.optString("zoneName"))) {
                        jsonArray1.put(jsonObject);
                    }
                } catch (JSONException ex) {
                    LogsUtils.logException(ex);
                }
            }
        }
        return jsonArray1;
    }

    /**
     * Same filtering as the zone variant but on statusCode; a null list again yields an empty
     * array.
     */
    private JSONArray getdataForFragmentbyStatus(JSONArray jsonArray, ArrayList<String> pickSetIds) {
        JSONArray jsonArray1 = new JSONArray();
        if (pickSetIds != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (pickSetIds.contains(jsonObject.optString("statusCode"))) {
                        jsonArray1.put(jsonObject);
                    }
                } catch (JSONException ex) {
                    LogsUtils.logException(ex);
                }
            }
        }
        return jsonArray1;
    }

    @Override
    public boolean isLoaderVisible() {
        // Requires R.id.loader in the current layout; INVISIBLE and GONE both count as not
        // visible.
        View loaderLayout = findViewById(R.id.loader);
        boolean isLoaderVisible = loaderLayout.getVisibility() == View.VISIBLE;
        return isLoaderVisible;

    }

    /**
     * Creates one fragment per tab with arguments that describe which shelves that tab lists.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        //Return fragment with respect to Position .
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            // getCount returns 2, so only positions 0 and 1 arrive and fragment is never left
            // null.
            switch (position) {
                case 0:
                    fragment = new NotStartedFragment();
                    JSONArray jsonArray = new JSONArray();
                    // The NOT STARTED page always gets this fixed single-status list, whatever
                    // status filter is selected.
                    jsonArray.put("QUEUED_FOR_COUNT");

                    bundle.putString("statusCodes", jsonArray.toString());
                    bundle.putString("tabId", "NOT STARTED");

                    break;
                case 1:
                    // The IN PROCESS page takes its status list from the application-wide
                    // selection instead.
                    selectedListStatusArray = UniwareApplication.getInstance().getSelectedListStatusArray();
                    bundle.putString("statusCodes", selectedListStatusArray.toString());
                    fragment = new InProcessFragment();
                    bundle.putString("tabId", "IN PROCESS");
                    break;
            }
            // The zone selection applies to both pages; when none is stored, the pickSetIds key is
            // left out of the arguments.
            selectedListLocsArray = UniwareApplication.getInstance().getSelectedListLocsArray();
            // Each page creation also pushes the current code into the shared CycleCountManager.
            cycleCountManager.setSubCycleCountCode(subCycleCountCode);
            if (selectedListLocsArray != null) {
                bundle.putString("pickSetIds", selectedListLocsArray.toString());
            }
            bundle.putString("subCycleCountCode", subCycleCountCode);

            // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment
            // for that position, so these arguments are a snapshot from the first creation.
            fragment.setArguments(bundle);
            return fragment;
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.filter) {
            // This screen stays underneath. The filter screen's done icon and its back key both
            // return to this instance.
            Intent intent = new Intent(this, SubcycleFilterActivity.class);
            startActivity(intent);
            return true;
        }

        // Items other than the filter fall through to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Switching tabs needs no work on this screen.
     */
    @Override
    public void onPageChange(final int position) {
    }


}
