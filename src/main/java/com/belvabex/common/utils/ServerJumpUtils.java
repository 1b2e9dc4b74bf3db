package com.belvabex.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.entity.IconBean;

/**
 * Opens a service tile.
 */
public class ServerJumpUtils {
    /**
     * IconBean.subType of an H5 service.
     */
    private static final String SUB_TYPE_H5 = "1";

    /**
     * An H5 service with an address opens in SSWebView; any other service shows the
     * "not open yet" toast.
     */
    public static void qStartActivity(Context context, IconBean bean) {
        if (bean == null) {
            return;
        }
        if (SUB_TYPE_H5.equals(bean.getSubType()) && !TextUtils.isEmpty(bean.getSubUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("server_name", bean.getCustomName());
            bundle.putString("subUrl", bean.getSubUrl());
            bundle.putString("subjectId", bean.getSubCommunityId());
            bundle.putString("subCode", String.valueOf(bean.getSubCode()));
            bundle.putString("subType", bean.getSubType());
            bundle.putBoolean("isInternal", bean.isInternal());
            bundle.putBoolean("ServerJump", true);
            ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
        } else {
            ToastUtil.show(context, R.string.common_wait_open);
        }
    }
}
