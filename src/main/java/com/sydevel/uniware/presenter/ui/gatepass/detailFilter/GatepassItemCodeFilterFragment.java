/*
 * Shows the item-code page of the gatepass filter pager. It reads its starting code from the
 * bundle built by the parent's pager adapter and hides the SKU field of the shared layout. Every
 * edit is forwarded to the parent fragment through ChildFragmentCallback.setCode, tagged
 * GATEPASS_ITEM_FILTER, so the parent can hold it until Done is pressed.
 */
package com.sydevel.uniware.presenter.ui.gatepass.detailFilter;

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

/**
 * Item code filter page of the gatepass details filter.
 */

public class GatepassItemCodeFilterFragment extends Fragment {


  private ChildFragmentCallback childFragmentCallback;

  private String TAG = GatepassItemCodeFilterFragment.class.getSimpleName();


  public static GatepassItemCodeFilterFragment getInstance(Bundle bundle) {
    GatepassItemCodeFilterFragment gatepassItemCodeFilterFragment = new GatepassItemCodeFilterFragment();
    gatepassItemCodeFilterFragment.setArguments(bundle);
    return gatepassItemCodeFilterFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      // The parent fragment is expected to implement ChildFragmentCallback; a failed cast is
      // caught and only logged.
      childFragmentCallback = (ChildFragmentCallback) getParentFragment();
    } catch (Exception e) {
      Log.e(TAG, "Parent fragment should implement childFragmentCallback");
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The pager calls this when the page becomes current; the getView check skips calls made
    // before the view exists. The menu is refreshed and the page name is reported to the
    // application.
    if (isVisibleToUser && getView() != null) {
      // refresh the state of the action buttons
      getActivity().invalidateOptionsMenu();
      UniwareApplication.getInstance().sendCurrentActivityName(getActivity(), GatepassItemCodeFilterFragment.class.getSimpleName());
    }
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View fragmentView = inflater.inflate(R.layout.gatepass_filter, container, false);
    FloatLabeledEditText skuEditText = (FloatLabeledEditText) fragmentView.findViewById(R.id.skucode);
    // The layout holds both fields, so the SKU field is hidden on this page.
    skuEditText.setVisibility(View.GONE);
    String itemCode = getArguments().getString(getActivity().getResources().getString(R.string.item_filter));
    EditText itemcode_EditText = (EditText) fragmentView.findViewById(R.id.itemcode_edittext);
    // The text is set before the watcher is added, so the starting code is not reported back as an
    // edit.
    itemcode_EditText.setText(itemCode);
    itemcode_EditText.addTextChangedListener(new TextWatcher() {

      public void afterTextChanged(Editable s) {
        // The whole current text is sent after every change, including an empty string when the
        // field is cleared.
        childFragmentCallback.setCode(s.toString(), FragmentType.GATEPASS_ITEM_FILTER);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    });
    return fragmentView;
  }
}
