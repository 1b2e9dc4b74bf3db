/*
 * Calls the listener's onLoadMore from scroll events once a LinearLayoutManager shows the
 * adapter's last item. Two flags gate it: canLoadMore, set by the caller, and loading, set here
 * when a load starts and cleared only by loadMoreComplete. The caller must call loadMoreComplete
 * after each page arrives, or no further page is requested.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that asks its LoadDataListener for the next page once the last row shows, while
 * more pages exist and no page is being loaded.
 */
public class RefreshRecyclerView extends RecyclerView {
    private LoadDataListener loadDataListener;
    /**
     * False by default, so nothing loads until setCanLoadMore(true) is called.
     */
    private boolean canLoadMore;
    private boolean loading;

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void notifyData() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // GridLayoutManager extends LinearLayoutManager, so grid lists pass this check too.
        if (!canLoadMore || loading || loadDataListener == null || getAdapter() == null
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int count = getAdapter().getItemCount();
        // With 20 items, the request fires once position 19 is visible; an empty adapter never
        // triggers it.
        if (count > 0 && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == count - 1) {
            // Set before calling the listener, so that further scroll events during the load do
            // not request the same page again.
            loading = true;
            loadDataListener.onLoadMore();
        }
    }

    public interface LoadDataListener {
        void onLoadMore();
    }
}
