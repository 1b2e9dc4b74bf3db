package com.belvabex.common.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A list divider drawn with the given drawable between rows (orientation 1 = vertical).
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, drawableId));
    }
}
