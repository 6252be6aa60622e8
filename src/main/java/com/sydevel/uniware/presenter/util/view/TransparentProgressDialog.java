/*
 * Shows a default ProgressBar as the only content of a title-less dialog with a transparent window
 * background. Cancelling is turned off, so a back press doesn't close it and the code must dismiss
 * it.
 */
package com.sydevel.uniware.presenter.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner on a transparent, title-less window that the user cannot cancel.
 */
public class TransparentProgressDialog extends Dialog {

    public TransparentProgressDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, because window features
        // can't be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
