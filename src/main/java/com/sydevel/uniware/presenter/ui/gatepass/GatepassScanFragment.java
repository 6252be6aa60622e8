/*
 * Scans item or SKU codes into the current gatepass shelf on a handheld screen. Typing or scanning
 * into the input enables the submit arrow, and pressing enter schedules a short-delayed submit,
 * while clicking the arrow submits at once. A submit that matches the current shelf code clears
 * that code and switches to the gatepass details screen. Any other non-empty code is sent through
 * the gatepass manager, and its success callback records the code locally and refreshes the
 * scanned list and count. At SKU-level traceability an inventory type must be chosen before
 * sending, and the list is also reloaded on every resume.
 */
package com.sydevel.uniware.presenter.ui.gatepass;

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
import com.sydevel.uniware.domain.managers.GatepassManager;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.presenter.adapters.putaway.ScannedItemsAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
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
 * Must be hosted by a GatepassActivity, because onAttach casts the host and later steps call its
 * loader, toolbar and fragment-switching methods.
 */
public class GatepassScanFragment extends BaseFragment implements IBackPressListener, View.OnClickListener {
    private String TAG = GatepassScanFragment.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private TextView editTextLine;
    private LinearLayout headerLayout;
    private TextView skuCodeHeader;
    private ListView scannedItemList;
    private MontserratBoldTextView scannedQuantity;
    /**
     * Last submitted code, kept so the success callback records the same code that was sent even
     * though the input is cleared by then.
     */
    private String scannedText;
    private EditText itemEditText;
    /**
     * Built once in initializeCallbacks and passed to every addItemsToGatepass call.
     */
    private HandheldResponseListener addItemsToGatepassListener;
    private GatepassActivity gatepassActivity;
    private ScannedItemsAdapter scannedItemsAdapter;
    private ImageView submitButton;
    private RadioGroup inventoryTypeRadioGroup;
    /**
     * The injected fields are filled by the members injector during onAttach, so they are still
     * null before the fragment is attached.
     */
    @Inject
    public GatepassManager gatepassManager;
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public AnalyticsManager analyticsManager;
    /**
     * Posted with a delay when enter is pressed so that repeated enter events collapse into one
     * submit, and removed in onDestroyView so it cannot run after the view is gone.
     */
    private Runnable submitButtonRunnable;
    private Handler handler;

    public static GatepassScanFragment newInstance() {
        return new GatepassScanFragment();
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.gatepassActivity = (GatepassActivity) activity;
        // Injection has to happen here, before onCreateView, which already reads
        // uniwareConfigManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.scan_item_layout, container, false);
        submitButton = (ImageView) inflatedView.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
        // Starts disabled because the input is empty; onSubmitButtonClick returns early while the
        // button is disabled, so the enter key also does nothing until text is entered.
        submitButton.setEnabled(false);
        headerLayout = (LinearLayout) inflatedView.findViewById(R.id.categories);
        skuCodeHeader = (TextView) inflatedView.findViewById(R.id.scanitemcodeheader);
        LinearLayout pendingQuantityWrapper = (LinearLayout) inflatedView.findViewById(R.id.pending_quantity_wrapper);
        scannedItemList = (ListView) inflatedView.findViewById(R.id.scannedlist);
        editTextLine = (TextView) inflatedView.findViewById(R.id.line);
        scannedQuantity = (MontserratBoldTextView) inflatedView.findViewById(R.id.scannedquantityvalue);
        final Toolbar toolbar = (Toolbar) gatepassActivity.findViewById(R.id.toolbar);
        itemEditText = (EditText) inflatedView.findViewById(R.id.scanitem);
        inventoryTypeRadioGroup = (RadioGroup) inflatedView.findViewById(R.id.inventorytype);

        itemEditText.setCursorVisible(true);
        handler = new Handler();
        submitButtonRunnable = new Runnable() {
            @Override public void run() {
                onSubmitButtonClick();
            }
        };

        itemEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                // Any non-empty text, including whitespace only, enables the button; the
                // whitespace is trimmed later in onSubmitButtonClick and then treated as empty.
                if (s.toString().length() > 0) {
                    submitButton.setEnabled(true);
                    submitButton.setImageResource(R.drawable.ic_arrow_white);
                    editTextLine.setBackgroundResource(R.color.color_white);
                    ViewGroup.LayoutParams params = editTextLine.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                    editTextLine.setLayoutParams(params);
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setImageResource(R.drawable.ic_arrow_white_disabled);
                    editTextLine.setBackgroundResource(R.color.uniware_white_24opacity);
                    ViewGroup.LayoutParams params1 = editTextLine.getLayoutParams();
                    // Both branches set the same focused height, so only the line colour and the
                    // arrow icon differ between them.
                    params1.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                    editTextLine.setLayoutParams(params1);
                }
            }
        });
        itemEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-up of enter counts, so one press submits once. Removing the
                // runnable before posting means two enters within 300 ms lead to a single submit
                // 300 ms after the last one. Returning false lets the EditText still handle the
                // key itself.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    handler.removeCallbacks(submitButtonRunnable);
                    handler.postDelayed(submitButtonRunnable, 300);
                }
                return false;
            }

        });
        scannedItemsAdapter = new ScannedItemsAdapter(gatepassActivity, new ArrayList<ScannedItemDO>());
        scannedItemList.setAdapter(scannedItemsAdapter);
        pendingQuantityWrapper.setVisibility(View.GONE);

        // At SKU-level traceability the header, hint and radio group are switched to SKU scanning;
        // otherwise they keep their layout defaults.
        if (SystemConfigManager.TraceabilityLevel.ITEM_SKU.equals(uniwareConfigManager.getTraceabilityLevel())) {
            skuCodeHeader.setText("Scanned Sku Code");
            inventoryTypeRadioGroup.setVisibility(View.VISIBLE);
            itemEditText.setHint("Scan Sku Code");
        }
        // The checked id is only logged here; getInventoryType reads it on demand when a code is
        // sent or recorded.
        inventoryTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, int i) {
                LOG.debug("onCheckedChanged {}", i);
            }
        });

        initializeCallbacks();
        return inflatedView;
    }

    private void initializeCallbacks() {

        addItemsToGatepassListener = new HandheldResponseListener<CommonResponse>() {

            // Clearing the input disables the button through the text watcher. The code is added
            // locally only on success, so rejected codes never enter the list. The inventory type
            // is read again at this point, so it reflects the radio selection when the response
            // arrives.
            @Override public void onSuccess(CommonResponse object, int requestCode) {
                itemEditText.setText("");
                gatepassActivity.dismissLoader();
                gatepassManager.addScannedCode(scannedText, getInventoryType());
                updateViewWithData();
            }

            // On failure nothing is recorded and no message is shown here; the input is cleared
            // and the loader is hidden.
            @Override public void onFailure(Object error) {
                itemEditText.setText("");
                gatepassActivity.dismissLoader();
            }

        };
    }

    @Override public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        UniwareSharedPreference.putString(gatepassActivity.getApplicationContext(), gatepassActivity.getString(R.string.current_fragment),
                FragmentType.GATEPASS_SCAN_FRAGMENT.toString());
        // The title is "# " followed by the shelf code; for example, shelf code S12 gives "# S12".
        String title = "# " + gatepassManager.getGatepassShelfCode();
        gatepassActivity.setToolbar(title, null);
        // Reloaded on every resume so the list matches the manager's state after returning from
        // another screen.
        updateViewWithData();
    }

    @Override public void onDestroyView() {
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    /**
     * The quantity text comes from the list view's count after the adapter receives the new list,
     * not from the size of the fetched list.
     */
    private void updateViewWithData() {
        List<ScannedItemDO> scannedItemDOs = gatepassManager.fetchScannedItems();
        decideHeaderLayoutVisibility(scannedItemDOs.size());
        scannedItemsAdapter.setList(scannedItemDOs);
        scannedQuantity.setText(String.valueOf(scannedItemList.getCount()));
    }

    /**
     * The header is hidden for zero items and shown for one or more.
     */
    private void decideHeaderLayoutVisibility(int size) {
        if (size > 0) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                onSubmitButtonClick();
                break;
        }
    }

    /**
     * Scanning the shelf code again closes the shelf: the manager's shelf code is cleared, then
     * the details screen is shown.
     */
    private void onShelfScan() {
        Utils.closeKeypad(gatepassActivity, getView());
        itemEditText.setText("");
        gatepassManager.setGatepassShelfCode("");
        changeFragment();
    }

    /**
     * Only the input is trimmed before the exact comparison, and closing the keypad here happens
     * on every submit that gets past the enabled check.
     */
    private boolean checkShelfCode() {
        Utils.closeKeypad(gatepassActivity, getView());
        return itemEditText.getText().toString().trim().equals(gatepassManager.getGatepassShelfCode());
    }

    private void changeFragment() {
        gatepassActivity.setFragment(FragmentType.GATEPASS_DETAILS);
    }

    /**
     * The shelf check runs before the item check, so a code equal to the shelf code is never sent
     * as an item. For example, with shelf S12, typing " S12 " closes the shelf.
     */
    private void onSubmitButtonClick() {
        if (!submitButton.isEnabled()) {
            return;
        }
        if (checkShelfCode()) {
            onShelfScan();
            return;
        }
        if (!itemEditText.getText().toString().trim().isEmpty()) {
            scannedText = itemEditText.getText().toString().trim();
            // At SKU level with no radio selection (id -1), a toast is shown and the text is kept,
            // so the user can pick a type and submit again.
            if (SystemConfigManager.TraceabilityLevel.ITEM_SKU.equals(uniwareConfigManager.getTraceabilityLevel()) &&
                    inventoryTypeRadioGroup.getCheckedRadioButtonId() == -1) {
                ToastUtils.showErrorMessage(gatepassActivity.getApplicationContext(), "Please select inventory type");
            } else {
                // The loader shown here is dismissed by both the success and the failure callback.
                gatepassActivity.showLoader();
                gatepassManager.addItemsToGatepass(getInventoryType(), scannedText, addItemsToGatepassListener);
            }
        } else {
            // Reached for whitespace-only input: the keypad is closed, an error is shown and the
            // input is cleared.
            Utils.closeKeypad(gatepassActivity, getView());
            if (itemEditText.getText().toString().trim().isEmpty()) {
                ToastUtils.showErrorMessage(gatepassActivity, getResources().getString(R.string.item_cannot_empty));
            }
            itemEditText.setText("");
        }
    }

    /**
     * Maps the checked radio id to a type string, and returns the empty string when no button or
     * another id is checked.
     */
    private String getInventoryType() {
        LOG.debug("getInventoryType {}", inventoryTypeRadioGroup.getCheckedRadioButtonId());
        switch (inventoryTypeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.goodinventory:
                return "GOOD_INVENTORY";

            case R.id.badinventory:
                return "BAD_INVENTORY";

        }
        return "";
    }

    /**
     * Back press does not leave this screen; it only closes the keypad and shows a message.
     * Leaving goes through the shelf-code scan in onSubmitButtonClick.
     */
    @Override public void onFragmentBackPressed() {
        Utils.closeKeypad(gatepassActivity, getView());
        ToastUtils
                .showInfoMessage(gatepassActivity, getResources().getString(R.string.close_shelf_toexit));
    }
}
