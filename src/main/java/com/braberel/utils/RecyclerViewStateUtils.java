/*
 * Drives the single LoadingFooter at the end of a RecyclerView wrapped in a
 * HeaderAndFooterRecyclerViewAdapter. One overload creates the footer and sets its state, the
 * other only updates an existing footer's state and message, and a getter reads the state back.
 * Lists with any other adapter are left alone.
 */
package com.braberel.utils;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.braberel.view.recyclerview.LoadingFooter;

/**
 * The loading footer of a list whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewStateUtils {

    /**
     * Adds the footer on first use. A list shorter than one page needs no footer.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize, LoadingFooter.State state, View.OnClickListener errorListener) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof HeaderAndFooterRecyclerViewAdapter)) return;
        HeaderAndFooterRecyclerViewAdapter wrapper = (HeaderAndFooterRecyclerViewAdapter) adapter;
        // With pageSize 10 and 7 items, the whole list is loaded and nothing is added. With 10
        // items, a footer is created.
        if (wrapper.getInnerAdapter().getItemCount() < pageSize) return;
        if (wrapper.getFooterViewsCount() == 0) {
            // Checking the count first keeps repeated calls from stacking footers. getFooterView
            // is then cast to LoadingFooter, so this wrapper must hold no other footer.
            wrapper.addFooterView(new LoadingFooter(instance));
        }
        ((LoadingFooter) wrapper.getFooterView()).setState(state, null);
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state, String message) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // This never creates a footer, so it does nothing until the other overload has added one.
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter && ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterViewsCount() > 0) {
            ((LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterView()).setState(state, message);
        }
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter && ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterViewsCount() > 0) {
            return ((LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterView()).getState();
        }
        // With no footer, the list reports Normal, so callers treat it as idle.
        return LoadingFooter.State.Normal;
    }
}
