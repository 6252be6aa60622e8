/*
 * Hosts the picklist filter screen: a two-page ViewPager with USER and ZONE pages under a sliding
 * tab strip, plus reset, select-all and done menu items. Page changes reported through
 * onPageChange update currentPosition. That value decides whether select-all is shown and whether
 * a click is forwarded to the zone page through selectAllClickListener. Toolbar back, reset and
 * done each hand control back to PicklistActivity.changeFragment with PICKLIST_FILTER and an
 * event, leaving the next screen to the activity.
 */
package com.sydevel.uniware.presenter.ui.picklist.filter;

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
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.callbacks.SelectAllClickListener;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;

import javax.inject.Inject;

public class PicklistFilterFragment extends BaseFragment implements IBackPressListener, PageChangeListner {

	@Inject
	public PicklistManager            picklistManager;

	/**
	 * Page indexes; they must match the order used by getItem and getPageTitle, which puts ZONE on
	 * the second tab.
	 */
	private final int                 PICKLIST_ZONE_FILTER     = 1;

	private final int                 PICKLIST_ASSIGNED_FILTER = 0;

	/**
	 * Index of the selected page, set only by onPageChange. It starts at 0, the USER page, so
	 * select-all stays hidden until the ZONE tab is reached.
	 */
	private int                       currentPosition;

	private String                    TAG                      = PicklistFilterFragment.class.getSimpleName();

	private TextView                  title;

	private PicklistActivity          picklistActivity;

	/**
	 * Holds the ZONE page fragment, set in getItem and instantiateItem, and receives select-all
	 * clicks.
	 */
	private SelectAllClickListener    selectAllClickListener;

	public static PicklistFilterFragment newInstance() {
		PicklistFilterFragment pickListFilterFragment = new PicklistFilterFragment();
		return pickListFilterFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		picklistActivity = (PicklistActivity) activity;
		UniwareApplication.getInstance().getApplicationComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setHasOptionsMenu(true);
		view = inflater.inflate(R.layout.parent_filter_fragment, container, false);
		Toolbar toolbar = (Toolbar) picklistActivity.findViewById(R.id.toolbar);
		// The activity toolbar's navigation icon acts as back: it closes the keypad first, then
		// takes the same guarded path as a hardware back press.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Utils.closeKeypad(picklistActivity.getApplicationContext(), getView());
				onFragmentBackPressed();
			}
		});
		picklistActivity.setToolbar("Filter", picklistActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
		ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
		slidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
		slidingTabLayout.setDistributeEvenly(true);
		// Two dots, matching getCount.
		slidingTabLayout.setDots(Utils.addDots(2, picklistActivity, picklistActivity.getApplicationContext()));
		// Uses the child fragment manager so the page fragments belong to this fragment and go
		// away with it rather than with the activity.
		ParentViewPagerAdapter viewPagerAdapter = new ParentViewPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setOffscreenPageLimit(3);
		slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			@Override
			public int getIndicatorColor(int position) {
				return ContextCompat.getColor(picklistActivity.getApplicationContext(), R.color.tabsScrollColor);
			}
		});
		// Passes this fragment as the PageChangeListner so the tab layout can report page changes
		// to onPageChange.
		slidingTabLayout.setViewPager(viewPager, this);
		return view;
	}

	/**
	 * Builds the two filter pages on demand for the ViewPager; positions follow
	 * PICKLIST_ASSIGNED_FILTER and PICKLIST_ZONE_FILTER.
	 */
	public class ParentViewPagerAdapter extends FragmentPagerAdapter {

		public ParentViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * FragmentPagerAdapter calls getItem only when it has no fragment for a position, so a
		 * zone fragment restored by the child FragmentManager never passes here; instantiateItem
		 * below sets selectAllClickListener in both cases.
		 */
		@Override
		public Fragment getItem(int position) {
			Bundle bundle = new Bundle();
			switch (position) {
				case PICKLIST_ASSIGNED_FILTER:
					return PicklistAssignmentFilterFragment.newInstance(bundle);
				case PICKLIST_ZONE_FILTER:
					PicklistZoneFilterFragment fragment = PicklistZoneFilterFragment.newInstance(bundle);
					selectAllClickListener = fragment;
					return fragment;
				default:
					break;
			}
			return null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			// The cast relies on the ZONE page being a PicklistZoneFilterFragment, which
			// implements SelectAllClickListener.
			if (position == PICKLIST_ZONE_FILTER) {
				selectAllClickListener = (SelectAllClickListener) item;
			}
			return item;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			switch (position) {
				case PICKLIST_ASSIGNED_FILTER:
					return "USER";
				case PICKLIST_ZONE_FILTER:
					return "ZONE";
			}
			return "";
		}
	}

	@Override
	public void onFragmentBackPressed() {
		// Ignored while the activity's loader is visible or once this fragment is no longer added,
		// so no screen change is requested in either state.
		if (isAdded() && !picklistActivity.isLoaderVisible()) {
			picklistActivity.changeFragment(FragmentType.PICKLIST_FILTER, Events.BACK_PRESSED);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_main, menu);
		menu.findItem(R.id.reset).setVisible(true);
		menu.findItem(R.id.done).setVisible(true);
		// Runs each time the menu is rebuilt, for example after a page calls invalidateOptionsMenu
		// on becoming visible.
		decideSelectAllOptionsMenuVisibility(menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	private void decideSelectAllOptionsMenuVisibility(Menu menu) {
		switch (currentPosition) {
			case PICKLIST_ZONE_FILTER:
				menu.findItem(R.id.select_all).setVisible(true);
				break;
			case PICKLIST_ASSIGNED_FILTER:
			default:
				menu.findItem(R.id.select_all).setVisible(false);
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.reset:
				onResetOptionsMenuClicked();
				break;
			case R.id.select_all:
				onSelectAllClicked();
				break;
			case R.id.done:
				onDoneOptionsMenuClicked();
				break;
			// Returns true without acting, so the home item counts as handled.
			case android.R.id.home:
				break;
			default:
				return false;
		}
		return true;
	}

	private void onResetOptionsMenuClicked() {
		Log.d(TAG, "reset clicked ");
		Bundle bundle = new Bundle();
		// Carries PICKLIST_LIST under fragmentType along with the RESET_CLICKED event.
		bundle.putString("fragmentType", FragmentType.PICKLIST_LIST.name());
		// Filters are cleared in the manager before the feedback and the screen change, so the
		// reset is done by the time the activity switches screens.
		picklistManager.resetFilters();
		ToastUtils.showSuccessMessage(getContext(), "Filters reset !!");
		SoundUtils.playSuccessSound(getContext());
		picklistActivity.changeFragment(FragmentType.PICKLIST_FILTER, Events.RESET_CLICKED, bundle);
	}

	private void onSelectAllClicked() {
		switch (currentPosition) {
			case PICKLIST_ZONE_FILTER:
				// Reached only while currentPosition is the ZONE page, the one page where the
				// select-all item is visible.
				selectAllClickListener.selectAllClicked();
				break;
			case PICKLIST_ASSIGNED_FILTER:
				break;
		}
	}

	private void onDoneOptionsMenuClicked() {
		Bundle bundle = new Bundle();
		ToastUtils.showSuccessMessage(getActivity().getApplicationContext(), "Filter Applied !!");
		SoundUtils.playSuccessSound(getActivity().getApplicationContext());
		// Sends an empty bundle with DONE_CLICKED after the success toast and sound.
		picklistActivity.changeFragment(FragmentType.PICKLIST_FILTER, Events.DONE_CLICKED, bundle);
	}

	@Override
	public void onPageChange(int position) {
		currentPosition = position;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Records PICKLIST_FILTER as the current screen in shared preferences, under the
		// current_fragment string key, on every resume.
		UniwareSharedPreference.putString(picklistActivity.getApplicationContext(), picklistActivity.getString(R.string.current_fragment), FragmentType.PICKLIST_FILTER.name());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
