package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备唯一标识
 */
public class AppDeviceUniUtils {

    /**
     * Makes a random id on first use and keeps it through PreferenceUtils.putDeviceId; later calls
     * return the stored one.
     */
    public static String genUniId(Context context) {
        String id = PreferenceUtils.getDeviceId();
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            PreferenceUtils.putDeviceId(id);
        }
        return id;
    }
}
