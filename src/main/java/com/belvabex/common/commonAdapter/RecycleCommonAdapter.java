/*
 * Maps adapter positions to data. With a header set, position 0 is the header and each other
 * position p shows mDatas[p-1]; without one, positions match the list. getItemViewType picks the
 * case, onCreateViewHolder either wraps the header view or inflates layoutId, and onBindViewHolder
 * skips the header before calling convert.
 */
package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView通用的Adapter: one row layout, filled by convert. An optional header view comes
 * before the rows; positions passed to convert are positions in mDatas.
 */
public abstract class RecycleCommonAdapter<T> extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutId;
    private View headerView;

    public RecycleCommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Adding or removing the header shifts every position and changes the count, so the whole
        // set is refreshed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecycleCommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecycleCommonViewHolder(headerView);
        }
        return new RecycleCommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecycleCommonViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // For example, with a header and three items, adapter position 2 gives dataPosition 1.
        int dataPosition = headerView == null ? position : position - 1;
        convert(holder, mDatas.get(dataPosition), dataPosition);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header. mDatas must not be null here, because size() is called on
        // it.
        return headerView == null ? mDatas.size() : mDatas.size() + 1;
    }

    public abstract void convert(RecycleCommonViewHolder holder, T item, int position);
}
