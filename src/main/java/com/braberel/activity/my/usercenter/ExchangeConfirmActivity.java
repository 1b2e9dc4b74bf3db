/*
 * initialized fills in the product name, its required points and the user's current score from the
 * launch intent, then wires the confirm button to exchange. exchange sends only the product id. On
 * success it broadcasts, opens the order screen and closes. On failure it shows the server's
 * message and stays open.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.ExchangProductDetail;
import com.braberel.net.service.HouseService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;

import retrofit2.Call;

/**
 * Confirms a points exchange (extras "info" the product, "score" the user's points): the exchange
 * refreshes the score ("action.refreshScore") and opens its order.
 */
public class ExchangeConfirmActivity extends BaseActivity {
    private ExchangProductDetail info;

    @Override
    protected int getLayoutId() {
        return R.layout.exchange_confirm;
    }

    /**
     * Left empty: all view setup happens in initialized, where the intent extras are read.
     */
    @Override
    protected void setupViews() {
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.exchange_confirm));
        // The "info" extra is required. Without it the next line throws.
        info = (ExchangProductDetail) getIntent().getSerializableExtra("info");
        ((TextView) findViewById(R.id.exchange_title)).setText(info.getName());
        ((TextView) findViewById(R.id.exchange_score)).setText(info.getRequiredScore() + getString(R.string.intergral));
        ((TextView) findViewById(R.id.current_score)).setText(getIntent().getStringExtra("score"));
        findViewById(R.id.btn_chosen).setOnClickListener(v -> exchange());
    }

    private void exchange() {
        // No points check happens on this side before sending. The displayed scores are only
        // shown.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(HouseService.class).exchange(info.getProductId()), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                // Sent before the order screen opens, so any receiver registered for this action
                // can reload the score.
                sendBroadcast(new Intent("action.refreshScore"));
                Bundle bundle = new Bundle();
                // The response data is the new order's id, passed on under "orderId".
                bundle.putString("orderId", response.getData());
                qStartActivity(MyExchangeActivity.class, bundle);
                // Finishing after starting the order screen means back from that screen skips this
                // confirmation.
                finish();
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errCode, String errMsg) {
                // The screen stays open on failure, so the user can try again.
                ToastUtil.show(mContext, errMsg);
            }
        });
    }
}
