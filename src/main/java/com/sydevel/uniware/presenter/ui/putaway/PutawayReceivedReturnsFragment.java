/*
 * Lets the user pick a scan type from a spinner, enter or scan a code, and search direct returns
 * through PutawayManager, listing the sale order items that come back. The scan type and last
 * scanned code are read from PutawayManager when the view is built, and if a code is already
 * stored, updateView replays the search at once. Every search goes through onSubmitButtonClick,
 * reached from the submit button, the Enter key (delayed through a Handler) or that replay.
 * Tapping a listed item stamps it with the searched code and scan type, stores it in
 * PutawayManager and asks the activity to switch fragments; going back clears the stored code and
 * type.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.models.server.response.SearchDirectReturnsResponse;
import com.sydevel.uniware.presenter.adapters.putaway.SaleOrderItemAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.enums.ScanType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.view.textview.MontserratRegularTextView;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PutawayReceivedReturnsFragment extends BaseFragment implements IBackPressListener, View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Used as the analytics screen name in onResume and as the suffix of the logger name; it must
     * stay declared above LOG, because field initializers run in textual order and LOG would
     * otherwise read it as null.
     */
    private String TAG = PutawayReceivedReturnsFragment.class.getSimpleName();

    /**
     * The three injected managers stay null until onAttach runs the injection, so nothing may
     * touch them earlier.
     */
    @Inject
    public PutawayManager putawayManager;
    @Inject
    public AnalyticsManager analyticsManager;
    @Inject
    public UniwareConfigManager uniwareConfigManager;

    private Spinner spinner;
    /**
     * Holds the spinner's current text; null or empty makes onSubmitButtonClick refuse to search.
     */
    private String selectedScanType = "";
    /**
     * Code of the last successful search, first read from PutawayManager, and stamped onto any
     * list item the user taps.
     */
    private String scannedCode = "";

    private SaleOrderItemAdapter saleOrderItemAdapter;
    private ListView itemListView;
    private ImageView submitButtonImageView;
    private EditText shelfCodeEditText;
    private PutawayActivity putawayActivity;
    private MontserratRegularTextView nodataText;

    /**
     * The handler and runnable are created once per view so that removeCallbacks can cancel the
     * very runnable that postDelayed queued.
     */
    private Handler handler;
    private Runnable submitButtonRunnable;

    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    public static PutawayReceivedReturnsFragment newInstance() {
        return new PutawayReceivedReturnsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a PutawayActivity; the fragment
        // relies on its loader, toolbar and changeFragment.
        this.putawayActivity = (PutawayActivity) activity;
        // Injection has to finish before onCreateView, which reads putawayManager and
        // uniwareConfigManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sale_order_item_details, container, false);
        shelfCodeEditText = (EditText) view.findViewById(R.id.putawayitemcode);
        shelfCodeEditText.setCursorVisible(true);

        handler = new Handler();

        submitButtonRunnable = new Runnable() {
            @Override
            public void run() {
                onSubmitButtonClick();
            }
        };

        itemListView = (ListView) view.findViewById(R.id.item_list);
        submitButtonImageView = (ImageView) view.findViewById(R.id.submitButton);
        // Starts disabled; the TextWatcher enables it once the field has text, and
        // onSubmitButtonClick returns early while it is disabled.
        submitButtonImageView.setEnabled(false);


        LinearLayout spinnerLinearLayout = (LinearLayout) view.findViewById(R.id.spinner_layout);
        spinnerLinearLayout.setVisibility(View.VISIBLE);
        spinner = (Spinner) view.findViewById(R.id.spinner);
        // The spinner reports its selection to onItemSelected, which overwrites selectedScanType
        // with the shown item's text.
        spinner.setOnItemSelectedListener(this);
        nodataText = (MontserratRegularTextView) view.findViewById(R.id.blankScreen);

        // Read before setSpinnerAdapter so that a stored scan type can be preselected.
        selectedScanType = putawayManager.getScanType();
        scannedCode = putawayManager.getScannedCode();

        setSpinnerAdapter();

        submitButtonImageView.setOnClickListener(this);

        // Starts empty and is only filled from a successful search.
        saleOrderItemAdapter = new SaleOrderItemAdapter(putawayActivity, new ArrayList<SearchDirectReturnsResponse.DirectSaleOrderItemDTO>());
        itemListView.setAdapter(saleOrderItemAdapter);

        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchDirectReturnsResponse.DirectSaleOrderItemDTO directSaleOrderItemDTO = (SearchDirectReturnsResponse.DirectSaleOrderItemDTO) parent.getItemAtPosition(position);
                if (directSaleOrderItemDTO != null) {
                    // Uses the code of the last successful search rather than the field's text,
                    // since the field is cleared after every search.
                    directSaleOrderItemDTO.setScannedCode(scannedCode);
                    directSaleOrderItemDTO.setScanType(selectedScanType);
                    putawayManager.putDirectSaleOrderItemDTO(directSaleOrderItemDTO);
                    putawayActivity.changeFragment(FragmentType.PUTAWAY_RECEIVED_RETURNS_DETAILS, Events.SOI_CLICKED);
                }
            }
        });

        shelfCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String putawayEntry = s.toString();
                // Any non-empty text, even spaces, enables submit; clearing the field, as both
                // search callbacks do, disables it again.
                if (putawayEntry.isEmpty() || s.toString().length() <= 0) {
                    submitButtonImageView.setEnabled(false);
                    submitButtonImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
                } else {
                    submitButtonImageView.setEnabled(true);
                    submitButtonImageView.setImageResource(R.drawable.ic_arrow_white);
                }
            }
        });

        shelfCodeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Submit shortly after the enter key is released, dropping any pending submit
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    handler.removeCallbacks(submitButtonRunnable);
                    handler.postDelayed(submitButtonRunnable, 300);
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });

        // May start a search straight away when a scanned code was stored.
        updateView();

        return view;
    }

    private void setSpinnerAdapter() {
        // At ITEM traceability level a different list of scan types is offered.
        boolean isItemTraceabilityLevel = uniwareConfigManager.getTraceabilityLevel().equals(SystemConfigManager.TraceabilityLevel.ITEM);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(putawayActivity, android.R.layout.simple_spinner_item, ScanType.getScanTypes(isItemTraceabilityLevel));
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        if (!StringUtils.isEmpty(selectedScanType)) {
            LOG.debug("Set bundle value of selected scan type {}", selectedScanType);
            // Matches the stored type against the adapter's strings by equality.
            int spinnerPosition = spinnerAdapter.getPosition(selectedScanType);
            spinner.setSelection(spinnerPosition);
        }
    }

    private void updateView() {

        // The toolbar and title belong to the activity's layout, so they are looked up on the
        // activity, not on this view.
        Toolbar toolbar = (Toolbar) this.putawayActivity.findViewById(R.id.toolbar);

        TextView textView = (TextView) this.putawayActivity.findViewById(R.id.title_Main);
        try {
            // Title reads "#" plus the putaway code; on IOException the title is left unchanged.
            textView.setText("#" + Utils.getPutawayCode(this.putawayActivity.getApplicationContext()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(this.putawayActivity.getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFragmentBackPressed();
            }
        });


        if (!StringUtils.isEmpty(scannedCode)) {
            LOG.debug("Scanned code is not null {}", scannedCode);
            // Setting non-empty text fires the TextWatcher and enables the submit button, which is
            // what lets the following onSubmitButtonClick pass its enabled check.
            shelfCodeEditText.setText(scannedCode);
            onSubmitButtonClick();
        }
    }

    private void onSubmitButtonClick() {
        // The keypad is closed even when the search is then rejected.
        Utils.closeKeypad(putawayActivity, getView());

        if (!submitButtonImageView.isEnabled()) {
            return;
        }

        if (selectedScanType == null || selectedScanType.isEmpty()) {
            ToastUtils.showInfoMessage(putawayActivity, "Select scan type");
            return;
        }

        // Maps the spinner text to the enum; null means no scan type matched that text.
        ScanType scanType = ScanType.getScanType(selectedScanType);
        if (scanType == null) {
            ToastUtils.showErrorMessage(putawayActivity, "Wrong scan type " + selectedScanType);
            return;
        }

        if (shelfCodeEditText.getText() != null) {
            // Disabled before the request so that repeated Enter presses or clicks send no second
            // search while one is pending.
            submitButtonImageView.setEnabled(false);
            submitButtonImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
            // Captured now because the callback runs later, after the field has been cleared.
            final String searchedCode = shelfCodeEditText.getText().toString();
            putawayManager.doDirectReturnsSearch(searchedCode, scanType, new HandheldResponseListener<SearchDirectReturnsResponse>() {
                @Override
                public void onSuccess(SearchDirectReturnsResponse searchDirectReturnsResponse, int id) {
                    putawayActivity.dismissLoader();

                    // Replaces the list instead of appending to it.
                    saleOrderItemAdapter.clear();
                    saleOrderItemAdapter.addAll(searchDirectReturnsResponse.getSaleOrderItems());
                    saleOrderItemAdapter.notifyDataSetChanged();
                    itemListView.setDivider(null);
                    itemListView.setDividerHeight(1);
                    // The code that was searched is kept. This is the value later
                    // stamped onto clicked items.
                    scannedCode = searchedCode;
                    // Clearing the field also disables submit through the TextWatcher until new
                    // text is typed.
                    shelfCodeEditText.setText("");

                    // An empty result shows the blank-screen text in place of the list.
                    if (searchDirectReturnsResponse.getSaleOrderItems().size() == 0) {
                        nodataText.setVisibility(View.VISIBLE);
                    } else {
                        nodataText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Object errorObject) {
                    // On failure the previous list and scannedCode are kept; only the field is
                    // cleared, which also disables submit.
                    shelfCodeEditText.setText("");
                    putawayActivity.dismissLoader();
                }
            });
        } else {
            shelfCodeEditText.setText("");
            ToastUtils.showErrorMessage(putawayActivity, "Wrong scan code");
        }
    }

    @Override
    public void onFragmentBackPressed() {
        Utils.closeKeypad(putawayActivity, getView());
        putawayActivity.dismissLoader();
        // Clearing these stops the next build of this screen from preselecting the type and
        // replaying the search.
        putawayManager.setScannedCode("");
        putawayManager.setScanType("");
        putawayActivity.changeFragment(FragmentType.PUTAWAY_RECEIVED_RETURNS_DETAILS, Events.BACK_PRESSED);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener.
        switch (v.getId()) {
            case R.id.submitButton:
                onSubmitButtonClick();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        // Saves the fragment type's string under the current_fragment key in shared preferences.
        UniwareSharedPreference.putString(this.putawayActivity.getApplicationContext(), this.putawayActivity.getString(R.string.current_fragment), FragmentType.PUTAWAY_RECEIVED_RETURNS_DETAILS.toString());
    }

    @Override
    public void onDestroyView() {
        // Cancels a queued Enter-key submit so it cannot run after the view is gone.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // This text is what ScanType.getScanType later receives.
        selectedScanType = adapterView.getItemAtPosition(i).toString();

        // Recolors the selected item's view white.
        TextView selectedTextview = (TextView) adapterView.getChildAt(0);
        selectedTextview.setTextColor(getActivity().getResources().getColor(R.color.color_white));
        LOG.debug("onItemSelected selectedScanType {}", selectedScanType);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        LOG.debug("onNothingSelected ");
    }
}
