package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.MyBillInfo;

import java.util.List;

/**
 * The rows of the bill list: name and amount.
 */
public class MyBillAdapter extends BaseAdapter {
    private Context context;
    private List<MyBillInfo> list;

    public MyBillAdapter(Context context, List<MyBillInfo> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.my_bill_item, parent, false);
        }
        MyBillInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.bill_name)).setText(info.getBillName());
        ((TextView) convertView.findViewById(R.id.bill_money)).setText(info.getBillMoney());
        return convertView;
    }
}
