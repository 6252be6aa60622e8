/*
 * Shows the entries of GatepassStatus.getGatepassStatus as a checkbox list and keeps the parent
 * filter fragment told which row positions are ticked. The starting positions come from the
 * status_list_filter argument. onCreateView reports them to the parent, then builds a
 * FilterListAdapter that reports every later tick itself. The parent's select-all menu item
 * reaches this page through selectAllClicked.
 */
package com.sydevel.uniware.presenter.ui.gatepass.listFilter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.enums.server.gatepass.GatepassStatus;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.callbacks.ChildFragmentCallback;
import com.sydevel.uniware.presenter.util.callbacks.SelectAllClickListener;

import java.util.ArrayList;

public class GatepassStatusFilter extends Fragment implements SelectAllClickListener {
    private ListView listView;
    private String TAG = GatepassStatusFilter.class.getSimpleName();
    private ChildFragmentCallback childFragmentCallback;
    private FilterListAdapter filterListAdapter;
    private ArrayList<Integer> selectedPosition = new ArrayList<>();


    public static GatepassStatusFilter newInstance(Bundle bundle) {
        GatepassStatusFilter gatepassStatusFilter = new GatepassStatusFilter();
        gatepassStatusFilter.setArguments(bundle);
        return gatepassStatusFilter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null until onCreateView, and the pager can set the hint earlier; refreshing
        // the menu lets the parent recompute select-all visibility for this page.
        if (isVisibleToUser && getView() != null) {
            getActivity().invalidateOptionsMenu();
            UniwareApplication.getInstance().sendCurrentActivityName(getActivity(), GatepassStatusFilter.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A parent that is not a ChildFragmentCallback is only logged here, and the field
            // stays null.
            childFragmentCallback = (ChildFragmentCallback) getParentFragment();
        } catch (Exception e) {
            Log.e(TAG, "Parent fragment should implement childFragmentCallback");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.filters_list, container, false);
        listView = (ListView) view.findViewById(R.id.listView1);
        Log.d(TAG, "getArguments().getIntegerArrayList(\"statusFilter\") " + getArguments().getIntegerArrayList(getActivity().getResources().getString(R.string.status_list_filter)));
        // Without this argument the list stays the empty default, so no row starts ticked.
        if (getArguments().getIntegerArrayList(getActivity().getResources().getString(R.string.status_list_filter)) != null) {
            selectedPosition = getArguments().getIntegerArrayList(getActivity().getResources().getString(R.string.status_list_filter));
        }
        // report the initial selection to the parent fragment
        childFragmentCallback.setSelection(selectedPosition, FragmentType.GATEPASS_STATUS_FILTER);
        // The adapter copies selectedPosition into its own map, while the parent keeps the
        // reference passed just above until the first tick replaces it.
        filterListAdapter = new FilterListAdapter(getActivity(), childFragmentCallback, FragmentType.GATEPASS_STATUS_FILTER, GatepassStatus.getGatepassStatus(), selectedPosition);
        listView.setAdapter(filterListAdapter);
        return view;
    }

    @Override public void selectAllClicked() {
        // Ticks positions 0 through 3. setCheckedPosition replaces the whole selection, so any
        // other position ends up unticked, and then it redraws and reports to the parent.
        ArrayList<Integer> checkedPositionList = new ArrayList<>();
        checkedPositionList.add(0);
        checkedPositionList.add(1);
        checkedPositionList.add(2);
        checkedPositionList.add(3);
        filterListAdapter.setCheckedPosition(checkedPositionList);
    }
}
