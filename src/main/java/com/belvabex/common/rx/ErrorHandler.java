package com.belvabex.common.rx;

import android.util.Log;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

/**
 * The error half of a subscribe whose caller shows nothing on failure: the failure is logged.
 */
public class ErrorHandler extends ErrorConsumer {

    @Override
    public void onError(BaseResp resp) {
        Log.w("ErrorHandler", resp.getStatus() + " " + resp.getMsg());
    }
}
