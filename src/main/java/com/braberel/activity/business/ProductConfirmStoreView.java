package com.braberel.activity.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.utils.ProductUtils;
import com.braberel.R;

/**
 * A store's delivery part of the order: how the goods come, the service time of a service order,
 * and the shipping insurance, which the user may tick when the store offers it.
 */
public class ProductConfirmStoreView extends LinearLayout {
    private final TextView txDelivery;
    private final TextView txTime;
    private final CheckBox cbInsurance;
    private OnDataChangeListener listener;
    private ListCommonAdapter adapter;

    public ProductConfirmStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.product_confirm_store_view, this, true);
        txDelivery = findViewById(R.id.tx_store_delivery);
        txTime = findViewById(R.id.tx_store_time);
        cbInsurance = findViewById(R.id.cb_store_insurance);
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    public void setAdapter(ListCommonAdapter adapter) {
        this.adapter = adapter;
    }

    public void setData(Context context, boolean isOrder, final OrderListInfo item, String storeId, int position) {
        txDelivery.setVisibility(isOrder ? View.GONE : View.VISIBLE);
        if ("3".equals(item.getSelectDeliveryType())) {
            txDelivery.setText(R.string.store_delivery_pick_up);
        } else {
            txDelivery.setText(context.getString(R.string.store_delivery_freight, ProductUtils.getPriceString(item.getRealFreightMoney())));
        }
        String time = item.getOrderTime();
        txTime.setVisibility(time == null || time.isEmpty() ? View.GONE : View.VISIBLE);
        txTime.setText((item.getOrderDate() == null ? "" : item.getOrderDate() + " ") + time);
        cbInsurance.setOnCheckedChangeListener(null);
        cbInsurance.setVisibility(item.getInsuranceProductInfo() == null ? View.GONE : View.VISIBLE);
        cbInsurance.setChecked(item.isBuyInsurance());
        cbInsurance.setOnCheckedChangeListener((button, checked) -> {
            item.setBuyInsurance(checked);
            if (listener != null) {
                listener.onChangeInsurance(checked);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    public interface OnDataChangeListener {
        void onChangeLogistics(String method);

        void onChangeInsurance(boolean insured);
    }
}
