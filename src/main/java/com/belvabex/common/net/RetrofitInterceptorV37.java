/*
 * Adds the header map from SignBuilder.getBaseMap to every outgoing OkHttp request, then forwards
 * the request that SignBuilder.newBuilder builds from those headers.
 */
package com.belvabex.common.net;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局请求封装：增加公共headers并签名
 */
public class RetrofitInterceptorV37 implements Interceptor {
    private Context context;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public RetrofitInterceptorV37(final Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Both SignBuilder calls receive this one timestamp, so the headers and the final request
        // share the same value.
        String timestamp = Long.toString(System.currentTimeMillis());
        Map<String, String> mBaseMap = SignBuilder.getBaseMap(context, timestamp);
        for(String key: mBaseMap.keySet()){
            // addHeader appends, so a header with the same name that is already on the request is
            // kept rather than replaced.
            builder.addHeader(key, mBaseMap.get(key));
        }
        return chain.proceed(SignBuilder.newBuilder(context, builder, timestamp));
    }

}
