package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;

public class StringUtils {

    /**
     * "" in place of null.
     */
    public static String newString(String str) {
        return str == null ? "" : str;
    }

    /**
     * Adds communityId to a protocol page address: the given one, or the current community when it
     * is empty.
     */
    public static String getProtocolUrl(Context context, String url, String communityId) {
        if (TextUtils.isEmpty(communityId)) {
            communityId = PreferenceUtils.getPrefString(context, PreferenceUtils.COMMUNITY_ID, "");
        }
        StringBuilder sb = new StringBuilder(newString(url));
        sb.append(sb.indexOf("?") != -1 ? "&" : "?");
        sb.append("communityId=").append(communityId);
        return sb.toString();
    }
}
