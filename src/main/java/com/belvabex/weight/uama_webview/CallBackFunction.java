package com.belvabex.weight.uama_webview;

/**
 * Carries one answer across the bridge.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
