/*
 * Adds a small label above the EditText it wraps, copying the field's hint text and hint colours.
 * The label is shown only while the field holds text. It is created in the constructor, while the
 * EditText is picked up in addView, which also attaches the text watcher that drives the label.
 */
package com.sydevel.uniware.presenter.util.view.edittext;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps one EditText. Its hint is also shown as a small label above the field, which appears once
 * the field holds text and the hint inside it is no longer visible.
 */
public class FloatLabeledEditText extends LinearLayout {

    private final TextView hintTextView;
    /**
     * The last EditText added through addView; it stays null until one is, which is why the
     * setters check it.
     */
    private EditText editText;

    public FloatLabeledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hintTextView = new TextView(context);
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hintTextView.setVisibility(INVISIBLE);
        // Index -1 appends, and because this runs in the constructor before any inflated children
        // are added, the label ends up above the field.
        super.addView(hintTextView, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            editText = (EditText) child;
            // The hint is copied once, when the field is added. A hint set earlier through setHint
            // is replaced by the field's own hint here, and later hint changes must go through
            // setHint to reach the label.
            hintTextView.setText(editText.getHint());
            hintTextView.setTextColor(editText.getHintTextColors());
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateLabel();
                }
            });
            // Sets the label correctly at once for a field that already holds text.
            updateLabel();
        }
        super.addView(child, index, params);
    }

    public void setHint(String hint) {
        hintTextView.setText(hint);
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    /**
     * colorRes is a colour resource id, e.g. R.color.color_white.
     */
    public void setHintColor(int colorRes) {
        // The resource id is resolved to a colour int, which then goes to both the label and the
        // field's hint.
        int color = ContextCompat.getColor(getContext(), colorRes);
        hintTextView.setTextColor(color);
        if (editText != null) {
            editText.setHintTextColor(color);
        }
    }

    private void updateLabel() {
        // INVISIBLE rather than GONE keeps the label's space, so the field doesn't shift when text
        // first appears or is cleared. It needs editText to be set, which holds because it is
        // called only after addView sets it.
        hintTextView.setVisibility(editText.getText().length() > 0 ? VISIBLE : INVISIBLE);
    }
}
