/*
 * Binds each InspectBean of a RecyclerView list to a butler_inspect_item row; the shared
 * RecycleCommonAdapter calls convert for each row it shows.
 */
package com.braberel.adapter;

import android.content.Context;

import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.braberel.R;
import com.braberel.domain.InspectBean;

import java.util.List;

/**
 * Rows of the patrol log: the room, then the inspector and the time.
 */
public class InspectLogAdapter extends RecycleCommonAdapter<InspectBean> {

    public InspectLogAdapter(Context context, List<InspectBean> datas) {
        super(context, datas, R.layout.butler_inspect_item);
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, InspectBean item, int position) {
        holder.setText(R.id.inspect_address, item.getHouseName());
        // The name and the time share one line, separated by two spaces.
        holder.setText(R.id.inspect_info, item.getInspectUserName() + "  " + item.getInspectTime());
    }
}
