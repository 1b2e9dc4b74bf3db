package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ExchangeProItem;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * The lines of a points-mall order: picture, name, score and count.
 */
public class MyExchangeItemAdapter extends BaseAdapter {
    private Context context;
    private List<ExchangeProItem> list;

    public MyExchangeItemAdapter(Context context, List<ExchangeProItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exchange_item, parent, false);
        }
        ExchangeProItem item = list.get(position);
        ((UamaImageView) convertView.findViewById(R.id.exchange_img)).setImage(item.getPicurl());
        ((TextView) convertView.findViewById(R.id.exchange_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.exchange_score)).setText(item.getRequiredScore() + context.getString(R.string.intergral));
        ((TextView) convertView.findViewById(R.id.exchange_state)).setText("x" + item.getBookedNumber());
        return convertView;
    }
}
