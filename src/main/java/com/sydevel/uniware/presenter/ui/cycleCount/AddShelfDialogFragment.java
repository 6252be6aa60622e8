/*
 * Shows a title-less dialog built from the add_shelf_dialog layout; the close button dismisses it,
 * and each time it resumes the screen name is reported to the application instance.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;

public class AddShelfDialogFragment extends DialogFragment implements View.OnClickListener {

    public AddShelfDialogFragment() {
        // Empty constructor required for DialogFragment
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is added, so the title bar is dropped
        // here on the new dialog rather than after the view is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_shelf_dialog, container, false);
        if (view != null) {
            view.findViewById(R.id.closedialog).setOnClickListener(this);
            view.findViewById(R.id.adddialog).setOnClickListener(this);
        }

        return view;
    }


    @Override
    public void onClick(View v) {
        // Only the close button is acted on; clicks from any other view fall through with no
        // effect.
        if (v.getId() == R.id.closedialog) {
            this.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UniwareApplication.getInstance().sendCurrentActivityName(getActivity(), "AddShelfDialogFragment");
    }


}
