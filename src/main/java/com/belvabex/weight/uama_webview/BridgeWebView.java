/*
 * Page and native code call each other over one JSON channel. Page messages reach JsBridge on a
 * JavaScript thread and are posted to the main thread. There handleMessage either completes a
 * pending native callback or runs a registered BridgeHandler and sends its reply back. Native
 * calls go out through callHandler and dispatchMessage as a javascript: URL. BRIDGE_JS must be in
 * the page before either side can call.
 */
package com.belvabex.weight.uama_webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * X5 WebView with a two-way JS bridge. The page calls native handlers with
 * WebViewJavascriptBridge.callHandler(name, data, callback); native code calls the page's handlers
 * with callHandler. Messages are JSON objects {handlerName, data, callbackId} or answers
 * {responseId, responseData}; they reach native code through the "UamaBridge" JS interface and
 * the page through WebViewJavascriptBridge._handleMessageFromNative.
 */
public class BridgeWebView extends WebView {
    /**
     * Page half of the protocol. It returns early if the bridge already exists, keeps page
     * handlers and pending callbacks in two objects, and numbers page callbacks 'cb_1', 'cb_2' and
     * so on. It makes each img report its index and the list of all image sources to imageClick,
     * then fires WebViewJavascriptBridgeReady.
     */
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},c={},n=0;window.WebViewJavascriptBridge={"
            + "registerHandler:function(k,f){h[k]=f},"
            + "callHandler:function(k,d,f){var m={handlerName:k,data:d};if(f){m.callbackId='cb_'+(++n);c[m.callbackId]=f}UamaBridge.send(JSON.stringify(m))},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);if(m.responseId){var f=c[m.responseId];delete c[m.responseId];if(f)f(m.responseData);return}"
            + "var g=h[m.handlerName];if(g)g(m.data,function(d){if(m.callbackId)UamaBridge.send(JSON.stringify({responseId:m.callbackId,responseData:d}))})}};"
            + "var imgs=document.getElementsByTagName('img'),u=[];for(var i=0;i<imgs.length;i++){u.push(imgs[i].src);(function(j){imgs[j].onclick=function(){UamaBridge.imageClick(JSON.stringify(u),j)}})(i)}"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'))})();";

    /**
     * One handler per name; registering a name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * JsBridge posts here so page messages reach both maps on the main thread, not the JS thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The first callHandler with a callback uses 'java_cb_1'; the prefix keeps native ids apart
     * from the page's 'cb_' ids.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // The name must match the UamaBridge calls in BRIDGE_JS.
        addJavascriptInterface(new JsBridge(), "UamaBridge");
        setWebViewClient(new BridgeWebViewClient(getContext(), this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            // Without a callback no callbackId is sent, and the script then drops the page
            // handler's reply.
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        dispatchMessage(message);
    }

    private void dispatchMessage(JSONObject message) {
        // JSONObject.quote turns the JSON into a JavaScript string literal, e.g. {"a":1} into
        // "{\"a\":1}", which the script JSON.parses.
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");");
    }

    /**
     * Handles one message sent by the page (on the main thread).
     */
    void handleMessage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            // Removing the callback means a repeated answer with the same id finds nothing and is
            // ignored.
            CallBackFunction callBack = responseCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(message.optString("responseData", null));
            }
            return;
        }
        BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
        // Messages for unknown handler names get no reply, so the page's callback for them never
        // fires.
        if (handler == null) {
            return;
        }
        String callbackId = message.optString("callbackId", null);
        handler.handler(message.optString("data", null), data -> {
            // The page called without a callback, so the reply has nowhere to go.
            if (callbackId == null) {
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                response.put("responseData", data);
            } catch (JSONException e) {
                return;
            }
            dispatchMessage(response);
        });
    }

    /**
     * The object the page reaches as window.UamaBridge; its calls come on a JS thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void send(String message) {
            mainHandler.post(() -> handleMessage(message));
        }

        @JavascriptInterface
        public void imageClick(String urls, int index) {
            mainHandler.post(() -> {
                if (getWebViewClient() instanceof BridgeWebViewClient) {
                    ((BridgeWebViewClient) getWebViewClient()).imageClick(urls, index);
                }
            });
        }
    }
}
