/*
 * Shows one gatepass's summary and item list, and offers the actions its server status allows.
 * Each time the fragment resumes it asks for the summary, and only that callback then asks for the
 * detail rows using the activity's SKU and item filters. The rows callback fills the list,
 * rebuilds the options menu and sets the complete button and the scan field. The `status` field,
 * copied from the summary, decides which menu items, buttons and item taps are live. A scanned
 * shelf code is checked with the server and, if valid, is stored before moving to the scan screen.
 * A camera photo of the gatepass is written to a file given by the manager and uploaded when the
 * camera returns.
 */
package com.sydevel.uniware.presenter.ui.gatepass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.enums.server.gatepass.GatepassStatus;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.GatepassManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.domain.models.server.response.GatepassSummaryResponse;
import com.sydevel.uniware.domain.models.server.response.GatepassUploadResponse;
import com.sydevel.uniware.presenter.adapters.gatepass.GatepassDetailsAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.PermissionCallback;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the host activity's back-press, click and permission callback, so those events reach
 * this fragment directly.
 */
public class GatepassDetailsFragment extends Fragment implements IBackPressListener,
        View.OnClickListener, PermissionCallback {

    /**
     * Used as the analytics screen name in onResume, as part of the logger name and as the tag for
     * the camera-missing log.
     */
    private static String TAG = "GatepassDetailsFragment";
    @Inject
    public GatepassManager gatepassManager;
    @Inject
    public AnalyticsManager analyticsManager;
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public PermissionManager permissionManager;
    /**
     * Serves as the camera activity's request code and also as the permission request code checked
     * in onRequestPermissionsResult and onPermissionGranted.
     */
    public  static final int CAMERA_REQUEST = 1;
    private  Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * The handler and the runnable together debounce Enter-key submits from the code field.
     */
    private Handler handler;
    private Runnable submitButtonRunnable;
    private EditText gatepassEditText;
    private RelativeLayout scannedTextContainer;
    private TextView scannerLine;
    private Button completeGatepassButton;
    private TextView itemQuantity;
    private TextView toParty;
    private ImageView submitButton;
    private GatepassDetailsAdapter gatepassDetailsAdapter;
    private SystemConfigManager.TraceabilityLevel traceabilityLevel;
    /**
     * Server status code from the latest summary; it drives the menu, the buttons and item
     * removal. Until the summary arrives it holds the literal set in onCreateView.
     */
    private String status;
    /**
     * Stays null until a summary has been loaded; onPrintClicked shows an error when it is still
     * null.
     */
    private String downloadUrl;
    private GatepassActivity gatepassActivity;
    /**
     * These three listeners are built once in initializeCallbacks and reused for every request of
     * their kind.
     */
    private HandheldResponseListener<DataTableResponse> gatepassDetailsListener;
    private HandheldResponseListener<UniwareError> validShelfCodeListener;
    private HandheldResponseListener gatepassSummaryListener;
    /**
     * The builder is shared by the delete and remove dialogs, so each opens by overwriting its
     * title, message and buttons; alertDialog is kept so a second dialog cannot open while one is
     * showing.
     */
    private AlertDialog.Builder alertBuilder;
    private AlertDialog alertDialog;

    /**
     * No arguments Bundle is set here, yet onCreateView reads the SKU and item filters from
     * getArguments(), so the caller must supply one before the fragment is shown.
     */
    public static GatepassDetailsFragment newInstance() {
        GatepassDetailsFragment gatepassDetailsFragment = new GatepassDetailsFragment();
        return gatepassDetailsFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be GatepassActivity. Injection happens here, before
        // onCreateView reads uniwareConfigManager.
        gatepassActivity = (GatepassActivity) activity;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.gatepass_details_fragment, container, false);
        // Needed for onCreateOptionsMenu to be called; the menu is built again whenever the
        // details callback invalidates it.
        setHasOptionsMenu(true);
        status = "status";
        handler = new Handler();
        itemQuantity = (TextView) rootView.findViewById(R.id.quantity_value);
        toParty = (TextView) rootView.findViewById(R.id.toparty_value);
        completeGatepassButton = (Button) rootView.findViewById(R.id.completegatepass);
        gatepassEditText = (EditText) rootView.findViewById(R.id.gatepass_item_code);
        gatepassEditText.setCursorVisible(true);
        // Read once per view creation; the item-tap handler compares against this cached value.
        traceabilityLevel = uniwareConfigManager.getTraceabilityLevel();
        scannedTextContainer = (RelativeLayout) rootView.findViewById(R.id.edittext);
        scannerLine = (TextView) rootView.findViewById(R.id.line);
        ListView itemList = (ListView) rootView.findViewById(R.id.item_list);
        itemList.setDivider(null);
        submitButton = (ImageView) rootView.findViewById(R.id.submitButton);
        // Stays disabled until the text watcher sees input; onSubmitButtonClick refuses to run
        // while it is disabled.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
        completeGatepassButton.setOnClickListener(this);
        completeGatepassButton.setEnabled(false);
        // The list starts empty and is filled only by the details callback.
        gatepassDetailsAdapter = new GatepassDetailsAdapter(gatepassActivity, new ArrayList<DataTableResponse.Row>());
        itemList.setAdapter(gatepassDetailsAdapter);
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removal is allowed only when the status is exactly CREATED (case-sensitive) and
                // traceability is not ITEM_SKU; in every other case a tap does nothing.
                if(status.equals(GatepassStatus.CREATED.name()) && !traceabilityLevel.equals(SystemConfigManager.TraceabilityLevel.ITEM_SKU))
                    removeItem(gatepassDetailsAdapter.getItemCode(position));
            }
        });
        submitButtonRunnable = new Runnable() {
            @Override
            public void run() {
                onSubmitButtonClick();
            }
        };
        gatepassEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is cleared after every shelf check, which fires this watcher with
                // empty text and turns the submit arrow off again.
                if (s.toString().length() > 0) {
                    submitButton.setEnabled(true);
                    submitButton.setImageResource(R.drawable.ic_arrow_white);
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setImageResource(R.drawable.ic_arrow_white_disabled);
                }
            }
        });
        gatepassEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On each Enter release, any pending submit is cancelled and a new one is posted
                // 300 ms later. Enter at 0 ms and again at 100 ms therefore gives a single submit
                // at 400 ms. Returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        handler.removeCallbacks(submitButtonRunnable);
                        handler.postDelayed(submitButtonRunnable, 300);
                    }
                }
                return false;

            }
        });
        // Records this screen in shared preferences under the current_fragment key; onResume
        // writes the same value again.
        UniwareSharedPreference.putString(gatepassActivity.getApplicationContext(), getString(R.string.current_fragment),
                FragmentType.GATEPASS_DETAILS.name());
        // The filters are handed to the activity, and the summary callback reads them back when it
        // requests the rows.
        gatepassActivity.setSkuFilter(getArguments().getString(getActivity().getResources().getString(R.string.sku_filter)));
        gatepassActivity.setItemFilter(getArguments().getString(getActivity().getResources().getString(R.string.item_filter)));
        // Must run before onResume, because updateViewWithData passes gatepassSummaryListener to
        // the manager.
        initializeCallbacks();
        return rootView;
    }

    /**
     * Shows the loader, which stays up through both chained requests. Only the details callback or
     * a failure dismisses it.
     */
    private void updateViewWithData() {
        gatepassActivity.showLoader();
        gatepassManager.getGatepassSummary(gatepassSummaryListener);
    }

    private void initializeCallbacks() {
        // On success the adapter is cleared and refilled. Invalidating the menu makes
        // onCreateOptionsMenu run again with the status the summary just set.
        gatepassDetailsListener = new HandheldResponseListener<DataTableResponse>() {
            @Override
            public void onSuccess(DataTableResponse response, int requestCode) {
                LOG.debug("gatepassDetails success");
                gatepassActivity.dismissLoader();
                ArrayList<DataTableResponse.Row> rows = response.getRows();
                gatepassDetailsAdapter.clear();
                gatepassDetailsAdapter.setData(rows);
                gatepassActivity.invalidateOptionsMenu();
                decideCompleteGatepassButtonVisibility();
                decideScannedEditTextVisibility();
            }

            @Override
            public void onFailure(Object reason) {
                LOG.error("gatepassDetails failure");
                gatepassActivity.dismissLoader();
            }
        };
        validShelfCodeListener = new HandheldResponseListener<UniwareError>() {
            @Override
            public void onSuccess(UniwareError response, int requestCode) {
                gatepassActivity.dismissLoader();
                // Only a NO_ERROR result moves on. The shelf code is read from the field when the
                // callback runs, not when it was submitted. Scan codes are cleared before the scan
                // screen opens.
                if (UniwareError.NO_ERROR.equals(response)) {
                    gatepassManager.setGatepassShelfCode(gatepassEditText.getText().toString().trim());
                    ToastUtils.showSuccessMessage(gatepassActivity.getApplicationContext(), "Shelf Scanning success");
                    gatepassManager.clearScanCodes();
                    gatepassActivity.setFragment(FragmentType.GATEPASS_SCAN_FRAGMENT);
                }
                gatepassEditText.setText("");
            }

            @Override
            public void onFailure(Object reason) {
                // The field is emptied on failure too, which disables the submit arrow until a new
                // code is typed.
                gatepassEditText.setText("");
                gatepassActivity.dismissLoader();
            }
        };
        gatepassSummaryListener = new HandheldResponseListener<GatepassSummaryResponse>() {
            @Override
            public void onSuccess(GatepassSummaryResponse gatepassSummaryResponse, int requestCode) {
                // The total is stored as text, and the complete-button and delete-menu checks
                // later compare that text with "0".
                itemQuantity.setText(String.valueOf(gatepassSummaryResponse.getSummary().getTotalItems()));
                toParty.setText(gatepassSummaryResponse.getSummary().getToPartyName());
                status = gatepassSummaryResponse.getSummary().getStatusCode();
                downloadUrl = gatepassSummaryResponse.getSummary().getDownloadLink();
                // Chains the details request, so the rows are always fetched after status and
                // downloadUrl have been updated.
                gatepassManager.getGatepassDetails(gatepassActivity.getSkuFilter(),
                        gatepassActivity.getItemFilter(), gatepassDetailsListener);
            }

            @Override
            public void onFailure(Object reason) {
                // On failure the rows are not requested, and the views keep whatever they showed
                // before.
                gatepassActivity.dismissLoader();
            }
        };
    }

    /**
     * The scan field and its line are shown only while the status is exactly CREATED.
     */
    private void decideScannedEditTextVisibility() {
        if(status.equals(GatepassStatus.CREATED.name())) {
            scannedTextContainer.setVisibility(View.VISIBLE);
            scannerLine.setVisibility(View.VISIBLE);
        }
        else{
            scannedTextContainer.setVisibility(View.GONE);
            scannerLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentBackPressed() {
        // Back is ignored while a request's loader is showing; otherwise the detail filters are
        // reset and the gatepass list opens.
        if (!gatepassActivity.isLoaderVisible()) {
            gatepassActivity.resetDetailsFilter();
            gatepassActivity.setFragment(FragmentType.GATEPASS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        // The screen is locked to portrait on every resume.
        gatepassActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Utils.closeKeypad(gatepassActivity.getApplicationContext(), getView());
        Toolbar toolbar = (Toolbar) gatepassActivity.findViewById(R.id.toolbar);
        gatepassActivity.setToolbar(gatepassManager.getCurrentGatepass(), gatepassActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
        UniwareSharedPreference.putString(gatepassActivity.getApplicationContext(), gatepassActivity.getString(R.string.current_fragment),
                FragmentType.GATEPASS_DETAILS.name());
        // Toolbar navigation goes through onFragmentBackPressed, so the same loader check applies
        // to it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeKeypad(gatepassActivity.getApplicationContext(), getView());
                onFragmentBackPressed();
            }
        });
        // Reloads on every resume, so coming back from the filter or scan screen shows fresh data.
        updateViewWithData();
    }

    @Override
    public void onDestroyView() {
        // Cancels a debounced submit that is still pending, so it cannot run after the view is
        // gone.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    /**
     * Three cases. CREATED with a quantity other than "0" gives a visible, enabled button; for
     * example, a total of 5 enables it. CREATED with "0" shows it disabled and greyed. Any other
     * status hides it. The status is compared case-insensitively.
     */
    private void decideCompleteGatepassButtonVisibility() {
        LOG.debug("decideCompleteGatepassButtonVisibility status {}", status);
        if (status.equalsIgnoreCase(GatepassStatus.CREATED.name()) && !itemQuantity.getText().toString().equals("0")) {
            completeGatepassButton.setVisibility(View.VISIBLE);
            completeGatepassButton.setEnabled(true);
            completeGatepassButton.setBackgroundResource(R.drawable.selector_color);
        } else if (status.equalsIgnoreCase(GatepassStatus.CREATED.name())) {
            completeGatepassButton.setVisibility(View.VISIBLE);
            completeGatepassButton.setEnabled(false);
            completeGatepassButton.setBackgroundResource(R.color.uniware_btncolor_disabled);
        } else {
            completeGatepassButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit arrow and the complete button are registered here; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.submitButton:
            {
                onSubmitButtonClick();
                break;
            }
            case R.id.completegatepass:
            {
                closeGatepass();
                break;
            }
        }
    }

    /**
     * On success it shows a toast, plays a sound and returns to the gatepass list. On failure only
     * the loader is dismissed, and the user stays on this screen.
     */
    private void closeGatepass() {
        gatepassActivity.showLoader();
        gatepassManager.closeGatepass(new HandheldResponseListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse commonResponse, int requestCode) {
                ToastUtils.showSuccessMessage(gatepassActivity.getApplicationContext(), "Gatepass " + gatepassManager.getCurrentGatepass() + " completed");
                SoundUtils.playSuccessSound(gatepassActivity.getApplicationContext());
                gatepassActivity.dismissLoader();
                gatepassActivity.setFragment(FragmentType.GATEPASS);
            }

            @Override
            public void onFailure(Object reason) {
                gatepassActivity.dismissLoader();
            }
        });
    }

    private void onSubmitButtonClick() {
        Utils.closeKeypad(gatepassActivity, getView());
        // Stops a queued Enter runnable after the button has already been disabled by an empty
        // field or by an earlier submit.
        if (!submitButton.isEnabled()) return;
        if (gatepassEditText.getText() != null) {
            gatepassManager.isValidShelfCode(gatepassEditText.getText().toString().trim(), validShelfCodeListener);
            // Disabled while the check runs; the callback clears the field, and the watcher keeps
            // it off until new text is typed.
            submitButton.setEnabled(false);
            submitButton.setImageResource(R.drawable.ic_arrow_white_disabled);
        } else {
            gatepassEditText.setText("");
            ToastUtils.showErrorMessage(gatepassActivity, getResources().getString(R.string.wrong_manifest_code));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //To retain the fragment's data during screen rotation.
        setRetainInstance(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Each decide method sets visibility from the current status and quantity. The first call
        // happens before any summary arrives.
        inflater.inflate(R.menu.menu_main, menu);
        decideFilterOptionsMenu(menu);
        decidePrintOptionsMenu(menu);
        decideDeleteOptionsMenu(menu);
        decideUploadOptionsMenu(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void decideUploadOptionsMenu(Menu menu) {
        // Without a camera the method returns early, leaving the upload item as the menu resource
        // defines it.
        if(!gatepassActivity.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Log.e(TAG, "Camera is not available in device");
            return ;
        }
        MenuItem uploadOption = menu.findItem(R.id.upload);
        uploadOption.setVisible(false);
        // Upload is offered only when the config enables it and the status is CLOSED or
        // RETURN_AWAITED, compared case-insensitively.
        if(uniwareConfigManager.isGatepassUploadEnabled() &&
                (status.equalsIgnoreCase(GatepassStatus.CLOSED.name())
                        || status.equalsIgnoreCase(GatepassStatus.RETURN_AWAITED.name()))) {
            uploadOption.setVisible(true);
        }
        else {
            uploadOption.setVisible(false);
        }
    }

    private void decideDeleteOptionsMenu(Menu menu) {
        MenuItem deleteOption = menu.findItem(R.id.delete);
        // Delete is offered only for a CREATED gatepass whose quantity text is "0", the case in
        // which the complete button is disabled.
        if (status.equals(GatepassStatus.CREATED.name()) && itemQuantity.getText().toString().equals("0"))
            deleteOption.setVisible(true);
        else
            deleteOption.setVisible(false);
    }

    private void decideFilterOptionsMenu(Menu menu) {
            MenuItem filterOption = menu.findItem(R.id.filter);
            filterOption.setVisible(true);
    }

    private void decidePrintOptionsMenu(Menu menu) {
        MenuItem printOption = menu.findItem(R.id.print);
        // Print needs a finished gatepass, CLOSED or RETURN_AWAITED, because the download link
        // comes from its summary.
        if (status.equalsIgnoreCase(GatepassStatus.CLOSED.name()) || status.equalsIgnoreCase(GatepassStatus.RETURN_AWAITED.name()))
            printOption.setVisible(true);
        else
            printOption.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While a request is running, menu taps are refused so no second action starts.
        if (gatepassActivity.isLoaderVisible())
            return false;
        switch (item.getItemId()) {
            case R.id.print: {
                onPrintClicked();
                break;
            }
            case R.id.filter: {
                onFilterClicked();
                break;
            }
            case R.id.delete: {
                onDeleteClicked();
                break;
            }
            // Home is consumed here without action; toolbar navigation is handled by the listener
            // set in onResume.
            case android.R.id.home:
                break;
            // Upload falls through to default, so it returns false after starting the capture or
            // the permission request.
            case R.id.upload: {
                onUploadClicked();
                // falls through
            }
            default:
                return false;
        }
        return true;
    }

    private void onUploadClicked() {
        // If camera permission is already granted, capture starts at once. Otherwise the
        // permission request ends in onRequestPermissionsResult, which calls captureGatepass on a
        // grant.
        boolean isPermissionGranted = permissionManager
                .isPermissionGranted("CAMERA_PERMISSION",
                        "CAMERA_PERMISSION");
        if(isPermissionGranted) {
            captureGatepass();
        }
        else {
            permissionManager
                    .requestPermission(gatepassActivity,
                            "CAMERA_PERMISSION",
                            "CAMERA_PERMISSION");
        }
    }

    private void captureGatepass() {
        // EXTRA_OUTPUT makes the camera write the full image into the manager's file through a
        // content URI. The FileProvider authority must match a provider declared for the app, or
        // getUriForFile throws.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File gatepassFile = gatepassManager.getGatepassUploadFile();
        Uri photoURI = FileProvider
                .getUriForFile(gatepassActivity,
                        "com.sydevel.uniware.provider", gatepassFile);
        takePictureIntent
                .putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        LOG.debug("photoURI {}", photoURI);
        startActivityForResult(takePictureIntent, CAMERA_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.debug("GatepassActivity requestCode {}, resultCode {}",
                requestCode, resultCode);
        // Only a successful result for CAMERA_REQUEST goes on to upload; a cancelled capture does
        // nothing.
        if(resultCode != Activity.RESULT_OK)return ;
        if(requestCode != CAMERA_REQUEST) {
            return ;
        }
        final File gatepassFile = gatepassManager.getGatepassUploadFile();
        // The upload starts only if the camera actually produced the file. The file is deleted
        // after both success and failure.
        if(gatepassFile.exists()) {
            gatepassActivity.showLoader();
            gatepassManager.uploadGatepass(new HandheldResponseListener<GatepassUploadResponse>() {
                @Override
                public void onSuccess(GatepassUploadResponse response, int requestCode) {
                    gatepassActivity.dismissLoader();
                    gatepassManager.deleteGatepassFile(gatepassFile);
                    SoundUtils.notify(gatepassActivity.getApplicationContext(), false);
                    ToastUtils.showSuccessMessage(gatepassActivity.getApplicationContext(),
                            "Document upload success with location "
                                    + response.getDocumentLocation());
                }

                @Override
                public void onFailure(Object reason) {
                    gatepassActivity.dismissLoader();
                    gatepassManager.deleteGatepassFile(gatepassFile);
                }
            });
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only CAMERA_REQUEST is acted on; it confirms the grant with a sound and a toast, then
        // opens the camera.
        switch (requestCode) {
            case CAMERA_REQUEST: {
                SoundUtils.notify(gatepassActivity.getApplicationContext(), false);
                ToastUtils.showSuccessMessage(gatepassActivity.getApplicationContext(),
                        "Camera permission granted");
                captureGatepass();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPermissionFailure(int requestCode) {
        // Any request code gets the camera-denied sound and message.
        SoundUtils.notify(gatepassActivity.getApplicationContext(), true);
        ToastUtils.showErrorMessage(gatepassActivity.getApplicationContext(),
                "Camera permission denied");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("GatepassActivity", "requestCode " +requestCode+ " permissions " +permissions + " grantResults " + grantResults);
        switch (requestCode) {
            case CAMERA_REQUEST: {
                // An empty grantResults, as happens when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(requestCode);
                }
                else {
                    onPermissionFailure(requestCode);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens the filter screen; its values come back through the activity's filters when this
     * fragment is shown again.
     */
    private void onFilterClicked() {
        gatepassActivity.setFragment(FragmentType.GATEPASS_DETAILS_FILTERS);
    }

    private void onDeleteClicked() {
        // Returns if a dialog is already showing, so repeated taps cannot stack dialogs.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertBuilder = alertBuilder == null ? new AlertDialog.Builder(gatepassActivity) : alertBuilder;
        alertBuilder.setTitle("Delete Gatepass");
        alertBuilder.setMessage("Do you want to delete gate pass " + gatepassManager
                .getCurrentGatepass() + " ?");
        alertBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        gatepassActivity.showLoader();
                        // On success the SKU and item filters are cleared before returning to the
                        // list, so the next gatepass opens unfiltered.
                        gatepassManager.deleteGatepass(new HandheldResponseListener<CommonResponse>() {
                            @Override
                            public void onSuccess(CommonResponse commonResponse, int requestCode) {
                                SoundUtils.notify(gatepassActivity.getApplicationContext(), false);
                                gatepassActivity.dismissLoader();
                                gatepassActivity.setSkuFilter("");
                                gatepassActivity.setItemFilter("");
                                gatepassActivity.setFragment(FragmentType.GATEPASS);
                            }

                            @Override
                            public void onFailure(Object reason) {
                                gatepassActivity.dismissLoader();
                            }
                        });
                    }
                });

        alertBuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        alertBuilder.setCancelable(true);
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    /**
     * The item code comes from the tapped adapter row. A successful removal calls
     * updateViewWithData, which reloads the summary and rows, so the quantity and buttons update.
     */
    private void removeItem(final String itemCode) {
      if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertBuilder = alertBuilder == null ? new AlertDialog.Builder(gatepassActivity) : alertBuilder;
        alertBuilder.setTitle("Remove item");
        alertBuilder.setMessage("Do you want to remove item " + itemCode + " ?");
        alertBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        gatepassActivity.showLoader();
                        gatepassManager.removeGatepassItem(itemCode, new HandheldResponseListener<CommonResponse>() {
                            @Override
                            public void onSuccess(CommonResponse commonResponse, int requestCode) {
                                ToastUtils.showSuccessMessage(gatepassActivity.getApplicationContext(), "item " + itemCode + " removed");
                                gatepassActivity.dismissLoader();
                                updateViewWithData();
                            }

                            @Override
                            public void onFailure(Object reason) {
                                gatepassActivity.dismissLoader();
                            }
                        });
                    }
                });

        alertBuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        alertBuilder.setCancelable(true);
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    private void onPrintClicked() {
        // Needs the link from the last summary. The previously downloaded gatepass is deleted
        // before the new download starts; with no link, an error toast and an error sound are
        // given instead.
        if (downloadUrl != null) {
            gatepassManager.deleteOldDownloadedGatepass();
            gatepassActivity.downloadGatepass(Utils.parseUrl(downloadUrl));
        } else {
            ToastUtils.showErrorMessage(gatepassActivity.getApplicationContext(), "Url missing");
            SoundUtils.notify(gatepassActivity.getApplicationContext(), true);
        }
    }
}
