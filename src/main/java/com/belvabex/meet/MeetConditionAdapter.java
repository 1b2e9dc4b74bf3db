/*
 * Shows each MeetTypeBean as a row with its type name, and a check icon that is visible only when
 * the bean is marked as chosen.
 */
package com.belvabex.meet;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.meet.bean.MeetTypeBean;

import java.util.List;

public class MeetConditionAdapter extends BaseQuickAdapter<MeetTypeBean> {

    public MeetConditionAdapter(List<MeetTypeBean> data) {
        super(R.layout.item_screen_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetTypeBean item) {
        helper.setText(R.id.tx_screen, item.getTypeName());
        helper.getView(R.id.img_check).setVisibility(item.isChooseType() ? View.VISIBLE : View.GONE);
    }
}
