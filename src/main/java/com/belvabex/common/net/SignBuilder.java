package com.belvabex.common.net;

import android.content.Context;
import android.net.Uri;

import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.Request;

/**
 * The common request headers and their signature: the MD5 of the headers sorted by name, as
 * "name=value&...", followed by "key=" and the sign key the server handed out.
 */
public class SignBuilder {

    public static Map<String, String> getBaseMap(Context context, String timestamp) {
        Map<String, String> map = new TreeMap<>();
        map.put("token", PreferenceUtils.getToken());
        map.put("deviceId", PreferenceUtils.getDeviceId());
        map.put("communityId", PreferenceUtils.getCommunityId());
        map.put("orgId", PreferenceUtils.getDefOrgId());
        map.put("platform", "android");
        map.put("timestamp", timestamp);
        return map;
    }

    private static String sign(Map<String, String> baseMap) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(baseMap).entrySet()) {
            content.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        content.append("key=").append(AppUtils.getInstance().getConfig().sha_key);
        return SecureUtils.getMD5(content.toString()).toLowerCase();
    }

    public static Request newBuilder(Context context, Request.Builder builder, String timestamp) {
        return builder.header("sign", sign(getBaseMap(context, timestamp))).build();
    }

    /**
     * The same headers and signature as a query string, for the H5 pages.
     */
    public static String h5GetAppendHeader(Context context) {
        Map<String, String> baseMap = getBaseMap(context, Long.toString(System.currentTimeMillis()));
        Uri.Builder query = new Uri.Builder();
        for (Map.Entry<String, String> entry : baseMap.entrySet()) {
            query.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        query.appendQueryParameter("sign", sign(baseMap));
        return query.build().getEncodedQuery();
    }
}
