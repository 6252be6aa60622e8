/*
 * A fragment hosted by a parent fragment that lists GatepassType.getGatepassType() with check
 * boxes. The checked positions arrive in the arguments bundle under a key read from string
 * resources. The same list goes both to the parent's ChildFragmentCallback and to
 * FilterListAdapter. The adapter then reports changes through that callback, and select all
 * replaces its checked positions with every type index.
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
import com.sydevel.uniware.domain.enums.server.gatepass.GatepassType;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.callbacks.ChildFragmentCallback;
import com.sydevel.uniware.presenter.util.callbacks.SelectAllClickListener;

import java.util.ArrayList;

/**
 * Type tab. It lists GatepassType.getGatepassType() with check boxes and reports the checked
 * positions to the parent fragment.
 */
public class GatepassTypeFilter extends Fragment implements SelectAllClickListener {
    private ListView listView;
    private String TAG = GatepassTypeFilter.class.getSimpleName();
    private ChildFragmentCallback childFragmentCallback;
    private FilterListAdapter filterListAdapter;
    /**
     * This empty list is the default when the arguments carry no type positions.
     */
    private ArrayList<Integer> selectedPosition = new ArrayList<>();


    public static GatepassTypeFilter newInstance(Bundle bundle) {
        GatepassTypeFilter gatepassTypeFilter = new GatepassTypeFilter();
        gatepassTypeFilter.setArguments(bundle);
        return gatepassTypeFilter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView() check skips the menu refresh and page report when the hint arrives before
        // onCreateView has built the view.
        if (isVisibleToUser && getView() != null) {
            getActivity().invalidateOptionsMenu();
            UniwareApplication.getInstance().sendCurrentActivityName(getActivity(), GatepassTypeFilter.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the parent does not implement ChildFragmentCallback, the cast throws, the error
            // is only logged and the field stays null. With no parent fragment the field is null
            // without any exception.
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
        // getArguments() must not be null here; newInstance sets the arguments, so the fragment
        // has to be created through it.
        ArrayList<Integer> typeFilter = getArguments().getIntegerArrayList(getActivity().getResources().getString(R.string.type_list_filter));
        Log.d(TAG, "type filter " + typeFilter);
        if (typeFilter != null) {
            selectedPosition = typeFilter;
        }
        // The parent gets the starting selection before the adapter exists, so it knows the
        // checked positions even if the user changes nothing.
        childFragmentCallback.setSelection(selectedPosition, FragmentType.GATEPASS_TYPE_FILTER);
        filterListAdapter = new FilterListAdapter(getActivity(), childFragmentCallback, FragmentType.GATEPASS_TYPE_FILTER, GatepassType.getGatepassType(), selectedPosition);
        listView.setAdapter(filterListAdapter);
        return view;
    }

    @Override public void selectAllClicked() {
        ArrayList<Integer> checkedPositionList = new ArrayList<>();
        // Positions run from 0 to n-1 for the n GatepassType constants: three constants give [0,
        // 1, 2].
        for (int position = 0; position < GatepassType.values().length; position++) {
            checkedPositionList.add(position);
        }
        filterListAdapter.setCheckedPosition(checkedPositionList);
    }
}
