/*
 * Styles a store icon view with a background colour parsed from a string, a first-letter label and
 * a drawable resolved from the source name. Both public methods resolve the drawable through
 * getSourceCode and differ only in their fallbacks. The first catches any styling exception and
 * uses white when the colour or letter is missing. The detail variant lets parse errors reach the
 * caller and uses the primary colour instead.
 */
package com.sydevel.uniware.presenter.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;

public class ImageUtils {

    private ImageUtils() {
    }

    public static void prepareFullIconView(boolean loggedIn, Context context, String source, String bgcolor, String firstLetter, LinearLayout bg, ImageView imgIcon, TextView txtView) {
        // The drawable is resolved before loggedIn is checked, so source must be non-null even for
        // logged-out calls, or toLowerCase throws.
        int drawableResourceId = getSourceCode(context, source);
        Log.d("ImageUtils", "drawableResourceId " + drawableResourceId);

        if (loggedIn) {
            if (bgcolor != null && firstLetter != null) {

                try {
                    // parseColor throws on an unrecognised colour string; the catch then sets a
                    // white background and leaves the text and icon unchanged from their previous
                    // values.
                    bg.setBackgroundColor(Color.parseColor(bgcolor));
                    txtView.setText(firstLetter);

                    // A resource id of 0 means no drawable matched, so any previous icon is
                    // cleared.
                    if (drawableResourceId != 0) {
                        imgIcon.setImageDrawable(context.getResources().getDrawable(drawableResourceId));
                    } else {
                        imgIcon.setImageDrawable(null);
                    }
                    imgIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                } catch (Exception e) {
                    bg.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
                }
            } else {
                bg.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
            }
        } else {
            bg.setBackgroundColor(ContextCompat.getColor(context, R.color.uniware_primary));
        }
    }

    public static void prepareFullIconViewDetail(boolean loggedIn, Context context, String source, String bgcolor, String firstLetter, LinearLayout bg, ImageView imgIcon, TextView txtView) {
        int drawableResourceId = getSourceCode(context, source);

        if (loggedIn) {
            if (bgcolor != null && firstLetter != null) {

                // Unlike prepareFullIconView, there is no try here, so an invalid colour string
                // propagates to the caller.
                bg.setBackgroundColor(Color.parseColor(bgcolor));
                txtView.setText(firstLetter);

                if (drawableResourceId != 0) {
                    imgIcon.setImageDrawable(context.getResources().getDrawable(drawableResourceId));
                } else {
                    imgIcon.setImageDrawable(null);
                }
                imgIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                bg.setBackgroundColor(ContextCompat.getColor(context, R.color.uniware_primary));
            }
        } else {
            bg.setBackgroundColor(ContextCompat.getColor(context, R.color.uniware_primary));
        }
    }

    private static int getSourceCode(Context context, String source) {
        int drawableResourceId;
        // The key is lower-cased first, so "Custom" and "custom" both hit the same case below.
        String key = Utils.removeExtensions(source.toLowerCase());
        switch(key){
            case "99labels" :
                drawableResourceId = R.drawable.labels99;
                break;

            case "9rasa" :
                drawableResourceId = R.drawable.rasa9;
                break;

            case "custom" :
                drawableResourceId = R.drawable.mystore;
                break;

            case "rediff" :
                drawableResourceId = R.drawable.rediffshop;
                break;

            case "high5store" :
                drawableResourceId = R.drawable.h5;
                break;

            // getIdentifier returns 0 when no drawable has that name, which both callers treat as
            // no icon.
            default :
                drawableResourceId = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
        }
        return drawableResourceId;
    }

}
