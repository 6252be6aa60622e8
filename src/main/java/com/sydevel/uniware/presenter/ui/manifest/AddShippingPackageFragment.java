/*
 * Shows the shipping packages that can be added to the current manifest, lets the user tick them
 * or select them all, and submits the ticked shipment codes before returning to the manifest item
 * detail screen. onAttach keeps the hosting ManifestActivity and injects the managers, which
 * onCreateView then uses to set up the toolbar, record the current screen in shared preferences
 * and request the package list. The load callback fills the adapter and the parallel shipments
 * list, and select all reads that list. The Done and Select all menu items drive submission and
 * checking, and back navigation is ignored while the loader view is showing.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.presenter.adapters.manifest.ManifestShippingPackageAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.SelectAllClickListener;
import com.sydevel.uniware.presenter.util.view.textview.MontserratRegularTextView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddShippingPackageFragment extends Fragment implements SelectAllClickListener, IBackPressListener{

    @Inject
    public ManifestManager manifestManager;

    @Inject
    public AnalyticsManager analyticsManager;

    private String TAG = AddShippingPackageFragment.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Toolbar toolbar;
    private ManifestActivity manifestActivity;
    private ManifestShippingPackageAdapter manifestShippingPackageAdapter;

    /**
     * Shipment identifiers from the last successful load, in the same order as the rows given to
     * the adapter. It stays empty until the load callback runs, so select all checks nothing
     * before then.
     */
    private ArrayList<String> shipments = new ArrayList<String>();

    public static AddShippingPackageFragment newInstance() {
        AddShippingPackageFragment fragment = new AddShippingPackageFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means only a ManifestActivity can host this fragment; any other host throws
        // ClassCastException here. Injecting here sets both managers before onCreateView reads
        // them.
        manifestActivity = (ManifestActivity) activity;

        UniwareApplication.getInstance().getApplicationComponent().inject(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Without this, onCreateOptionsMenu is not called and the Done and Select all items never
        // appear.
        setHasOptionsMenu(true);

        final View rootView = inflater.inflate(R.layout.filters_list, container, false);

        ListView listView = (ListView) rootView.findViewById(R.id.listView1);

        final MontserratRegularTextView nodataText = (MontserratRegularTextView) rootView.findViewById(R.id.blankScreen);
        toolbar = (Toolbar) manifestActivity.findViewById(R.id.toolbar);
        manifestActivity.setToolbar(manifestManager.getManifestCode(), manifestActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
        // Stores the enum name ADD_SHIPPING_PACKAGE under the current_fragment key, so a reader of
        // that preference can tell which manifest screen is on top.
        UniwareSharedPreference.putString(manifestActivity.getApplicationContext(), manifestActivity.getString(R.string.current_fragment), FragmentType.ADD_SHIPPING_PACKAGE.name());
        // The toolbar arrow hides the keyboard and then goes through the same guarded back logic
        // as a hardware back press.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeKeypad(manifestActivity.getApplicationContext(), getView());
                onFragmentBackPressed();
            }
        });

        // The adapter starts empty so the list can be attached before the response arrives.
        manifestShippingPackageAdapter = new ManifestShippingPackageAdapter(getActivity(), new ArrayList<DataTableResponse.Row>());
        manifestManager.getManifestShippingPackages(new HandheldResponseListener<DataTableResponse>() {
            @Override
            public void onSuccess(DataTableResponse response, int requestType) {
                // Clearing first keeps shipments aligned with the new rows when the load runs
                // again, for example when the view is recreated.
                shipments.clear();
                for (DataTableResponse.Row row : response.getRows()) {
                    shipments.add(row.getValues().get(11)); // column holding the shipment identifier
                }
                manifestShippingPackageAdapter.updateData(response.getRows());

                // With zero rows the empty-screen text is shown; otherwise it is hidden.
                if (response.getRows().size() == 0)
                    nodataText.setVisibility(View.VISIBLE);
                else
                nodataText.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Object data) {
                LOG.error("Failed to load manifest shipping packages: " + data);
                // On failure the adapter keeps whatever rows it had, and the empty-screen text is
                // shown over it.
                nodataText.setVisibility(View.VISIBLE);
            }
        });
        listView.setAdapter(manifestShippingPackageAdapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), "AddShippingPackageFragment");
        Utils.closeKeypad(manifestActivity.getApplicationContext(), getView());
    }

    @Override
    public void selectAllClicked() {
        // Hands every loaded shipment identifier to the adapter so that each row is marked as
        // checked.
        manifestShippingPackageAdapter.setCheckedPosition(shipments);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.done).setVisible(true);
        menu.findItem(R.id.select_all).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Home is consumed without action here because the toolbar navigation listener already
            // handles back.
            case android.R.id.home:
                break;
            case R.id.done:
                onDoneClicked();
                break;
            case R.id.select_all:
                selectAllClicked();
                break;
            default:
                // Returning false leaves unknown items to other menu handlers.
                return false;
        }
        return true;
    }

    private void onDoneClicked() {
        // When nothing is checked, no request is sent and the user gets an info toast instead.
        if (manifestShippingPackageAdapter.getCheckedShipmentCodes().size() == 0) {
            ToastUtils.showInfoMessage(getActivity().getApplicationContext(), "Please select shipment/awb number !!");
            return;
        }


        ////// Async

        manifestActivity.showLoader();
        // Success and failure are handled the same way: the loader is dismissed and the screen
        // moves to manifest item detail, so the user leaves this screen whatever the result.
        manifestManager.addShippingPackagesToManifest(manifestShippingPackageAdapter.getCheckedShipmentCodes(), new HandheldResponseListener() {
            @Override
            public void onSuccess(Object data, int requestType) {
                manifestActivity.dismissLoader();
                manifestActivity.setRequestedFragment(FragmentType.MANIFEST_ITEM_DETAIL);
            }

            @Override
            public void onFailure(Object data) {
                manifestActivity.dismissLoader();
                manifestActivity.setRequestedFragment(FragmentType.MANIFEST_ITEM_DETAIL);
            }
        });


        ToastUtils.showSuccessMessage(getActivity().getApplicationContext(), "Shipping Packages added !!");
    }

    @Override
    public void onFragmentBackPressed() {
        // go back to the manifest detail screen unless a request is in progress
        if (manifestActivity.findViewById(R.id.loader).getVisibility() == View.GONE) {
            // The check compares only against GONE, so back is also ignored while the loader is
            // INVISIBLE.
            manifestActivity.setRequestedFragment(FragmentType.MANIFEST_ITEM_DETAIL);
        }
    }
}
