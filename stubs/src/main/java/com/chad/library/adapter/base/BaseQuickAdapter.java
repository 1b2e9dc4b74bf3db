// Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.github.CymChad:BaseRecyclerViewAdapterHelper,
// not served on Maven Central): the members the app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row layout filled by convert, an optional header and footer, an empty view shown while
 * there is no data, and load-more: once openLoadMore is on and a page is full, showing the
 * loading view at the end asks the RequestLoadMoreListener for the next page.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;
    private static final int FOOTER_VIEW = 0x333;
    private static final int EMPTY_VIEW = 0x555;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private View mHeaderView;
    private View mFooterView;
    private View mEmptyView;
    private boolean mHeadAndEmptyEnable;
    private View mLoadingView;
    private int pageSize = -1;
    private boolean mNextLoadEnable;
    private boolean mLoadingMoreEnable;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        this.mData = data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderViewsCount());
    }

    /**
     * The one header; null removes it.
     */
    public void addHeaderView(View header) {
        this.mHeaderView = header;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        this.mFooterView = footer;
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderView == null ? 0 : 1;
    }

    /**
     * Shown instead of the rows while there is no data; with isHeadAndEmpty the header stays above it.
     */
    public void setEmptyView(boolean isHeadAndEmpty, View emptyView) {
        this.mHeadAndEmptyEnable = isHeadAndEmpty;
        this.mEmptyView = emptyView;
    }

    public void openLoadMore(int pageSize, boolean enable) {
        this.pageSize = pageSize;
        this.mNextLoadEnable = enable;
    }

    public void setLoadingView(View loadingView) {
        this.mLoadingView = loadingView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
    }

    /**
     * Ends a load-more; isNextLoad says whether there may be another page.
     */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        mData.addAll(data);
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public OnRecyclerViewItemClickListener getOnRecyclerViewItemClickListener() {
        return onRecyclerViewItemClickListener;
    }

    private boolean isLoadMore() {
        // Load-more here needs setLoadingView. The library falls back to its own loading layout
        // when no loading view is set, but without one this stub shows no loading row and never
        // asks the listener for a page.
        return mNextLoadEnable && mRequestLoadMoreListener != null && mLoadingView != null && mData.size() >= pageSize;
    }

    private boolean showEmpty() {
        return mData.isEmpty() && mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return mHeadAndEmptyEnable ? getHeaderViewsCount() + 1 : 1;
        }
        return getHeaderViewsCount() + mData.size() + (isLoadMore() ? 1 : 0) + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderViewsCount();
        if (showEmpty()) {
            return mHeadAndEmptyEnable && position < header ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < header) {
            return HEADER_VIEW;
        }
        if (position < header + mData.size()) {
            return ITEM_VIEW;
        }
        if (position == header + mData.size() && isLoadMore()) {
            return LOADING_VIEW;
        }
        return FOOTER_VIEW;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return new BaseViewHolder(mHeaderView);
            case FOOTER_VIEW:
                return new BaseViewHolder(mFooterView);
            case EMPTY_VIEW:
                return new BaseViewHolder(mEmptyView);
            case LOADING_VIEW:
                return new BaseViewHolder(mLoadingView);
            default:
                return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW && !mLoadingMoreEnable) {
            mLoadingMoreEnable = true;
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
        if (viewType != ITEM_VIEW) {
            return;
        }
        convert(holder, mData.get(position - getHeaderViewsCount()));
        if (onRecyclerViewItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onRecyclerViewItemClickListener.onItemClick(v, holder.getLayoutPosition() - getHeaderViewsCount()));
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
