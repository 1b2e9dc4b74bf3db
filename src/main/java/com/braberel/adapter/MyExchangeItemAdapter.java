/*
 * Shows each ExchangeProItem of an order in the same exchange_item layout that the mall list uses,
 * so the state field is reused for the booked count.
 */
package com.braberel.adapter;

import android.content.Context;

import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.view.UamaImageView;
import com.braberel.R;
import com.braberel.domain.ExchangeProItem;

import java.util.List;

/**
 * The lines of a points-mall order: picture, name, score and count.
 */
public class MyExchangeItemAdapter extends ListCommonAdapter<ExchangeProItem> {

    public MyExchangeItemAdapter(Context context, List<ExchangeProItem> list) {
        super(context, list, R.layout.exchange_item);
    }

    @Override
    public void convert(ListCommonViewHolder holder, ExchangeProItem item, int position) {
        ((UamaImageView) holder.getView(R.id.exchange_img)).setImage(item.getPicurl());
        holder.setText(R.id.exchange_name, item.getName());
        // The score per item, followed by the localized points unit.
        holder.setText(R.id.exchange_score, item.getRequiredScore() + mContext.getString(R.string.intergral));
        // Where the mall list shows an exchange state, this row shows the count instead; for
        // example, bookedNumber 2 gives "x2".
        holder.setText(R.id.exchange_state, "x" + item.getBookedNumber());
    }
}
