package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text button used on forms (submit, send code); it takes its look from the layout.
 */
public class FusionTextView extends AppCompatTextView {

    public FusionTextView(Context context) {
        super(context);
    }

    public FusionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FusionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
