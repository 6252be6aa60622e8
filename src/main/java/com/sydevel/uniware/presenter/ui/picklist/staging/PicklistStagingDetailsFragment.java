/*
 * Screen for staging a picklist's items. It loads the staging item list from PicklistManager into
 * the adapter, shows scanned and pending totals, and submits each scanned code for staging,
 * swapping a known scan identifier for its SKU code first. A scan result either hands control to
 * the host activity's changeFragment or opens a putback-accept dialog. Complete Picklist calls
 * submitPicklistStaging or completePicklist depending on a config flag, and asks for confirmation
 * first unless the pending count reads "0". Calls run in this order: onAttach casts the host and
 * injects fields, onCreateView builds views, the manager and the callbacks, and onResume reloads
 * the data.
 */
package com.sydevel.uniware.presenter.ui.picklist.staging;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.entity.PicklistItemDO;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.response.CompletePickBatchResponse;
import com.sydevel.uniware.domain.models.server.response.PickbucketItemReceiveResponse;
import com.sydevel.uniware.domain.models.server.response.PicklistItemReceiveResponse;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistStagingDetailsAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the back-press listener so the back key cannot leave this screen, and as the click
 * listener for both the submit arrow and the Complete Picklist button.
 */
public class PicklistStagingDetailsFragment extends BaseFragment implements IBackPressListener, View.OnClickListener {
    private Button completePicklistButton;
    /**
     * Used as the logger suffix, the analytics screen name and the text of the logged "not added"
     * exception.
     */
    private static String TAG = "PicklistStagingDetailsFragment";

    private PicklistManager picklistManager;
    private EditText picklistEditText;
    private PicklistActivity picklistActivity;
    private TextView pendingQty;
    private TextView scannedQty;
    private PicklistStagingDetailsAdapter picklistStagingDetailsAdapter;
    private ImageView submitButton;
    private SystemConfigManager.TraceabilityLevel traceabilityLevel;
    /**
     * Posted 300 ms after an Enter key-up. Any pending post is removed before reposting, so a
     * burst of Enter events inside that window leads to one submit.
     */
    private Runnable submitButtonRunnable;
    private Handler handler;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private HandheldResponseListener<CompletePickBatchResponse> completePicklistStagingListener;
    private HandheldResponseListener putbackAcceptListener;
    /**
     * Stays true unless config disables picklist picking. onCompleteButtonClicked reads it to
     * choose between the staging-submit API and the plain complete-picklist API.
     */
    private boolean isPickingEnabled = true;
    private HandheldResponseListener completePicklistListener;
    /**
     * The builder is shared by all three confirmation dialogs. Each one rewrites its title,
     * message and both buttons before create, so no text leaks from an earlier dialog.
     */
    private AlertDialog.Builder alertBuilder;
    /**
     * Holds the last dialog created from the shared builder. Each dialog method returns early
     * while it is showing, so only one of the three can be open at a time.
     */
    private AlertDialog alertDialog;
    /**
     * Rebuilt from the item list on every successful load. Items with an empty scan identifier are
     * skipped, and when two items share an identifier the later one's SKU code overwrites the
     * earlier.
     */
    private Map<String, String> scanIdentifierToSkuCode = new HashMap<>();

    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public PermissionManager permissionManager;
    @Inject
    public AnalyticsManager analyticsManager;

    public static PicklistStagingDetailsFragment newInstance() {
        return new PicklistStagingDetailsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a PicklistActivity, otherwise this cast throws. The reference is used
        // for loaders, navigation and contexts throughout.
        this.picklistActivity = (PicklistActivity) activity;
        // Fills the @Inject fields. It has to run before onCreateView, which reads
        // uniwareConfigManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.picklist_details_fragment, container, false);
        setHasOptionsMenu(true);
        handler = new Handler();
        submitButtonRunnable = new Runnable() {
            @Override
            public void run() {
                onSubmitButtonClick();
            }
        };
        scannedQty = (TextView) view.findViewById(R.id.scanned_value);
        pendingQty = (TextView) view.findViewById(R.id.pending_value);
        // The layout is picklist_details_fragment. These visibility changes hide the lane section
        // and show the divider and scan input for the staging view.
        view.findViewById(R.id.lane_container).setVisibility(View.GONE);
        view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        view.findViewById(R.id.edittext).setVisibility(View.VISIBLE);

        completePicklistButton = (Button) view.findViewById(R.id.completepicklist);
        completePicklistButton.setText("Complete Picklist");
        completePicklistButton.setVisibility(View.VISIBLE);

        // The traceability level is read once per view creation and only chooses the input hint.
        // ITEM_SKU asks for a SKU code, and every other level asks for an item code.
        traceabilityLevel = uniwareConfigManager.getTraceabilityLevel();
        picklistEditText = (EditText) view.findViewById(R.id.picklist_item_code);
        picklistEditText.setCursorVisible(true);

        if (SystemConfigManager.TraceabilityLevel.ITEM_SKU.equals(traceabilityLevel)) {
            picklistEditText.setHint("Scan Sku Code");
        } else {
            picklistEditText.setHint("Scan Item Code");
        }

        ListView listView = (ListView) view.findViewById(R.id.item_list);
        listView.setDivider(null);
        submitButton = (ImageView) view.findViewById(R.id.submitButton);
        // Disabled until the input holds text; the TextWatcher below toggles it.
        // onSubmitButtonClick checks this flag, so an empty input never submits, whether from a
        // click or from Enter.
        submitButton.setEnabled(false);

        submitButton.setOnClickListener(this);
        completePicklistButton.setOnClickListener(this);

        if (!uniwareConfigManager.isPicklistPickingEnabled()) {
            isPickingEnabled = false;
        }
        LOG.debug("isPickingViaHandheldEnabled {}", isPickingEnabled);

        // Starts disabled and is enabled by decideCompletePicklistButtonVisibility once a load
        // succeeds. If the load fails it stays disabled, so completion cannot run on the layout's
        // default counts.
        completePicklistButton.setEnabled(false);
        picklistStagingDetailsAdapter = new PicklistStagingDetailsAdapter(picklistActivity, new ArrayList<PicklistItemDO>());
        listView.setAdapter(picklistStagingDetailsAdapter);
        // A new manager is created each time the view is built. The list, the staging title and
        // the current pickbucket and picklist codes are all read from it.
        picklistManager = new PicklistManager(picklistActivity);

        picklistEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editableScanCode) {
                // Guards against touching the button after the fragment has left its activity. A
                // text change then does nothing.
                if (isFragmentAttachedToActivity(picklistActivity, PicklistStagingDetailsFragment.this)) {
                    if (editableScanCode.toString().length() > 0) {
                        submitButton.setEnabled(true);
                        submitButton.setImageResource(R.drawable.ic_arrow_white);
                    } else {
                        submitButton.setEnabled(false);
                        submitButton.setImageResource(R.drawable.ic_arrow_white_disabled);
                    }
                }
            }
        });

        picklistEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter key-up schedules a submit, so one key press fires once. Returning
                // false lets the EditText go on with its own handling of the event.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        handler.removeCallbacks(submitButtonRunnable);
                        handler.postDelayed(submitButtonRunnable, 300);
                    }
                }
                return false;
            }
        });
        // Records this screen as the current fragment in shared preferences. onResume writes it
        // again.
        UniwareSharedPreference.putString(picklistActivity.getApplicationContext(), getString(R.string.current_fragment), FragmentType.PICKLIST_STAGING_DETAILS.name());
        // The listeners are built once per view and reused by every completion and putback
        // request.
        initializeCallbacks();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        // Closes the keypad and then focuses the input, so the scanner can type into it without
        // the on-screen keyboard showing.
        Utils.closeKeypad(picklistActivity.getApplicationContext(), getView());
        UniwareSharedPreference.putString(picklistActivity.getApplicationContext(), picklistActivity.getString(R.string.current_fragment), FragmentType.PICKLIST_STAGING_DETAILS.name());
        // Reloads the list on every resume, so the counts reflect scans made since the last load.
        updateViewWithData();
        picklistEditText.requestFocus();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending delayed submit so it cannot run against a destroyed view.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    private void updateViewWithData() {
        // Shows the loader and starts the async fetch. Both callbacks dismiss the loader. The
        // toolbar title is set right after the call without waiting for the result.
        picklistActivity.showLoader();
        picklistManager.getPicklistStagingDetailsList(new HandheldResponseListener<List<PicklistItemDO>>() {
            @Override
            public void onSuccess(List<PicklistItemDO> picklistItemDOs, int responseStatusCode) {
                picklistActivity.dismissLoader();
                // If the fragment was removed before the reply came, the views are left as they
                // are and an exception is logged.
                if (PicklistStagingDetailsFragment.this.isAdded()) {
                    picklistActivity.dismissLoader();
                    // Clearing the adapter, the identifier map and the counts before refilling
                    // them keeps all three in step with the same list.
                    picklistStagingDetailsAdapter.clear();
                    picklistStagingDetailsAdapter.setData(picklistItemDOs);
                    scanIdentifierToSkuCode.clear();
                    for (PicklistItemDO picklistItemDO : picklistItemDOs) {
                        if(!StringUtils.isEmpty(picklistItemDO.getScanIdentifier())) {
                            scanIdentifierToSkuCode.put(picklistItemDO.getScanIdentifier(), picklistItemDO.getSkuCode());
                        }
                    }
                    updateQuantity(picklistItemDOs);
                } else {
                    LogsUtils.logException(new Exception(TAG + " is not added to activity"));
                }
            }

            @Override
            public void onFailure(Object errorCode) {
                picklistActivity.dismissLoader();
            }
        });
        picklistActivity.setToolbar(picklistManager.getStagingDetailsTitle(), null);
    }


    /**
     * Counts items rather than quantities: each scanned item adds one to scanned, and each
     * unscanned, uncancelled item adds one to pending. For example, two scanned items and three
     * open ones give scanned 2 and pending 3.
     */
    private void setQuantity(List<PicklistItemDO> picklistItemDOs) {
        int totalScannedQty = 0;
        int totalPendingQty = 0;
        for (PicklistItemDO itemDO : picklistItemDOs) {
            if (itemDO.isScanned()) {
                totalScannedQty++;
            } else if (!itemDO.isCancelled()) {
                totalPendingQty++;
            }
        }
        scannedQty.setText(String.valueOf(totalScannedQty));
        pendingQty.setText(String.valueOf(totalPendingQty));
        decideCompletePicklistButtonVisibility();
    }

    /**
     * Sums quantities. A scanned item adds its getScannedQuantity to the scanned total, an
     * unscanned, uncancelled item adds its getScannedQuantity to the pending total, and an
     * unscanned cancelled item adds nothing. For example, A scanned with 2, B open with 3 and C
     * cancelled with 1 give scanned 2 and pending 3.
     */
    private void updateQuantity(List<PicklistItemDO> picklistItemDOs) {
        int totalScannedQty = 0;
        int totalPendingQty = 0;
        for (PicklistItemDO itemDO : picklistItemDOs) {
            if (itemDO.isScanned()) {
                totalScannedQty += itemDO.getScannedQuantity();
            } else if (!itemDO.isCancelled()) {
                totalPendingQty += itemDO.getScannedQuantity();
            }
        }
        scannedQty.setText(String.valueOf(totalScannedQty));
        pendingQty.setText(String.valueOf(totalPendingQty));
        // Enables Complete Picklist whatever the totals are. onClick later reads the pending text
        // to decide whether to confirm first.
        decideCompletePicklistButtonVisibility();
    }

    private void initializeCallbacks() {
        // Used when picking is enabled. A non-empty putback list from the server blocks
        // completion: it plays the error sound, stores the items through insertPutbackItems and
        // asks the user to go on to putback.
        completePicklistStagingListener = new HandheldResponseListener<CompletePickBatchResponse>() {
            @Override
            public void onSuccess(CompletePickBatchResponse response, int responseStatusCode) {
                if (PicklistStagingDetailsFragment.this.isFragmentAttachedToActivity(picklistActivity, PicklistStagingDetailsFragment.this)) {
                    picklistActivity.dismissLoader();
                    if (!response.getPutbackItems().isEmpty()) {
                        SoundUtils.playErrorSound(picklistActivity.getApplicationContext());
                        ToastUtils.showErrorMessage(getActivity().getApplicationContext(), " Items pending for putback");
                        picklistManager.insertPutbackItems(response);
                        showAcceptPutbackForMultipleItemsDialog();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("fragmentType", FragmentType.PICKLIST_STAGING.name());
                        SoundUtils.playSuccessSound(picklistActivity.getApplicationContext());
                        // The pickbucket code is read for the toast before the next line clears
                        // it, so the message still names the bucket that was just staged.
                        ToastUtils.showSuccessMessage(picklistActivity.getApplicationContext(), picklistManager.getCurrentPickbucketCode() + " staging complete");
                        picklistManager.setCurrentPickbucketCode("");
                        // Navigation is left to the host: it gets this screen's type, the
                        // COMPLETE_PICKLIST_CLICKED event and a bundle whose fragmentType is
                        // PICKLIST_STAGING.
                        picklistActivity.changeFragment(FragmentType.PICKLIST_STAGING_DETAILS, Events.COMPLETE_PICKLIST_CLICKED, bundle);
                    }

                }
            }

            @Override
            public void onFailure(Object errorCodeStr) {
                picklistActivity.dismissLoader();
            }
        };

        // Used when picking is disabled. Success announces the picklist code, clears it and then
        // sends the same completion event and bundle as staging success.
        this.completePicklistListener = new HandheldResponseListener() {

            @Override
            public void onSuccess(Object o, int responseStatusCode) {

                if (isFragmentAttachedToActivity(picklistActivity, PicklistStagingDetailsFragment.this)) {
                    picklistActivity.dismissLoader();
                    Bundle bundle = new Bundle();
                    bundle.putString("fragmentType", FragmentType.PICKLIST_STAGING.name());
                    SoundUtils.playSuccessSound(picklistActivity.getApplicationContext());
                    ToastUtils.showSuccessMessage(picklistActivity.getApplicationContext(), picklistManager.getPicklistCode() + " closed");
                    picklistManager.setPicklistCode("");
                    picklistActivity.changeFragment(FragmentType.PICKLIST_STAGING_DETAILS, Events.COMPLETE_PICKLIST_CLICKED, bundle);
                }
            }

            @Override
            public void onFailure(Object o) {
                picklistActivity.dismissLoader();
            }
        };

        // After a putback is accepted it reloads the list through updateViewWithData, so the
        // counts and the identifier map pick up the change.
        putbackAcceptListener = new HandheldResponseListener<CommonResponse>() {

            @Override
            public void onSuccess(CommonResponse commonResponse, int i) {

                ToastUtils.showSuccessMessage(picklistActivity.getApplicationContext(), "Putback accepted!");
                picklistActivity.dismissLoader();
                updateViewWithData();
            }

            @Override
            public void onFailure(Object o) {
                picklistActivity.dismissLoader();
            }
        };
    }

    /**
     * SubmitButton listener, maps the scanned code to its sku code if known and submits it for staging.
     */
    private void onSubmitButtonClick() {
        picklistActivity.decideToShowMemoryDialog();
        Utils.closeKeypad(picklistActivity, getView());
        // Both the click and the debounced Enter path arrive here. The enabled flag mirrors a
        // non-empty input, so empty scans stop here.
        if (submitButton.isEnabled()) {
            if (picklistEditText.getText() != null) {
                String scannedCode = picklistEditText.getText().toString().trim();
                LOG.debug("onSubmitButtonClick {}, scannedCode {}", picklistManager.getCurrentPickbucketCode(), scannedCode);
                // Swaps a scan identifier for its SKU code when the map holds a non-empty one;
                // otherwise the trimmed text is sent as typed. For example, if an item has
                // identifier X and SKU S, scanning X submits S.
                if(!StringUtils.isEmpty(scanIdentifierToSkuCode.get(scannedCode))) {
                    scannedCode = scanIdentifierToSkuCode.get(scannedCode);
                }
                // Copied to a final local for the callback. The putback dialog therefore shows and
                // sends the mapped code, not the raw scan.
                final String finalScannedCode = scannedCode;
                picklistManager.onStagingDetailsSubmitClick(scannedCode, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object o, int responseStatusCode) {
                        picklistActivity.dismissLoader();
                        picklistEditText.setText("");
                        // Two reply types are handled: a picklist-item reply and a pickbucket-item
                        // reply. Both either move on through changeFragment or, for a putback
                        // item, open the accept dialog. Any other reply only clears the input and
                        // the loader.
                        if (o instanceof PicklistItemReceiveResponse) {
                            PicklistItemReceiveResponse picklistItemReceiveResponse = (PicklistItemReceiveResponse) o;
                            if (!picklistItemReceiveResponse.isPutBackItem()) {
                                picklistActivity.changeFragment(FragmentType.PICKLIST_STAGING_DETAILS, Events.ITEM_SCANNED);
                            } else {
                                showAcceptPutbackDialog(picklistItemReceiveResponse.getSaleOrderCode(), picklistItemReceiveResponse.getSaleOrderItemCode(), finalScannedCode);
                                picklistEditText.setText("");
                            }
                        } else if (o instanceof PickbucketItemReceiveResponse) {
                            PickbucketItemReceiveResponse pickbucketItemReceiveResponse = (PickbucketItemReceiveResponse) o;
                            if (pickbucketItemReceiveResponse.getPutBackItem()) {
                                showAcceptPutbackDialog(pickbucketItemReceiveResponse.getSaleOrderCode(), pickbucketItemReceiveResponse.getSaleOrderItemCode(), finalScannedCode);
                            } else {
                                picklistActivity.changeFragment(FragmentType.PICKLIST_STAGING_DETAILS, Events.SHELF_SCAN_SUCCESS);
                            }
                            picklistEditText.setText("");
                        }
                    }

                    @Override
                    public void onFailure(Object code) {

                        if (code != null) {
                            // Failure codes are expected to be Strings; a non-null code of another
                            // type makes this cast throw. Only PERMISSION_DENIED gets extra
                            // handling, while every failure clears the input and the loader.
                            String errorCode = (String) code;
                            if (UniwareError.PERMISSION_DENIED.name().equals(errorCode)) {
                                showPermissionDialog();
                            }
                        }
                        picklistEditText.setText("");
                        picklistActivity.dismissLoader();
                    }
                });
            }
        }
    }

    @Override
    public void onFragmentBackPressed() {
        // Back never leaves this screen. It only warns to finish staging, and stays silent while
        // the loader shows so a running request is not interrupted by a toast.
        if (!picklistActivity.isLoaderVisible()) {
            ToastUtils.showErrorMessage(getActivity(), "Complete picklist staging");
            SoundUtils.playErrorSound(picklistActivity.getApplicationContext());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.completepicklist:
                // Compares the displayed pending text, which updateQuantity sets. "0" completes at
                // once, and any other value such as "3" first asks for confirmation.
                if (pendingQty.getText().toString().equals("0")) {
                    onCompleteButtonClicked();                //When pending count is zero,API call will go directly.
                } else {
                    decideCompletePicklistRequest();            //When pending count is greater than zero, Dialog will be opened.
                }
                break;
            case R.id.submitButton:
                onSubmitButtonClick();
                break;
        }
    }

    /**
     * Alert Dialog when clicked on Complete Picklist Button with pending Count.
     */
    private void decideCompletePicklistRequest() {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertBuilder = alertBuilder == null ? new AlertDialog.Builder(picklistActivity) : alertBuilder;
        alertBuilder.setTitle("Alert");
        // With pending "3" the message reads "Pending quantity 3 remaining will be marked not
        // found".
        alertBuilder.setMessage("Pending quantity " + pendingQty.getText().toString() + " remaining will be marked not found");

        alertBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertBuilder.setPositiveButton("Confirm",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming takes the same path as a zero pending count.
                        onCompleteButtonClicked();

                    }
                });
        alertBuilder.setCancelable(true);
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    /**
     * Put Back Dialog - shows on successfull scaning, if putback is pending for that item.
     */
    private void showAcceptPutbackDialog(final String saleOrderCode, final String saleOrderItemCode, final String scannedCode) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertBuilder = alertBuilder == null ? new AlertDialog.Builder(picklistActivity) : alertBuilder;
        alertBuilder.setTitle("Accept Putback");
        alertBuilder.setMessage("Accept putback for item : " + scannedCode);
        alertBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

        alertBuilder.setPositiveButton("Confirm",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The loader shown here is dismissed by putbackAcceptListener on success
                        // or failure.
                        picklistActivity.showLoader();
                        picklistManager.putbackAccept(saleOrderCode, saleOrderItemCode, scannedCode, putbackAcceptListener);
                    }
                });
        alertBuilder.setCancelable(true);
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    /**
     * Put Back Dialog - shows on completing staging, if putback is pending for some items.
     */
    private void showAcceptPutbackForMultipleItemsDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertBuilder = alertBuilder == null ? new AlertDialog.Builder(picklistActivity) : alertBuilder;
        alertBuilder.setTitle("Accept Putback");
        alertBuilder.setMessage("Accept putback for items before submittion. Press confirm to continue");

        alertBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

        // Confirm does not accept the putbacks itself. It sends the PICKLIST_ITEMS_CANCELLED event
        // with an empty bundle and lets the host pick the next screen, using the items stored by
        // insertPutbackItems.
        alertBuilder.setPositiveButton("Confirm",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        picklistActivity.changeFragment(FragmentType.PICKLIST_STAGING_DETAILS, Events.PICKLIST_ITEMS_CANCELLED, bundle);
                    }
                });
        alertBuilder.setCancelable(true);
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    /**
     * Shows Loader, and calls API based on feature
     */
    private void onCompleteButtonClicked() {
        picklistActivity.showLoader();
        // The flag chosen at view creation decides which API ends the picklist. Each path has its
        // own listener, and both dismiss the loader.
        if (isPickingEnabled) {
            picklistManager.submitPicklistStaging(completePicklistStagingListener);
        } else {
            picklistManager.completePicklist(completePicklistListener);
        }
    }

    /**
     * decides Complete Picklist Button Visibility.
     */
    public void decideCompletePicklistButtonVisibility() {
        // Despite the name, this only enables the button and sets its selector background. The
        // button was made visible in onCreateView.
        completePicklistButton.setEnabled(true);
        completePicklistButton.setBackgroundResource(R.drawable.selector_color);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LOG.debug("onRequestPermissionsResult {}", grantResults);
        // Only request code 1 is handled, and only the first grant result is checked. An empty
        // result array, as when a request is interrupted, shows nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                boolean readWriteGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (readWriteGranted) {
                    ToastUtils.showSuccessMessage(picklistActivity.getApplicationContext(), "Read write permission Granted");
                } else {
                    ToastUtils.showErrorMessage(picklistActivity.getApplicationContext(), "Permission Denied, You cannot use picklist. Go to settings to enable it");
                }
            }
        }
    }

    private void showPermissionDialog() {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runtime permission requests exist from API 23 on. On older versions, OK just
                // closes the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionManager.requestReadWritePermission(getActivity());
                }
            }
        };
        // Built with its own support-library builder, apart from alertBuilder and alertDialog, so
        // the one-dialog guard does not cover it and it can open on top of another dialog.
        new android.support.v7.app.AlertDialog.Builder(picklistActivity)
                .setMessage("You need read write permission to work with PICKLIST")
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

}
