/*
 * Drives a scan screen for accepting putback items: an item code is typed, scanned (Enter), or
 * chosen from the list, checked against the putback items held by picklistManager, and, if valid
 * and not yet scanned, sent to the server with putbackAccept. On success the item is marked
 * scanned locally, and updateViewWithData refreshes the list and the scanned and pending counts.
 * The submit button's enabled state follows whether the code field has text, and
 * onSubmitButtonClick uses that state as its gate. onAttach must run before onCreateView, because
 * it sets the host activity and injects the managers that onCreateView uses.
 */
package com.sydevel.uniware.presenter.ui.picklist.staging;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.entity.PutbackItemDO;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.presenter.adapters.picklist.PutbackItemsAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PutbackPicklistItemsFragment  extends BaseFragment implements IBackPressListener, View.OnClickListener {
    private static String TAG = "PutbackPicklistItemsFragment";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    private PicklistActivity picklistActivity;
    private EditText picklistEditText;
    private Button completePicklistButton;
    private ImageView submitButton;
    private TextView pendingQty,scannedQty;
    private Toolbar toolbar;
    private Handler handler;
    private PutbackItemsAdapter putbackItemsAdapter;
    /**
     * Runs onSubmitButtonClick after an Enter key with a 300 ms delay; it is removed in
     * onDestroyView so it cannot fire against a torn-down view.
     */
    private Runnable submitButtonRunnable;

    @Inject
    public UniwareConfigManager uniwareConfigManager;

    @Inject
    public PermissionManager permissionManager;

    @Inject
    public AnalyticsManager analyticsManager;

    /**
     * Holds the putback items and their scanned flags, which both the validation in
     * onSubmitButtonClick and the counts in updateViewWithData read.
     */
    @Inject
    public PicklistManager picklistManager;


    public static PutbackPicklistItemsFragment newInstance() {
        return new PutbackPicklistItemsFragment();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the host is not a PicklistActivity. Injection happens here so
        // picklistManager is set before onCreateView calls updateViewWithData.
        picklistActivity = (PicklistActivity) activity;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the picklist details layout, so the lane container and the complete-picklist
        // button are hidden and the code entry field is shown for putback.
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
        view.findViewById(R.id.lane_container).setVisibility(View.GONE);
        view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        view.findViewById(R.id.edittext).setVisibility(View.VISIBLE);
        completePicklistButton = (Button) view.findViewById(R.id.completepicklist);
        completePicklistButton.setVisibility(View.GONE);
        picklistEditText = (EditText) view.findViewById(R.id.picklist_item_code);
        picklistEditText.setCursorVisible(true);
        picklistEditText.setHint("Scan Item Code for putback");
        ListView itemList = (ListView) view.findViewById(R.id.item_list);
        itemList.setDivider(null);
        submitButton = (ImageView) view.findViewById(R.id.submitButton);
        // Starts disabled because the field is empty. afterTextChanged keeps this flag in step
        // with the text, and onSubmitButtonClick ignores input while it is false.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
        completePicklistButton.setOnClickListener(this);
        completePicklistButton.setEnabled(false);
        // Starts empty and is filled by the updateViewWithData call at the end of this method.
        putbackItemsAdapter = new PutbackItemsAdapter(picklistActivity, new ArrayList<PutbackItemDO>());
        itemList.setAdapter(putbackItemsAdapter);

        picklistEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips button updates when the fragment is detached, for example when a server
                // callback clears the text after the user has left.
                if (isFragmentAttachedToActivity(picklistActivity, PutbackPicklistItemsFragment.this)) {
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-up of Enter, so one key press submits once rather than on
                // both down and up. Removing the pending runnable first merges several Enters
                // within 300 ms into a single submit. Returning false still lets the field handle
                // the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    handler.removeCallbacks(submitButtonRunnable);
                    handler.postDelayed(submitButtonRunnable, 300);
                }
                return false;
            }
        });

        toolbar = (Toolbar) picklistActivity.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeKeypad(picklistActivity.getApplicationContext(), getView());
                onFragmentBackPressed();
            }
        });
        // Records this screen as the current fragment; onResume writes the same key again each
        // time the fragment resumes.
        UniwareSharedPreference.putString(picklistActivity.getApplicationContext(),
                getString(R.string.current_fragment), FragmentType.PUTBACK_PICKLIST_ITEM.name());
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row fills the field and submits at once. setText runs afterTextChanged
                // synchronously, so a non-empty code has already enabled the submit button when
                // onSubmitButtonClick checks it. A row with an empty code leaves the button
                // disabled, and nothing is sent.
                PutbackItemDO picklistDO = putbackItemsAdapter.getPicklistDO(position);
                if (picklistDO != null) {
                    picklistEditText.setText(picklistDO.getItemCode());
                    onSubmitButtonClick();
                }
            }
        });
        updateViewWithData();
        return view;
    }

    /**
     * Checks run in a fixed order, and each failure shows a toast and plays the error sound: the
     * pending count shows "0", the trimmed code is unknown, or the item is already scanned. For
     * example, " ABC " is looked up as "ABC". When the pending count is "0", the "all scanned"
     * error wins even for a code that does not exist.
     */
    private void onSubmitButtonClick() {
        Utils.closeKeypad(picklistActivity, getView());
        if (submitButton.isEnabled() && picklistEditText.getText() != null) {
            // Reads the count as it was last drawn by updateViewWithData instead of counting the
            // items again.
            if (pendingQty.getText().toString().equals("0")){
                ToastUtils.showErrorMessage(picklistActivity.getApplicationContext(),"All item codes already scanned");
                SoundUtils.playErrorSound(picklistActivity.getApplicationContext());
                return;
            }
            final PutbackItemDO putbackItemDO = picklistManager.getPutbackItemDO(picklistEditText.getText().toString().trim());
            if (putbackItemDO == null) {
                ToastUtils.showErrorMessage(picklistActivity.getApplicationContext(),"Invalid item code");
                SoundUtils.playErrorSound(picklistActivity.getApplicationContext());
                return;
            }
            if (putbackItemDO.isScanned()){
                ToastUtils.showErrorMessage(picklistActivity.getApplicationContext(),"Putback complete for item " + putbackItemDO.getItemCode());
                SoundUtils.playErrorSound(picklistActivity.getApplicationContext());
                return;
            }
            // The loader is dismissed in both callbacks, so every request started here ends with
            // it hidden.
            picklistActivity.showLoader();
            picklistManager.putbackAccept(putbackItemDO.getSaleOrderCode() , putbackItemDO.getSaleOrderItemCode(), putbackItemDO.getItemCode(), new HandheldResponseListener<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse commonResponse, int apiTag) {
                    picklistActivity.dismissLoader();
                    picklistEditText.setText("");
                    // The item is marked scanned only after the server accepts it. On failure the
                    // field is cleared and the list is redrawn without marking, so the item stays
                    // pending and can be scanned again.
                    picklistManager.markPutbackItemScanned(putbackItemDO.getItemCode());
                    updateViewWithData();
                }

                @Override
                public void onFailure(Object errorMessage) {
                    picklistEditText.setText("");
                    picklistActivity.dismissLoader();
                    updateViewWithData();
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                onSubmitButtonClick();
                break;
        }
    }

    @Override
    public void onFragmentBackPressed() {
        // Dismisses any loader left by an in-flight request and clears the field before the
        // activity picks the next fragment from this fragment type and the back-press event.
        picklistActivity.dismissLoader();
        picklistEditText.setText("");
        picklistActivity.changeFragment(FragmentType.PUTBACK_PICKLIST_ITEM, Events.BACK_PRESSED);
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        UniwareSharedPreference.putString(picklistActivity.getApplicationContext(),
                picklistActivity.getString(R.string.current_fragment), FragmentType.PUTBACK_PICKLIST_ITEM.toString());
        // Focus goes to the code field so scanner input lands there without a tap.
        picklistActivity.setToolbar("Accept putback", picklistActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
        picklistEditText.requestFocus();

    }

    @Override
    public void onDestroyView() {
        // Drops a delayed submit that is still queued, since it would touch views that are being
        // destroyed.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    /**
     * Recounts the items from scratch each time. With 5 items of which 2 are scanned, it shows
     * scanned "2" and pending "3". An empty list shows "0" for both, which makes every later
     * submit fail with the "all item codes already scanned" error.
     */
    private void updateViewWithData() {
        List<PutbackItemDO> putbackItemDOList = picklistManager.getPutbackItems();
        putbackItemsAdapter.setData(putbackItemDOList);
        Integer pendingCount = 0;
        Integer scannedCount = 0;
        for (PutbackItemDO putbackItemDO : putbackItemDOList) {
            if (putbackItemDO.isScanned()) {
                scannedCount++;
            } else {
                pendingCount++;
            }
        }
        scannedQty.setText(String.valueOf(scannedCount));
        pendingQty.setText(String.valueOf(pendingCount));
    }

}
