/*
 * Wraps one RecyclerView row and caches its child views by id, so repeated binds look up each id
 * in the row only once. Each setter fetches a view through that cache, applies one change and
 * returns this, so calls can be chained.
 */
package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.common.view.UamaImageView;

/**
 * RecyclerView通用的ViewHolder
 */
public class RecycleCommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecycleCommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 通过控件的ID获取对于的控件，如果没有则加入views
     */
    public <T extends View> T getView(int viewId) {
        // An id that is not found is cached as null, so the lookup repeats on the next call. The
        // cast is unchecked, so asking for the wrong type throws ClassCastException at the
        // caller's assignment.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public RecycleCommonViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * true shows the view, false removes it from the layout (GONE).
     */
    public RecycleCommonViewHolder setViewVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * colorId is a color resource id, resolved through the given context.
     */
    public RecycleCommonViewHolder setTextColor(Context context, int viewId, int colorId) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(context, colorId));
        return this;
    }

    public RecycleCommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RecycleCommonViewHolder setUamaImage(int viewId, String url) {
        UamaImageView view = getView(viewId);
        view.setImage(url);
        return this;
    }

    public RecycleCommonViewHolder setUamaImageWithResize(int viewId, String url) {
        UamaImageView view = getView(viewId);
        view.setImageWithResize(url);
        return this;
    }

    /**
     * 设置Item条目的监听
     */
    public void setOnItemClickListener(OnRecycleItemClickListener itemClickListener) {
        // This replaces any click listener already on the row. The listener is not told which row
        // was clicked, so callers capture the position or item themselves.
        itemView.setOnClickListener(view -> itemClickListener.itemClick());
    }
}
