/*
 * Shows the gift-sharing page for an order that arrives as a PayInfo or a ServerOrderInfo in the
 * launching intent. initialized reads those extras and takes the order id from whichever is
 * present, with the ServerOrderInfo winning when both are. It also logs an analytics event when a
 * server order is given. Tapping the share button asks the after-sales service for the giving page
 * and opens a share dialog built from the response. The header back button and the system back key
 * both go through close, which also opens the main screen when no "type" extra was supplied.
 */
package com.braberel.activity.server.give;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.resp.GiveshareResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.LayoutUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import uama.share.ShareDialog;
import uama.share.UamaShare;

public class GiveShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays -1 when the intent carries no "type" extra, and close treats that value as a launch
     * that must reopen the main screen before finishing.
     */
    int mFromType = -1;
    ImageView ivTop;
    String subjectName;
    PayInfo payInfo;
    ServerOrderInfo orderInfo;
    TextView btnGiveShare;
    String orderId;

    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_give_share;
    }

    @Override
    protected void initialized() {
        mFromType = getIntent().getIntExtra("type", -1);
        payInfo = (PayInfo) getIntent().getSerializableExtra("orderInfo");
        orderInfo = (ServerOrderInfo) getIntent().getSerializableExtra("serverOrderInfo");
        subjectName = getIntent().getStringExtra("subjectName");
        ivTop = (ImageView) findViewById(R.id.iv_give_top);
        if (payInfo != null) {
            orderId = payInfo.getOrderId();
        }
        // This check runs after the PayInfo check, so a ServerOrderInfo overrides any order id
        // already taken from PayInfo.
        if (orderInfo != null) {
            orderId = orderInfo.getOrderId();
            HashMap<String, String> attrsMap = new HashMap<String, String>();
            attrsMap.put("orderId", orderId);
            attrsMap.put("serviceName", orderInfo.getCustomName());
            attrsMap.put("serviceId", orderInfo.getSubCommunityId());
            // The event carries the order id, the order's custom name as serviceName and its
            // sub-community id as serviceId.
            LotuseeAndUmengUtils.onMapEvent(mContext, "Share_give_order_page", attrsMap);

        }

        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tool.isFastDoubleClick();
                close();
            }
        });
        // The header image height is computed from the current screen width with the 450 and 960
        // constants, so it scales with the device; the float result is truncated to int when
        // applied.
        float height = LayoutUtils.getCompressHeight(450f, 960f, AppUtils.getInstance().getWidth());
        LayoutUtils.setLinearLayoutWH(ivTop, -1, (int) height);
        btnGiveShare = (TextView) findViewById(R.id.btn_give_share);
        // MyOnClickListener wraps this activity, so the share button's taps reach onClick below,
        // where fast repeats are filtered.
        btnGiveShare.setOnClickListener(new MyOnClickListener(this));
    }


    /**
     * 请求转赠分享界面数据
     */
    private void requestQueryGivingPage() {
        // Uses the order id chosen in initialized, which is null when neither order extra was
        // supplied.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("wishes", "");
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).queryGivingPage(paramsMap),
                new SimpleRetrofitCallback<SimpleResp<GiveshareResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<GiveshareResp>> call, SimpleResp<GiveshareResp> resp) {
                        super.onSuccess(call, resp);
                        if (resp.getData() != null) {
                            // The response's getOut value is used as the shared web page URL,
                            // while the thumbnail is a bundled drawable.
                            String thumbUrl = resp.getData().getOut();
                            // The title inserts the app name into a string resource; the
                            // description is formatted from another resource.
                            String title = getString(R.string.give_share_content, getString(R.string.app_name));
                            String desc = getString(R.string.give_share_introduce, "示例园");
                            // The dialog appears only when the response has data; an error gets no
                            // handling beyond the base callback.
                            new ShareDialog(mContext)
                                    .setShareChannels(16)
                                    .showWechat()
                                    .setTitle(title)
                                    .setWebpageUrl(thumbUrl)
                                    .setDescription(desc)
                                    .setThumbImageResId(R.mipmap.share_icon_giving)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<GiveshareResp>> call, String errCode, String errMsg) {
                        super.onError(call, errCode, errMsg);
                    }
                });
    }

    @Override
    public void onClick(View v) {

        // Repeated fast taps are dropped before dispatch, so a burst of taps sends one request.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_give_share:
                requestQueryGivingPage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so that share flows returning through
        // onActivityResult can finish.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Always reports RESULT_OK. When launched without a type, it first routes to the main screen
     * with TAB_SELECT set to 2.
     */
    private void close() {
        if (mFromType == -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("TAB_SELECT",2);
            ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
        }
        setResult(RESULT_OK);
        finish();
    }
}
