/*
 * Hosts picklist screens as tabs of a ViewPager inside PicklistActivity. On attach it keeps the
 * activity and gets uniwareConfigManager through the application component. onCreateView then
 * builds fragmentTypes from the two config flags, and that list feeds the pager adapter, the page
 * titles, the toolbar title, the starting tab and the filter-menu visibility. The tab layout
 * reports page switches through onPageChange, which stores the index in currentPosition. Back,
 * filter and loader handling are passed to the host activity.
 */
package com.sydevel.uniware.presenter.ui.picklist;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PicklistFragment extends BaseFragment implements IBackPressListener, PageChangeListner {

    /**
     * TAG must stay declared above LOG, because field initializers run in source order; if LOG
     * came first, its name would be built from a null TAG.
     */
    private String TAG = PicklistFragment.class.getSimpleName();
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    private Toolbar toolbar;
    private TextView title;
    /**
     * Index into fragmentTypes for the tab shown, starting at 0 and kept in step by
     * updateCurrentPosition and onPageChange.
     */
    private int currentPosition = 0;
    /**
     * Holds zero to two entries, with PICKLIST_LIST before PICKLIST_STAGING when both are enabled,
     * and that order sets the tab order.
     */
    private List<FragmentType> fragmentTypes = new ArrayList<>();
    private PicklistActivity picklistActivity;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    public PicklistFragment() {

    }


    public static PicklistFragment newInstance() {
        return new PicklistFragment();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host other than PicklistActivity throws ClassCastException here.
        picklistActivity = (PicklistActivity) activity;
        // Injection happens here so uniwareConfigManager is set before onCreateView reads it in
        // updateFragmentsList.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.parent_filter_fragment, container, false);
        // This must run before the adapter is set, because getCount and getItem read
        // fragmentTypes.
        updateFragmentsList();
        // The title view belongs to the activity's layout, not to this fragment's inflated view.
        title = (TextView) picklistActivity.findViewById(R.id.title_Main);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setDots(Utils.addDots(3, picklistActivity, picklistActivity.getApplicationContext()));
        viewPager.setAdapter(new ParentViewPagerAdapter(getChildFragmentManager()));
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(picklistActivity.getApplicationContext(), R.color.tabsScrollColor);
            }
        });
        // Passing this as the listener is what lets onPageChange keep currentPosition in step with
        // swipes.
        slidingTabLayout.setViewPager(viewPager, this);
        // newInstance sets no arguments, so the caller must attach a bundle with "fragmentType" or
        // getArguments() returns null here. For example, with both flags on, "PICKLIST_STAGING"
        // selects index 1, and an unmatched name keeps the current index.
        updateCurrentPosition(getArguments().getString("fragmentType"));
        viewPager.setCurrentItem(currentPosition);
        // With a single tab the strip is hidden; with zero tabs it stays visible and the pager is
        // empty.
        if (fragmentTypes.size() == 1) {
            slidingTabLayout.setVisibility(View.GONE);
        }
        setTitle();
        return this.view;
    }

    /**
     * Two tabs give a generic title, one tab gives a type-specific title, and an empty list leaves
     * the activity's title unchanged.
     */
    private void setTitle() {
        if (fragmentTypes.size() > 1) {
            title.setText("Picklist");
        } else if (fragmentTypes.size() == 1) {
            if (fragmentTypes.get(0).name().equals(FragmentType.PICKLIST_LIST.name())) {
                title.setText("Picklist-List");
            } else if (fragmentTypes.get(0).name().equals(FragmentType.PICKLIST_STAGING.name())) {
                title.setText("Picklist-Staging");
            }
        }
    }

    /**
     * Matches on the enum name; the first match wins and the loop stops.
     */
    private void updateCurrentPosition(String frgType) {
        for (int key = 0; key < fragmentTypes.size(); key++) {
            if (fragmentTypes.get(key).name().equals(frgType)) {
                currentPosition = key;
                LOG.debug("currentPosition {}", currentPosition);
                break;
            }
        }
    }

    private void updateFragmentsList() {
        // Clearing first stops a second onCreateView from adding the same types twice.
        fragmentTypes.clear();
        if (uniwareConfigManager.isPicklistPickingEnabled()) {
            fragmentTypes.add(FragmentType.PICKLIST_LIST);
        }
        if (uniwareConfigManager.isPicklistStagingEnabled()) {
            fragmentTypes.add(FragmentType.PICKLIST_STAGING);
        }
        LOG.debug("fragmentTypes {}", fragmentTypes);
    }


    @Override
    public void onFragmentBackPressed() {
        LOG.debug("onFragmentBackPressed ");
        // Back is ignored while the activity shows its loader or when this fragment is not added,
        // and otherwise it closes the whole activity.
        if (isAdded() && !picklistActivity.isLoaderVisible()) {
            picklistActivity.finish();
        }

    }

    /**
     * This only records the index; nothing here asks for the options menu to be rebuilt.
     */
    @Override
    public void onPageChange(int position) {
        currentPosition = position;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_main, menu);
        decideFilterOptionsMenuVisibility(menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * The filter shows only for the picking tab, and with an empty list the item keeps its
     * visibility from the menu resource. currentPosition must be below fragmentTypes.size(), or
     * get() throws.
     */
    private void decideFilterOptionsMenuVisibility(Menu menu) {
        MenuItem filter = menu.findItem(R.id.filter);
        if (fragmentTypes.size() > 0) {
            FragmentType frg = fragmentTypes.get(currentPosition);
            if (FragmentType.PICKLIST_LIST.equals(frg)) {
                filter.setVisible(true);
            } else if (FragmentType.PICKLIST_STAGING.equals(frg)) {
                filter.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is consumed without action, and unknown items return false so other handlers can
        // take them.
        switch (item.getItemId()) {
            case android.R.id.home:
                break;
            case R.id.filter:
                onFilterClicked();
                break;
            default:
                return false;
        }
        return true;
    }

    private void onFilterClicked() {
        LOG.debug("onFilterClicked");
        // While the loader is visible the click is dropped; otherwise the activity switches to
        // FragmentType.PICKLIST with the FILTER_CLICKED event.
        if (!picklistActivity.isLoaderVisible()) {
            picklistActivity.changeFragment(FragmentType.PICKLIST, Events.FILTER_CLICKED);
        }
    }


    /**
     * This is an inner class because it reads the enclosing fragment's fragmentTypes, and it is
     * built with the child fragment manager so its pages belong to this fragment.
     */
    public class ParentViewPagerAdapter extends FragmentPagerAdapter {

        public ParentViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragmentTypes.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A new empty bundle is created for each page, so a picking page starts with no
            // arguments.
            Bundle args = new Bundle();
            return getFragmentForViewPager(position, args);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels follow the same type order as the pages; any other type gets an empty
            // label.
            FragmentType frg = fragmentTypes.get(position);
            if (FragmentType.PICKLIST_LIST.equals(frg)) {
                return "PICKING";
            } else if (FragmentType.PICKLIST_STAGING.equals(frg)) {
                return "STAGING";
            }
            return "";
        }
    }

    /**
     * Returns null for any type other than the two listed, though updateFragmentsList only ever
     * adds those two.
     */
    private Fragment getFragmentForViewPager(int position, Bundle args) {
        FragmentType frg = fragmentTypes.get(position);
        if (FragmentType.PICKLIST_LIST.equals(frg)) {
            return PicklistListFragment.newInstance(args);
        } else if (FragmentType.PICKLIST_STAGING.equals(frg)) {
            return PicklistStagingFragment.newInstance();
        }
        return null;
    }


    @Override
    public void onResume() {
        // Saves PICKLIST under the key read from the current_fragment string resource, before
        // super.onResume, each time this fragment resumes.
        UniwareSharedPreference.putString(picklistActivity.getApplicationContext(), picklistActivity.getString(R.string.current_fragment), FragmentType.PICKLIST.name());
        super.onResume();
    }
}
