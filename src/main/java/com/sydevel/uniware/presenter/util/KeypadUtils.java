package com.sydevel.uniware.presenter.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeypadUtils {

    private KeypadUtils() {
    }

    /**
     * Hides the soft keyboard shown for view's window. A null view (a fragment without a view)
     * does nothing.
     */
    public static void closeKeypad(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
