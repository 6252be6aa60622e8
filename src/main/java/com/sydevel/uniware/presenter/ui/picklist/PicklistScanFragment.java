/*
 * Runs the picklist scanning screen for one shelf, where the user types or scans a code into an
 * edit box and submits it with the arrow button or the Enter key. A submit first compares the code
 * with the picklist's shelf code. A match closes the shelf through onShelfScan, which updates the
 * pickbucket count and asks the host activity to move on. Any other code goes to the manager for
 * validation and insertion, and then updateViewWithData reloads the scanned list and the scanned
 * and remaining quantities. The loader visibility of the host activity is shared state: while it
 * shows, submits, back presses and menu actions are ignored. Enter presses are debounced through a
 * handler and runnable, and these are cancelled when the view is destroyed.
 */
package com.sydevel.uniware.presenter.ui.picklist;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.sydevel.uniware.domain.entity.PicklistDO;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistScanAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.KeypadUtils;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.view.textview.MontserratBoldTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fragment to show picklist scanning page
 */
public class PicklistScanFragment extends BaseFragment implements IBackPressListener, View.OnClickListener {

    /**
     * Used as the logger suffix, the analytics screen name and in the "not added" exception
     * messages; it must stay declared before LOG, because LOG is built from it during field
     * initialization and would otherwise be named "Uniware_null".
     */
    private String TAG = PicklistScanFragment.class.getSimpleName();
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public AnalyticsManager analyticsManager;
    @Inject
    public PermissionManager permissionManager;
    /**
     * Built fresh from the host activity in each onCreateView rather than injected, so every
     * recreated view gets its own manager.
     */
    private PicklistManager picklistManager; // picklist manager
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private PicklistScanAdapter picklistScanAdapter; // adapter for list of scanned items
    private ImageView submitButton;
    private MontserratBoldTextView mScannedQuantity; // scanned quantity for picklist scan page
    private MontserratBoldTextView mRemainingQuantity; // remaining quantity for picklist scan page
    /**
     * Set in onAttach; every loader, toolbar, navigation and context call in this fragment goes
     * through it.
     */
    private PicklistActivity picklistActivity;
    private EditText itemCodeEditText;
    private TextView line;
    /**
     * Handler and runnable together debounce Enter presses into a single delayed submit; the
     * pending runnable is removed in onDestroyView.
     */
    private Handler handler;
    private Runnable submitButtonRunnable;

    /**
     * Creates a new fragment of PicklistScanFragment class and returns it
     *
     * @return PicklistScanFragment
     */
    public static PicklistScanFragment newInstance() {
        return new PicklistScanFragment();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching this fragment to any activity other than PicklistActivity throws
        // ClassCastException here.
        picklistActivity = (PicklistActivity) activity;
        // Injection happens at attach time so uniwareConfigManager is already set when
        // onCreateView reads the traceability level, and analyticsManager is set before onResume.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.scan_item_layout, container, false);
        picklistManager = new PicklistManager(picklistActivity);
        SystemConfigManager.TraceabilityLevel traceabilityLevel = uniwareConfigManager.getTraceabilityLevel();
        // Created in onCreateView on the main thread, so the posted submit runs on the UI thread
        // and can touch views.
        handler = new Handler();
        submitButtonRunnable = new Runnable() {
            @Override
            public void run() {
                onSubmitButtonClick();
            }
        };

        submitButton = (ImageView) view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
        setHasOptionsMenu(true);
        // Starts disabled; afterTextChanged enables it only when the field is non-empty, and
        // onSubmitButtonClick rechecks isEnabled, so an empty field never submits.
        submitButton.setEnabled(false);

        TextView textView = (TextView) view.findViewById(R.id.scanitemcodeheader);
        textView.setText("Sku Code");

        mRemainingQuantity = (MontserratBoldTextView) view.findViewById(R.id.quantityvalue);
        mScannedQuantity = (MontserratBoldTextView) view.findViewById(R.id.scannedquantityvalue);
        textView = (TextView) view.findViewById(R.id.shelfcodeheader);
        textView.setText("Quantity");

        ListView listView = (ListView) view.findViewById(R.id.scannedlist);

        line = (TextView) view.findViewById(R.id.line);
        itemCodeEditText = (EditText) view.findViewById(R.id.scanitem);
        itemCodeEditText.setCursorVisible(true);

        view.findViewById(R.id.categories).setVisibility(View.GONE);
        // Only the hint depends on the traceability level; the submit path treats both levels the
        // same.
        if (traceabilityLevel.equals(SystemConfigManager.TraceabilityLevel.ITEM_SKU)) {
            itemCodeEditText.setHint("Scan Sku Code / Shelf code");
        } else {
            itemCodeEditText.setHint("Scan Item / Shelf code");
        }

        itemCodeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
                // Each Enter key-up cancels any pending submit and schedules a new one 300 ms
                // later, so three Enter releases 100 ms apart give one submit, 300 ms after the
                // last one; returning false leaves the key to the EditText's normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    handler.removeCallbacks(submitButtonRunnable);
                    handler.postDelayed(submitButtonRunnable, 300);
                }
                return false;
            }
        });

        itemCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text can change while the fragment is detached, for example when a request
                // callback clears the field, and getResources would then fail, so nothing is
                // restyled in that case.
                if (isFragmentAttachedToActivity(picklistActivity, PicklistScanFragment.this)) {
                    // Any non-empty text enables submit, shows the white arrow and thickens the
                    // underline; clearing the field with setText("") after a scan takes the other
                    // branch and disables submit again.
                    if (s.toString().length() > 0) {
                        submitButton.setEnabled(true);
                        submitButton.setImageResource(R.drawable.ic_arrow_white);
                        line.setBackgroundResource(R.color.color_white);
                        ViewGroup.LayoutParams params = line.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                        line.setLayoutParams(params);
                    } else {
                        submitButton.setEnabled(false);
                        submitButton.setImageResource(R.drawable.ic_arrow_white_disabled);
                        line.setBackgroundResource(R.color.uniware_white_24opacity);
                        ViewGroup.LayoutParams params = line.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                        line.setLayoutParams(params);
                    }
                }
            }
        });

        // Starts empty and is filled only by the success callback of updateViewWithData.
        picklistScanAdapter = new PicklistScanAdapter(picklistActivity, new ArrayList<PicklistDO>());
        listView.setAdapter(picklistScanAdapter);
        listView.setDivider(null);
        listView.setDividerHeight(1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                PicklistDO picklistDO = picklistScanAdapter.getPicklistDO(position);
                // Tapping a row without an image URL does nothing; otherwise the URL and product
                // name are stored on the manager before the activity is asked to navigate with
                // SKU_CLICKED.
                if (picklistDO != null && picklistDO.getImageUrl() != null) {
                    picklistManager.setImageUrl(picklistDO.getImageUrl());
                    picklistManager.setPicklistItemName(picklistDO.getProductName());
                    if (isAdded()) {
                        picklistActivity.dismissLoader();
                        picklistActivity.changeFragment(FragmentType.PICKLIST_SCANNING, Events.SKU_CLICKED);
                    } else {
                        LogsUtils.logException(new Exception(TAG + " is not added to activity"));
                    }
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Long press copies the row's SKU code to the clipboard and shows a toast;
                // returning true consumes the gesture so no item click follows.
                PicklistDO picklistDO = picklistScanAdapter.getPicklistDO(position);
                if (picklistDO != null) {
                    ClipboardManager clipboardManager = (ClipboardManager) picklistActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("SkuCode " + picklistDO.getSkuCode() + " copied", picklistDO.getSkuCode());
                    ToastUtils.showInfoMessage(picklistActivity, "Skucode " + picklistDO.getSkuCode() + " copied");
                    clipboardManager.setPrimaryClip(clip);
                }

                return true;
            }
        });

        // Loads the shelf's items when the view is first built; the sync menu item and each
        // successful item scan call this again.
        updateViewWithData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        // Records PICKLIST_SCANNING as the current fragment in shared preferences on every resume.
        UniwareSharedPreference.putString(picklistActivity.getApplicationContext(), picklistActivity.getString(R.string.current_fragment), FragmentType.PICKLIST_SCANNING.toString());
    }

    @Override
    public void onDestroyView() {
        // Drops a pending debounced submit so it cannot run against views that are being torn
        // down.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    /**
     * Updates views with data
     */
    private void updateViewWithData() {
        // Fetches items asynchronously; on success the list replaces the adapter contents, and
        // both quantity labels are computed from that same list so they stay consistent with the
        // rows shown; on failure only the loader is dismissed.
        picklistManager.getPicklistItemsForShelf(new HandheldResponseListener<List<PicklistDO>>() {
            @Override
            public void onSuccess(List<PicklistDO> list, int responseCode) {
                if (isFragmentAttachedToActivity(picklistActivity, PicklistScanFragment.this)) {
                    picklistActivity.dismissLoader();
                    // Clearing before setList makes a refresh replace the rows instead of
                    // appending to them.
                    picklistScanAdapter.clear();
                    picklistScanAdapter.setList(list);
                    mScannedQuantity.setText(picklistManager.getPicklistScanScannedQuantity(list));
                    mRemainingQuantity.setText(picklistManager.getPicklistScanRemainingQuantity(list));
                }
            }

            @Override
            public void onFailure(Object error) {
                picklistActivity.dismissLoader();
            }
        });
        // Focus and toolbar title are set right away, without waiting for the fetch to finish.
        itemCodeEditText.requestFocus();
        picklistActivity.setToolbar(picklistManager.getPicklistScanTitle(), null);
    }

    /**
     * This is called when submit button is clicked on picklist scan item page
     */
    private void onSubmitButtonClick() {
        // Called on every submit attempt, before the enabled and loader checks.
        picklistActivity.decideToShowMemoryDialog();
        // Requires non-empty text (the button is enabled) and no request in flight (no loader), so
        // a second submit during a pending request is dropped.
        if (submitButton.isEnabled() && !picklistActivity.isLoaderVisible()) {
            itemCodeEditText.clearFocus();
            // A code that equals the shelf code closes the shelf instead of being validated as an
            // item.
            if (isShelfCode()) {
                onShelfScan();
            } else {
                picklistActivity.showLoader();
                // Surrounding whitespace is trimmed before validation, matching the trim used in
                // isShelfCode.
                picklistManager.validateAndInsertScannedCode(itemCodeEditText.getText().toString().trim(), new HandheldResponseListener<UniwareError>() {
                    @Override
                    public void onSuccess(UniwareError result, int responseCode) {
                        // On success the field is cleared and refocused for the next scan, and the
                        // list is reloaded so the quantities include the code just inserted.
                        if (isAdded()) {
                            picklistActivity.dismissLoader();
                            LOG.debug("validItemResponse code {}", result.name());
                            itemCodeEditText.setText("");
                            itemCodeEditText.requestFocus();
                            updateViewWithData();
                        } else {
                            LogsUtils.logException(new Exception(TAG + " is not added to activity"));
                        }
                    }

                    @Override
                    public void onFailure(Object error) {
                        // The error is cast to String, so this path expects the manager to report
                        // a UniwareError name; only PERMISSION_DENIED opens the permission dialog.
                        if (error != null) {
                            String errorCode = (String) error;
                            if (UniwareError.PERMISSION_DENIED.name().equals(errorCode)) {
                                showPermissionDialog();
                            }
                        }
                        // The field is cleared for every failure, so the next scan starts from an
                        // empty box.
                        picklistActivity.dismissLoader();
                        itemCodeEditText.setText("");
                        itemCodeEditText.requestFocus();
                    }
                });
            }
        }
    }


    @Override
    public void onFragmentBackPressed() {
        // Back press never leaves this screen: it closes the keypad, plays the error sound and
        // shows the close_shelf_toexit message. Nothing happens while the loader is visible.
        if (isAdded() && !picklistActivity.isLoaderVisible()) {
            Utils.closeKeypad(picklistActivity, getView());
            SoundUtils.playErrorSound(picklistActivity.getApplicationContext());
            ToastUtils.showErrorMessage(picklistActivity, getResources().getString(R.string.close_shelf_toexit));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button registers this listener, and clicks go through the same checks as
        // the Enter path.
        if (view.getId() == R.id.submitButton) {
            onSubmitButtonClick();
        }
    }

    /**
     * This is called when a shelf is scanned
     */
    private void onShelfScan() {
        // The field is cleared before the request starts, which also disables submit through the
        // text watcher while the count update runs.
        Utils.closeKeypad(picklistActivity, getView());
        SoundUtils.playSuccessSound(picklistActivity.getApplicationContext());
        itemCodeEditText.setText("");
        picklistActivity.showLoader();
        picklistManager.updatePickbucketItemCount(new HandheldResponseListener<UniwareError>() {
            @Override
            public void onSuccess(UniwareError result, int responseCode) {
                if (isAdded()) {
                    picklistActivity.dismissLoader();
                    // On success the activity is told the shelf scan succeeded and chooses the
                    // next screen; on failure the user stays here with an empty field.
                    picklistActivity.changeFragment(FragmentType.PICKLIST_SCANNING, Events.SHELF_SCAN_SUCCESS);
                } else {
                    LogsUtils.logException(new Exception(TAG + " is not added to activity"));
                }
            }

            @Override
            public void onFailure(Object error) {
                picklistActivity.dismissLoader();
            }
        });
    }

    /**
     * This tells whether scanned data is shelf code or not
     */
    private boolean isShelfCode() {
        // Closes the keypad as a side effect of the check. Matching trims the text and ignores
        // case, so " sh-01 " matches a shelf code "SH-01".
        KeypadUtils.closeKeypad(picklistActivity, getView());
        return itemCodeEditText.getText().toString().trim().equalsIgnoreCase(picklistManager.getPicklistShelfCode());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LOG.debug("onRequestPermissionsResult {}", grantResults);
        // Only request code 1 is handled, and only its first grant result is read; an empty result
        // array shows no message.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0) {
                    boolean readWritePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (readWritePermission) {
                        ToastUtils.showSuccessMessage(picklistActivity.getApplicationContext(), "Read write permission Granted");
                    } else {
                        ToastUtils.showErrorMessage(picklistActivity.getApplicationContext(), "Permission Denied, You cannot use picklist. Go to settings to enable it");
                    }
                }
            }
        }
    }

    /**
     * Shows a dialog asking for read write permission
     */
    private void showPermissionDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The runtime request is made only on API 23 and above; on older versions pressing
                // OK does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionManager.requestReadWritePermission(getActivity());
                }
            }
        };
        // Cancel has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(picklistActivity).
                setMessage("You need read write permission to work with PICKLIST").
                setPositiveButton("OK", listener).
                setNegativeButton("Cancel", null).create().show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the shared main menu, then forces the sync item visible.
        inflater.inflate(R.menu.menu_main, menu);
        decideSyncOptionsMenuVisibility(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Decides to show sync option menu or not
     *
     * @param menu
     */
    private void decideSyncOptionsMenuVisibility(Menu menu) {
        // Sync is shown unconditionally on this screen.
        menu.findItem(R.id.sync).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While a request is in flight no menu item is handled; home is consumed without action,
        // and sync reloads the list.
        if (picklistActivity.isLoaderVisible()) return false;
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
            case R.id.sync:
                updateViewWithData();
                return true;
            default:
                return false;
        }
    }
}
