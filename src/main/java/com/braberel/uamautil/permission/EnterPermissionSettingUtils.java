package com.braberel.uamautil.permission;

import android.content.Context;

import com.belvabex.common.utils.PermissionCheckUtils;

public class EnterPermissionSettingUtils {

    /**
     * Opens the system settings page of this app, where its permissions are switched on.
     */
    public static void enterPermissionSettingPage(Context context) {
        PermissionCheckUtils.goToSetting(context);
    }
}
