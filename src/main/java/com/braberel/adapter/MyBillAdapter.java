/*
 * Binds MyBillInfo items to my_bill_item rows; ListCommonAdapter inflates and recycles the rows
 * and calls convert for each position.
 */
package com.braberel.adapter;

import android.content.Context;

import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.braberel.R;
import com.braberel.domain.MyBillInfo;

import java.util.List;

/**
 * The rows of the bill list: name and amount.
 */
public class MyBillAdapter extends ListCommonAdapter<MyBillInfo> {

    public MyBillAdapter(Context context, List<MyBillInfo> list) {
        super(context, list, R.layout.my_bill_item);
    }

    @Override
    public void convert(ListCommonViewHolder holder, MyBillInfo info, int position) {
        holder.setText(R.id.bill_name, info.getBillName());
        // The amount is the server's string, shown without formatting.
        holder.setText(R.id.bill_money, info.getBillMoney());
    }
}
