/*
 * Shows a screen where the user picks a putaway type from a server-supplied list and submits a
 * request to create a putaway. onAttach casts the host to PutawayActivity and injects the
 * managers. onCreateView then wires the shared toolbar, the add button and the autocomplete field,
 * and fetches the type list while a loader is shown. The add button is enabled only while the
 * field holds text. On click the text is normalised and checked against PutawayType before the
 * create request is sent, and success hands navigation back to the activity. onResume records this
 * screen as the current fragment and sets the title.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.util.CollectionUtils;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.enums.server.PutawayType;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the back-press listener so the host can route back events here, and as one click
 * listener that tells the add button and the autocomplete field apart by view id.
 */
public class CreatePutawayFragment extends Fragment implements IBackPressListener, View.OnClickListener {

    private Toolbar toolbar;
    private TextView titleTextView;
    private Button addPutawayButton;
    /**
     * Set in onAttach and used for the toolbar, the loader, navigation and the application
     * context.
     */
    private PutawayActivity putawayActivity;
    private Logger LOG = LoggerFactory.getLogger("Uniware_CreatePutawayFragment");


    /**
     * These fields stay null until the injection call in onAttach runs, so nothing may use them
     * before that.
     */
    @Inject
    public AnalyticsManager analyticsManager;
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public PutawayManager putawayManager;

    private AutoCompleteTextView autoCompletePutawayType;
    private ArrayAdapter<String> putawayTypeAdapter;

    public static CreatePutawayFragment newInstance() {
        CreatePutawayFragment createPutawayFragment = new CreatePutawayFragment();
        return createPutawayFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity. Injection must
        // happen here, before onCreateView calls putawayManager.
        putawayActivity = (PutawayActivity) getActivity();
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View putawayCreateView = inflater.inflate(R.layout.add_putaway, container, false);
        setHasOptionsMenu(true);
        // The toolbar lives in the activity layout, not the inflated view, so it is looked up
        // through the activity. Its navigation arrow takes the same path as a hardware back press.
        toolbar = (Toolbar) putawayActivity.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(putawayActivity.getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragmentBackPressed();
            }
        });
        // Retrieve the button
        addPutawayButton = (Button) putawayCreateView.findViewById(R.id.addputaway);
        addPutawayButton.setOnClickListener(this);
        autoCompletePutawayType = (AutoCompleteTextView) putawayCreateView.findViewById(R.id.putawayAutoComplete);
        // A threshold of 1 shows suggestions once a single character is typed.
        autoCompletePutawayType.setThreshold(1);
        autoCompletePutawayType.setOnClickListener(this);
        autoCompletePutawayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                decideCreatePutawayButtonVisibility();
            }
        });
        // Both callbacks dismiss the loader, so it never stays up after a reply.
        putawayActivity.showLoader();
        putawayManager.sendPutawayTypeRequest(new HandheldResponseListener<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> putawayTypes, int code) {
                putawayActivity.dismissLoader();
                // A null or empty list leaves the field without an adapter. The getActivity check
                // skips the UI work when the fragment was detached before the reply arrived.
                if (!CollectionUtils.isEmpty(putawayTypes)) {
                    if (getActivity() != null) {
                        putawayTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.select_autocompletebox_item, putawayTypes);
                        autoCompletePutawayType.setAdapter(putawayTypeAdapter);
                        autoCompletePutawayType.showDropDown();
                        autoCompletePutawayType.requestFocus();
                    }
                }
            }

            @Override
            public void onFailure(Object failureResponse) {
                putawayActivity.dismissLoader();
            }
        });
        // Runs with an empty field, so the button starts disabled.
        decideCreatePutawayButtonVisibility();
        return putawayCreateView;
    }

    /**
     * The button is enabled exactly when the text is non-empty, so whitespace alone enables it. It
     * is re-evaluated only here at creation and when a dropdown item is picked; typing alone does
     * not change it.
     */
    private void decideCreatePutawayButtonVisibility() {
        if (autoCompletePutawayType.getText() == null
            || autoCompletePutawayType.getText().toString().isEmpty()) {
            addPutawayButton.setEnabled(false);
            addPutawayButton.setBackgroundResource(R.color.uniware_btncolor_disabled);
        } else {
            addPutawayButton.setEnabled(true);
            addPutawayButton.setBackgroundResource(R.drawable.selector_color);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), "CreatePutawayFragment");
        // Stores the PUTAWAY_CREATE name under the current_fragment key on every resume.
        UniwareSharedPreference.putString(putawayActivity.getApplicationContext(), putawayActivity.getString(R.string.current_fragment), FragmentType.PUTAWAY_CREATE.toString());
        // The title view also belongs to the activity, so it is reset on each resume.
        titleTextView = (TextView) putawayActivity.findViewById(R.id.title_Main);
        titleTextView.setText("Add Putaway");
    }

    @Override
    public void onFragmentBackPressed() {
        // Sends this screen's type with BACK_PRESSED and leaves the choice of the next screen to
        // the activity.
        putawayActivity.changeFragment(FragmentType.PUTAWAY_CREATE, Events.BACK_PRESSED);
    }

    @Override
    public void onClick(View i) {
        // Clicks from any other view id are ignored.
        switch (i.getId()) {
            case R.id.addputaway:
                onCreatePutawayButtonClicked();
                break;
            case R.id.putawayAutoComplete:
                autoCompletePutawayType.showDropDown();
                break;
        }
    }

    private void onCreatePutawayButtonClicked() {
        if (autoCompletePutawayType.getText().toString().isEmpty()) {
            ToastUtils.showInfoMessage(putawayActivity.getApplicationContext(), "Putaway Type cannot be empty");
        } else {
            // Typed text is trimmed and upper-cased before lookup, so "abc " becomes "ABC" and
            // matching ignores case and surrounding spaces.
            String putawayType = autoCompletePutawayType.getText().toString().trim().toUpperCase();
            if (PutawayType.isExists(putawayType)) {
                putawayActivity.showLoader();
                // On failure only the loader is dismissed; no message is shown here.
                putawayManager.createPutawayRequest(putawayType, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        putawayActivity.dismissLoader();
                        putawayActivity.changeFragment(FragmentType.PUTAWAY_CREATE, Events.CREATE_PUTAWAY_SUCCESS);
                    }

                    @Override
                    public void onFailure(Object failureResponse) {
                        putawayActivity.dismissLoader();
                    }
                });
            } else {
                // An unknown type plays an error sound and shows a toast, and no request is sent.
                SoundUtils.playErrorSound(putawayActivity);
                ToastUtils.showInfoMessage(putawayActivity.getApplicationContext(), "Select putaway type from dropdown");
            }
        }
    }

}
