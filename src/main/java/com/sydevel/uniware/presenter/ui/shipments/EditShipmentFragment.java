/*
 * Shows one shipping package for editing and sends the edited values back through ShipmentManager.
 * onAttach keeps the hosting ShipmentActivity and injects the managers, and onCreateView binds the
 * inputs and starts getViewData. getViewData fetches the package details and then, inside that
 * callback, the facility's shipping configurations, which fill the package-type and carrier
 * dropdowns. updateViewWithData and decideAwbNumberEditableOrNot read the state those two
 * responses set (status, shipping manager, method and provider codes, lookup maps) to choose which
 * sections show and which inputs are editable. The Done menu item runs onDoneClicked, which
 * submits only the enabled AWB and box-code inputs and returns to the previous screen on success.
 */
package com.sydevel.uniware.presenter.ui.shipments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.enums.server.shipment.ShipmentStatus;
import com.sydevel.uniware.domain.enums.server.shipment.ShippingManager;
import com.sydevel.uniware.domain.enums.server.shipment.TrackingNumberGeneration;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ShipmentManager;
import com.sydevel.uniware.domain.models.server.response.GetSaleOrderShippingPackagesResponse;
import com.sydevel.uniware.domain.models.server.response.GetShippingFacilityLevelResponse;
import com.sydevel.uniware.domain.models.server.response.ShippingPackageTypeDTO;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This fragment is to edit shipment related data.
 */
public class EditShipmentFragment extends BaseFragment implements IBackPressListener, View.OnClickListener {

    /**
     * Used both as the logger name suffix and as the screen name sent to analytics in onResume.
     */
    private static final String TAG = "EditShipmentFragment";
    @Inject
    public ShipmentManager shipmentManager;
    @Inject
    public AnalyticsManager analyticsManager;
    /**
     * Set in onAttach by casting the host, so a host that is not a ShipmentActivity fails there;
     * the loader, toolbar and fragment changes all go through it.
     */
    public ShipmentActivity shipmentActivity;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * Read from the "Tab" argument and put back into the bundle whenever this screen is left, so
     * the previous screen gets the same tab value.
     */
    public String shipmentTab;
    private AutoCompleteTextView autoCompleteShippingPackageType;
    private AutoCompleteTextView autoCompleteShippingCarrier;
    /**
     * Replaced by the configuration response; keyed by package type code and looked up with the
     * trimmed text of the package-type field.
     */
    private Map<String, ShippingPackageTypeDTO> codeToShippingPackageType = new LinkedHashMap<>();
    /**
     * Provider code, matched in lowercase, to method code to a tracking number generation name;
     * decideAwbNumberEditableOrNot compares that name with MANUAL.
     */
    private Map<String, Map<String, String>> providerToMethodToShippingProviderMethodType = new LinkedHashMap<>();
    /**
     * Method code to provider code map; only the provider keys under the current
     * shippingMethodCode become carrier suggestions.
     */
    private Map<String, Map<String, String>> methodCodeToProviderCodeToShippingProviders = new LinkedHashMap<>();
    private String shippingMethodCode;
    /**
     * Null until the package response arrives; null means not locked in onClick and skips the
     * locked-status block in updateViewWithData.
     */
    private ShipmentStatus shippingPackageStatus;
    private EditText weight, width, length, height, awbNumber, noOfBoxes;
    private LinearLayout awbContainer, scContainer;
    private String shipmentChannelCode;
    private LinearLayout boxCodeContainer;
    private EditText boxCode;
    /**
     * Null until the package response arrives; updateViewWithData only reveals the AWB and carrier
     * sections when this is UNIWARE.
     */
    private ShippingManager shippingManager;
    private boolean boxingEnabled;
    /**
     * Stays null until the user picks a type from the dropdown; after that every
     * updateViewWithData run overwrites the dimension fields with that type's box values.
     */
    private ShippingPackageTypeDTO selectedShippingPackageTypeDTO = null;
    /**
     * Backing lists for the two adapters; cleared and refilled on each configuration response.
     */
    private List<String> shippingPackageTypeCodes = new ArrayList<>();
    private List<String> shippingProviderCodes = new ArrayList<>();
    private ArrayAdapter<String> spTypeAdapter;
    private ArrayAdapter<String> shippingCarrierAdapter;
    /**
     * Starts as the package's provider code, with null turned into text by nullFilter, and changes
     * when a carrier is picked; it is the provider sent on save.
     */
    private String shippingProviderCode;

    /**
     * No arguments are set here; the caller must add a "Tab" argument before onCreateView, which
     * reads it without a null check.
     */
    public static EditShipmentFragment newInstance() {
        EditShipmentFragment fragment = new EditShipmentFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        shipmentActivity = (ShipmentActivity) activity;
        // Injection happens here, before onCreateView and getViewData use shipmentManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.edit_shipment, container, false);
        // Without this, onCreateOptionsMenu is not called and the Done item never appears.
        setHasOptionsMenu(true);

        shipmentTab = getArguments().getString("Tab");
        LOG.debug("shipmentTab {}", shipmentTab);

        Toolbar toolbar = shipmentActivity.findViewById(R.id.toolbar);
        TextView toolbarTitle = shipmentActivity.findViewById(R.id.title_Main);
        toolbarTitle.setText("Edit Shipment");
        //create home navigation item
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(shipmentActivity.getApplicationContext(), R.color.uniware_primary));
        // The toolbar arrow takes the same path as the back press listener, so both return with
        // the saved tab.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFragmentBackPressed();
            }
        });


        weight = rootView.findViewById(R.id.weight_edit);
        width = rootView.findViewById(R.id.width_edit);
        height = rootView.findViewById(R.id.height_edit);
        length = rootView.findViewById(R.id.length_edit);
        noOfBoxes = rootView.findViewById(R.id.purpose_edit);
        awbNumber = rootView.findViewById(R.id.awb_edit);
        awbContainer = rootView.findViewById(R.id.awb);
        scContainer = rootView.findViewById(R.id.sc);
        boxCodeContainer = rootView.findViewById(R.id.box_code);
        boxCode = rootView.findViewById(R.id.box_code_edit);

        autoCompleteShippingPackageType = rootView.findViewById(R.id.spAutoComplete);
        autoCompleteShippingPackageType.setThreshold(1);  // to provide suggestion from the first character
        // A tap opens the full dropdown through onClick, unless the package status is locked.
        autoCompleteShippingPackageType.setOnClickListener(this);
        autoCompleteShippingPackageType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Reads the picked package type code from the dropdown's (possibly filtered) rows.
                // updateViewWithData then overwrites the dimension fields with that
                // type's box values.
                selectedShippingPackageTypeDTO = codeToShippingPackageType.get((String) arg0.getItemAtPosition(pos));
                updateViewWithData();
            }
        });

        autoCompleteShippingCarrier = rootView.findViewById(R.id.scAutoComplete);
        autoCompleteShippingCarrier.setThreshold(1);  // to provide suggestion from the first character
        autoCompleteShippingCarrier.setOnClickListener(this);
        autoCompleteShippingCarrier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Re-evaluates AWB editability for the newly picked provider with the method code
                // already loaded.
                shippingProviderCode = (String) arg0.getItemAtPosition(position);
                decideAwbNumberEditableOrNot();
            }
        });

        // Starts asynchronous loading; the view is returned before any data arrives, with fields
        // empty until the callbacks fill them.
        getViewData();

        return rootView;
    }

    private void getViewData() {
        // The loader is dismissed by the configuration callback or either failure callback; an
        // unsuccessful package response returns before the configuration request is made.
        shipmentActivity.showLoader();
        shipmentChannelCode = shipmentManager.getShipmentChannelCode();
        shipmentManager.getShippingPackageDetails(new HandheldResponseListener<GetSaleOrderShippingPackagesResponse>() {
            @Override
            public void onSuccess(GetSaleOrderShippingPackagesResponse response, int actionId) {
                if (!response.isSuccessful()) {
                    return;
                }
                GetSaleOrderShippingPackagesResponse.ShippingPackageFullDTO shippingPackage = null;
                // Picks the package whose code matches the current code, ignoring case; if none
                // matches, fields stay empty and status and shipping manager stay null, yet
                // configurations still load.
                for (GetSaleOrderShippingPackagesResponse.ShippingPackageFullDTO packageFullDTO : response.getShippingPackages()) {
                    if (packageFullDTO.getCode().equalsIgnoreCase(shipmentManager.getCurrentShippingPackageCode())) {
                        shippingPackage = packageFullDTO;
                        break;
                    }
                }
                if (shippingPackage != null) {
                    awbNumber.setText(StringUtils.nullFilter(shippingPackage.getTrackingNumber()));
                    weight.setText(String.valueOf(shippingPackage.getActualWeight()));
                    width.setText(String.valueOf(shippingPackage.getWidth()));
                    length.setText(String.valueOf(shippingPackage.getLength()));
                    height.setText(String.valueOf(shippingPackage.getHeight()));
                    noOfBoxes.setText(String.valueOf(shippingPackage.getNoOfBoxes()));
                    boxCode.setText(StringUtils.nullFilter(shippingPackage.getBoxCode()));

                    // Setting text programmatically fires no item click, so
                    // selectedShippingPackageTypeDTO stays null and the dimensions keep the
                    // package's own values.
                    autoCompleteShippingCarrier.setText(StringUtils.nullFilter(shippingPackage.getShippingProviderCode()));
                    autoCompleteShippingPackageType.setText(StringUtils.nullFilter(shippingPackage.getShippingPackageType()));
                    shippingMethodCode = shippingPackage.getShippingMethodCode();
                    shippingPackageStatus = shippingPackage.getStatusCode();
                    shippingManager = shippingPackage.getShippingManager();
                    shippingProviderCode = StringUtils.nullFilter(shippingPackage.getShippingProviderCode());
                    boxingEnabled = shippingPackage.isBoxingEnabled();
                }

                // Requested only after the package is read, so the filtering below can use
                // shippingMethodCode and shipmentChannelCode.
                shipmentManager.getShippingConfigurations(new HandheldResponseListener<GetShippingFacilityLevelResponse>() {
                    @Override
                    public void onSuccess(GetShippingFacilityLevelResponse getShippingFacilityLevelResponse, int actionId) {
                        shipmentActivity.dismissLoader();
                        if (getShippingFacilityLevelResponse != null) {
                            codeToShippingPackageType.clear();
                            codeToShippingPackageType = getShippingFacilityLevelResponse.getCodeToShippingPackageType();
                            providerToMethodToShippingProviderMethodType = getShippingFacilityLevelResponse.getProviderToMethodToShippingProviderMethodType();
                            methodCodeToProviderCodeToShippingProviders = getShippingFacilityLevelResponse.getMethodCodeToProviderCodeToShippingProviders();
                            shippingPackageTypeCodes.clear();
                            shippingProviderCodes.clear();
                            //Need to filter out the shippingPackageTypeCodes for the current sale order
                            for (Map.Entry<String, ShippingPackageTypeDTO> packageTypeDTOEntry : getShippingFacilityLevelResponse.getCodeToShippingPackageType().entrySet()) {
                                // A type with no channel code is offered for every channel.
                                // Example: types A (no channel), B ("X") and C ("Y") with channel
                                // "X" give suggestions A and B, while C stays in
                                // codeToShippingPackageType and is still found if typed.
                                if (packageTypeDTOEntry.getValue().getChannelCode() == null || packageTypeDTOEntry.getValue().getChannelCode().equals(shipmentChannelCode)) {
                                    shippingPackageTypeCodes.add(packageTypeDTOEntry.getKey());
                                }
                            }
                            spTypeAdapter = new ArrayAdapter<>(shipmentActivity, R.layout.select_autocompletebox_item, shippingPackageTypeCodes);
                            autoCompleteShippingPackageType.setAdapter(spTypeAdapter);
                            autoCompleteShippingPackageType.requestFocus();

                            // If the current method code has no entry, the carrier list stays
                            // empty and the carrier field offers no suggestions.
                            if (methodCodeToProviderCodeToShippingProviders.get(shippingMethodCode) != null) {
                                for (Map.Entry<String, String> carrierEntry : methodCodeToProviderCodeToShippingProviders.get(shippingMethodCode).entrySet()) {
                                    shippingProviderCodes.add(carrierEntry.getKey());
                                }
                            }

                            shippingCarrierAdapter = new ArrayAdapter<>(shipmentActivity, R.layout.select_autocompletebox_item, shippingProviderCodes);
                            autoCompleteShippingCarrier.setAdapter(shippingCarrierAdapter);
                        }
                        // Runs even when the response is null, using whatever maps and package
                        // state were already set.
                        updateViewWithData();
                    }

                    @Override
                    public void onFailure(Object error) {
                        shipmentActivity.dismissLoader();
                    }
                });
            }

            @Override
            public void onFailure(Object error) {
                shipmentActivity.dismissLoader();
            }
        });

        // Runs right after the request is started, so the box code section is shown or hidden
        // before any response.
        if (shipmentManager.isBoxCodeScanningEnabled()) {
            boxCodeContainer.setVisibility(View.VISIBLE);
        } else {
            boxCodeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        // Records this screen as the current fragment in shared preferences every time it resumes.
        UniwareSharedPreference.putString(shipmentActivity.getApplicationContext(), shipmentActivity.getString(R.string.current_fragment), FragmentType.EDIT_SHIPMENT.toString());
    }

    private void updateViewWithData() {
        // For UNIWARE packages the AWB and carrier sections appear when READY_TO_SHIP, or when
        // PACKED and a carrier is already entered; otherwise this block leaves visibility
        // unchanged, and any other shipping manager, including null, hides both.
        if (ShippingManager.UNIWARE.equals(shippingManager)) {
            if (ShipmentStatus.READY_TO_SHIP.equals(shippingPackageStatus) || (ShipmentStatus.PACKED.equals(shippingPackageStatus) && !autoCompleteShippingCarrier.getText().toString().isEmpty())) {
                awbContainer.setVisibility(View.VISIBLE);
                scContainer.setVisibility(View.VISIBLE);
                decideAwbNumberEditableOrNot();
            }
        } else {
            awbContainer.setVisibility(View.GONE);
            scContainer.setVisibility(View.GONE);
        }
        // Dispatched, shipped and return-expected packages get their dimension and box count
        // fields disabled, and both sections shown whatever the shipping manager.
        if (shippingPackageStatus != null && StringUtils.equalsAny(shippingPackageStatus, ShipmentStatus.DISPATCHED, ShipmentStatus.SHIPPED, ShipmentStatus.RETURN_EXPECTED)) {
            decideAwbNumberEditableOrNot();
            noOfBoxes.setEnabled(false);
            weight.setEnabled(false);
            width.setEnabled(false);
            length.setEnabled(false);
            height.setEnabled(false);
            awbContainer.setVisibility(View.VISIBLE);
            scContainer.setVisibility(View.VISIBLE);
        }
        if (selectedShippingPackageTypeDTO != null) {
            weight.setText(String.valueOf(selectedShippingPackageTypeDTO.getBoxWeight()));
            width.setText(String.valueOf(selectedShippingPackageTypeDTO.getBoxWidth()));
            length.setText(String.valueOf(selectedShippingPackageTypeDTO.getBoxLength()));
            height.setText(String.valueOf(selectedShippingPackageTypeDTO.getBoxHeight()));
        }

        // Uses the trimmed field text, so a typed code works like a picked one; an unknown or
        // non-scannable type disables box code, and onDoneClicked then sends an empty box code.
        ShippingPackageTypeDTO currentPackageType = codeToShippingPackageType.get(autoCompleteShippingPackageType.getText().toString().trim());
        if (currentPackageType == null || !currentPackageType.isScannable()) {
            boxCode.setEnabled(false);
        } else {
            boxCode.setEnabled(true);
        }

        // Runs last, so this check sets the box count field's final enabled state on every call.
        if (boxingEnabled) {
            noOfBoxes.setEnabled(false);
        } else {
            noOfBoxes.setEnabled(true);
        }
    }

    /**
     * The AWB field becomes editable only when the lowercased provider has an entry whose value
     * for the current method is MANUAL. Example: map {"abc": {"M1": "MANUAL"}} with provider "ABC"
     * and method "M1" enables it; method "M2" or provider "XYZ" disables it.
     */
    private void decideAwbNumberEditableOrNot() {
        LOG.debug("decideAwbNumberEditableOrNot providerToMethodToShippingProviderMethodType {}, shippingProviderCode {} , shippingMethodCode {}", providerToMethodToShippingProviderMethodType.toString(), shippingProviderCode, shippingMethodCode);
        // Only the provider code is lowercased, so map keys with capitals never match, while
        // method codes must match exactly.
        if (providerToMethodToShippingProviderMethodType.get(shippingProviderCode.toLowerCase()) != null) {
            String trackingGeneration = providerToMethodToShippingProviderMethodType.get(shippingProviderCode.toLowerCase()).get(shippingMethodCode);
            if (TrackingNumberGeneration.MANUAL.name().equals(trackingGeneration)) {
                awbNumber.setEnabled(true);
            } else {
                awbNumber.setEnabled(false);
            }
        } else {
            awbNumber.setEnabled(false);
        }
    }


    @Override
    public void onFragmentBackPressed() {
        // Same bundle and event as after a successful save, so both exits return with the saved
        // tab.
        Bundle bundle = new Bundle();
        bundle.putString("Tab", shipmentTab);
        shipmentActivity.changeFragment(FragmentType.EDIT_SHIPMENT, Events.BACK_PRESSED, bundle);
    }

    @Override
    public void onClick(View view) {

        // Computed from the current status on each tap, comparing enum names; a null status counts
        // as unlocked.
        boolean isShippingPackageStatusLocked = shippingPackageStatus != null && StringUtils.equalsAny(shippingPackageStatus.name(), ShipmentStatus.DISPATCHED.name(), ShipmentStatus.SHIPPED.name(), ShipmentStatus.RETURN_EXPECTED.name());

        switch (view.getId()) {
            case R.id.spAutoComplete:
                if (!isShippingPackageStatusLocked) {
                    autoCompleteShippingPackageType.showDropDown();
                }
                break;

            case R.id.scAutoComplete:
                if (!isShippingPackageStatusLocked) {
                    autoCompleteShippingCarrier.showDropDown();
                }
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        // The menu is shared, so the Done item is made visible just for this screen.
        menu.findItem(R.id.done).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Consumed without action; the toolbar's navigation listener handles going back.
                return true;
            case R.id.done:
                onDoneClicked();
                return true;
        }

        // Returning false lets other handlers process items this screen does not handle.
        return false;
    }

    private void onDoneClicked() {
        // A disabled AWB field sends an empty string rather than the tracking number it displays.
        String awbNo = "";
        if (awbNumber.isEnabled()) {
            awbNo = awbNumber.getText().toString().trim();
        }
        String boxCodeText = "";
        if (boxCode.isEnabled()) {
            boxCodeText = boxCode.getText().toString().trim();
        }
        // Shown before parsing so the catch below can dismiss it when the input is rejected.
        shipmentActivity.showLoader();
        try {
            // Counts and dimensions are parsed as floats and truncated, so "12.7" becomes 12.
            // Weight is sent as typed, so "1.1" stays 1.1. Empty or non-numeric text throws before
            // the request is made and lands in the catch below.
            shipmentManager.updateShippingPackage(shippingProviderCode, awbNo, autoCompleteShippingPackageType.getText().toString().trim(),
                    new BigDecimal(weight.getText().toString().trim()),
                    Float.valueOf(noOfBoxes.getText().toString()).intValue(),
                    Float.valueOf(length.getText().toString().trim()).intValue(),
                    Float.valueOf(width.getText().toString().trim()).intValue(),
                    Float.valueOf(height.getText().toString()).intValue(), shippingPackageStatus, boxCodeText, new HandheldResponseListener() {
                        @Override
                        public void onSuccess(Object object, int code) {
                            // Success shows a toast, then leaves the screen with the tab passed
                            // back.
                            ToastUtils.showSuccessMessage(shipmentActivity, "Shipment successfully edited !!");
                            shipmentActivity.dismissLoader();
                            Bundle bundle = new Bundle();
                            bundle.putString("Tab", shipmentTab);
                            shipmentActivity.changeFragment(FragmentType.EDIT_SHIPMENT, Events.BACK_PRESSED, bundle);
                        }

                        @Override
                        public void onFailure(Object error) {
                            // Failure only dismisses the loader; the screen stays open with the
                            // entered values so the user can retry.
                            shipmentActivity.dismissLoader();
                        }
                    });
        } catch (Exception e) {
            shipmentActivity.dismissLoader();
            ToastUtils.showErrorMessage(getContext(), "Please fill valid value");
            LogsUtils.logException(e);
        }
    }

}
