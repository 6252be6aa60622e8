/*
 * Sets the MONTSERRAT_REGULAR typeface from FontUtil.getTypeface in both constructors, after
 * TextView's own setup. Views made in code and views inflated from XML attributes therefore both
 * end up with it.
 */
package com.sydevel.uniware.presenter.util.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sydevel.uniware.presenter.util.FontUtil;

public class MontserratRegularTextView extends TextView {

    public MontserratRegularTextView(Context context) {
        super(context);
        setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
    }

    public MontserratRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
    }
}
