/*
 * Screen where the user types or scans a code and submits it for staging. A text watcher enables
 * the submit arrow only while the field holds text. A tap on the submit button, or an ENTER key-up
 * debounced by 300 ms through a Handler, calls onSubmitButtonClick, which stops early while the
 * arrow is disabled. Otherwise it sends the trimmed text to PicklistManager.onStagingSubmit, then
 * clears the field and asks PicklistActivity to change fragment. The event depends on the response
 * type. A PERMISSION_DENIED failure opens a dialog that requests read/write permission, and the
 * permission result is reported by toast.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.domain.models.server.response.PicklistReceiveResponse;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.view.edittext.FloatLabeledEditText;
import com.sydevel.uniware.presenter.util.view.textview.MontserratRegularTextView;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PicklistStagingFragment extends BaseFragment implements IBackPressListener, View.OnClickListener, View.OnKeyListener, TextWatcher {

    /**
     * Set by casting in onAttach, so a host that is not a PicklistActivity throws
     * ClassCastException. Every loader, navigation and toast call goes through it.
     */
    private PicklistActivity picklistActivity;
    private EditText pickbucketEditText;
    /**
     * Used with submitButtonRunnable to debounce ENTER. The same Runnable is removed and then
     * posted again, so several key-ups inside 300 ms give one submit.
     */
    private Handler handler;
    private Runnable submitButtonRunnable;
    /**
     * Injected in onAttach, but onCreateView replaces it with a new PicklistManager built on the
     * activity, and that instance serves every submit.
     */
    @Inject
    public PicklistManager picklistManager;
    private String TAG = PicklistStagingFragment.class.getSimpleName();
    private ImageView submitArrow;
    private AlertDialog.Builder alertBuilder;
    private AlertDialog alertDialog;
    private MontserratRegularTextView blankScreen;
    private TextView line;
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    private FloatLabeledEditText editTextContainer;
    @Inject
    public PermissionManager permissionManager;
    /**
     * Cleared in onCreateView when the config turns picklist picking off.
     */
    private boolean isPickingEnabled = true;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    public PicklistStagingFragment() {
        // Empty Constructor
    }

    public static PicklistStagingFragment newInstance() {
        return new PicklistStagingFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        picklistActivity = (PicklistActivity) activity;
        // Injection runs in onAttach, before onCreateView reads uniwareConfigManager. Moving it
        // later would leave that field null at the config check.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.picklist_staging, container, false);
        pickbucketEditText = view.findViewById(R.id.tote_code);
        editTextContainer= view.findViewById(R.id.edittext_container);
        editTextContainer.setHintColor(R.color.color_white);
        // With picklist picking off, the hint asks for a picklist code instead of the default.
        if (!uniwareConfigManager.isPicklistPickingEnabled()) {
            editTextContainer.setHint("Enter Picklist Code");
            isPickingEnabled = false;
        }
        pickbucketEditText.setCursorVisible(true);
        handler = new Handler();
        // One Runnable instance is kept so removeCallbacks in onKey and onDestroyView can find and
        // cancel the pending post.
        submitButtonRunnable = PicklistStagingFragment.this::onSubmitButtonClick;
        LinearLayout submitButton = view.findViewById(R.id.submitButton);
        submitArrow = view.findViewById(R.id.submitArrow);
        submitButton.setOnClickListener(this);
        // The arrow starts disabled, and afterTextChanged enables it once there is text.
        // onSubmitButtonClick uses its enabled state as the non-empty check.
        submitArrow.setEnabled(false);
        picklistManager = new PicklistManager(picklistActivity);
        line = view.findViewById(R.id.line);
        // The fragment itself is the TextWatcher and the key listener for the field.
        pickbucketEditText.addTextChangedListener(this);
        pickbucketEditText.setOnKeyListener(this);
        blankScreen = view.findViewById(R.id.blankScreen);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.submitButton){
            onSubmitButtonClick();
        }
    }

    private void onSubmitButtonClick() {
        // Runs before the enabled check, so the memory dialog decision happens on every attempt,
        // even when nothing is submitted.
        picklistActivity.decideToShowMemoryDialog();

        // The keypad is closed before the early return, so it also closes when the field is empty.
        Utils.closeKeypad(picklistActivity,getView());
        // The arrow is disabled while the field is empty; neither a tap nor ENTER submits then.
        if (!submitArrow.isEnabled()) {
            return;
        }
        // The loader covers the request. onFailure and the attached branch of onSuccess dismiss
        // it.
        picklistActivity.showLoader();


        // The trimmed text is sent, so an input of " PB12 " goes out as "PB12".
        picklistManager.onStagingSubmit(pickbucketEditText.getText().toString().trim(), new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int statusCode) {
                // The callback can arrive after the fragment has left its activity. In that case
                // no view is touched and only an exception is logged.
                if (isAdded()) {
                    picklistActivity.dismissLoader();
                    // Read the scanned code before the field is cleared
                    String picklistCode = pickbucketEditText.getText().toString().trim();
                    pickbucketEditText.setText("");
                    // A PicklistReceiveResponse leads to PICKLIST_SCAN_SUCCESS, with the code
                    // passed in the bundle under "picklistCode". Any other response leads to
                    // PICKBUCKET_SCAN_SUCCESS with no bundle.
                    if (response instanceof PicklistReceiveResponse) {
                        Bundle bundle = new Bundle();
                        bundle.putString("picklistCode", picklistCode);
                        picklistActivity.changeFragment(FragmentType.PICKLIST_STAGING, Events.PICKLIST_SCAN_SUCCESS, bundle);
                    } else {
                        picklistActivity.changeFragment(FragmentType.PICKLIST_STAGING, Events.PICKBUCKET_SCAN_SUCCESS);
                    }
                } else {
                    LogsUtils.logException(new Exception(TAG + " is not added to activity"));
                }
            }

            @Override
            public void onFailure(Object response) {
                // A non-null response is cast to String as an error code, so any other type would
                // throw ClassCastException. Only PERMISSION_DENIED opens the dialog, but every
                // failure clears the field and dismisses the loader.
                if (response!=null) {
                    String errorCode = (String) response;
                    if (UniwareError.PERMISSION_DENIED.name().equals(errorCode)) {
                        showPermissionDialog();
                    }
                }
                // Clearing the text fires afterTextChanged, which disables the arrow again.
                pickbucketEditText.setText("");
                picklistActivity.dismissLoader();
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of ENTER schedules a submit, so one press does not fire twice. Returning
        // false lets the EditText still handle the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_UP) {
            handler.removeCallbacks(submitButtonRunnable);
            // A second ENTER inside 300 ms cancels the pending run and restarts the delay, giving
            // one submit 300 ms after the last key-up.
            handler.postDelayed(submitButtonRunnable, 300);
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending submit so it cannot run after the view is gone.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus returns to the field on each resume, so the next input goes there without a tap.
        pickbucketEditText.requestFocus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This hint can arrive before onCreateView has run, so both the view and the field are
            // checked for null first.
            if (getView() != null && pickbucketEditText != null) {
                pickbucketEditText.requestFocus();
            }
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // afterTextChanged also fires from setText("") inside the request callbacks. getResources
        // would throw IllegalStateException on a detached fragment, so nothing is changed then.
        if (isFragmentAttachedToActivity(picklistActivity, this)) {
            // Text present: the arrow is enabled with the white icon, and the line turns white and
            // takes the focused height. Empty: the disabled icon, the 24%-opacity colour and the
            // unfocused height.
            if (editable.toString().length() > 0) {
                submitArrow.setEnabled(true);
                submitArrow.setImageResource(R.drawable.ic_arrow_white);
                line.setBackgroundResource(R.color.color_white);
                ViewGroup.LayoutParams params = line.getLayoutParams();
                params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                line.setLayoutParams(params);
            } else {
                if (isFragmentAttachedToActivity(picklistActivity, this)) {
                    submitArrow.setEnabled(false);
                    submitArrow.setImageResource(R.drawable.ic_arrow_white_disabled);
                    line.setBackgroundResource(R.color.uniware_white_24opacity);
                    ViewGroup.LayoutParams params = line.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                    line.setLayoutParams(params);
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        LOG.debug("onRequestPermissionsResult {}", grantResults);
        // Only request code 1 is handled, and only the first grant result is read. An empty array,
        // as with an interrupted request, shows no toast.
        if (requestCode == 1) {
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

    /**
     * OK asks PermissionManager for read/write permission only on API 23 or higher. Below that, OK
     * just closes the dialog, and Cancel has no action either way.
     */
    private void showPermissionDialog() {
        DialogInterface.OnClickListener positiveCallback = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= 23) {
                    permissionManager.requestReadWritePermission(getActivity());
                }
            }
        };
        // A local support-library dialog, separate from the alertDialog field.
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(picklistActivity)
                .setMessage("You need read write permission to work with PICKLIST")
                .setPositiveButton("OK", positiveCallback)
                .setNegativeButton("Cancel", null)
                .create();
        alertDialog.show();
    }

    @Override
    public void onFragmentBackPressed() {
        // Back press here only writes a debug log.
        Log.d(TAG, "onFragmentBackPressed ");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Empty Method
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty Method
    }
}
