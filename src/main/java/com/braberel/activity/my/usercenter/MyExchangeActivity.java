/*
 * Displays a single points-exchange order. setupViews binds the views, reads orderId from the
 * launch extras and starts requestOrder, while initialized fills the recipient name and phone from
 * the current user. When the order detail arrives, its product fields are copied into a
 * one-element item list so the item adapter can show them. updateView then fills the order fields,
 * and changeWithState shows or hides the time and feedback rows according to the order status.
 */
package com.braberel.activity.my.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyExchangeItemAdapter;
import com.braberel.domain.ExchangePro;
import com.braberel.domain.ExchangeProItem;
import com.braberel.domain.resp.ExchangeProResp;
import com.braberel.net.service.HouseService;
import com.braberel.utils.Utility;
import com.belvabex.base.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyExchangeActivity extends BaseActivity {
    private TextView name;
    private TextView phone;
    private TextView tvAddress;
    TextView exchange_name;
    TextView order_state;
    TextView orderNoTv;
    TextView order_submit_time;
    TextView order_consume_score;
    ListView lv_order_item;
    MyExchangeItemAdapter adapter;
    LinearLayout order_feedback;
    LinearLayout ll_deal_time;
    TextView recieve_time;
    TextView deal_time;
    TextView tv_response;
    LinearLayout ll_recieve_time;
    ExchangePro exchangePro;//订单信息
    TitleBar titleBar;
    String orderId;
    TextView feedback_title;


    @Override
    protected void setupViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.name = (TextView) findViewById(com.braberel.R.id.name);
        this.phone = (TextView) findViewById(com.braberel.R.id.phone);
        this.tvAddress = (TextView) findViewById(com.braberel.R.id.tv_address);

        this.exchange_name = (TextView) findViewById(com.braberel.R.id.exchange_name);
        this.order_state = (TextView) findViewById(com.braberel.R.id.order_state);

        this.orderNoTv = (TextView) findViewById(com.braberel.R.id.order_no);
        this.order_submit_time = (TextView) findViewById(com.braberel.R.id.order_submit_time);
        this.order_consume_score = (TextView) findViewById(com.braberel.R.id.order_consume_score);
        this.lv_order_item = (ListView) findViewById(com.braberel.R.id.lv_order_item);
        this.order_feedback = (LinearLayout) findViewById(com.braberel.R.id.order_feedback);
        this.ll_recieve_time = (LinearLayout) findViewById(com.braberel.R.id.ll_recieve_time);
        this.ll_deal_time = (LinearLayout) findViewById(com.braberel.R.id.ll_deal_time);

        this.recieve_time = (TextView) findViewById(com.braberel.R.id.recieve_time);
        this.deal_time = (TextView) findViewById(com.braberel.R.id.deal_time);
        this.tv_response = (TextView) findViewById(com.braberel.R.id.tv_response);
        feedback_title = (TextView) findViewById(com.braberel.R.id.feedback_title);

        // orderId is read as a Serializable extra and cast to String. The request is sent right
        // after the views are bound, because updateView writes into them.
        orderId = (String) getIntent().getExtras().getSerializable("orderId");
        requestOrder();
    }

    /**
     * @Title: requestOrder
     * @Description: 请求一个订单的信息
     * @return: void
     */

    private void requestOrder() {
        // An empty orderId sends no request and leaves the order fields blank.
        if (orderId.isEmpty()) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(HouseService.class).orderDetail(orderId), new SimpleRetrofitCallback<ExchangeProResp>() {
            @Override
            public void onSuccess(Call<ExchangeProResp> call, ExchangeProResp response) {
                exchangePro = response.getData();
                // The order response carries one product's fields flat. They are copied into a
                // single ExchangeProItem so getOrderItem has a list for MyExchangeItemAdapter,
                // e.g. an order for two of one product becomes one row with booked number 2.
                if(exchangePro != null){
                    List<ExchangeProItem> exItems = new ArrayList<>();
                    ExchangeProItem exItem = new ExchangeProItem();
                    exItem.setBookedNumber(exchangePro.getBookedNumber());
                    exItem.setName(exchangePro.getName());
                    exItem.setProductId(exchangePro.getProductId());
                    exItem.setRequiredScore(exchangePro.getRequiredScore());
                    exItem.setPicurl(exchangePro.getPicurl());
                    exItems.add(exItem);
                    exchangePro.setOrderItem(exItems);
                }


                // updateView is called even when the data is null, and in that case it changes
                // nothing.
                updateView();
            }

            @Override
            public void onEnd(Call<ExchangeProResp> call) {
            }

            @Override
            public void onError(Call<ExchangeProResp> call, String errCode, String err) {
            }
        });
    }

    //初始化数据
    @Override
    protected void initialized() {
        // The user name is formatted into the delivery_user string, and the phone text comes from
        // DataConstants.getUserInvisPhone.
        name.setText(String.format(getString(com.braberel.R.string.delivery_user), DataConstants.getCurrentUser().getUserName()));
        phone.setText(DataConstants.getUserInvisPhone());
    }

    private void updateView() {
        if (exchangePro != null) {
            feedback_title.setText(com.braberel.R.string.exchange_feedback);
            tvAddress.setText(String.format(getString(com.braberel.R.string.delivery_address), exchangePro.getContactAddress()));
            // The title bar text is set only once an order has loaded.
            titleBar.customStyleWithLeft(this, getString(com.braberel.R.string.intergral_order));

            adapter = new MyExchangeItemAdapter(this, exchangePro.getOrderItem());
            lv_order_item.setAdapter(adapter);
            // Sizes the ListView to the total height of its rows after the adapter is set, so the
            // order row is fully shown.
            Utility.setListViewHeightBasedOnChildren(lv_order_item);

            order_submit_time.setText(exchangePro.getSubmitDateTime());
            // Total required score followed by the points unit string, e.g. 300 gives "300" plus
            // that suffix.
            order_consume_score.setText(exchangePro.getRequiredTotalScore() + mContext.getString(com.braberel.R.string.intergral));
            order_state.setText(getState(exchangePro.getOrderStatus()));
            orderNoTv.setText(exchangePro.getOrderCode());
            changeWithState(exchangePro.getOrderStatus());
        }

    }

    /**
     * Maps order status codes to labels: 1 is waiting to accept, 2 is accepted, 3 is dealt with;
     * any other code gives an empty label.
     */
    private String getState(int state) {
        switch (state) {
            case 1:
                return getString(com.braberel.R.string.order_status_wait_accept);
            case 2:
                return getString(com.braberel.R.string.order_status_has_get);
            case 3:
                return getString(com.braberel.R.string.order_status_deal);
            default:
                return "";
        }
    }

    /**
     * Status 1 keeps the layout's default rows. Status 2 hides the feedback block and the
     * deal-time row and fills in the accept time and feedback text. Status 3 hides only the
     * feedback block and also fills in the process time. Other codes change nothing.
     */
    private void changeWithState(int state) {
        switch (state) {
            case 1:
                break;
            case 2:
                order_feedback.setVisibility(View.GONE);
                ll_deal_time.setVisibility(View.GONE);
                recieve_time.setText(exchangePro.getAcceptDateTime());
                tv_response.setText(exchangePro.getFeedback());
                break;
            case 3:
                order_feedback.setVisibility(View.GONE);
                recieve_time.setText(exchangePro.getAcceptDateTime());
                deal_time.setText(exchangePro.getProcessDateTime());
                tv_response.setText(exchangePro.getFeedback());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.my_exchange;
    }
}
