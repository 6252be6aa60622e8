/*
 * Lets the operator pick a new putaway shelf by scanning or typing a shelf code and checking it
 * against the allowed codes from PutawayManager. Every onResume shows the loader and reloads the
 * allowed codes into both the list field and the adapter. Submitting compares the trimmed input
 * with that list. A match plays a sound, stores the code through setCurrentShelfCode and returns
 * to the activity; a miss plays an error sound, shows an error toast and clears the field. Submit
 * comes from the button or from an Enter key release, which is delayed through a Handler that
 * onDestroyView clears.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.DatabaseQueryType;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.data.tasks.PutawayTask;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.models.server.response.AllShelfResponse;
import com.sydevel.uniware.presenter.adapters.putaway.ValidateShelfAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ValidShelfListFragment extends BaseFragment implements IBackPressListener, View.OnClickListener, PutawayTask.TaskListener {
    @Inject
    public PutawayManager putawayManager;
    @Inject
    public AnalyticsManager analyticsManager;
    private ListView validShelfList;
    private PutawayActivity putawayActivity;
    private ValidateShelfAdapter validateShelfAdapter;
    /**
     * Allowed shelf codes that submission is checked against. It starts empty and is replaced by
     * the fetched list on each successful load, so before the first load every code is rejected.
     */
    private List<String> list;
    private EditText shelfCodeEditText;
    private ImageView shelveSubmitButton;
    /**
     * Handler and runnable for the delayed submit after Enter. They are kept as fields so a
     * pending post can be removed on a new Enter and in onDestroyView.
     */
    private Handler handler;
    private Runnable submitButtonRunnable;
    private TextView line;


    public static ValidShelfListFragment newInstance() {
        return new ValidShelfListFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        putawayActivity = (PutawayActivity) activity;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.validate_item_layout, container, false);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        shelveSubmitButton = (ImageView) view.findViewById(R.id.submitButton);
        shelveSubmitButton.setOnClickListener(this);
        // Submit starts disabled; afterTextChanged enables it as soon as the field holds any text.
        shelveSubmitButton.setEnabled(false);
        LinearLayout categories = (LinearLayout) view.findViewById(R.id.categories);
        categories.setVisibility(View.VISIBLE);

        // Reuses the item-validation layout for shelves: the header is retitled, and the shelf
        // header and both quantity sections are hidden.
        TextView scanItemCodeHeader = (TextView) view.findViewById(R.id.scanitemcodeheader);
        scanItemCodeHeader.setText("Allowed Shelf codes");
        TextView shelfCodeHeader = (TextView) view.findViewById(R.id.shelfcodeheader);
        shelfCodeHeader.setVisibility(View.GONE);
        RelativeLayout quantitycontainer = (RelativeLayout) view.findViewById(R.id.quantitycontainer);
        quantitycontainer.setVisibility(View.GONE);
        RelativeLayout scanedquantitylayout = (RelativeLayout) view.findViewById(R.id.scannedqunatitylayout);
        scanedquantitylayout.setVisibility(View.GONE);
        validShelfList = (ListView) view.findViewById(R.id.scannedlist);
        line = (TextView) view.findViewById(R.id.line);
        Toolbar toolbar = (Toolbar) putawayActivity.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(putawayActivity.getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFragmentBackPressed();
            }
        });

        // Starts with an empty list so the adapter is usable before the codes arrive in onResume.
        list = new ArrayList<>();
        validateShelfAdapter = new ValidateShelfAdapter(putawayActivity, list);
        validShelfList.setAdapter(validateShelfAdapter);

        TextView titleTextView = (TextView) putawayActivity.findViewById(R.id.title_Main);
        titleTextView.setText("Scan Shelf");


        shelfCodeEditText = (EditText) view.findViewById(R.id.scanitem);
        shelfCodeEditText.setCursorVisible(true);
        shelfCodeEditText.setHint("Scan valid shelf to continue");
        shelveSubmitButton.setOnClickListener(this);
        handler = new Handler();
        submitButtonRunnable = new Runnable() {
            @Override
            public void run() {
                onSubmitButtonClick();
            }
        };


        shelfCodeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString() != null && editable.toString().length() > 0) {
                    shelveSubmitButton.setEnabled(true);
                    shelveSubmitButton.setImageResource(R.drawable.ic_arrow_black);
                    line.setBackgroundResource(R.color.uniware_primary);
                    ViewGroup.LayoutParams params = line.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                    line.setLayoutParams(params);
                } else {
                    shelveSubmitButton.setEnabled(false);
                    shelveSubmitButton.setImageResource(R.drawable.ic_arrow_black_disabled);
                    line.setBackgroundResource(R.color.uniware_black_12opacity);
                    ViewGroup.LayoutParams params = line.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                    line.setLayoutParams(params);
                }
            }
        });

        shelfCodeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the release of Enter. Removing callbacks before posting means
                // several Enter releases within 300 ms lead to one submit, 300 ms after the last
                // one. Returning false lets the EditText still handle the key itself.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    handler.removeCallbacks(submitButtonRunnable);
                    handler.postDelayed(submitButtonRunnable, 300);
                }
                return false;
            }
        });


        return view;
    }

    @Override
    public void onTaskCompleted(DatabaseQueryType databaseQueryType, Object o) {

    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), "ValidShelfListFragment");
        UniwareSharedPreference.putString(putawayActivity.getApplicationContext(), putawayActivity.getString(R.string.current_fragment), FragmentType.PUTAWAY_VALIDATE_SHELF.toString());
        putawayActivity.showLoader();
        // The response is cast to AllShelfResponse. On success the fetched codes replace list,
        // refill the adapter, and the list shows no divider drawable with a divider height of 1.
        // On failure only the loader is dismissed, so list keeps the codes from an earlier load,
        // or none.
        putawayManager.getShelveForItem(new HandheldResponseListener() {

            @Override
            public void onSuccess(Object response, int statusCode) {
                putawayActivity.dismissLoader();
                AllShelfResponse allShelfResponse = (AllShelfResponse) response;
                list.clear();
                list = allShelfResponse.getShelfCodes();
                validateShelfAdapter.clear();
                validateShelfAdapter.addAll(list);
                validShelfList.setAdapter(validateShelfAdapter);
                validShelfList.setDivider(null);
                validShelfList.setDividerHeight(1);
            }

            @Override
            public void onFailure(Object error) {
                putawayActivity.dismissLoader();
            }
        });

    }

    private void onSubmitButtonClick() {
        // Matching is exact after trimming: " A-01 " matches "A-01", but "a-01" does not.
        if (list.contains(shelfCodeEditText.getText().toString().trim())) {
            SoundUtils.playScannedItemSound(putawayActivity.getApplicationContext());
            ToastUtils.showSuccessMessage(putawayActivity.getApplicationContext(), "Shelf change successful");
            // Stores the accepted shelf in the manager before leaving, so later putaway steps read
            // the new code.
            putawayManager.setCurrentShelfCode(shelfCodeEditText.getText().toString().trim());
            onFragmentBackPressed();
        } else {
            SoundUtils.notify(putawayActivity.getApplicationContext(), true);
            ToastUtils.showErrorMessage(putawayActivity.getApplicationContext(), "Scan a valid shelf to continue");
            // Clearing the field fires afterTextChanged, which disables submit until a new code is
            // entered.
            shelfCodeEditText.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        // Drops any pending delayed submit so it cannot run after this view is gone.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    @Override
    public void onFragmentBackPressed() {
        putawayActivity.changeFragment(FragmentType.PUTAWAY_VALIDATE_SHELF, Events.SHELF_SCAN_SUCCESS);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submitButton) {
            onSubmitButtonClick();
        }
    }
}
