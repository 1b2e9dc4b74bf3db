/*
 * Adds a fixed gap below and to the right of every item in a RecyclerView.
 */
package com.braberel.activity.business.product.sku;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LabelSpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets are raw pixels, so the visible gap changes with screen density.
        outRect.bottom = 10;
        outRect.right = 10;
    }
}
