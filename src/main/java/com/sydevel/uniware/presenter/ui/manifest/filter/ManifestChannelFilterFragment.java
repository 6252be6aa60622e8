/*
 * Shows channel codes as a checkable list inside a parent fragment that implements
 * ChildFragmentCallback. onCreateView first passes the activity's current channel filter to the
 * parent as the selection. It then binds a ManifestFilterAdapter to the still-empty channelCodes
 * list with that same filter. Finally it fetches the channels through ManifestManager and refills
 * that list in place. Select all gives the adapter a copy of every code loaded so far.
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
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.domain.models.server.response.OrdersFilterResponse;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.manifest.ManifestActivity;
import com.sydevel.uniware.presenter.util.callbacks.ChildFragmentCallback;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.SelectAllClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Channel tab. Lists the channel codes as checkbox rows, starting from the activity's applied
 * channel filter.
 */
public class ManifestChannelFilterFragment extends Fragment implements SelectAllClickListener {

    @Inject
    public ManifestManager manifestManager;
    @Inject
    public AnalyticsManager analyticsManager;
    private String TAG = ManifestChannelFilterFragment.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private ChildFragmentCallback childFragmentCallback;
    private ManifestActivity manifestActivity;
    private ManifestFilterAdapter filterListAdapter;
    /**
     * The adapter and the fetch callback share this one list instance. The callback refills it and
     * then calls notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private ArrayList<String> channelCodes = new ArrayList<>();

    public static ManifestChannelFilterFragment newInstance(Bundle bundle) {
        ManifestChannelFilterFragment manifestChannelFilterFragment = new ManifestChannelFilterFragment();
        manifestChannelFilterFragment.setArguments(bundle);
        return manifestChannelFilterFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        manifestActivity = (ManifestActivity) activity;
        // Injecting in onAttach means the managers are set before onCreate, onCreateView and any
        // later visibility change use them.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The getView() check skips a visibility hint that arrives before the view exists, so the
        // menu refresh and the analytics call happen only for a tab that has been built.
        if (visible && getView() != null) {
            getActivity().invalidateOptionsMenu();
            analyticsManager.setCurrentScreen(getActivity(), "ManifestChannelFilterFragment");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The parent fragment must implement ChildFragmentCallback. A mismatch is only logged
            // here and leaves the field null.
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
        ListView listView = (ListView) rootView.findViewById(R.id.listView1);

        // The parent receives the applied filter before the adapter is built, so both start from
        // the same selection.
        childFragmentCallback.setSelection(manifestActivity.getChannelsFilter(), FragmentType.MANIFEST_CHANNEL_FILTER);
        filterListAdapter = new ManifestFilterAdapter(getActivity(), childFragmentCallback,
                FragmentType.MANIFEST_CHANNEL_FILTER, channelCodes, manifestActivity.getChannelsFilter());
        listView.setAdapter(filterListAdapter);

        manifestManager.getChannelsList(new HandheldResponseListener<List<OrdersFilterResponse.Channel>>() {
            @Override
            public void onSuccess(List<OrdersFilterResponse.Channel> channels, int requestId) {
                LOG.debug("getChannelsList success {}", channels.size());
                // The list belongs to the fragment and outlives its view. Clearing it first means
                // a second onCreateView does not append the same codes again.
                channelCodes.clear();
                for (OrdersFilterResponse.Channel channel : channels) {
                    channelCodes.add(channel.getCode());
                }
                filterListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object error) {
                // On failure the list keeps whatever it held before, which is empty on the first
                // load.
                LOG.error("getChannelsList failure {}", error);
            }
        });
        return rootView;
    }

    @Override
    public void selectAllClicked() {
        // The adapter gets a copy, so a later refill of channelCodes does not change the checked
        // set. For example, loaded codes A, B and C all become checked.
        filterListAdapter.setCheckedPosition(new ArrayList<>(channelCodes));
    }
}
