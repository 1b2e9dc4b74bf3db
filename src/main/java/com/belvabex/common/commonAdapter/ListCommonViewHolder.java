/*
 * Inflates a list row once and caches its child views by id, so when an adapter reuses the row,
 * findViewById runs only on the first lookup of each id. get either inflates a new row and stores
 * the holder as that row's tag, or reads the holder back from a recycled row's tag and updates its
 * position. The setters find their view through getView and return the holder, so calls can be
 * chained. The position field is shared with the click handler, so a click reports the row's
 * current position after recycling.
 */
package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.common.view.UamaImageView;

/**
 * listView通用的ViewHolder
 */
public class ListCommonViewHolder {
    /**
     * Maps a view id to the view found for it. An id with no matching view caches null, so every
     * later call repeats the lookup and still gets null.
     */
    private final SparseArray<View> mViews;
    private int position;
    private OnItemClickListener itemClickListener;
    private View mConvertView;

    private ListCommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mViews = new SparseArray<>();
        this.position = position;
        // With attachToRoot false, the parent supplies the layout params but does not receive the
        // row; the adapter adds the row itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get finds this holder again for a recycled row through this tag. A convertView that was
        // not created here would make the cast in get fail.
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ListCommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ListCommonViewHolder(context, parent, layoutId, position);
        } else {
            // Only the position is refreshed; the cached views and any click listener stay from
            // the row's earlier use.
            ListCommonViewHolder holder = (ListCommonViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    /**
     * 通过控件的ID获取对于的控件，如果没有则加入views
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // This cast is unchecked. If the view for this id is not of type T, the ClassCastException
        // appears at the caller's assignment, not here.
        return (T) view;
    }

    /**
     * 设置文字
     */
    public ListCommonViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置文字
     */
    public ListCommonViewHolder setText(int viewId, SpannableStringBuilder builder) {
        TextView view = getView(viewId);
        view.setText(builder);
        return this;
    }

    public ListCommonViewHolder setEditText(int viewId, String text) {
        EditText editText = getView(viewId);
        editText.setText(text);
        return this;
    }

    public ListCommonViewHolder setTextColor(Context context, int viewId, int colorId) {
        TextView view = getView(viewId);
        // colorId is a color resource id resolved through the given context, not a raw ARGB value.
        view.setTextColor(ContextCompat.getColor(context, colorId));
        return this;
    }

    /**
     * true shows the view, false removes it from the layout (GONE).
     */
    public ListCommonViewHolder setViewVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ListCommonViewHolder setBackground(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ListCommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ListCommonViewHolder setImageBackground(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ListCommonViewHolder setSimpleDraweeView(int viewId, String imageUrl) {
        SimpleDraweeView view = getView(viewId);
        view.setImageURI(Uri.parse(imageUrl));
        return this;
    }

    public ListCommonViewHolder setUamaImage(int viewId, String url) {
        UamaImageView view = getView(viewId);
        view.setImage(url);
        return this;
    }

    public View getConvertView() {
        return mConvertView;
    }


    /**
     * 设置Item条目的监听
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // The lambda reads the position field at click time, so after get reassigns the position
        // for a recycled row, the click reports the new position. Calling this method again
        // replaces the earlier listener.
        mConvertView.setOnClickListener(view -> this.itemClickListener.onItemClick(position));
    }
}
