// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): called members only.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Holds one list; load-more starts when the list is scrolled to its end, and runs again only
 * after finishLoadMore(). Pull-to-refresh is not offered here (callers turn it off).
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean noMoreData;
    private boolean loadMoreWhenContentNotFull = true;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    boolean full = list.canScrollVertically(-1) || list.canScrollVertically(1);
                    if (!list.canScrollVertically(1) && (full || loadMoreWhenContentNotFull)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    /** Starts a load-more as the user's pull-up would. */
    public boolean autoLoadMore() {
        if (loading || noMoreData || loadMoreListener == null) {
            return false;
        }
        loading = true;
        // The listener is called at once, inside this call. The library's autoLoadMore first
        // animates the footer open and calls the listener afterwards.
        loadMoreListener.onLoadMore(this);
        return true;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        noMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }
}
