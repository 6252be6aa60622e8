/*
 * Shows tinted toasts with bold text for error, info and success messages. Each public method
 * swaps a null or empty message for a default label, gets a toast from getToast, sets a framework
 * holo colour as the toast view's background, bolds the TextView found by the platform message id,
 * then shows it. Errors use the long duration, info and success the short one.
 */
package com.sydevel.uniware.presenter.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ToastUtils() {

    }

    public static void showErrorMessage(Context context, String message) {
        Toast bread = getToast(context, StringUtils.isEmpty(message) ? "Error" : message);
        View view = bread.getView();
        view.setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_light));
        TextView text = (TextView) view.findViewById(android.R.id.message);
        text.setTypeface(null, Typeface.BOLD);
        bread.show();
    }

    public static void showInfoMessage(Context context, String message) {
        Toast bread = getToast(context, StringUtils.isEmpty(message) ? "Info" : message, Toast.LENGTH_SHORT);
        View view = bread.getView();
        view.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
        TextView text = (TextView) view.findViewById(android.R.id.message);
        text.setTypeface(null, Typeface.BOLD);
        bread.show();
    }

    public static void showSuccessMessage(Context context, String message) {
        Toast bread = getToast(context, StringUtils.isEmpty(message) ? "Success" : message, Toast.LENGTH_SHORT);
        View view = bread.getView();
        view.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
        TextView text = (TextView) view.findViewById(android.R.id.message);
        text.setTypeface(null, Typeface.BOLD);
        bread.show();
    }

    private static Toast getToast(Context context, String message) {
        return getToast(context, message, Toast.LENGTH_LONG);
    }

    /**
     * Both overloads end here; the two-argument variant fixes the duration at LENGTH_LONG.
     */
    private static Toast getToast(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

}
