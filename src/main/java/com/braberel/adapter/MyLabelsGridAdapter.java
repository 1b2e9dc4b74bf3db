/*
 * Shows WorkRoomTagInfo labels in a grid and toggles a label's selection on tap. The selection is
 * kept in two places that move together: the label's isSelect flag ("1" chosen) and the screen's
 * addInfos collection. setActivity must therefore be called before the first tap.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvabex.common.entity.WorkRoomTagInfo;
import com.braberel.R;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;

import java.util.List;

/**
 * The labels on offer; a tap chooses or unchooses one in the screen's addInfos.
 */
public class MyLabelsGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<WorkRoomTagInfo> infos;
    private MyLabelExchangeActivity activity;

    public MyLabelsGridAdapter(Context context, List<WorkRoomTagInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    public void setActivity(MyLabelExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView, or inflates a new one when none is given.
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.my_labels_item, parent, false);
        WorkRoomTagInfo info = infos.get(position);
        view.setText(info.getLabel());
        // Any value but "1", null included, counts as unselected.
        view.setSelected("1".equals(info.getIsSelect()));
        // A new listener is set on each bind, so a recycled view acts on the label now at its
        // position.
        view.setOnClickListener(v -> {
            if ("1".equals(info.getIsSelect())) {
                info.setIsSelect("0");
                activity.addInfos.remove(info);
            } else {
                info.setIsSelect("1");
                activity.addInfos.add(info);
            }
            // Redraws the grid so the tapped label shows its new selected state.
            notifyDataSetChanged();
        });
        return view;
    }
}
