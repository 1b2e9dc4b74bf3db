package com.belvabex.common.utils;

import android.content.Context;

import com.belvabex.common.constant.DataConstants;
import com.loopj.android.http.RequestParams;

/**
 * The parameters every v36 request carries: the user's token and current community.
 */
public class V36CommonParamsUtils {
    public static RequestParams getV36CommonParams(Context context) {
        RequestParams params = new RequestParams();
        params.put("token", PreferenceUtils.getToken());
        params.put("communityId", DataConstants.getCommunityId());
        return params;
    }
}
