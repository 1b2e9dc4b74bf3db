/*
 * Renders one row per notice type, showing the latest title, time and unread count. The type label
 * and icon are looked up through NoticeConstant from the row's noticeType code.
 */
package com.belvabex.xflc.message.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeTypeInfo> {
    public NoticeListAdapter() {
        // Starts with no data; rows arrive later through setNewData from the fragment.
        super(R.layout.message_item_notice_type, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeTypeInfo item) {
        helper.setText(R.id.notice_last_content_tv, item.getNoticeTitle());
        helper.setText(R.id.notice_time_tv, item.getLatestTime());
        // The count is turned into a string before setText.
        helper.setText(R.id.notice_new_number_tv, item.getNoticeNum() + "");
        // Visibility is set in both branches because recycled rows keep the previous state. For
        // example, a count of 3 shows "3", while 0 or below hides the badge.
        if(item.getNoticeNum() > 0){
            helper.getView(R.id.notice_new_number_tv).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.notice_new_number_tv).setVisibility(View.GONE);
        }

        UamaImageView imageView = helper.getView(R.id.notice_type_img);
        helper.setText(R.id.notice_type_tv, NoticeConstant.getTypeValue(item.getNoticeType()));
        imageView.setImage(NoticeConstant.getTypeIcon(item.getNoticeType()));
    }
}
