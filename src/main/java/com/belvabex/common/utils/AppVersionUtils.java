package com.belvabex.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.VersionBean;
import com.belvabex.common.net.CommonService;

/**
 * The app version: asks the server for the current version, and tells a first start after an
 * install or an update apart from the others.
 */
public class AppVersionUtils {

    public static void checkVersion(Context context, boolean showTip) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).getVersion("1"),
                new SimpleRetrofitCallback<SimpleResp<VersionBean>>() {
                });
    }

    /**
     * True once for each installed version code: the first call after an install or an update.
     */
    public static boolean isNewUpdateOrFirstStall(Context context) {
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (PreferenceUtils.getPrefInt(context, PreferenceUtils.UPDATE_TOAST, -1) == versionCode) {
            return false;
        }
        PreferenceUtils.setPrefInt(context, PreferenceUtils.UPDATE_TOAST, versionCode);
        return true;
    }
}
