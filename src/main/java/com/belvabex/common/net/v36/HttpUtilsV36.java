/*
 * Sends form posts and brings the parsed JSON reply back to the main thread. post turns the loopj
 * RequestParams' query string into an OkHttp form body and enqueues it on one shared client. It
 * then posts either requestSuccess or requestFailure through a main-looper Handler, so the
 * callbacks may touch views.
 */
package com.belvabex.common.net.v36;

import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form to a v36 "*.action" address and hands the JSON answer back on the main thread.
 */
public class HttpUtilsV36 {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface CallBackV36 {
        void requestSuccess(JSONObject response, String url);

        void requestFailure(String url);
    }

    public static void post(final String url, RequestParams params, final CallBackV36 callBack) {
        FormBody.Builder form = new FormBody.Builder();
        // The text is split on '&' and each pair at its first '='. A pair with no name before the
        // '=' (eq <= 0) is dropped, so "a=1&=2&b" sends only a=1. Values are added exactly as the
        // text has them.
        String query = params == null ? "" : params.toString();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.add(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.requestFailure(url));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body that is not a JSON object, including an empty one, lands in the catch
                    // and is reported as a failure.
                    JSONObject json = new JSONObject(response.body().string());
                    handler.post(() -> callBack.requestSuccess(json, url));
                } catch (Exception e) {
                    handler.post(() -> callBack.requestFailure(url));
                }
            }
        });
    }
}
