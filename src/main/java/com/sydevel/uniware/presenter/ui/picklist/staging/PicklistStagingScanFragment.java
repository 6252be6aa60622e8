/*
 * Screen that asks the user to scan the shelf whose code PicklistManager reports, and moves on
 * only when the scan matches. It reuses the scan_item_layout and hides its container, categories
 * and list, leaving the input and the arrow. Text changes toggle the arrow. A tap, or an ENTER
 * key-up debounced by 300 ms, calls onSubmitButtonClick, which compares the trimmed input with the
 * expected shelf code, ignoring case. A match plays the success sound and reports
 * SHELF_SCAN_SUCCESS to the activity, while a mismatch clears the field and shows an error. Back
 * press only shows a message asking for the shelf scan.
 */
package com.sydevel.uniware.presenter.ui.picklist.staging;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import javax.inject.Inject;

public class PicklistStagingScanFragment extends BaseFragment implements IBackPressListener, View.OnClickListener {

    private PicklistActivity picklistActivity;
    @Inject
    public PicklistManager picklistManager;
    private EditText shelfCodeEditText;
    private String TAG = PicklistStagingScanFragment.class.getSimpleName();
    private ImageView submitButton;
    private Handler handler;
    private TextView line;
    private Runnable submitButtonRunnable;
    @Inject
    public AnalyticsManager analyticsManager;

    public PicklistStagingScanFragment() {
        // Empty Constructor
    }

    public static PicklistStagingScanFragment newInstance() {
        return new PicklistStagingScanFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Cast to PicklistActivity; any other host throws ClassCastException.
        picklistActivity = (PicklistActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs here rather than in onAttach. analyticsManager is first used in onResume,
        // which comes later.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        view = inflater.inflate(R.layout.scan_item_layout, container, false);
        // Replaces the injected manager with one built on the activity, and the expected shelf
        // code is read from this instance.
        picklistManager = new PicklistManager(picklistActivity);
        submitButton = view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
        // Stays disabled until afterTextChanged sees text.
        submitButton.setEnabled(false);
        handler = new Handler();
        // One Runnable instance lets removeCallbacks cancel the pending post in onKey and
        // onDestroyView.
        submitButtonRunnable = PicklistStagingScanFragment.this::onSubmitButtonClick;

        // Only the input field and arrow of this shared layout serve this screen; the other
        // sections are hidden.
        view.findViewById(R.id.container).setVisibility(View.GONE);
        view.findViewById(R.id.categories).setVisibility(View.GONE);
        ListView itemList = view.findViewById(R.id.scannedlist);
        itemList.setVisibility(View.GONE);
        line = view.findViewById(R.id.line);

        shelfCodeEditText = view.findViewById(R.id.scanitem);
        shelfCodeEditText.setHint("Scan shelf");
        shelfCodeEditText.setCursorVisible(true);
        shelfCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty Method
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty Method
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (isFragmentAttachedToActivity(picklistActivity, PicklistStagingScanFragment.this)) {
                    if (editable.toString().length() > 0) {
                        submitButton.setEnabled(true);
                        submitButton.setImageResource(R.drawable.ic_arrow_white);
                        line.setBackgroundResource(R.color.color_white);
                        ViewGroup.LayoutParams params = line.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                        line.setLayoutParams(params);
                    } else {
                        submitButton.setEnabled(false);
                        submitButton.setImageResource(R.drawable.ic_arrow_white_disabled);
                        // The empty state keeps the line white and only shrinks it to the
                        // unfocused height.
                        line.setBackgroundResource(R.color.color_white);
                        ViewGroup.LayoutParams params = line.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                        line.setLayoutParams(params);
                    }
                }


            }
        });
        shelfCodeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // ENTER key-up is debounced: any pending submit is removed and one is posted 300
                // ms later. Returning false leaves the key to the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    handler.removeCallbacks(submitButtonRunnable);
                    handler.postDelayed(submitButtonRunnable, 300);
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        // Each resume records PICKLIST_STAGING_SCANNING as the current fragment in shared
        // preferences, under the key held in the current_fragment string resource.
        UniwareSharedPreference.putString(picklistActivity.getApplicationContext(), picklistActivity.getString(R.string.current_fragment), FragmentType.PICKLIST_STAGING_SCANNING.toString());
        // The toolbar title is "# " plus the expected shelf code, so a code of S-01 shows "#
        // S-01".
        picklistActivity.setToolbar("# " + picklistManager.getPicklistShelfCode(), null);
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending submit so it cannot run after the view is gone.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    private void onSubmitButtonClick() {
        picklistActivity.decideToShowMemoryDialog();
        // Submissions are ignored while the activity's loader is visible.
        if (!picklistActivity.isLoaderVisible()) {
            String scannedBarcode = shelfCodeEditText.getText().toString().trim();
            // The arrow is disabled on empty input, but ENTER still arrives here, so an empty or
            // blank field returns without any message.
            if (scannedBarcode.isEmpty()) {
                return;
            }
            // Matching ignores case after trimming, so an expected code of A12 accepts " a12 ".
            if (isShelfCodeScanned()) {
                // The attached check covers only the success path, which touches navigation.
                if (isFragmentAttachedToActivity(picklistActivity, this)) {
                    ToastUtils.showSuccessMessage(picklistActivity.getApplicationContext(), "Shelf code scanned");
                    SoundUtils.playSuccessSound(picklistActivity.getApplicationContext());
                    shelfCodeEditText.setText("");
                    picklistActivity.changeFragment(FragmentType.PICKLIST_STAGING_SCANNING, Events.SHELF_SCAN_SUCCESS);
                }

            } else {
                // On a mismatch the field is cleared, and the scanned text is quoted in the error
                // toast.
                shelfCodeEditText.setText("");
                ToastUtils.showErrorMessage(picklistActivity.getApplicationContext(), "Invalid shelf scanned: " + scannedBarcode);
                SoundUtils.playErrorSound(picklistActivity.getApplicationContext());
            }
        }
    }

    private boolean isShelfCodeScanned() {
        return picklistManager.getPicklistShelfCode().equalsIgnoreCase(shelfCodeEditText.getText().toString().trim());
    }

    @Override
    public void onFragmentBackPressed() {
        // The message and error sound play only while no loader is visible.
        if (!picklistActivity.isLoaderVisible()) {
            ToastUtils.showInfoMessage(picklistActivity.getApplicationContext(), "Scan shelfcode to exit");
            SoundUtils.playErrorSound(picklistActivity.getApplicationContext());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.submitButton){
            onSubmitButtonClick();
        }
    }
}
