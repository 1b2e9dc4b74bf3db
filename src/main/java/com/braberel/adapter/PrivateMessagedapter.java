/*
 * Lays out each MessageInfo of a chat as one chat_item row, aligned by who sent it. getView reuses
 * convertView and sets the gravity, text and time on every call, so a recycled row never keeps an
 * earlier message's side.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.braberel.R;
import com.braberel.domain.MessageInfo;

import java.util.List;

/**
 * The messages of one private chat: the current user's own messages on the right, the other
 * user's on the left.
 */
public class PrivateMessagedapter extends BaseAdapter {
    private final Context mContext;
    private final List<MessageInfo> infos;

    public PrivateMessagedapter(Context context, List<MessageInfo> infos) {
        this.mContext = context;
        this.infos = infos;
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
        if (convertView == null) {
            // The root of chat_item is cast to LinearLayout below, so that layout must keep a
            // LinearLayout root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_item, parent, false);
        }
        MessageInfo info = infos.get(position);
        // A message counts as mine only while a user is signed in and the message's userId string
        // equals the current user's. With no current user, every message sits on the left.
        boolean mine = DataConstants.getCurrentUser() != null
                && String.valueOf(info.getUserId()).equals(DataConstants.getCurrentUser().getUserId());
        ((LinearLayout) convertView).setGravity(mine ? Gravity.END : Gravity.START);
        ((TextView) convertView.findViewById(R.id.chat_content)).setText(info.getMsgContent());
        ((TextView) convertView.findViewById(R.id.chat_time)).setText(info.getUpdatetime());
        return convertView;
    }
}
