/*
 * The view listens to its own scrolling and fires the callback once per load, holding further
 * calls until the caller reports completion.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its OnLoadMoreListener for the next page once the last row shows, while
 * more pages exist and no page is being loaded. It counts the pages loaded (addPage, resetPage).
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * This stays false until setCanLoadMore(true), so a new list never asks for pages by itself.
     */
    private boolean canLoadMore;
    /**
     * Set when onLoadMore fires and cleared only by onLoadMoreComplete. If that call is missed, no
     * further page is requested.
     */
    private boolean loading;
    private int page = 1;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own scroll listener, so another setOnScrollListener call would replace
        // it and stop loading.
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void onLoadMoreComplete() {
        loading = false;
    }

    public void addPage() {
        page++;
    }

    public void resetPage() {
        page = 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (canLoadMore && !loading && onLoadMoreListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
