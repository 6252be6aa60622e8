/*
 * Drives the screen where a picker works through one picklist: it lists the items with scanned and
 * pending totals, lets the user assign the picklist, scan tote, shelf or item codes, view scanned
 * totes and complete picking. All data comes from PicklistManager through HandheldResponseListener
 * callbacks, and updateViewWithData is the common refresh path that reloads the list and
 * re-decides buttons, input field and toolbar from the manager's picker name and current tote
 * code. Scans come from the submit button or a debounced Enter key into onSubmitButtonClick, which
 * hands the trimmed code to the manager with the shared scanResponseHandler; that handler routes
 * results to a reload, a navigation event or one of the dialogs. The four confirmation dialogs
 * share one builder and one dialog field so a new one is skipped while another is showing.
 * onAttach must run before onCreateView because nearly every method relies on picklistActivity.
 */
package com.sydevel.uniware.presenter.ui.picklist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.entity.PickbucketDO;
import com.sydevel.uniware.domain.entity.PicklistDO;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.domain.models.server.response.CreatePickBatchResponse;
import com.sydevel.uniware.domain.models.server.response.PicklistDetailsResponse;
import com.sydevel.uniware.presenter.adapters.picklist.PickbucketListAdapter;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistDetailsAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PicklistDetailsFragment extends BaseFragment implements IBackPressListener, View.OnClickListener {

    /**
     * Used as the logger suffix, the analytics screen name and the prefix of exceptions logged
     * when a callback arrives after detach.
     */
    private static final String TAG = "PicklistDetailsFragment";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView lane;
    private TextView scannedQty;
    private TextView pendingQty;
    private Button completePicklistButton;
    private EditText picklistEditText;
    private TextView scannerLine;
    private ImageView submitButton;

    private RelativeLayout scannedTextContainer;
    private Button assignPicklistButton;
    private PicklistDetailsAdapter picklistDetailsAdapter;
    /**
     * Set by casting the host in onAttach, so hosting this fragment in any other activity type
     * fails with a ClassCastException.
     */
    private PicklistActivity picklistActivity;
    /**
     * Shared by the submit-tote, clean-tote, remove-item and complete-picklist dialogs; the
     * builder is reused and each show overwrites its title, message and buttons, while alertDialog
     * holds the last created dialog for the "already showing" guard.
     */
    private AlertDialog alertDialog;
    private AlertDialog.Builder alertBuilder;
    /**
     * Kept apart from alertBuilder/alertDialog so the tote list has its own guard and does not
     * inherit buttons set by the other dialogs.
     */
    private AlertDialog.Builder pickbucketAlertBuilder;
    private AlertDialog pickbucketAlertDialog;
    /**
     * Used together to debounce the Enter key: each Enter press reposts submitButtonRunnable with
     * a delay.
     */
    private Handler handler;
    private Runnable submitButtonRunnable;
    /**
     * One listener instance handles the results of onSubmit, submitPickbucket and
     * getPicklistDetailsByPicklistCode, so all three flows end in the same UI handling.
     */
    private HandheldResponseListener scanResponseHandler;
    /**
     * Copied from the manager after each successful list load; it feeds the "Tote: n" menu title
     * and decides whether the tote list is fetched at all.
     */
    private int pickbucketCount;

    @Inject
    public PicklistManager picklistManager;

    @Inject
    public PermissionManager permissionManager;

    @Inject
    public AnalyticsManager analyticsManager;

    public static PicklistDetailsFragment newInstance() {
        return new PicklistDetailsFragment();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        picklistActivity = (PicklistActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Injection has to happen before onResume, which uses analyticsManager, and before the
        // permission dialog, which uses permissionManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        view = inflater.inflate(R.layout.picklist_details_fragment, container, false);
        setHasOptionsMenu(true);
        handler = new Handler();
        // Wraps onSubmitButtonClick so the Enter key listener can post it with a delay and cancel
        // it again.
        submitButtonRunnable = new Runnable() {
            @Override
            public void run() {
                onSubmitButtonClick();
            }
        };
        scannedQty = (TextView) view.findViewById(R.id.scanned_value);
        pendingQty = (TextView) view.findViewById(R.id.pending_value);
        lane = (TextView) view.findViewById(R.id.lane);
        completePicklistButton = (Button) view.findViewById(R.id.completepicklist);
        assignPicklistButton = (Button) view.findViewById(R.id.assignpicklist);
        picklistEditText = (EditText) view.findViewById(R.id.picklist_item_code);
        picklistEditText.setCursorVisible(true);
        scannedTextContainer = (RelativeLayout) view.findViewById(R.id.edittext);
        scannerLine = (TextView) view.findViewById(R.id.line);
        ListView itemList = (ListView) view.findViewById(R.id.item_list);
        itemList.setDivider(null);
        submitButton = (ImageView) view.findViewById(R.id.submitButton);
        // Starts disabled; the TextWatcher below enables it once the field has text, and
        // onSubmitButtonClick refuses to submit while it is disabled.
        submitButton.setEnabled(false);

        submitButton.setOnClickListener(this);
        completePicklistButton.setOnClickListener(this);
        assignPicklistButton.setOnClickListener(this);


        // Both buttons start disabled; decideButtonVisibility enables the one that fits the
        // manager's state.
        completePicklistButton.setEnabled(false);
        assignPicklistButton.setEnabled(false);

        picklistDetailsAdapter = new PicklistDetailsAdapter(picklistActivity, new ArrayList<PicklistDO>());
        itemList.setAdapter(picklistDetailsAdapter);
        // Replaces the injected instance with one built from the activity, so every later call in
        // this fragment goes to this new manager.
        picklistManager = new PicklistManager(picklistActivity);

        picklistEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Text changes can arrive while the fragment is detached, so the button is only
                // touched when attached.
                if (isFragmentAttachedToActivity(picklistActivity, PicklistDetailsFragment.this)) {
                    // For example, clearing the field after a scan leaves length 0, which disables
                    // the button and shows the disabled arrow icon.
                    if (s.toString().length() > 0) {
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
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-up of Enter is handled, so one press triggers one submit; removing
                // any pending runnable first means several Enter presses within 300 ms submit
                // once. Returning false leaves the key to the EditText's normal handling.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    handler.removeCallbacks(submitButtonRunnable);
                    handler.postDelayed(submitButtonRunnable, 300);
                }
                return false;
            }
        });

        // Records this screen as the current fragment in shared preferences; onResume writes it
        // again when the screen returns.
        UniwareSharedPreference.putString(picklistActivity.getApplicationContext(), getString(R.string.current_fragment), FragmentType.PICKLIST_DETAILS.name());
        // The toolbar belongs to the activity layout; its navigation click closes the keypad and
        // goes through the same checks as a hardware back press.
        toolbar = (Toolbar) picklistActivity.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                Utils.closeKeypad(picklistActivity.getApplicationContext(), getView());
                onFragmentBackPressed();
            }
        });
        toolbarTitle = (TextView) picklistActivity.findViewById(R.id.title_Main);

        // scanResponseHandler must exist before the user can trigger any scan.
        initializeCallbacks();
        updateViewWithData();
        return view;
    }

    /**
     * Applies the visibility rules from the manager's cached state at once, then shows the loader
     * and loads the list asynchronously; on success the adapter data is replaced, totals, zone and
     * tote count are refreshed and the options menu is rebuilt. It is the refresh called after
     * assignment, successful scans, sync, tote clearing and item removal.
     */
    private void updateViewWithData() {
        decideToShowEditText();
        decideButtonVisibility();
        picklistActivity.showLoader();
        toolbarTitle.setText(picklistManager.getPicklistDetailsTitle());
        lane.setText(picklistManager.getPicklistZone());
        picklistManager.getPicklistList(new HandheldResponseListener<List<PicklistDO>>() {
            @Override
            public void onSuccess(List<PicklistDO> data, int messageCode) {
                // The loader is dismissed before the isAdded check so it does not stay up when the
                // fragment has been detached.
                picklistActivity.dismissLoader();
                decideBackIconVisibility();
                if (isAdded()) {
                    picklistDetailsAdapter.clear();
                    picklistDetailsAdapter.setData(data);
                    updateQuantity(data);
                    lane.setText(picklistManager.getPicklistZone());
                    pickbucketCount = picklistManager.getPickbucketCount();
                    // Forces onCreateOptionsMenu to run again so the tote title shows the new
                    // pickbucketCount.
                    picklistActivity.invalidateOptionsMenu();
                } else {
                    LogsUtils.logException(new Exception(TAG + " is not added to activity"));
                }
            }

            @Override
            public void onFailure(Object message) {
                // On failure the list and totals keep their previous values; only the loader is
                // cleared.
                if (isFragmentAttachedToActivity(picklistActivity, PicklistDetailsFragment.this)) {
                    picklistActivity.dismissLoader();
                }
            }
        });
    }

    /**
     * The back arrow is shown only when no tote is in progress, matching onFragmentBackPressed,
     * which refuses to leave while a tote code is set.
     */
    private void decideBackIconVisibility() {
        if (picklistManager.getCurrentPickbucketCode().isEmpty()) {
            picklistActivity.setToolbar(picklistManager.getPicklistDetailsTitle(), picklistActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
        } else {
            picklistActivity.setToolbar(picklistManager.getPicklistDetailsTitle(), null);
        }
    }

    /**
     * Three states: no picker shows the assign button; picker with no active tote enables
     * complete; picker with an active tote shows complete disabled with the disabled colour. In
     * the first state the complete button keeps whatever state it already had.
     */
    private void decideButtonVisibility() {
        if (picklistManager.getPickerName().isEmpty()) {
            assignPicklistButton.setVisibility(View.VISIBLE);
            assignPicklistButton.setEnabled(true);
            assignPicklistButton.setBackgroundResource(R.drawable.selector_color);
        } else {
            if (picklistManager.getCurrentPickbucketCode().isEmpty()) {
                assignPicklistButton.setVisibility(View.GONE);
                assignPicklistButton.setEnabled(false);
                completePicklistButton.setVisibility(View.VISIBLE);
                completePicklistButton.setEnabled(true);
                completePicklistButton.setBackgroundResource(R.drawable.selector_color);
            } else {
                assignPicklistButton.setVisibility(View.GONE);
                assignPicklistButton.setEnabled(false);
                completePicklistButton.setVisibility(View.VISIBLE);
                completePicklistButton.setEnabled(false);
                completePicklistButton.setBackgroundResource(R.color.uniware_btncolor_disabled);
            }
        }
    }

    /**
     * The scan input stays hidden until the picklist has a picker. With no active tote the hint
     * asks for a tote only; once a tote is active it accepts a tote or a shelf.
     */
    private void decideToShowEditText() {
        if (picklistManager.getPickerName().isEmpty()) {
            scannedTextContainer.setVisibility(View.GONE);
            scannerLine.setVisibility(View.GONE);
        } else {
            scannedTextContainer.setVisibility(View.VISIBLE);
            scannerLine.setVisibility(View.VISIBLE);
            if (picklistManager.getCurrentPickbucketCode().isEmpty()) {
                picklistEditText.setHint("Scan Tote");
            } else {
                picklistEditText.setHint("Scan Tote / Shelf");
            }
        }
    }


    /**
     * Adds each row's quantity to the scanned or pending total by its scanned flag; rows (scanned,
     * 2), (pending, 3), (pending, 1) give scanned 2 and pending 4. The pending text set here is
     * later compared with "0" to decide submit and complete behaviour.
     */
    private void updateQuantity(List<PicklistDO> data) {
        int scannedQuantity = 0;
        int pendingQuantity = 0;
        for (PicklistDO picklistout : data) {
            if (picklistout.isScanned()) {
                scannedQuantity += picklistout.getQuantity();
            } else {
                pendingQuantity += picklistout.getQuantity();
            }
        }
        scannedQty.setText(String.valueOf(scannedQuantity));
        pendingQty.setText(String.valueOf(pendingQuantity));
        LOG.debug("updateQuantity scannedQuantity {} , pendingQuantity {}", scannedQuantity, pendingQuantity);
    }

    private void initializeCallbacks() {
        scanResponseHandler = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object data, int messageCode) {
                // Every success clears and refocuses the input so the next scan can start,
                // whatever the response type.
                picklistActivity.dismissLoader();
                picklistEditText.requestFocus();
                picklistEditText.setText("");
                decideBackIconVisibility();

                if (data instanceof CreatePickBatchResponse) {
                    CreatePickBatchResponse response = (CreatePickBatchResponse) data;
                    // A failed batch creation that reports an active tote code asks the user to
                    // submit that tote first; any other batch response simply reloads the view.
                    if (!response.isSuccessful() && StringUtils.isNotEmpty(response.getActivePickBucketCode())) {
                        SoundUtils.playErrorSound(picklistActivity.getApplicationContext());
                        showCompletePickBatchDialog(response.getActivePickBucketCode());
                    } else {
                        updateViewWithData();
                    }
                } else if (data instanceof PicklistDetailsResponse) {
                    updateViewWithData();
                } else if (data instanceof UniwareError) {
                    // A UniwareError delivered as success is passed on to the activity as a
                    // shelf-scan-success event.
                    picklistActivity.changeFragment(FragmentType.PICKLIST_DETAILS, Events.SHELF_SCAN_SUCCESS);
                }
            }

            @Override
            public void onFailure(Object data) {
                picklistActivity.dismissLoader();
                picklistEditText.requestFocus();
                picklistEditText.setText("");
                // A failure payload is either an error-code string or a list of item codes; null
                // and other types only clear the input.
                if (data != null) {
                    if (data instanceof String) {
                        String errorCode = (String) data;
                        if (UniwareError.PERMISSION_DENIED.name().equals(errorCode)) {
                            showPermissionDialog();
                        } else if (UniwareError.PICKBUCKET_ALREADY_SUBMITTED.name().equals(errorCode)) {
                            showClearPickBucketDialog();
                        } else {
                            UniwareError.isExists(errorCode);
                        }
                    } else if (data instanceof ArrayList) {
                        // An ArrayList payload is read as the item codes to remove; an empty list
                        // shows no dialog.
                        List<String> itemCodeList = (List<String>) data;
                        if (!itemCodeList.isEmpty()) {
                            showRemoveItemDialog(itemCodeList);
                        }
                    }
                }
            }
        };
    }

    /**
     * Reached from the submit button and from the delayed Enter runnable.
     */
    private void onSubmitButtonClick() {
        picklistActivity.decideToShowMemoryDialog();
        Utils.closeKeypad(picklistActivity, getView());
        // Checking isEnabled makes an Enter press on an empty field do nothing, since the watcher
        // disables the button for empty text.
        if (submitButton.isEnabled() && picklistEditText.getText() != null) {
            //When trying to scan with complete picked qty and also pickbucket not scanned
            if (pendingQty.getText().toString().equals("0") && picklistManager.getCurrentPickbucketCode().isEmpty()) {
                ToastUtils.showErrorMessage(picklistActivity.getApplicationContext(), "No more items to scan !!");
                SoundUtils.playErrorSound(picklistActivity.getApplicationContext());
                return;
            }
            LOG.debug("onSubmitButtonClick");
            picklistEditText.clearFocus();
            picklistActivity.showLoader();
            // The trimmed code goes to the manager unchanged; its outcome returns through
            // scanResponseHandler, which dismisses the loader.
            picklistManager.onSubmit(picklistEditText.getText().toString().trim(), scanResponseHandler);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        Utils.closeKeypad(picklistActivity.getApplicationContext(), getView());
        // The toolbar is first set without an icon and decideBackIconVisibility then restores the
        // back arrow if no tote is active.
        picklistActivity.setToolbar(picklistManager.getPicklistDetailsTitle(), null);
        UniwareSharedPreference.putString(picklistActivity.getApplicationContext(),
                picklistActivity.getString(R.string.current_fragment), FragmentType.PICKLIST_DETAILS.name());
        decideBackIconVisibility();
        picklistEditText.requestFocus();
        LOG.debug("onResume");
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending delayed submit so it cannot run after the view is gone.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    @Override
    public void onFragmentBackPressed() {
        // Back presses are ignored while the loader shows, so the user cannot leave during a
        // request.
        if (!picklistActivity.isLoaderVisible()) {
            if (picklistManager.getCurrentPickbucketCode().isEmpty()) {
                SoundUtils.playSuccessSound(picklistActivity.getApplicationContext());
                picklistActivity.changeFragment(FragmentType.PICKLIST_DETAILS, Events.BACK_PRESSED);
            } else {
                ToastUtils.showErrorMessage(picklistActivity.getApplicationContext(), "Complete picking to exit");
                SoundUtils.playErrorSound(picklistActivity.getApplicationContext());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                onSubmitButtonClick();
                break;
            case R.id.completepicklist:
                // With pending "0" the picklist is completed directly; otherwise a dialog warns
                // that the remaining quantity will be marked not found.
                if (pendingQty.getText().toString().equals("0")) {
                    completePicklist();
                } else {
                    decideCompletePicklistRequest();
                }
                break;
            case R.id.assignpicklist:
                assignPicklistToUser();
                break;
        }
    }

    private void assignPicklistToUser() {
        picklistActivity.showLoader();
        picklistManager.assignPicklist(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object data, int statusCode) {
                if (isFragmentAttachedToActivity(picklistActivity, PicklistDetailsFragment.this)) {
                    picklistActivity.dismissLoader();
                    ToastUtils.showSuccessMessage(picklistActivity.getApplicationContext(), "Picklist assigned!!");
                    SoundUtils.playSuccessSound(picklistActivity.getApplicationContext());
                    updateViewWithData();
                    picklistEditText.requestFocus();
                }
            }

            @Override
            public void onFailure(Object data) {
                picklistActivity.dismissLoader();
                picklistEditText.requestFocus();
            }
        });
    }

    private void showCompletePickBatchDialog(final String pickbucketCode) {
        // Skips a new dialog while any dialog from the shared builder is still showing.
        if (null != alertDialog && alertDialog.isShowing()) {
            return;
        }
        alertBuilder = (null == alertBuilder) ? new AlertDialog.Builder(picklistActivity) : alertBuilder;
        alertBuilder.setTitle("Submit tote");
        alertBuilder.setMessage("Submit tote " + pickbucketCode + " to proceed with this picklist");
        alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tote code is stored before submitPickbucket so the manager submits this
                // tote; on success scanResponseHandler reloads the view.
                picklistManager.setCurrentPickbucketCode(pickbucketCode);
                picklistActivity.showLoader();
                picklistManager.submitPickbucket(scanResponseHandler);
            }
        });

        alertBuilder.setCancelable(true);
        alertDialog = alertBuilder.create();
        alertDialog.show();

    }

    private void showClearPickBucketDialog() {
        if (null != alertDialog && alertDialog.isShowing()) {
            return;
        }
        alertBuilder = (null == alertBuilder) ? new AlertDialog.Builder(picklistActivity) : alertBuilder;
        alertBuilder.setTitle("Clean tote");
        alertBuilder.setMessage("Tote " + picklistManager.getCurrentPickbucketCode() + " is already submitted. Press clear to clean tote data from this app.");
        alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        alertBuilder.setPositiveButton("Clear", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                picklistActivity.showLoader();
                // Reloads the picklist details by code; a PicklistDetailsResponse reaching
                // scanResponseHandler triggers updateViewWithData.
                picklistManager.getPicklistDetailsByPicklistCode(picklistManager.getPicklistCode(), scanResponseHandler);
            }
        });

        alertBuilder.setCancelable(true);
        alertDialog = alertBuilder.create();
        alertDialog.show();

    }

    private void showRemoveItemDialog(final List<String> itemCodes) {
        if (null != alertDialog && alertDialog.isShowing()) {
            return;
        }
        alertBuilder = (null == alertBuilder) ? new AlertDialog.Builder(picklistActivity) : alertBuilder;
        alertBuilder.setTitle("Remove item");
        alertBuilder.setMessage("Invalid item code, remove it to proceed : " + itemCodes.toString());
        alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removal is followed directly by a reload; no loader is shown for this step.
                picklistManager.removeItemCodes(itemCodes);
                updateViewWithData();
            }
        });

        alertBuilder.setCancelable(true);
        alertDialog = alertBuilder.create();
        alertDialog.show();

    }

    private void decideCompletePicklistRequest() {
        if (null != alertDialog && alertDialog.isShowing()) {
            return;
        }
        alertBuilder = (null == alertBuilder) ? new AlertDialog.Builder(picklistActivity) : alertBuilder;
        alertBuilder.setTitle("Alert");
        // The count in the message is the pending text currently displayed.
        alertBuilder.setMessage("Pending quantity " + pendingQty.getText().toString() + " remaining will be marked not found");
        alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                completePicklist();
            }
        });

        alertBuilder.setCancelable(true);
        alertDialog = alertBuilder.create();
        alertDialog.show();

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        // Runs again after each invalidateOptionsMenu, so both items are re-shown and the tote
        // title is rebuilt each time.
        decidePickbucketOptionsMenuVisibility(menu);
        decideSyncOptionsMenuVisibility(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void decideSyncOptionsMenuVisibility(Menu menu) {
        MenuItem syncMenuItem = menu.findItem(R.id.sync);
        syncMenuItem.setVisible(true);
    }

    private void decidePickbucketOptionsMenuVisibility(Menu menu) {
        MenuItem pickbucketMenuItem = menu.findItem(R.id.pickbucket);
        pickbucketMenuItem.setTitle("Tote: " + String.valueOf(pickbucketCount));
        pickbucketMenuItem.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions are refused while a request is in progress; returning false leaves the item
        // unhandled.
        if (picklistActivity.isLoaderVisible()) {
            return false;
        }
        switch (item.getItemId()) {
            case R.id.pickbucket:
                onPickbucketOptionsMenuClicked();
                break;
            case R.id.sync:
                updateViewWithData();
                break;
            // Home is consumed without action here; navigation is handled by the toolbar listener
            // set in onCreateView.
            case android.R.id.home:
                break;
            default:
                return false;
        }
        return true;
    }

    private void onPickbucketOptionsMenuClicked() {
        // With no scanned tote the list request is skipped and only a toast is shown.
        if (pickbucketCount == 0) {
            ToastUtils.showErrorMessage(getActivity(), "No tote scanned!!");
        } else {
            picklistManager.getPickbucketList(new HandheldResponseListener<List<PickbucketDO>>() {
                @Override
                public void onSuccess(List<PickbucketDO> data, int messageCode) {
                    if (isFragmentAttachedToActivity(picklistActivity, PicklistDetailsFragment.this)) {
                        picklistActivity.dismissLoader();
                        showPickbucketDialog(data);
                    }
                }

                @Override
                public void onFailure(Object data) {
                    picklistActivity.dismissLoader();
                }
            });
        }
    }

    private void showPickbucketDialog(List<PickbucketDO> data) {
        if (null != pickbucketAlertDialog && pickbucketAlertDialog.isShowing()) {
            return;
        }
        pickbucketAlertBuilder = (null == pickbucketAlertBuilder) ? new AlertDialog.Builder(picklistActivity) : pickbucketAlertBuilder;
        pickbucketAlertBuilder.setTitle("Tote List");
        pickbucketAlertBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The adapter receives the current tote code along with the list; no item click listener
        // is set.
        pickbucketAlertBuilder.setAdapter(new PickbucketListAdapter(getActivity(), data, picklistManager.getCurrentPickbucketCode()), null);
        pickbucketAlertBuilder.setCancelable(true);
        pickbucketAlertDialog = pickbucketAlertBuilder.create();
        pickbucketAlertDialog.show();
    }

    private void completePicklist() {
        // The loader doubles as an in-flight flag, so a second completion while one is running is
        // ignored.
        if (!picklistActivity.isLoaderVisible()) {
            picklistActivity.showLoader();
            picklistManager.completePicking(new HandheldResponseListener() {
                @Override
                public void onSuccess(Object data, int statusCode) {
                    if (isAdded()) {
                        picklistActivity.dismissLoader();
                        ToastUtils.showSuccessMessage(picklistActivity.getApplicationContext(), picklistManager.getPicklistCode() + " is closed");
                        SoundUtils.playSuccessSound(picklistActivity.getApplicationContext());
                        // The bundle names the picklist list screen under "fragmentType" for the
                        // activity's fragment change.
                        final Bundle bundle = new Bundle();
                        bundle.putString("fragmentType", FragmentType.PICKLIST_LIST.name());
                        picklistActivity.changeFragment(FragmentType.PICKLIST_DETAILS, Events.COMPLETE_PICKING_CLICKED, bundle);
                    } else {
                        LogsUtils.logException(new Exception(TAG + " is not added to activity"));
                    }
                }

                @Override
                public void onFailure(Object data) {
                    picklistActivity.dismissLoader();
                }
            });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LOG.debug("onRequestPermissionsResult {}", grantResults);
        switch (requestCode) {
            // read/write storage permission request
            case 1:
                // Only the first grant result decides the toast; an empty result array shows
                // nothing.
                if (grantResults.length > 0) {
                    boolean permission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (permission) {
                        ToastUtils.showSuccessMessage(picklistActivity.getApplicationContext(), "Read write permission Granted");
                    } else {
                        ToastUtils.showErrorMessage(picklistActivity.getApplicationContext(), "Permission Denied, You cannot use picklist. Go to settings to enable it");
                    }
                }
                break;
        }
    }

    private void showPermissionDialog() {
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Runtime permission requests exist only from API 23, so on older versions OK just
                // closes the dialog.
                if (Build.VERSION.SDK_INT >= 23) {
                    permissionManager.requestReadWritePermission(getActivity());
                }
            }
        };
        // Built from the support library's builder rather than the shared alertBuilder, so it is
        // not subject to the alertDialog guard.
        new android.support.v7.app.AlertDialog.Builder(picklistActivity)
                .setMessage("You need read write permission to work with PICKLIST")
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
