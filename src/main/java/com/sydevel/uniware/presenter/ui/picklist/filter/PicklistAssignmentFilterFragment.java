/*
 * Shows the USER page of the picklist filter screen as a list of the picklist assignments
 * PicklistManager already holds, bound through PicklistAssignmentAdapter. Managers are injected in
 * onAttach, before onCreateView reads picklistManager. Each time the page becomes visible with a
 * view in place, the options menu is rebuilt and the screen is reported to analytics.
 */
package com.sydevel.uniware.presenter.ui.picklist.filter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistAssignmentAdapter;
import com.sydevel.uniware.presenter.ui.BaseFragment;

import javax.inject.Inject;

public class PicklistAssignmentFilterFragment extends BaseFragment {

	@Inject
	public AnalyticsManager   analyticsManager;

	@Inject
	public PicklistManager    picklistManager;

	private String            TAG = PicklistAssignmentFilterFragment.class.getSimpleName();

	public static PicklistAssignmentFilterFragment newInstance(Bundle bundle) {
		PicklistAssignmentFilterFragment pickListFilterFragment = new PicklistAssignmentFilterFragment();
		pickListFilterFragment.setArguments(bundle);
		return pickListFilterFragment;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// ViewPager can set the hint before this fragment's view exists, so the null check holds
		// back the menu refresh and the analytics call until the view is built.
		if (isVisibleToUser && getView() != null) {
			getActivity().invalidateOptionsMenu();
			analyticsManager.setCurrentScreen(getActivity(), PicklistAssignmentFilterFragment.class.getSimpleName());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		UniwareApplication.getInstance().getApplicationComponent().inject(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.filters_list, container, false);
		ListView listView = (ListView) view.findViewById(R.id.listView1);
		// The list is read synchronously from the manager each time the view is created, so it
		// reflects the assignments held at that moment, with no request or callback involved.
		PicklistAssignmentAdapter picklistAssignmentAdapter = new PicklistAssignmentAdapter(getActivity(), picklistManager.getPicklistAssignmentDOs());
		listView.setAdapter(picklistAssignmentAdapter);
		return view;
	}
}
