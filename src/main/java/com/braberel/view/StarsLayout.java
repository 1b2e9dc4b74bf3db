/*
 * Creates five image children once in the constructor and repaints all of them on every score,
 * using the platform's own star icons.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars, the first ones lit for a score.
 */
public class StarsLayout extends LinearLayout {

    public StarsLayout(Context context) {
        this(context, null);
    }

    public StarsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 5; i++) {
            addView(new ImageView(context));
        }
        setBlingStar(0);
    }

    /**
     * Example: a count of 3 lights children 0 to 2. Zero or less lights none, and 5 or more lights
     * all five.
     */
    public void setBlingStar(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count ? android.R.drawable.star_on : android.R.drawable.star_off);
        }
    }
}
