/*
 * Binds WorkRoomInfo items to neighbours_workroom_item rows with BaseQuickAdapter. Taps on the
 * follow and message buttons go to the listener set by setDataListener.
 */
package com.braberel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.domain.WorkRoomInfo;
import com.braberel.listen.Neibourlisten;

import java.util.List;

/**
 * Work-room rows: name, fans, a follow button and a message button, both handed to the
 * Neibourlisten with the row's position. Type "1" is the list of followed rooms.
 */
public class WorkRoomListAdapter extends BaseQuickAdapter<WorkRoomInfo> {
    private Neibourlisten dataListener;
    private String type;

    public WorkRoomListAdapter(List<WorkRoomInfo> data, int from) {
        super(R.layout.neighbours_workroom_item, data);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDataListener(Neibourlisten dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkRoomInfo item) {
        helper.setText(R.id.tv_name, item.getWorkRoomName());
        // The fans count is filled into the neighbour_workroom_fans format string.
        helper.setText(R.id.tv_fans, mContext.getString(R.string.neighbour_workroom_fans, item.getFansCount()));
        // isFocus 1 shows the followed label; any other value shows the follow label.
        helper.setText(R.id.tv_focus, mContext.getString(item.getIsFocus() == 1 ? R.string.neighbour_workroom_focused : R.string.neighbour_workroom_focus));
        // The adapter position counts header views, so their number is subtracted to get the index
        // into the data list; with one header, adapter position 3 becomes item 2. The position is
        // read at tap time, not at bind time.
        helper.setOnClickListener(R.id.tv_focus, v -> dataListener.prised(helper.getAdapterPosition() - getHeaderViewsCount()));
        helper.setOnClickListener(R.id.tv_msg, v -> dataListener.sendMsg(helper.getAdapterPosition() - getHeaderViewsCount()));
    }
}
