package com.belvabex.common.utils;

import android.os.Build;

public class DeviceUtils {

    /**
     * The phone's model name, such as "Pixel 6".
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * This install's device id (see AppDeviceUniUtils).
     */
    public static String getUUID() {
        return AppDeviceUniUtils.genUniId(AppUtils.getAppContext());
    }
}
