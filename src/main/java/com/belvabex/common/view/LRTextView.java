/*
 * Builds a horizontal, vertically centred row of two TextViews. The left one is sized to its text
 * and set from the lr_left_text attribute. The right one fills the rest of the row with its text
 * aligned to the end. The setters can replace either text later.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * One row of a detail page: a label on the left (attribute lr_left_text) and its value on the
 * right.
 */
public class LRTextView extends LinearLayout {
    private final TextView tvLeft;
    private final TextView tvRight;

    public LRTextView(Context context) {
        this(context, null);
    }

    public LRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvLeft = new TextView(context);
        tvRight = new TextView(context);
        tvRight.setGravity(Gravity.END);
        addView(tvLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the value all the remaining width, so END gravity puts it
        // against the right edge.
        addView(tvRight, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LRTextView);
        tvLeft.setText(a.getString(R.styleable.LRTextView_lr_left_text));
        a.recycle();
    }

    public void setTvLeft(String text) {
        tvLeft.setText(text);
    }

    /**
     * Takes a CharSequence, so styled text with spans can be shown.
     */
    public void setTvRight(CharSequence text) {
        tvRight.setText(text);
    }
}
