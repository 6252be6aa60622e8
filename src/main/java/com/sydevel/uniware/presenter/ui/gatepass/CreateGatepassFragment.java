/*
 * Drives a form for creating a gatepass: the user picks a type, then either a party found by
 * server search or a destination warehouse facility, and can enter a reference and a purpose. The
 * type choice decides which of the party or facility sections is visible, and
 * decideCreateGatepassButtonVisibility re-checks the create button after each pick using whichever
 * section is visible. Party search results and the fetched facility list are kept in fields so
 * that getPartyCode can turn the chosen display name back into a code when the button is pressed.
 * A successful create stores the returned gatepass code in GatepassManager and switches the
 * activity to the details screen.
 */
package com.sydevel.uniware.presenter.ui.gatepass;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.enums.server.gatepass.GatepassType;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.GatepassManager;
import com.sydevel.uniware.domain.models.server.response.GatepassPartyListResponse;
import com.sydevel.uniware.domain.models.server.response.GatepassPartyResponse;
import com.sydevel.uniware.domain.models.server.response.WarehouseResponse;
import com.sydevel.uniware.presenter.adapters.AutoCompleteAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A single click listener and a single focus listener serve several views, and each dispatches on
 * the view id.
 */
public class CreateGatepassFragment extends Fragment implements IBackPressListener, View.OnClickListener,View.OnFocusChangeListener {
    private static String TAG = "CreateGatepassFragment";
    private GatepassActivity gatepassActivity;
    private Button addGatepassButton;
    private AutoCompleteTextView partyAutoCompleteTextView;
    private AutoCompleteTextView facilityAutoCompleteTextView;
    private AutoCompleteTextView typeAutoCompleteTextView;
    private EditText referenceEditText;
    private EditText purposeEditText;
    private LinearLayout partyContainer;
    private LinearLayout facilityContainer;
    private AutoCompleteAdapter partyAdapter;
    private ArrayAdapter<String> facilityAdapter;
    /**
     * Holds the last party search that returned at least one entry; a search with no results
     * leaves it unchanged. getPartyCode reads it to map a name to its code.
     */
    private GatepassPartyListResponse gatepassPartyListResponse;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * The full list from the last facility fetch, including entries hidden from the dropdown. It
     * starts empty, so a name lookup finds nothing before the first fetch.
     */
    private List<WarehouseResponse.FacilityDTOList> facilityList = new ArrayList<>();
    /**
     * Set only when a picked facility name matches an entry, and never cleared when the field is
     * edited afterwards.
     */
    private String selectedFacilityCode;
    /**
     * The handler and runnable delay the button re-check after a party is picked from the
     * dropdown.
     */
    private Handler handler;
    private Runnable partyLookup;
    /**
     * The injected managers are filled in onAttach and stay null until then.
     */
    @Inject
    public GatepassManager gatepassManager;
    @Inject
    public FacilityManager facilityManager;
    @Inject
    public AnalyticsManager analyticsManager;
    private TextView facilityTextView;
    private TextView referenceTextView;
    private TextView purposeTextView;
    private TextView typeTextView;
    private TextView partyTextView;
    private LinearLayout facilityLine;
    private LinearLayout purposeLine;
    private LinearLayout typeLine;
    private LinearLayout partyLine;
    private LinearLayout referenceLine;

    public static CreateGatepassFragment newInstance() {
        CreateGatepassFragment createGatepassFragment = new CreateGatepassFragment();
        return createGatepassFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a GatepassActivity; the cast is kept for
        // later calls to showLoader, dismissLoader and setFragment.
        this.gatepassActivity = (GatepassActivity) activity;
        // Injection has to run here, before onCreateView and any click path use the managers.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        View view = layoutInflater.inflate(R.layout.add_gatepass, viewGroup, false);
        setHasOptionsMenu(true);
        // The toolbar belongs to the activity, so its back arrow is rerouted here each time this
        // view is built.
        Toolbar toolbar = (Toolbar)gatepassActivity.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(gatepassActivity.getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFragmentBackPressed();
            }
        });

        addGatepassButton = (Button) view.findViewById(R.id.addGatepass);
        addGatepassButton.setOnClickListener(this);
        partyContainer = (LinearLayout) view.findViewById(R.id.party);
        facilityContainer = (LinearLayout) view.findViewById(R.id.facility);

        // Starts empty; setPartyList replaces its list with the names from each non-empty search.
        partyAdapter = new AutoCompleteAdapter(gatepassActivity.getApplicationContext(), new ArrayList<String>());

        referenceLine = (LinearLayout) view.findViewById(R.id.reference_line);
        referenceEditText = (EditText) view.findViewById(R.id.reference);
        referenceEditText.setInputType(5);
        referenceTextView = (TextView)view.findViewById(R.id.referencetext);

        purposeLine = (LinearLayout)view.findViewById(R.id.purpose_line);
        purposeEditText = (EditText) view.findViewById(R.id.purpose_edit);
        purposeEditText.setInputType(5);
        purposeTextView = (TextView)view.findViewById(R.id.purposetext);

        typeAutoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.typeautocompletetext);
        typeAutoCompleteTextView.setThreshold(1);
        typeAutoCompleteTextView.setOnClickListener(this);
        typeTextView = (TextView)view.findViewById(R.id.typetext);
        typeLine = (LinearLayout)view.findViewById(R.id.type_line);

        partyAutoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.partyAutoComplete);
        partyAutoCompleteTextView.setOnClickListener(this);
        partyAutoCompleteTextView.setAdapter(partyAdapter);
        partyAutoCompleteTextView.setThreshold(1);
        partyAutoCompleteTextView.setInputType(5);
        partyTextView = (TextView)view.findViewById(R.id.partytext);
        partyLine = (LinearLayout)view.findViewById(R.id.party_line);

        facilityAutoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.facilityAutoComplete);
        facilityAutoCompleteTextView.setThreshold(1);
        facilityAutoCompleteTextView.setOnClickListener(this);
        facilityAutoCompleteTextView.setInputType(5);
        facilityTextView = (TextView)view.findViewById(R.id.facilitytext);
        facilityLine = (LinearLayout)view.findViewById(R.id.facility_line);

        // All five fields share onFocusChange, which highlights the line and label of the field
        // whose id it gets.
        typeAutoCompleteTextView.setOnFocusChangeListener(this);
        partyAutoCompleteTextView.setOnFocusChangeListener(this);
        facilityAutoCompleteTextView.setOnFocusChangeListener(this);
        purposeEditText.setOnFocusChangeListener(this);
        referenceEditText.setOnFocusChangeListener(this);
        // Created on the UI thread, so posted runnables run there and may touch views.
        handler = new Handler();
        partyLookup = new Runnable() {
            @Override
            public void run() {
                decideCreateGatepassButtonVisibility();
            }
        };
        partyAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //onclick event on autocomplete item
                handler.removeCallbacks(partyLookup);
                handler.postDelayed(partyLookup, 300);
            }
        });

        facilityAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //onclick event on autocomplete item
                String facilityName = facilityAutoCompleteTextView.getText().toString();
                for(WarehouseResponse.FacilityDTOList facilityDTOList : facilityList){
                    if (facilityName.equals(facilityDTOList.getDisplayName())){
                        selectedFacilityCode = facilityDTOList.getCode();
                        break;
                    }
                }
                // If no entry matched, selectedFacilityCode keeps its earlier value, and
                // getPartyCode then refuses it because the name no longer agrees.
                decideCreateGatepassButtonVisibility();
                LOG.debug("facility autoComplete clicked DisplayName {}, selectedFacilityCode {}", facilityName, selectedFacilityCode);
            }
        });
        // Every edit, including the text the dropdown writes on a pick, starts a new server
        // search.
        partyAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Do Nothing
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Do Nothing
            }
            @Override
            public void afterTextChanged(Editable editable) {
                setPartyList(editable.toString());
            }
        });
        // The loader stays up until setTypeList runs 300 ms later and dismisses it.
        gatepassActivity.showLoader();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setTypeList();
            }
        }, 300);

        // Records this screen under the current_fragment key; onResume writes it again.
        UniwareSharedPreference.putString(gatepassActivity.getApplicationContext(), getString(R.string.current_fragment), FragmentType.GATEPASS_CREATE.name());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(this.getActivity(), "CreateGatepassFragment");
        UniwareSharedPreference.putString(gatepassActivity.getApplicationContext(), gatepassActivity.getString(R.string.current_fragment), FragmentType.GATEPASS_CREATE.toString());
        // Re-checks the button because the fields may have changed while the fragment was paused.
        decideCreateGatepassButtonVisibility();
    }

    @Override
    public void onFragmentBackPressed() {
        gatepassActivity.setFragment(FragmentType.GATEPASS);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; the type field needs no fetch because its list is fixed.
        switch (view.getId()) {
            case R.id.addGatepass:
                onCreateGatepassClicked();
                break;
            case R.id.facilityAutoComplete:
                setFacilityList();
                break;
            case R.id.partyAutoComplete:
                // An empty string makes setPartyList return without searching, so this click
                // starts no request.
                setPartyList("");
                break;
            case R.id.typeautocompletetext:
                typeAutoCompleteTextView.requestFocus();
                // Shows the whole type list on click even with nothing typed, despite the
                // threshold of 1.
                typeAutoCompleteTextView.showDropDown();
                break;
            default:
                break;
        }
    }

    /**
     * Searches parties by name and loads the names into the dropdown; empty input does nothing.
     */
    private void setPartyList(String partyName) {
        if(partyName.length()>0 && !partyName.isEmpty()){
            try {
                // The name is URL-encoded before it reaches the manager, so "A B" is sent as
                // "A+B".
                gatepassManager.getGatepassParty(URLEncoder.encode(partyName, "UTF-8"), new HandheldResponseListener<GatepassPartyListResponse>() {
                    @Override
                    public void onSuccess(GatepassPartyListResponse response, int requestCode) {
                        // An empty result keeps both the earlier response and the earlier adapter
                        // list, so names from a previous search can still be chosen.
                        if(!response.getPartySearchDTOList().isEmpty()){
                            Utils.closeKeypad(gatepassActivity.getApplicationContext(), getView());
                            gatepassPartyListResponse = response;
                            ArrayList<String> list = new ArrayList<>();
                            for (GatepassPartyResponse partyResponse : response.getPartySearchDTOList()) {
                                list.add(partyResponse.getName());
                            }
                            partyAdapter.setList(list);
                            partyAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(Object errorResponse) {
                        // No loader is shown on this path; the call only makes sure none is left
                        // on screen.
                        gatepassActivity.dismissLoader();
                    }
                });
            } catch (UnsupportedEncodingException e) {
                // Only reached if UTF-8 were unsupported, which Java requires every platform to
                // provide.
                e.printStackTrace();
                LOG.error("Unable to encode party code");
            }
        }
    }

    /**
     * Fetches facilities afresh on each click on the facility field and rebuilds its dropdown.
     */
    private void setFacilityList() {
        facilityAutoCompleteTextView.requestFocus();
        gatepassActivity.showLoader();
        facilityManager.getFacilities(new HandheldResponseListener<List<WarehouseResponse.FacilityDTOList>>() {
            @Override
            public void onSuccess(List<WarehouseResponse.FacilityDTOList> facilityDTOLists, int requestCode) {
                // The unfiltered list is stored so the pick listener and getPartyCode can map
                // names back to codes.
                facilityList = facilityDTOLists;
                List<String> facilities = new ArrayList<>(facilityDTOLists.size());
                String currentFacilityCode = facilityManager.getCurrentFacilityCode();
                Utils.closeKeypad(gatepassActivity.getApplicationContext(), getView());
                for (WarehouseResponse.FacilityDTOList facility : facilityDTOLists) {
                    // Keeps only warehouses other than the current facility and the "All" entry:
                    // of a current WH1, a warehouse WH2, a non-warehouse site and "All", only
                    // WH2's display name is listed.
                    if(!facility.getCode().equals(currentFacilityCode) && !facility.getCode().equals("All") && "WAREHOUSE".equals(facility.getType())) {
                        facilities.add(facility.getDisplayName());
                    }
                }
                // A new adapter is built on each fetch, so the dropdown never shows entries from
                // an older response.
                facilityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.select_autocompletebox_item,facilities);
                facilityAutoCompleteTextView.setAdapter(facilityAdapter);
                facilityAutoCompleteTextView.showDropDown();
                // The loader is dismissed on both outcomes, so a failed fetch does not leave it on
                // screen.
                gatepassActivity.dismissLoader();
            }

            @Override
            public void onFailure(Object errorResponse) {
                gatepassActivity.dismissLoader();
            }
        });
    }

    /**
     * Fills the type dropdown from GatepassType and opens it; called once, 300 ms after the view
     * is built.
     */
    private void setTypeList() {
        List<String> gatepassType = GatepassType.getGatepassType();
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.select_autocompletebox_item, gatepassType);
        typeAutoCompleteTextView.setAdapter(typeAdapter);
        typeAutoCompleteTextView.showDropDown();
        typeAutoCompleteTextView.requestFocus();
        // Closes the loader that onCreateView opened.
        gatepassActivity.dismissLoader();
        // The pick listener is installed here, after the adapter is set, and not in onCreateView.
        typeAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picked type's index in GatepassType.getGatepassType(), not its position in
                // the filtered dropdown: 0 to 2 show the party field and 3 the facility field. Any
                // other index leaves both containers as they were. The purpose field takes focus
                // in every mapped case.
                switch(GatepassType.getGatepassType().indexOf(typeAutoCompleteTextView.getAdapter().getItem(i))) {
                    case 0:
                    case 1:
                    case 2:
                        partyContainer.setVisibility(View.VISIBLE);
                        facilityContainer.setVisibility(View.GONE);
                        purposeEditText.requestFocus();
                        break;
                    case 3:
                        partyContainer.setVisibility(View.GONE);
                        facilityContainer.setVisibility(View.VISIBLE);
                        purposeEditText.requestFocus();
                        break;
                }
                // Runs after the visibility change because the check reads which container is
                // visible.
                decideCreateGatepassButtonVisibility();
            }
        });

    }

    /**
     * Enables the button only if the type field and the field of the visible section both hold
     * text. For example, a picked type with an empty party field disables it.
     */
    private void decideCreateGatepassButtonVisibility(){
        // The party section is checked first; if neither section is visible, the button stays as
        // the layout set it.
        if (partyContainer.getVisibility() == View.VISIBLE) {
            // Only checks that text is present; whether it matches a search result is checked
            // later in getPartyCode.
            if ((typeAutoCompleteTextView.getText() != null) && !typeAutoCompleteTextView.getText().toString().isEmpty() && (partyAutoCompleteTextView.getText() != null) && !partyAutoCompleteTextView.getText().toString().isEmpty()) {
                addGatepassButton.setEnabled(true);
                addGatepassButton.setBackgroundResource(R.drawable.selector_color);
            } else {
                addGatepassButton.setEnabled(false);
                addGatepassButton.setBackgroundResource(R.color.uniware_btncolor_disabled);
            }
        } else
            if (facilityContainer.getVisibility() == View.VISIBLE) {
                if ((typeAutoCompleteTextView.getText() != null) && !typeAutoCompleteTextView.getText().toString().isEmpty() && (facilityAutoCompleteTextView.getText() != null) && !facilityAutoCompleteTextView.getText().toString().isEmpty()) {
                    addGatepassButton.setEnabled(true);
                    addGatepassButton.setBackgroundResource(R.drawable.selector_color);
                } else {
                    addGatepassButton.setEnabled(false);
                    addGatepassButton.setBackgroundResource(R.color.uniware_btncolor_disabled);
                }
            }
    }

    /**
     * Validates the party, then sends the create request; the type is sent as the text shown in
     * the field.
     */
    private void onCreateGatepassClicked(){
        String type = typeAutoCompleteTextView.getText().toString();
        String partyCode = getPartyCode();
        // A null code means no match, so the user gets a message and a sound and no request is
        // sent.
        if(partyCode == null){
            ToastUtils.showInfoMessage(gatepassActivity.getApplicationContext(), "Enter valid party code");
            SoundUtils.notify(gatepassActivity.getApplicationContext(), true);
            return;
        }
        gatepassActivity.showLoader();
        // In facility mode the facility code takes the party slot of the request.
        gatepassManager.createGatepassRequest(type, partyCode, referenceEditText.getText().toString(),purposeEditText.getText().toString(), new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String gatepassCode, int requestCode) {
                gatepassActivity.dismissLoader();
                // The new code must be stored before the switch, since the details screen is
                // opened next.
                gatepassManager.setCurrentGatepass(gatepassCode);
                gatepassActivity.setFragment(FragmentType.GATEPASS_DETAILS);
            }

            @Override
            public void onFailure(Object errorResponse) {
                // On failure only the loader is closed; the form keeps its input for another try.
                gatepassActivity.dismissLoader();
            }
        });
    }
    /**
     * Returns the code that is sent as the gatepass party. In facility mode this is
     * selectedFacilityCode, only while the facility field still shows its name. Otherwise the
     * typed text must exactly match a name from the last non-empty party search. Returns null when there has been no search or
     * there is no match.
     */
    private String getPartyCode(){
        String selectedParty = null;
        // Facility mode is decided by the facility section being visible, matching the rule in
        // decideCreateGatepassButtonVisibility.
        if(facilityContainer.getVisibility() == View.VISIBLE){
            for(WarehouseResponse.FacilityDTOList facilityDTOList : facilityList){
                // The code and the shown name must both agree, so editing the field after a pick
                // gives null.
                if (facilityDTOList.getCode().equals(selectedFacilityCode) && facilityAutoCompleteTextView.getText().toString().equals(facilityDTOList.getDisplayName())){
                    return selectedFacilityCode;
                }
            }
            // Also reached when no facility was ever picked, since selectedFacilityCode is then
            // null and matches no entry.
            return null;
        }
        // no party search has returned results yet
        if (gatepassPartyListResponse != null && !gatepassPartyListResponse.getPartySearchDTOList().isEmpty()) {
            // Matching is exact and case-sensitive; the first name that matches wins if names
            // repeat.
            for(GatepassPartyResponse gatepassPartyResponse : gatepassPartyListResponse.getPartySearchDTOList()){
                if(partyAutoCompleteTextView.getText().toString().equals(gatepassPartyResponse.getName())){
                    return gatepassPartyResponse.getCode();
                }
            }
        }
        // Still null here when nothing matched.
        return selectedParty;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // hasFocus is not read, so the field losing focus and the one gaining it both run their
        // case, and the highlight shown comes from whichever call runs last.
        switch (view.getId()) {
            case R.id.typeautocompletetext:
                // Each case sets all five lines and all five labels, so no highlight from an
                // earlier field remains.
                typeLine.setBackgroundResource(R.color.uniware_primary);
                partyLine.setBackgroundResource(R.color.uniware_black_12opacity);
                facilityLine.setBackgroundResource(R.color.uniware_black_12opacity);
                purposeLine.setBackgroundResource(R.color.uniware_black_12opacity);
                referenceLine.setBackgroundResource(R.color.uniware_black_12opacity);
                typeTextView.setTextColor(getResources().getColor(R.color.uniware_primary));
                partyTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                facilityTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                purposeTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                referenceTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;
            case R.id.partyAutoComplete:
                partyLine.setBackgroundResource(R.color.uniware_primary);
                typeLine.setBackgroundResource(R.color.uniware_black_12opacity);
                facilityLine.setBackgroundResource(R.color.uniware_black_12opacity);
                purposeLine.setBackgroundResource(R.color.uniware_black_12opacity);
                referenceLine.setBackgroundResource(R.color.uniware_black_12opacity);
                typeTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                partyTextView.setTextColor(getResources().getColor(R.color.uniware_primary));
                facilityTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                purposeTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                referenceTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;
            case R.id.facilityAutoComplete:
                facilityLine.setBackgroundResource(R.color.uniware_primary);
                partyLine.setBackgroundResource(R.color.uniware_black_12opacity);
                typeLine.setBackgroundResource(R.color.uniware_black_12opacity);
                purposeLine.setBackgroundResource(R.color.uniware_black_12opacity);
                referenceLine.setBackgroundResource(R.color.uniware_black_12opacity);
                typeTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                partyTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                facilityTextView.setTextColor(getResources().getColor(R.color.uniware_primary));
                purposeTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                referenceTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;
            case R.id.purpose_edit:
                purposeLine.setBackgroundResource(R.color.uniware_primary);
                partyLine.setBackgroundResource(R.color.uniware_black_12opacity);
                typeLine.setBackgroundResource(R.color.uniware_black_12opacity);
                facilityLine.setBackgroundResource(R.color.uniware_black_12opacity);
                referenceLine.setBackgroundResource(R.color.uniware_black_12opacity);
                typeTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                partyTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                facilityTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                purposeTextView.setTextColor(getResources().getColor(R.color.uniware_primary));
                referenceTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;
            case R.id.reference:
                referenceLine.setBackgroundResource(R.color.uniware_primary);
                partyLine.setBackgroundResource(R.color.uniware_black_12opacity);
                typeLine.setBackgroundResource(R.color.uniware_black_12opacity);
                facilityLine.setBackgroundResource(R.color.uniware_black_12opacity);
                purposeLine.setBackgroundResource(R.color.uniware_black_12opacity);
                typeTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                partyTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                facilityTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                purposeTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                referenceTextView.setTextColor(getResources().getColor(R.color.uniware_primary));
                break;
            default:
                break;
        }
    }
}
