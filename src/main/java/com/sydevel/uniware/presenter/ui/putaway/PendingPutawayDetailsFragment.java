/*
 * Shows the pending putaway screen: it loads the pending items from PutawayManager into a list
 * with pending and scanned quantities, and sends the shelf code typed or scanned into the text
 * field to PutawayManager for shelf scanning. Enter presses are delayed 300 ms through one Handler
 * and one Runnable, so only the last press in a burst submits. The submit button's enabled state
 * is the guard against empty input and repeat submissions. A successful scan or close request
 * hands control back to PutawayActivity.changeFragment with an event, while other scan results
 * reload the list.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.entity.PutawayItemDO;
import com.sydevel.uniware.domain.enums.server.PutawayStatus;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.adapters.putaway.PutawayDetailsAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.KeypadUtils;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Back presses only show a reminder toast instead of leaving, and one onClick handles both the
 * close and submit buttons.
 */
public class PendingPutawayDetailsFragment extends BaseFragment implements IBackPressListener, View.OnClickListener {

    /**
     * These fields are filled by the injection call in onAttach, so they are null in any code that
     * runs before it.
     */
    @Inject
    public PutawayManager         putawayManager;

    @Inject
    public UniwareConfigManager   uniwareConfigManager;

    @Inject
    public AnalyticsManager       analyticsManager;

    @Inject
    public PermissionManager      permissionManager;

    @Inject
    public TenantManager          tenantManager;

    private Button                closePutawayButton;
    private ImageView             submitButtonImageView;
    private TextView              quantity;
    private TextView              scannedQuantity;
    private TextView              line;
    private ListView              itemListView;
    private EditText              shelfCodeEditText;
    private TextView              titleTextView;
    private PutawayActivity       putawayActivity;
    /**
     * The handler is created in onCreateView on the UI thread, and submitButtonRunnable is one
     * kept instance so removeCallbacks can cancel a pending submit.
     */
    private Handler               handler;
    private Runnable              submitButtonRunnable;
    private PutawayDetailsAdapter putawayDetailsAdapter;
    private String                TAG = PendingPutawayDetailsFragment.class.getSimpleName();
    private Logger                LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    public static PendingPutawayDetailsFragment newInstance() {
        return new PendingPutawayDetailsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails with ClassCastException unless the host activity is a PutawayActivity.
        this.putawayActivity = (PutawayActivity) activity;
        // Injection must happen here, before onCreateView reads putawayManager.getPutawayCode for
        // the title.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.putaway_details_fragment, container, false);
        shelfCodeEditText = (EditText) view.findViewById(R.id.putawayitemcode);
        shelfCodeEditText.setCursorVisible(true);

        handler = new Handler();

        submitButtonRunnable = new Runnable() {
            @Override
            public void run() {
                onSubmitButtonClick();
            }
        };

        quantity = (TextView) view.findViewById(R.id.quantityvalue);
        TextView remaining_text = (TextView) view.findViewById(R.id.quantity);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.edittext);
        ImageButton addButton = (ImageButton) view.findViewById(R.id.addbutton);
        // The add button is hidden because this screen only submits shelf codes.
        addButton.setVisibility(View.GONE);

        scannedQuantity = (TextView) view.findViewById(R.id.scanned_quantityvalue);
        line = (TextView) view.findViewById(R.id.line);
        TextView scannedText = (TextView) view.findViewById(R.id.scanned_quantity);

        itemListView = (ListView) view.findViewById(R.id.item_list);
        submitButtonImageView = (ImageView) view.findViewById(R.id.submitButton);
        // The button starts disabled and stays so until the text watcher sees text.
        submitButtonImageView.setEnabled(false);
        closePutawayButton = (Button) view.findViewById(R.id.closePutaway);
        closePutawayButton.setOnClickListener(this);
        submitButtonImageView.setOnClickListener(this);
        // The adapter starts empty and is filled by prepareListItems, which onResume calls.
        putawayDetailsAdapter = new PutawayDetailsAdapter(putawayActivity, new ArrayList<PutawayItemDO>());
        itemListView.setAdapter(putawayDetailsAdapter);

        shelfCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables the button with the white arrow, and clearing the
                // field disables it again. Whitespace-only text still enables it, but
                // onSubmitButtonClick rejects that after trimming.
                if (!editable.toString().isEmpty()) {
                    if (editable.toString().length() > 0) {
                        submitButtonImageView.setEnabled(true);
                        submitButtonImageView.setImageResource(R.drawable.ic_arrow_white);
                    } else {
                        submitButtonImageView.setEnabled(false);
                        submitButtonImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
                    }
                } else {
                    submitButtonImageView.setEnabled(false);
                    submitButtonImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
                }
            }
        });

        shelfCodeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // Only ACTION_UP is acted on, so each Enter press schedules once. Example:
                        // Enter at 0 ms and again at 100 ms cancels the first post, and the submit
                        // runs once at 400 ms.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            // Debounce scanner input before submitting
                            handler.removeCallbacks(submitButtonRunnable);
                            handler.postDelayed(submitButtonRunnable, 300L);
                        }
                        break;
                }
                // Returning false leaves the key to the EditText's normal handling.
                return false;
            }
        });

        // The toolbar and title belong to the activity layout, not this fragment's view, so they
        // are looked up through the activity.
        final Toolbar toolbar = (Toolbar) putawayActivity.findViewById(R.id.toolbar);
        titleTextView = (TextView) putawayActivity.findViewById(R.id.title_Main);
        // This is the first title; prepareListItems may replace it with the code of the first
        // pending item.
        titleTextView.setText("#" + putawayManager.getPutawayCode());
        toolbar.setNavigationIcon(null);
        closePutawayButton.setText("Close Putaway");
        scannedQuantity.setVisibility(View.VISIBLE);
        scannedText.setVisibility(View.VISIBLE);
        remaining_text.setText("Pending Qty: ");
        relativeLayout.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * The checks run in order: no pending quantity, then a disabled button, then an empty trimmed
     * code. Only after all three does it lock the button, show the loader and call
     * handleShelfScanning. Every callback path dismisses the loader, either directly, through
     * changeFragment or through prepareListItems.
     */
    private void onSubmitButtonClick() {
        putawayActivity.decideToShowMemoryDialog();
        KeypadUtils.closeKeypad(putawayActivity, getView());
        // The pending quantity text "0" means nothing is left to put away, so the code is cleared
        // and the user gets a sound and an info toast with the putaway code.
        if (quantity.getText().toString().equals("0")) {
            shelfCodeEditText.setText("");
            SoundUtils.notify(putawayActivity.getApplicationContext(), true);
            ToastUtils.showInfoMessage(putawayActivity, String.format(putawayActivity.getString(R.string.no_item_in_putaway), putawayManager.getPutawayCode()));
        } else if (!submitButtonImageView.isEnabled()) {
            return;
        } else {
            if (shelfCodeEditText.getText() != null) {
                if (StringUtils.isEmpty(shelfCodeEditText.getText().toString().trim())) {
                    return;
                }
                // The button is locked before the request so further Enter presses or clicks
                // cannot send the same shelf twice. It comes back only when the text changes.
                submitButtonImageView.setEnabled(false);
                submitButtonImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
                putawayActivity.showLoader();
                String shelfCode = shelfCodeEditText.getText().toString().trim();
                putawayManager.handleShelfScanning(PutawayStatus.PENDING, shelfCode, new HandheldResponseListener<UniwareError>() {
                    @Override
                    public void onSuccess(UniwareError response, int statusCode) {
                        // NO_ERROR moves to the next screen. Any other result reloads the pending
                        // list, whose callbacks dismiss the loader.
                        if (UniwareError.NO_ERROR.equals(response)) {
                            changeFragment();
                        } else {
                            prepareListItems();
                        }
                    }

                    @Override
                    public void onFailure(Object response) {
                        // The failure payload is read as an error code name. PERMISSION_DENIED
                        // opens the permission dialog and INVALID_SHELF_STATUS shows an error
                        // toast; any other code only clears the field.
                        String code = null;
                        if (response != null) {
                            code = (String) response;
                            if (UniwareError.PERMISSION_DENIED.name().equals(code)) {
                                showPutawayPermissionDialog();
                            }
                        }
                        putawayActivity.dismissLoader();
                        // Clearing the field also fires the text watcher, which keeps the submit
                        // button disabled.
                        shelfCodeEditText.setText("");
                        if (UniwareError.INVALID_SHELF_STATUS.name().equals(code)) {
                            ToastUtils.showErrorMessage(putawayActivity.getApplicationContext(), UniwareError.INVALID_SHELF_STATUS.name());
                        }
                    }
                });
            } else if (shelfCodeEditText.getText() == null) {
                shelfCodeEditText.setText("");
                SoundUtils.notify(putawayActivity.getApplicationContext(), true);
                ToastUtils.showErrorMessage(putawayActivity, getResources().getString(R.string.wrong_shelf_code));
            }
        }
    }

    /**
     * The loader is dismissed, then the activity is told the shelf scan succeeded from this
     * fragment type.
     */
    private void changeFragment() {
        putawayActivity.dismissLoader();
        putawayActivity.changeFragment(FragmentType.PENDING_PUTAWAY_DETAILS, Events.SHELF_SCAN_SUCCESS);
    }

    @Override
    public void onFragmentBackPressed() {
        // The isAdded guard keeps getView and the activity calls from running while the fragment
        // is detached. Back never navigates here; it only reminds the user to close the putaway.
        if (isAdded()) {
            KeypadUtils.closeKeypad(putawayActivity, getView());
            SoundUtils.notify(putawayActivity.getApplicationContext(), true);
            ToastUtils.showInfoMessage(putawayActivity, "Close Putaway " + putawayManager.getPutawayCode());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closePutaway:
                // prepareListItems enables the close button after each successful load.
                if (closePutawayButton.isEnabled()) {
                    sendClosePutAwayRequest();
                }
                break;

            // A click on the submit button calls onSubmitButtonClick at once, without the 300 ms
            // delay used for Enter.
            case R.id.submitButton:
                onSubmitButtonClick();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment type is stored under the current_fragment key, and the list is reloaded on
        // every resume.
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        UniwareSharedPreference.putString(putawayActivity.getApplicationContext(), putawayActivity.getString(R.string.current_fragment), FragmentType.PENDING_PUTAWAY_DETAILS.toString());
        prepareListItems();
    }

    @Override
    public void onDestroyView() {
        // Pending submits are cancelled so the Runnable cannot run after the view is gone.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    private void prepareListItems() {
        // The list is cleared first so old rows are not shown while loading or after a failed
        // load.
        putawayDetailsAdapter.clear();
        putawayManager.getPendingPutaway(new HandheldResponseListener<List<PutawayItemDO>>() {
            @Override
            public void onSuccess(List<PutawayItemDO> response, int statusCode) {
                putawayActivity.dismissLoader();
                // An empty response skips get(0). Otherwise the first item's putaway code replaces
                // the manager's code and the title.
                if (!response.isEmpty()) {
                    putawayManager.setPutawayCode(response.get(0).getPutawayCode());
                    titleTextView.setText("#" + response.get(0).getPutawayCode());
                }
                // Both counts are taken from putawayManager, not computed from the response here.
                quantity.setText(String.valueOf(putawayManager.getPutawayRemainingQuantity()));
                scannedQuantity.setText(String.valueOf(putawayManager.getPutawayScannedQuantity()));
                closePutawayButton.setEnabled(true);
                closePutawayButton.setBackgroundResource(R.drawable.selector_color);
                putawayDetailsAdapter.addList(response, true);
                putawayDetailsAdapter.notifyDataSetChanged();
                itemListView.setDivider(null);
                itemListView.setDividerHeight(1);
            }

            @Override
            public void onFailure(Object response) {
                putawayActivity.dismissLoader();
            }
        });
    }

    /**
     * The loader is shown and the keypad closed, then completePutaway is called. On success the
     * screen goes back through moveToListFragment; on failure the loader is dismissed and the user
     * stays on this screen.
     */
    private void sendClosePutAwayRequest() {
        putawayActivity.showLoader();
        KeypadUtils.closeKeypad(putawayActivity, getView());
        putawayManager.completePutaway(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int statusCode) {
                putawayActivity.dismissLoader();
                moveToListFragment();
            }

            @Override
            public void onFailure(Object response) {
                putawayActivity.dismissLoader();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LOG.debug("onRequestPermissionsResult {}", grantResults);
        // The method only answers request code 1 when at least one result exists, and reads only
        // the first grant result.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showSuccessMessage(putawayActivity.getApplicationContext(), "Read write permission Granted");
            } else {
                ToastUtils.showErrorMessage(putawayActivity.getApplicationContext(), "Permission Denied, You cannot use putaway. Go to settings to enable it");
            }
        }
    }

    private void showPutawayPermissionDialog() {
        // The dialog is skipped when the activity is gone or finishing, and an exception is logged
        // instead.
        if (getActivity() != null && !getActivity().isFinishing()) {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // OK requests the permission only on API 23 and up; below that it does
                    // nothing. Cancel has no listener and just closes the dialog.
                    if (Build.VERSION.SDK_INT >= 23) {
                        permissionManager.requestReadWritePermission(getActivity());
                    }
                }
            };
            new AlertDialog.Builder(putawayActivity)
                    .setMessage("You need read write permission to work with putaway")
                    .setPositiveButton("OK", onClickListener)
                    .setNegativeButton("Cancel", null)
                    .create().show();
        } else {
            LogsUtils.logException(new Exception("PutawayActivity is null"));
        }
    }

    /**
     * The loader is dismissed and the activity gets the BACK_PRESSED event from this fragment
     * type, the same path a finished close request takes.
     */
    public void moveToListFragment() {
        putawayActivity.dismissLoader();
        putawayActivity.changeFragment(FragmentType.PENDING_PUTAWAY_DETAILS, Events.BACK_PRESSED);
    }

}
