package com.belvabex.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the WXRESULT_ACTION broadcast of a WeChat Pay answer: errCode 0 is paid, anything else
 * failed or cancelled.
 */
public class WXResultBroadcast extends BroadcastReceiver {
    private WXResultListener listener;

    public void setWxResultListener(WXResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        if (intent.getIntExtra("errCode", -1) == 0) {
            listener.onSuccessed();
        } else {
            listener.onFail();
        }
    }

    public interface WXResultListener {
        void onSuccessed();

        void onFail();
    }
}
