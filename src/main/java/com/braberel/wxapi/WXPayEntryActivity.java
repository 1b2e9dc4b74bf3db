package com.braberel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvabex.common.utils.AppUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen the WeChat app hands a WeChat Pay answer to: the answer's errCode goes out as the
 * WXRESULT_ACTION broadcast (read by WXResultBroadcast), then the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, AppUtils.getInstance().getWxAppId()).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("WXRESULT_ACTION");
            intent.putExtra("errCode", resp.errCode);
            sendBroadcast(intent);
        }
    }
}
