/*
 * Wraps SwipeRefreshLayout and keeps its own reference to the refresh listener, so code can start
 * a refresh as if the user had pulled. Every way of setting a listener goes through the overridden
 * setOnRefreshListener, which stores the listener and passes it on. Callers end each refresh with
 * refreshComplete, which hides the spinner.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container. autoRefresh() only shows the spinner; autoRefreshData() shows it and
 * runs the refresh listener as a pull would.
 */
public class UamaRefreshView extends SwipeRefreshLayout {
    /**
     * autoRefreshData calls this stored listener directly.
     */
    private SwipeRefreshLayout.OnRefreshListener listener;

    public UamaRefreshView(Context context) {
        super(context);
    }

    public UamaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.listener = listener;
        super.setOnRefreshListener(listener);
    }

    public void addOnRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    public void autoRefresh() {
        setRefreshing(true);
    }

    public void autoRefreshData() {
        setRefreshing(true);
        // Without a listener only the spinner shows, and it stays until refreshComplete is called.
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }
}
