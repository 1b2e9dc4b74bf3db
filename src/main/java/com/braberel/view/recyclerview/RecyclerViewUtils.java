package com.braberel.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers for lists whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewUtils {

    /**
     * Adds the header once; later calls keep the one already there.
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderViewsCount() == 0) {
            ((HeaderAndFooterRecyclerViewAdapter) adapter).addHeaderView(view);
        }
    }
}
