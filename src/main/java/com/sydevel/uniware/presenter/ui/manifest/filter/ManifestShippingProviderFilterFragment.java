/*
 * Shows a single free-text field for the shipping provider filter, prefilled from the activity.
 * Every edit of its text goes to the parent as a code of type MANIFEST_SHIPPING_PROVIDER_FILTER.
 * The parent callback is taken from the parent fragment in onCreate and the analytics manager is
 * injected in onAttach, so both are set before onCreateView wires the watcher. Select all has
 * nothing to act on here.
 */
package com.sydevel.uniware.presenter.ui.manifest.filter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.manifest.ManifestActivity;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.callbacks.ChildFragmentCallback;
import com.sydevel.uniware.presenter.util.callbacks.SelectAllClickListener;
import com.sydevel.uniware.presenter.util.view.edittext.FloatLabeledEditText;

import javax.inject.Inject;

public class ManifestShippingProviderFilterFragment extends Fragment implements SelectAllClickListener {

    @Inject
    public AnalyticsManager analyticsManager;
    private ManifestActivity manifestActivity;
    private ChildFragmentCallback childFragmentCallback;
    private String TAG = ManifestShippingProviderFilterFragment.class.getSimpleName();

    public static ManifestShippingProviderFilterFragment newInstance(Bundle bundle) {
        ManifestShippingProviderFilterFragment manifestShippingProviderFilterFragment = new
                ManifestShippingProviderFilterFragment();
        manifestShippingProviderFilterFragment.setArguments(bundle);
        return manifestShippingProviderFilterFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        manifestActivity = (ManifestActivity) activity;
        // Fills analyticsManager through the application component; setUserVisibleHint relies on
        // it being set.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The hint can be set before the view is created, so the menu refresh and screen report
        // run only once a view exists. Invalidating the menu lets the parent re-check select all
        // visibility for this tab.
        if (visible && getView() != null) {
            getActivity().invalidateOptionsMenu();
            analyticsManager.setCurrentScreen(getActivity(), "ManifestShippingProviderFilterFragment");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A parent that does not implement ChildFragmentCallback makes this cast throw; the
            // exception is logged and the field stays null.
            childFragmentCallback = (ChildFragmentCallback) getParentFragment();
        } catch (Exception e) {
            LogsUtils.logException(e);
            Log.e(TAG, "Parent fragment should implement childFragmentCallback");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Uses the gatepass filter layout: the item code and SKU fields are hidden and the
        // to-party field serves as the shipping provider input.
        View rootView = inflater.inflate(R.layout.gatepass_filter, container, false);
        FloatLabeledEditText itemcode = (FloatLabeledEditText) rootView.findViewById(R.id.itemcode);
        itemcode.setVisibility(View.GONE);
        FloatLabeledEditText skucode = (FloatLabeledEditText) rootView.findViewById(R.id.skucode);
        skucode.setVisibility(View.GONE);
        FloatLabeledEditText toParty = (FloatLabeledEditText) rootView.findViewById(R.id.toparty);
        toParty.setVisibility(View.VISIBLE);
        EditText toPartyCode = (EditText) rootView.findViewById(R.id.toparty_edittext);
        // The field is prefilled before the watcher is added; the parent starts from the same value.
        toPartyCode.setText(manifestActivity.getShippingProvider());
        toPartyCode.setHint("Enter Shipping Provider");
        toPartyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change sends the full current text, so the parent holds the latest value,
                // including an empty string after the field is cleared.
                childFragmentCallback.setCode(s.toString(), FragmentType.MANIFEST_SHIPPING_PROVIDER_FILTER);
            }
        });
        return rootView;
    }

    @Override
    public void selectAllClicked() {
        // nothing to select on this tab
    }
}
