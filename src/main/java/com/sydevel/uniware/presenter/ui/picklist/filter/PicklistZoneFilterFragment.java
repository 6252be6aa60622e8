/*
 * Shows the ZONE page of the picklist filter screen. onCreateView asks PicklistManager for the
 * zones asynchronously and binds them to the list through PicklistZoneAdapter when the answer
 * arrives. As the SelectAllClickListener for the parent filter fragment, it asks the manager to
 * select every zone and pushes the returned list into the same adapter. Managers are injected in
 * onAttach, which also keeps the PicklistActivity used to check attachment in callbacks.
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
import com.sydevel.uniware.domain.entity.ZoneDO;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistZoneAdapter;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.SelectAllClickListener;

import java.util.List;

import javax.inject.Inject;

public class PicklistZoneFilterFragment extends BaseFragment implements SelectAllClickListener {

	@Inject
	public AnalyticsManager    analyticsManager;

	@Inject
	public PicklistManager     picklistManager;

	/**
	 * Created only when the zone request succeeds while the fragment is attached; null until then.
	 */
	private PicklistZoneAdapter filterListAdapter;

	private ListView           listView;

	private String             TAG = PicklistZoneFilterFragment.class.getSimpleName();

	private PicklistActivity   picklistActivity;

	public static PicklistZoneFilterFragment newInstance(Bundle bundle) {
		PicklistZoneFilterFragment pickListZoneFilterFragment = new PicklistZoneFilterFragment();
		pickListZoneFilterFragment.setArguments(bundle);
		return pickListZoneFilterFragment;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint may come before the view exists, so the menu refresh, which lets the parent
		// show select-all, waits for the view.
		if (isVisibleToUser && getView() != null) {
			getActivity().invalidateOptionsMenu();
			analyticsManager.setCurrentScreen(getActivity(), PicklistZoneFilterFragment.class.getSimpleName());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		picklistActivity = (PicklistActivity) activity;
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
		listView = (ListView) view.findViewById(R.id.listView1);
		// The list starts empty and is filled from the callback; if the fragment has been detached
		// by then, the result is dropped.
		picklistManager.getZones(new HandheldResponseListener<List<ZoneDO>>() {
			@Override
			public void onSuccess(List<ZoneDO> zoneDOs, int code) {
				if (isFragmentAttachedToActivity(picklistActivity, PicklistZoneFilterFragment.this)) {
					filterListAdapter = new PicklistZoneAdapter(getActivity(), zoneDOs);
					listView.setAdapter(filterListAdapter);
				}
			}

			@Override
			public void onFailure(Object object) {

			}
		});
		return view;
	}

	@Override
	public void selectAllClicked() {
		// Before the zones have loaded, filterListAdapter is null and the returned list is not
		// shown. Once the adapter exists, it is updated in place rather than replaced.
		picklistManager.selectAllZones(new HandheldResponseListener<List<ZoneDO>>() {
			@Override
			public void onSuccess(List<ZoneDO> object, int code) {
				if (filterListAdapter != null) {
					filterListAdapter.updateZones(object);
				}
			}

			@Override
			public void onFailure(Object object) {

			}
		});
	}
}
