/*
 * Fills each grid cell from an IconBean: the custom name as title, the icon loaded from its URL,
 * and a click that hands the whole bean to ServerJumpUtils.qStartActivity with the context given
 * at construction.
 */
package com.belvabex.service;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.ServerJumpUtils;

import java.util.List;

/**
 * The hot-service grid of the service tab (style 1): icon and name; a tap opens the service.
 */
public class ServiceAdapter extends BaseQuickAdapter<IconBean> {
    private final Context context;

    public ServiceAdapter(Context context, List<IconBean> data) {
        super(R.layout.main_server_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IconBean item) {
        helper.setText(R.id.item_title, item.getCustomName());
        ImageLoader.getInstance().load(helper.getView(R.id.item_iv), item.getIconUrl());
        // The listener is set again on each bind and captures that position's bean, so a recycled
        // cell opens the service it now shows.
        helper.itemView.setOnClickListener(v -> ServerJumpUtils.qStartActivity(context, item));
    }
}
