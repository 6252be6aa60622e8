/*
 * Drives the putaway item-scan screen: the user scans or types a code into a text field, and
 * submitting it either closes the current shelf or sends the code with an inventory type to
 * PutawayManager. The Enter key and the submit button both lead to onSubmitButtonClick, with Enter
 * delayed by 300 ms through a shared Handler and Runnable. After each scan result, and on every
 * resume, setCurrentScannedList fetches the scanned items and then the remaining count from
 * PutawayManager, and refreshes the list, the counters and the toolbar. The injected managers must
 * be set in onAttach before onCreateView reads the putaway status and traceability level.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.entity.ScannedItemDO;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.presenter.adapters.putaway.ScannedItemsAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.KeypadUtils;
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

public class PutawayScanFragment extends BaseFragment implements IBackPressListener, View.OnClickListener {
    @Inject public PutawayManager putawayManager;
    @Inject public UniwareConfigManager uniwareConfigManager;
    @Inject public AnalyticsManager analyticsManager;
    private Handler handler;
    private String TAG = PutawayScanFragment.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private EditText itemEditText;
    private TextView skuCodeHeader;
    private Toolbar toolbar;
    private TextView editTextLine;
    private RadioGroup inventoryTypeRadioGroup;
    private MontserratBoldTextView scannedQuantity;
    private MontserratBoldTextView remainingQuantity;
    private ImageView submitButton;
    private Runnable submitButtonRunnable;
    private LinearLayout headerLayout;
    private ListView scannedItemList;
    /**
     * Host activity, cast in onAttach and used for the toolbar, loaders, keypad, toasts and
     * fragment changes.
     */
    private PutawayActivity putawayActivity;
    private ScannedItemsAdapter scannedItemsAdapter;

    public static PutawayScanFragment newInstance() {
        return new PutawayScanFragment();
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a PutawayActivity, or this cast throws ClassCastException.
        putawayActivity = (PutawayActivity) activity;
        // Injecting here, before onCreateView, means putawayManager and uniwareConfigManager are
        // set when the view setup reads them.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.scan_item_layout, container, false);
        submitButton = (ImageView) view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
        // Submit stays disabled until the text watcher sees at least one character.
        submitButton.setEnabled(false);
        headerLayout = (LinearLayout) view.findViewById(R.id.categories);
        skuCodeHeader = (TextView) view.findViewById(R.id.scanitemcodeheader);

        LinearLayout putawayHeaders = (LinearLayout) view.findViewById(R.id.pending_quantity_wrapper);
        scannedItemList = (ListView) view.findViewById(R.id.scannedlist);

        editTextLine = (TextView) view.findViewById(R.id.line);
        remainingQuantity = (MontserratBoldTextView) view.findViewById(R.id.quantityvalue);
        scannedQuantity = (MontserratBoldTextView) view.findViewById(R.id.scannedquantityvalue);
        // The toolbar is looked up in the activity's layout, not in this fragment's view.
        toolbar = (Toolbar) putawayActivity.findViewById(R.id.toolbar);
        itemEditText = (EditText) view.findViewById(R.id.scanitem);
        inventoryTypeRadioGroup = (RadioGroup) view.findViewById(R.id.inventorytype);
        itemEditText.setCursorVisible(true);
        handler = new Handler();
        submitButtonRunnable = new Runnable() {
            @Override public void run() {
                onSubmitButtonClick();
            }
        };
        itemEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Text can change after the fragment is detached, and getResources() needs it
                // attached, so the update is skipped then.
                if (isAdded()) {
                    if (s.toString().length() > 0) {
                        submitButton.setEnabled(true);
                        submitButton.setImageResource(R.drawable.ic_arrow_white);
                        editTextLine.setBackgroundResource(R.color.color_white);
                        android.view.ViewGroup.LayoutParams params = editTextLine.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                        editTextLine.setLayoutParams(params);
                    } else {
                        submitButton.setEnabled(false);
                        submitButton.setImageResource(R.drawable.ic_arrow_white_disabled);
                        editTextLine.setBackgroundResource(R.color.uniware_white_24opacity);
                        android.view.ViewGroup.LayoutParams params = editTextLine.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                        editTextLine.setLayoutParams(params);
                    }
                }
            }
        });
        itemEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Acting only on ACTION_UP handles each Enter press once, not on both its down
                    // and up events.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        handler.removeCallbacks(submitButtonRunnable);
                        // Removing any pending run first means repeated Enter presses within 300
                        // ms give a single submit, run 300 ms after the last press.
                        handler.postDelayed(submitButtonRunnable, 300);
                    }
                }
                // Returning false leaves the key event to the EditText's own handling as well.
                return false;
            }
        });
        scannedItemsAdapter = new ScannedItemsAdapter(putawayActivity, new ArrayList<ScannedItemDO>());
        scannedItemList.setAdapter(scannedItemsAdapter);
        // For a putaway in CREATED status the pending-quantity header block is hidden.
        if (putawayManager.getPutawayStatus().equals("CREATED")){
            putawayHeaders.setVisibility(View.GONE);
        }
        // Under ITEM_SKU traceability the screen asks for SKU codes and shows the good/bad
        // inventory choice.
        if (SystemConfigManager.TraceabilityLevel.ITEM_SKU.equals(uniwareConfigManager.getTraceabilityLevel())) {
            skuCodeHeader.setText("Scanned Sku Code");
            inventoryTypeRadioGroup.setVisibility(View.VISIBLE);
            itemEditText.setHint("Scan Sku Code");
        }
        inventoryTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                LOG.debug("onCheckedChanged {}", checkedId);
            }
        });
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, so the stored current fragment, the toolbar and the scanned list
        // are refreshed whenever the screen returns.
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        UniwareSharedPreference.putString(putawayActivity.getApplicationContext(), putawayActivity.getString(R.string.current_fragment),
                FragmentType.PUTAWAY_ITEM_SCAN.toString());
        putawayActivity.setToolbar("# " + putawayManager.getCurrentShelfCode(), null);
        setCurrentScannedList();
    }

    @Override public void onDestroyView() {
        if (handler != null) {
            // Drops a pending delayed submit so it cannot run against a destroyed view.
            handler.removeCallbacks(submitButtonRunnable);
        }
        super.onDestroyView();
    }

    /**
     * Two chained requests: the scanned list first, then the remaining count only after the list
     * succeeds; each final callback dismisses the loader, and remainingQuantity is left unchanged
     * if the count response is not an Integer.
     */
    private void setCurrentScannedList() {
        putawayManager.getScannedList(new HandheldResponseListener<List<ScannedItemDO>>() {
            @Override public void onSuccess(List<ScannedItemDO> response, int messageCode) {
                decideHeaderLayoutVisibility(response.size());
                scannedItemsAdapter.setList(response);
                // The ListView's count comes from the adapter that was just given the response, so
                // it equals response.size().
                scannedQuantity.setText(String.valueOf(scannedItemList.getCount()));
                putawayActivity.setToolbar("# " + putawayManager.getCurrentShelfCode(), null);
                putawayManager.getRemainingScannedSkuCount(new HandheldResponseListener() {
                    @Override public void onSuccess(Object response, int messageCode) {
                        putawayActivity.dismissLoader();
                        if (response instanceof Integer) {
                            Integer value = (Integer) response;
                            remainingQuantity.setText(String.valueOf(value));
                        }
                    }

                    @Override public void onFailure(Object errorData) {
                        putawayActivity.dismissLoader();
                    }
                });
            }

            @Override public void onFailure(Object errorData) {
                putawayActivity.dismissLoader();
            }
        });
    }

    /**
     * The column header is shown only when at least one item has been scanned; a count of zero
     * hides it.
     */
    private void decideHeaderLayoutVisibility(int count) {
        if (count > 0) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    @Override public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.submitButton) {
            onSubmitButtonClick();
        }
    }

    /************
     * Handlers *
     ************/
    private void onShelfScan() {
        Utils.closeKeypad(putawayActivity, (View) getView());
        itemEditText.setText("");
        putawayManager.setCurrentShelfCode("");
        putawayManager.setCurrentShelfCodeInventoryType("");
        SoundUtils.notify(putawayActivity.getApplicationContext(), false);
        putawayActivity.changeFragment(FragmentType.PUTAWAY_ITEM_SCAN, Events.SHELF_SCAN_SUCCESS);
    }

    /**
     * Shared by the button click and the delayed Enter runnable; the enabled check makes a submit
     * with empty text do nothing beyond the memory-dialog check.
     */
    private void onSubmitButtonClick() {
        putawayActivity.decideToShowMemoryDialog();
        if (!submitButton.isEnabled())
            return;
        // Scanning the current shelf's own code again is how the shelf is closed, instead of being
        // sent as an item.
        if (itemEditText.getText().toString().trim().equals(putawayManager.getCurrentShelfCode())) {
            onShelfScan();
        } else if (!itemEditText.getText().toString().trim().isEmpty()) {
            // For ITEM_SKU or NONE traceability an inventory type must be chosen;
            // getCheckedRadioButtonId returns -1 when no button is checked.
            if ((SystemConfigManager.TraceabilityLevel.ITEM_SKU.equals(uniwareConfigManager.getTraceabilityLevel()) || SystemConfigManager.TraceabilityLevel.NONE
                    .equals(uniwareConfigManager.getTraceabilityLevel())) && inventoryTypeRadioGroup.getCheckedRadioButtonId() == -1) {
                ToastUtils.showErrorMessage(putawayActivity.getApplicationContext(), "Please select inventory type");
                return;
            }
            putawayActivity.showLoader();
            // The code is captured in a final local so the failure callback can store it after the
            // field has been cleared.
            final String scannedCode = itemEditText.getText().toString().trim();
            KeypadUtils.closeKeypad(putawayActivity, (View) getView());
            putawayManager.onScanCode(scannedCode, getInventoryType(), new HandheldResponseListener() {
                @Override public void onSuccess(Object response, int messageCode) {
                    putawayActivity.dismissLoader();
                    // The response can arrive after the fragment is detached, so view updates are
                    // skipped then.
                    if (isAdded()) {
                        submitButton.setEnabled(false);
                        submitButton.setImageResource(R.drawable.ic_arrow_black_disabled);
                        itemEditText.setText("");
                        setCurrentScannedList();
                    }
                }

                @Override public void onFailure(Object errorData) {
                    if (isAdded()) {
                        itemEditText.setText("");
                        String errorcode = "";
                        // Only a String error payload is read as an error code; anything else
                        // leaves it empty and falls to the list refresh.
                        if (errorData != null && errorData instanceof String) {
                            errorcode = (String) errorData;
                        }
                        // On error code 60004 the scanned code is kept in PutawayManager and the
                        // activity is sent the VALIDATE_SHELF_CODE event; any other failure just
                        // reloads the list.
                        if (errorcode.equals("60004")) {
                            putawayManager.storeItemCode(scannedCode);
                            putawayActivity.changeFragment(FragmentType.PUTAWAY_ITEM_SCAN, Events.VALIDATE_SHELF_CODE);
                        } else {
                            setCurrentScannedList();
                        }
                    }
                }
            });
        } else {
            KeypadUtils.closeKeypad(putawayActivity, (View) getView());
            if (itemEditText.getText().toString().trim().isEmpty()) {
                ToastUtils.showErrorMessage(putawayActivity, getResources().getString(R.string.item_cannot_empty));
            }
            itemEditText.setText("");
            SoundUtils.notify(putawayActivity.getApplicationContext(), true);
        }
    }

    /**
     * Maps the checked radio button to the inventory type string sent with a scan; with no button
     * checked the result is an empty string.
     */
    private String getInventoryType() {
        LOG.debug("getInventoryType {}", inventoryTypeRadioGroup.getCheckedRadioButtonId());
        switch (inventoryTypeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.goodinventory: {
                return "GOOD_INVENTORY";
            }
            case R.id.badinventory: {
                return "BAD_INVENTORY";
            }
            default: {
                return "";
            }
        }
    }

    /**
     * Back press does not leave this screen; it closes the keypad, plays a sound and shows a
     * message that the shelf must be closed first.
     */
    @Override public void onFragmentBackPressed() {
        Utils.closeKeypad(putawayActivity, (View) getView());
        SoundUtils.notify(putawayActivity.getApplicationContext(), true);
        ToastUtils.showInfoMessage(putawayActivity, getResources().getString(R.string.close_shelf_toexit));
    }
}
