/*
 * Fills one row per fee subject with the subject's name and its total money. The total is
 * formatted by ProductUtils and prefixed with a yuan sign.
 */
package com.braberel.activity.business.adapter;

import android.content.Context;

import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.entity.SubjectEntity;
import com.belvabex.common.utils.ProductUtils;
import com.braberel.R;

import java.util.List;

/**
 * The fee subjects of a payment order, each with the sum of its bills.
 */
public class PaymentOrderAdapter extends ListCommonAdapter<SubjectEntity> {

    public PaymentOrderAdapter(Context context, List<SubjectEntity> datas) {
        // Passes the row layout that every subject item is inflated from.
        super(context, datas, R.layout.item_payment_order_subject);
    }

    @Override
    public void convert(ListCommonViewHolder holder, SubjectEntity item, int position) {
        holder.setText(R.id.tx_subject_name, item.getSubjectName());
        // Formatting goes through ProductUtils.getPriceString, so the adapter itself does no
        // rounding or unit conversion.
        holder.setText(R.id.tx_subject_money, "¥" + ProductUtils.getPriceString(item.getSubjectTotalMoney()));
    }
}
