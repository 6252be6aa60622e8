/*
 * Shows a single text field for the to-party filter and passes its text to the parent filter
 * fragment on every change. The shared layout also holds item code and SKU code fields, which this
 * page hides. The field starts from the toparty_filter argument. Each edit after that goes to the
 * parent through ChildFragmentCallback.setCode with GATEPASS_TOPARTY_FILTER.
 */
package com.sydevel.uniware.presenter.ui.gatepass.listFilter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.callbacks.ChildFragmentCallback;
import com.sydevel.uniware.presenter.util.view.edittext.FloatLabeledEditText;

public class GatepassToPartyFilter extends Fragment {
    private FloatLabeledEditText itemCodeEditText;
    private FloatLabeledEditText skuCodeEditText;
    private FloatLabeledEditText toPartyContainer;
    private EditText toPartyEditText;
    private ChildFragmentCallback childFragmentCallback;
    private String TAG = GatepassToPartyFilter.class.getSimpleName();
    /**
     * The value the page opened with; it is read once in onCreateView and edits do not update it.
     */
    private String toParty;


    public static GatepassToPartyFilter newInstance(Bundle bundle) {
        GatepassToPartyFilter gatepassToPartyFilter = new GatepassToPartyFilter();
        gatepassToPartyFilter.setArguments(bundle);
        return gatepassToPartyFilter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped until the view exists; refreshing the menu lets the parent hide select-all while
        // this page is shown.
        if (isVisibleToUser && getView() != null) {
            getActivity().invalidateOptionsMenu();
            UniwareApplication.getInstance().sendCurrentActivityName(getActivity(), GatepassToPartyFilter.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the parent does not implement ChildFragmentCallback, only a log line is written
            // and the field stays null.
            childFragmentCallback = (ChildFragmentCallback) getParentFragment();
        } catch (Exception e) {
            Log.e(TAG, "Parent fragment should implement childFragmentCallback");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.gatepass_filter, container, false);
        itemCodeEditText = (FloatLabeledEditText) view.findViewById(R.id.itemcode);
        // gatepass_filter is a shared layout, so the item and SKU fields are hidden and only the
        // to-party container is shown.
        itemCodeEditText.setVisibility(View.GONE);
        skuCodeEditText = (FloatLabeledEditText) view.findViewById(R.id.skucode);
        skuCodeEditText.setVisibility(View.GONE);
        toPartyContainer = (FloatLabeledEditText) view.findViewById(R.id.toparty);
        toPartyContainer.setVisibility(View.VISIBLE);
        toPartyEditText = (EditText) view.findViewById(R.id.toparty_edittext);
        toParty = getArguments().getString(getActivity().getResources().getString(R.string.toparty_filter));
        // The text is set before the watcher is added; the parent starts from the same value.
        toPartyEditText.setText(toParty);
        toPartyEditText.setHint("Enter To Party");
        // setCode as user adds keystrokes.
        toPartyEditText.addTextChangedListener(new TextWatcher() {

            @Override public void afterTextChanged(Editable s) {
                // Sends the whole current text after each change, deletions included. Clearing the
                // field sends an empty string, which the parent then passes on when Done is
                // pressed.
                childFragmentCallback.setCode(s.toString(), FragmentType.GATEPASS_TOPARTY_FILTER);
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        return view;
    }

}
