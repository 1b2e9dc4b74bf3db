/*
 * Binds each IconBean to an icon tile showing its custom name and its image, and shows a delete
 * badge on every tile while edit mode is on. Switching edit mode or swapping the list redraws the
 * whole grid through notifyDataSetChanged.
 */
package com.belvabex.xflc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.braberel.R;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * The user's own apps on the all-services screen; in edit mode each tile shows a delete badge.
 */
public class MyAppAdapter extends ListCommonAdapter<IconBean> {
    /**
     * False by default, so badges stay hidden until setEditStatus(true).
     */
    private boolean isEdit;

    public MyAppAdapter(Context context, List<IconBean> myApps) {
        super(context, myApps, R.layout.item_server_icon);
    }

    @Override
    public void convert(ListCommonViewHolder holder, IconBean bean, int position) {
        holder.setText(R.id.tv_server_name, bean.getCustomName());
        ((UamaImageView) holder.getView(R.id.iv_icon)).setImage(bean.getIconUrl());
        ImageView ivDelete = holder.getView(R.id.iv_add_or_delete);
        // GONE, not INVISIBLE, so the badge takes no space outside edit mode.
        ivDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        ivDelete.setImageResource(R.mipmap.delete_icon_allservice);
    }

    public void setEditStatus(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setMyApps(List<IconBean> myApps) {
        // The given list itself becomes the data, so getMyApps returns that same list, and later
        // changes to it show after the next redraw.
        mDatas = myApps;
        notifyDataSetChanged();
    }

    public List<IconBean> getMyApps() {
        return mDatas;
    }
}
