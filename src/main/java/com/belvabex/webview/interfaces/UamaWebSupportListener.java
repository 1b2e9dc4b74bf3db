/*
 * Callbacks the web layer makes on its hosting screen; those that carry a CallBackFunction expect
 * the screen to answer the page through it once the work, such as a location lookup or an OCR
 * scan, is done.
 */
package com.belvabex.webview.interfaces;

import com.belvabex.webview.JsLocationBean;
import com.belvabex.webview.JsOCRBean;
import com.belvabex.webview.JsOCRIDBean;
import com.belvabex.weight.uama_webview.CallBackFunction;

/**
 * What the screen hosting a web view does for the page's common requests.
 */
public interface UamaWebSupportListener {
    void closeActivity();

    void onTokenInvalid();

    void stopGoBack(boolean stopGoback);

    void onGetLocation(JsLocationBean jsLocationBean, CallBackFunction callBack);

    void onIdOCRScan(JsOCRIDBean jsOCRIDBean, CallBackFunction callBackFunction);

    void onNavRightBtnClick();

    void onPlateOCRScan(JsOCRBean jsOCRBean, CallBackFunction callBackFunction);

    void webInitComplete(boolean success, CallBackFunction callBackFunction);
}
