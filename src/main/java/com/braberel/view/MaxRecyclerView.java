/*
 * Caps its measured height while still letting content shorter than the cap shrink the view.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView no taller than the height given to setListViewHeight.
 */
public class MaxRecyclerView extends RecyclerView {
    /**
     * 0 or less leaves the parent's height spec untouched.
     */
    private int maxHeight;

    public MaxRecyclerView(Context context) {
        super(context);
    }

    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListViewHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // AT_MOST lets 400 px of content keep 400 px, while 900 px of rows stops at a 600 px
            // cap and scrolls.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
