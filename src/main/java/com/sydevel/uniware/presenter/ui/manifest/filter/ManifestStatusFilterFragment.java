/*
 * Lists every manifest status as a checkable row and reports the checked statuses to the parent
 * filter fragment as MANIFEST_STATUS_FILTER selections. The rows and their starting checks come
 * from ManifestStatus.getManifests() and the activity's status filter. ManifestFilterAdapter then
 * forwards each toggle, and select all replaces the checks with the full status list through the
 * same adapter.
 */
package com.sydevel.uniware.presenter.ui.manifest.filter;

import android.app.Activity;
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
import com.sydevel.uniware.domain.enums.server.manifest.ManifestStatus;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.manifest.ManifestActivity;
import com.sydevel.uniware.presenter.util.callbacks.ChildFragmentCallback;
import com.sydevel.uniware.presenter.util.callbacks.SelectAllClickListener;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManifestStatusFilterFragment extends Fragment implements SelectAllClickListener {

    @Inject
    public AnalyticsManager analyticsManager;
    private String TAG = ManifestStatusFilterFragment.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private ChildFragmentCallback childFragmentCallback;
    private ManifestActivity manifestActivity;
    private ManifestFilterAdapter filterListAdapter;
    private ListView listView;

    public static ManifestStatusFilterFragment newInstance(Bundle bundle) {
        ManifestStatusFilterFragment manifestStatusFilterFragment = new ManifestStatusFilterFragment();
        manifestStatusFilterFragment.setArguments(bundle);
        return manifestStatusFilterFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        manifestActivity = (ManifestActivity) activity;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The hint can be set before the view exists; the menu refresh lets the parent show select
        // all for this tab.
        if (visible && getView() != null) {
            getActivity().invalidateOptionsMenu();
            analyticsManager.setCurrentScreen(getActivity(), "ManifestStatusFilterFragment");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the parent does not implement the callback, the cast throws, only a log line is
            // written and the field stays null.
            childFragmentCallback = (ChildFragmentCallback) getParentFragment();
        } catch (Exception e) {
            Log.e(TAG, "Parent fragment should implement childFragmentCallback");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.filters_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView1);

        // inform the current filter if applied.
        childFragmentCallback.setSelection(manifestActivity.getStatusFilter(), FragmentType.MANIFEST_STATUS_FILTER);
        // The adapter keeps its own checked map seeded from the activity's filter; until the first
        // toggle, the parent holds the activity's list reported just above.
        filterListAdapter = new ManifestFilterAdapter(getActivity(), childFragmentCallback,
                FragmentType.MANIFEST_STATUS_FILTER
                , ManifestStatus.getManifests(),
                manifestActivity.getStatusFilter());

        listView.setAdapter(filterListAdapter);
        return rootView;
    }

    @Override
    public void selectAllClicked() {
        // Passing the full status list checks every row, redraws the list and reports all statuses
        // to the parent; onCreateView must have run first so the adapter exists.
        filterListAdapter.setCheckedPosition(ManifestStatus.getManifests());
    }
}
