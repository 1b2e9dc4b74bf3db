/*
 * Starts with an empty list and binds each blocked user's nick name and head image; the unblock
 * button passes the bound bean to whatever listener setListener last stored, which decides how to
 * unblock and update the list.
 */
package com.belvabex.setting.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.setting.R;
import com.belvabex.setting.bean.BlockUserBean;

import java.util.ArrayList;

/**
 * One row per blocked user: head, nick name and an unblock button that hands the row to the
 * listener.
 */
public class BlockListAdapter extends BaseQuickAdapter<BlockUserBean> {
    private OnUnblockListener listener;

    public BlockListAdapter(Context context) {
        super(R.layout.setting_item_block_user, new ArrayList<>());
        mContext = context;
    }

    public void setListener(OnUnblockListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlockUserBean item) {
        helper.setText(R.id.name, item.getNickName());
        ((UamaImageView) helper.getView(R.id.img)).setImage(item.getHeadPicName());
        // Set on each bind, so the handler gets the bean this row shows now.
        helper.setOnClickListener(R.id.tv_unblock, v -> {
            // With no listener set, taps on unblock do nothing.
            if (listener != null) {
                listener.onUnblock(item);
            }
        });
    }

    public interface OnUnblockListener {
        void onUnblock(BlockUserBean bean);
    }
}
