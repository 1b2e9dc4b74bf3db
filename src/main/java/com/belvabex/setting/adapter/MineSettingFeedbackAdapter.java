/*
 * Binds each FeedbackInfo's content and creation time as text into the two views of
 * setting_feedback_item; rows have no click handling.
 */
package com.belvabex.setting.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.setting.R;
import com.belvabex.setting.bean.FeedbackInfo;

import java.util.List;

/**
 * One row per feedback sent: its text and when it was sent.
 */
public class MineSettingFeedbackAdapter extends BaseQuickAdapter<FeedbackInfo> {

    public MineSettingFeedbackAdapter(Context context, List<FeedbackInfo> data) {
        super(R.layout.setting_feedback_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackInfo item) {
        helper.setText(R.id.content, item.getContent());
        // The time is shown exactly as the bean holds it, with no formatting.
        helper.setText(R.id.time, item.getCreateTime());
    }
}
