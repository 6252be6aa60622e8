/*
 * Hosts the gatepass list filter as three swipeable pages (status, type and to-party) and collects
 * what each page reports through ChildFragmentCallback. The type, status and to-party values it
 * opens with come from the arguments, go to every page in a fresh Bundle, and are kept unchanged
 * for the back action. Pages report into appliedStatus, appliedType and appliedToParty. Done sends
 * those, Reset sends fixed defaults and back sends the originals, each as a Bundle to the
 * activity's setFragment for the GATEPASS screen. The page recorded by onPageChange decides
 * whether select-all is shown and which page it acts on.
 */
package com.sydevel.uniware.presenter.ui.gatepass.listFilter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.sydevel.uniware.R;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassActivity;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.ChildFragmentCallback;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.callbacks.SelectAllClickListener;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;

import java.util.ArrayList;

public class GatepassListFilterFragment extends Fragment implements IBackPressListener, PageChangeListner, ChildFragmentCallback<ArrayList<Integer>> {

    private GatepassActivity gatepassActivity;
    /**
     * Page indices shared by the pager, page titles, select-all dispatch and menu logic;
     * getCount's 3 and the three tab dots match these three.
     */
    private final int STATUS_FILTER = 0;
    private final int TYPE_FILTER = 1;
    private final int TOPARTY_FILTER = 2;
    /**
     * The values the filter opened with; getItem passes them to every page and
     * onFragmentBackPressed sends them back unchanged.
     */
    private ArrayList<Integer> type;
    private ArrayList<Integer> status;
    private String toParty;
    /**
     * Starts at 0, the status page, until onPageChange reports another page.
     */
    private int currentPosition;
    /**
     * Set by the pager adapter when it creates or restores the page, and read only by
     * onSelectAllClicked.
     */
    private SelectAllClickListener statusSelectAllListener;
    private SelectAllClickListener typeSelectAllListener;
    private String TAG = GatepassListFilterFragment.class.getSimpleName();
    /**
     * Null until the matching page calls setSelection. After the first tick on a page, the field
     * holds that adapter's reused list, so later ticks show up here without a new assignment.
     */
    private ArrayList<Integer> appliedStatus;
    private ArrayList<Integer> appliedType;
    /**
     * Starts at the to-party the filter opens with; setCode replaces it as the tab's text changes.
     */
    private String appliedToParty;


    public GatepassListFilterFragment() {
        // Required empty public constructor
    }

    public static GatepassListFilterFragment newInstance() {
        return new GatepassListFilterFragment();
    }


    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException under any other activity; later steps rely on
        // GatepassActivity's toolbar, setToolbar and setFragment.
        gatepassActivity = (GatepassActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        final View view = inflater.inflate(R.layout.parent_filter_fragment, container, false);
        Toolbar myToolbar = (Toolbar) gatepassActivity.findViewById(R.id.toolbar);
        // The arrow closes the keypad and then behaves like back, so any unsaved choices on the
        // pages are dropped.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Utils.closeKeypad(gatepassActivity.getApplicationContext(), getView());
                onFragmentBackPressed();
            }
        });
        gatepassActivity.setToolbar("Filter", gatepassActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // With three pages and a limit of 3, the pager keeps every page alive. All three children
        // therefore build their views and report their starting values without being visited.
        viewPager.setOffscreenPageLimit(3);
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setDots(Utils.addDots(3, gatepassActivity, gatepassActivity.getApplicationContext()));
        // getArguments must be non-null here; newInstance sets none, so a Bundle has to be set on
        // the instance before its view is created.
        type = getArguments().getIntegerArrayList(gatepassActivity.getResources().getString(R.string.type_list_filter));
        status = getArguments().getIntegerArrayList(gatepassActivity.getResources().getString(R.string.status_list_filter));
        Log.d(TAG, "type " + type + " status " + status);
        toParty = getArguments().getString(gatepassActivity.getResources().getString(R.string.toparty_filter));
        // Seeded so that Done sends the incoming to-party when that page's text is never edited,
        // because its watcher reports only on changes.
        appliedToParty = toParty;
        viewPager.setAdapter(new ParentViewPagerAdapter(getChildFragmentManager()));
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(gatepassActivity.getApplicationContext(), R.color.tabsScrollColor);
            }

        });

        // Hands this fragment to the tab layout as its PageChangeListner, which is how
        // currentPosition follows the visible page.
        mSlidingTabLayout.setViewPager(viewPager, this);
        return view;
    }

    @Override public void onPageChange(int position) {
        Log.d(TAG, "onPageChange position " + position);
        currentPosition = position;
    }

    /**
     * Only the to-party page's text is stored; a code for any other FragmentType is logged and
     * ignored.
     */
    @Override public void setCode(String code, FragmentType fragmentType) {
        Log.d(TAG, "code " + code + " fragmentType " + fragmentType);
        switch (fragmentType) {
            case GATEPASS_TOPARTY_FILTER: {
                appliedToParty = code;
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Keeps the list reference as passed, with no copy; an unlisted FragmentType has no effect.
     */
    @Override public void setSelection(ArrayList<Integer> appliedOptions, FragmentType fragmentType) {
        Log.d(TAG, "setSelection " + appliedOptions + " fragmentType " + fragmentType);
        switch (fragmentType) {
            case GATEPASS_STATUS_FILTER: {
                appliedStatus = appliedOptions;
                break;
            }
            case GATEPASS_TYPE_FILTER: {
                appliedType = appliedOptions;
                break;
            }
            default: {
            }
        }
    }


    public class ParentViewPagerAdapter extends FragmentPagerAdapter {

        public ParentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new Bundle for each page, each holding all three original values, so any page can
            // read any key.
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList(gatepassActivity.getResources().getString(R.string.type_list_filter), type);
            bundle.putIntegerArrayList(gatepassActivity.getResources().getString(R.string.status_list_filter), status);
            bundle.putString(gatepassActivity.getResources().getString(R.string.toparty_filter), toParty);
            switch (position) {
                case STATUS_FILTER:
                    GatepassStatusFilter gatepassStatusFilter = GatepassStatusFilter.newInstance(bundle);
                    // The select-all listeners are assigned here and again in instantiateItem,
                    // which also covers pages the pager restores.
                    statusSelectAllListener = gatepassStatusFilter;
                    return gatepassStatusFilter;


                case TOPARTY_FILTER:
                    GatepassToPartyFilter gatepassToPartyFilter = GatepassToPartyFilter.newInstance(bundle);
                    return gatepassToPartyFilter;

                case TYPE_FILTER:
                    GatepassTypeFilter gatepassTypeFilter = GatepassTypeFilter.newInstance(bundle);
                    typeSelectAllListener = gatepassTypeFilter;
                    return gatepassTypeFilter;
            }
            // Only reached for a position outside 0 to 2, which getCount's 3 never allows.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored pages come back through here without getItem, so take the listeners from
            // whatever page the pager returns.
            Object item = super.instantiateItem(container, position);
            if (position == STATUS_FILTER) {
                statusSelectAllListener = (SelectAllClickListener) item;
            } else if (position == TYPE_FILTER) {
                typeSelectAllListener = (SelectAllClickListener) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case STATUS_FILTER:
                    return "STATUS";

                case TOPARTY_FILTER:
                    return "TO PARTY";

                case TYPE_FILTER:
                    return "TYPE";
            }
            return "";
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs again whenever a child page calls invalidateOptionsMenu on becoming visible, which
        // is how select-all follows the current page.
        inflater.inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.done).setVisible(true);
        menu.findItem(R.id.reset).setVisible(true);
        decideSelectAllVisibility(menu, currentPosition);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void decideSelectAllVisibility(Menu menu, int currentPosition) {
        MenuItem selectAllMenuItem = menu.findItem(R.id.select_all);
        // 2 is TOPARTY_FILTER: the text page has nothing to select, so select-all is shown only on
        // the status and type pages.
        if (currentPosition != 2)
            selectAllMenuItem.setVisible(true);
        else {
            selectAllMenuItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done: {
                onDoneClicked();
                break;
            }
            case R.id.reset: {
                onResetClicked();
                break;
            }
            case R.id.select_all: {
                onSelectAllClicked();
                break;
            }
            // Consumed with no action; returning true keeps other handlers from acting on it.
            case android.R.id.home: {
                break;
            }
            default: {
                // Returning false lets the activity or other fragments handle menu items this one
                // does not own.
                return false;
            }
        }
        return true;
    }

    private void onSelectAllClicked() {
        // TOPARTY_FILTER has no case, so select-all there does nothing; each listener is null
        // until the pager has created or restored its page.
        switch (currentPosition)
        {
            case STATUS_FILTER:
            {
                statusSelectAllListener.selectAllClicked();
                break;
            }
            case TYPE_FILTER:
            {
                typeSelectAllListener.selectAllClicked();
                break;
            }
        }
    }

    /**
     * Ignores every page's current state and sends fixed values: an empty type list, status
     * positions 0 and 1, and an empty to-party.
     */
    private void onResetClicked() {
        Log.d(TAG, "reset clicked ");
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(gatepassActivity.getResources().getString(R.string.type_list_filter), new ArrayList<Integer>());
        bundle.putIntegerArrayList(gatepassActivity.getResources().getString(R.string.status_list_filter), getDefaultStatus());
        bundle.putString(gatepassActivity.getResources().getString(R.string.toparty_filter), "");
        ToastUtils.showSuccessMessage(getActivity().getApplicationContext(), "Filters reset !!");
        SoundUtils.notify(getActivity().getApplicationContext(), false);
        gatepassActivity.setFragment(FragmentType.GATEPASS, bundle);
    }

    private ArrayList<Integer> getDefaultStatus() {
        ArrayList<Integer> defaultStatusList = new ArrayList<>();
        defaultStatusList.add(0);
        defaultStatusList.add(1);
        return defaultStatusList;
    }

    /**
     * Sends whatever the pages have reported; a list that no page reported stays null in the
     * Bundle.
     */
    private void onDoneClicked() {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(gatepassActivity.getResources().getString(R.string.type_list_filter), appliedType);
        bundle.putIntegerArrayList(gatepassActivity.getResources().getString(R.string.status_list_filter), appliedStatus);
        bundle.putString(gatepassActivity.getResources().getString(R.string.toparty_filter), appliedToParty);
        Log.d(TAG, "done clicked appliedType " + appliedType + " appliedStatus " + appliedStatus + " appliedToParty " + appliedToParty);
        ToastUtils.showSuccessMessage(getActivity().getApplicationContext(), "Filter Applied !!");
        SoundUtils.notify(getActivity().getApplicationContext(), false);
        gatepassActivity.setFragment(FragmentType.GATEPASS, bundle);
    }


    @Override
    public void onFragmentBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(gatepassActivity.getResources().getString(R.string.type_list_filter), type);
        bundle.putIntegerArrayList(gatepassActivity.getResources().getString(R.string.status_list_filter), status);
        bundle.putString(gatepassActivity.getResources().getString(R.string.toparty_filter), toParty);
        Log.d(TAG, "backpressed status " + status + " type " + type + " toParty " + toParty);
        gatepassActivity.setFragment(FragmentType.GATEPASS, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen's FragmentType name under the current_fragment key each time it
        // resumes.
        UniwareSharedPreference.putString(gatepassActivity.getApplicationContext(),
                gatepassActivity.getString(R.string.current_fragment), FragmentType.GATEPASS_LIST_FILTERS.name());
    }
}
