/*
 * Hosts the manifest filter screen: three tabs in a ViewPager (status at 0, channel at 1, shipping
 * provider at 2), each a child fragment that reports edits back through setSelection or setCode.
 * Pending choices start from the activity's current filters and live in the applied fields until
 * Done copies all three back to the activity. Back navigation leaves without copying, and Reset
 * asks the activity to reset. The menu's select all item goes to the visible tab's
 * SelectAllClickListener, which the pager adapter records as each child is instantiated.
 */
package com.sydevel.uniware.presenter.ui.manifest.filter;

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

import com.sydevel.uniware.R;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.manifest.ManifestActivity;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.ChildFragmentCallback;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.callbacks.SelectAllClickListener;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManifestFilterFragment extends Fragment
        implements IBackPressListener, PageChangeListner, ChildFragmentCallback<ArrayList<String>> {

    /**
     * Set by ParentViewPagerAdapter per tab; each stays null until that tab's fragment is
     * instantiated.
     */
    private SelectAllClickListener channelSelectAllListener;
    private SelectAllClickListener statusSelectAllListener;
    private SelectAllClickListener shippingProviderSelectAllListener;
    private ManifestActivity manifestActivity;
    /**
     * Index of the shown tab, updated by onPageChange; 0 until a change is reported.
     */
    private int currentPosition;
    /**
     * These constants fix each tab's pager index, used by getItem, instantiateItem, getPageTitle
     * and the select all routing.
     */
    private final int STATUS_FILTER = 0;
    private final int SHIPPING_PROVIDER_FILTER = 2;
    private final int CHANNEL_FILTER = 1;
    private String TAG = ManifestFilterFragment.class.getSimpleName();
    /**
     * Pending filter values edited on this screen; only onDoneClicked passes them to the activity.
     */
    private ArrayList<String> appliedchannels = new ArrayList<>();
    private ArrayList<String> appliedStatus = new ArrayList<>();
    private String appliedShippingProvider = "";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    public static ManifestFilterFragment newInstance() {
        return new ManifestFilterFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to ManifestActivity; any other host throws
        // ClassCastException here.
        manifestActivity = (ManifestActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // Needed so onCreateOptionsMenu runs and adds Done, Reset and Select all.
        setHasOptionsMenu(true);

        View rootView = layoutInflater.inflate(R.layout.parent_filter_fragment, viewGroup, false);

        // The toolbar belongs to the activity; its navigation click hides the keypad and then
        // behaves like back.
        Toolbar toolbar = (Toolbar) manifestActivity.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeKeypad(manifestActivity.getApplicationContext(), getView());
                onFragmentBackPressed();
            }
        });
        manifestActivity.setToolbar("Filter",
                manifestActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // With three pages, a limit of 3 keeps all tab fragments alive while the user switches
        // tabs, so their views and edits are not torn down.
        viewPager.setOffscreenPageLimit(3);
        SlidingTabLayout manifestTabs = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);
        manifestTabs.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        manifestTabs.setDistributeEvenly(true);
        manifestTabs.setDots(Utils.addDots(3, manifestActivity, manifestActivity.getApplicationContext()));
        viewPager.setAdapter(new ParentViewPagerAdapter(getChildFragmentManager()));
        manifestTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(manifestActivity.getApplicationContext(),
                        R.color.tabsScrollColor);
            }
        });
        // Pending values start from the activity's filters; the children may replace them later
        // through setSelection and setCode.
        appliedchannels = manifestActivity.getChannelsFilter();
        appliedStatus = manifestActivity.getStatusFilter();
        appliedShippingProvider = manifestActivity.getShippingProvider();

        manifestTabs.setViewPager(viewPager, this);
        return rootView;
    }

    @Override
    public void onPageChange(int position) {
        currentPosition = position;
    }


    @Override
    public void setCode(String code, FragmentType fragmentType) {
        LOG.debug("setCode code {}, fragmentType {}", code, fragmentType.name());
        switch (fragmentType) {
            case MANIFEST_SHIPPING_PROVIDER_FILTER:
                appliedShippingProvider = code;
                break;
        }
    }

    @Override
    public void setSelection(ArrayList<String> selections, FragmentType fragmentType) {
        LOG.debug("setSelection {}, fragmentType {}", selections, fragmentType);
        switch (fragmentType) {
            case MANIFEST_CHANNEL_FILTER:
                appliedchannels = selections;
                break;
            case MANIFEST_STATUS_FILTER:
                appliedStatus = selections;
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.done);
        item.setVisible(true);
        MenuItem item1 = menu.findItem(R.id.reset);
        item1.setVisible(true);
        // The menu is rebuilt whenever a child tab becomes visible and invalidates it, which
        // re-evaluates select all against currentPosition.
        decideSelectAllVisibility(menu, currentPosition);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Select all is hidden only on the shipping provider tab, which is single-choice.
     */
    private void decideSelectAllVisibility(Menu menu, int currentPosition) {
        MenuItem item1 = menu.findItem(R.id.select_all);
        if (currentPosition != SHIPPING_PROVIDER_FILTER) {
            item1.setVisible(true);
        }
        else {
            item1.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done:
                onDoneClicked();
                break;
            case R.id.reset:
                onResetClicked();
                break;
            // Home is consumed here with no action; closing is handled by the toolbar navigation
            // listener set in onCreateView.
            case android.R.id.home:
                break;
            case R.id.select_all:
                onSelectAllClicked();
                break;
            default:
                // Unknown items return false so other handlers can process them.
                return false;
        }
        return true;
    }

    private void onSelectAllClicked() {
        // The listeners are assigned in ParentViewPagerAdapter.instantiateItem for each tab.
        switch (currentPosition) {
            case STATUS_FILTER:
                statusSelectAllListener.selectAllClicked();
                break;
            case CHANNEL_FILTER:
                channelSelectAllListener.selectAllClicked();
                break;
            case SHIPPING_PROVIDER_FILTER:
                // This tab's listener does nothing, and the menu item is hidden on this tab.
                shippingProviderSelectAllListener.selectAllClicked();
                break;
        }
    }

    private void onResetClicked() {
        LOG.debug("onResetClicked ");
        // The activity clears its own filters, then setFragment(false) is called, the same final
        // call as Done and back; pending edits here are dropped.
        manifestActivity.resetFilter();
        ToastUtils.showSuccessMessage(getActivity().getApplicationContext(), "Filters reset !!");
        SoundUtils.notify(getActivity().getApplicationContext(), false);
        manifestActivity.setFragment(false);
    }

    private ArrayList<Integer> getDefaultStatus() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        return list;
    }

    private void onDoneClicked() {
        LOG.debug("done clicked appliedchannels {},"
                + " appliedStatus {}, appliedShippingProvider {}", appliedchannels, appliedStatus,
                appliedShippingProvider);
        // All three pending values are copied, so a tab the user never edited keeps the value read
        // in onCreateView.
        manifestActivity.setChannelsFilter(appliedchannels);
        manifestActivity.setStatusFilter(appliedStatus);
        manifestActivity.setShippingProviderFilter(appliedShippingProvider);
        ToastUtils.showSuccessMessage(getActivity().getApplicationContext(), "Filter Applied !!");
        manifestActivity.setFragment(false);
    }

    @Override
    public void onFragmentBackPressed() {
        LOG.debug("onFragmentBackPressed");
        // The activity's filters are not updated on this path, so edits made on this screen are
        // not applied.
        manifestActivity.setFragment(false);
    }

    @Override
    public void onResume() {
        // mark this fragment as the current one in shared preferences
        super.onResume();
        UniwareSharedPreference.putString(manifestActivity.getApplicationContext(), manifestActivity.getString(R.string.current_fragment),
                FragmentType.MANIFEST_FILTER.name());
    }

    /**
     * Builds the three tab fragments and records each as the select all listener for its tab.
     */
    public class ParentViewPagerAdapter extends FragmentPagerAdapter {
        public ParentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every tab gets an empty bundle; the children read their starting state from the
            // activity instead.
            Bundle bundle = new Bundle();
            switch (position) {
                case STATUS_FILTER:
                    ManifestStatusFilterFragment manifestStatusFilterFragment = ManifestStatusFilterFragment
                            .newInstance(bundle);
                    statusSelectAllListener = manifestStatusFilterFragment;
                    return manifestStatusFilterFragment;
                case SHIPPING_PROVIDER_FILTER:
                    ManifestShippingProviderFilterFragment manifestShippingProviderFilterFragment =
                            ManifestShippingProviderFilterFragment.newInstance(bundle);
                    shippingProviderSelectAllListener = manifestShippingProviderFilterFragment;
                    return manifestShippingProviderFilterFragment;
                case CHANNEL_FILTER:
                    ManifestChannelFilterFragment manifestChannelFilterFragment = ManifestChannelFilterFragment
                            .newInstance(bundle);
                    channelSelectAllListener = manifestChannelFilterFragment;
                    return manifestChannelFilterFragment;
            }
            // Only reached for positions outside 0 to 2, which getCount excludes.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment already held by the fragment manager
            // without calling getItem, for example after the host view is recreated, so the
            // listeners are bound again here from whichever instance is returned.
            Object fragment = super.instantiateItem(container, position);
            switch (position) {
                case STATUS_FILTER:
                    statusSelectAllListener = (SelectAllClickListener) fragment;
                    break;
                case SHIPPING_PROVIDER_FILTER:
                    shippingProviderSelectAllListener = (SelectAllClickListener) fragment;
                    break;
                case CHANNEL_FILTER:
                    channelSelectAllListener = (SelectAllClickListener) fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case STATUS_FILTER:
                    return "STATUS";
                case SHIPPING_PROVIDER_FILTER:
                    return "SHIPPING PROVIDER";
                case CHANNEL_FILTER:
                    return "CHANNEL";
            }
            return "";
        }

        @Override
        public int getCount() {
            // Must agree with the three index constants.
            return 3;
        }
    }
}
