/*
 * Thin wrappers that build an ARouter postcard from a path, add an optional Bundle, flags or a
 * single string extra, and then navigate. The initSuccess flag is only stored and read here; none
 * of the navigation methods check it. The overloads without a context let ARouter choose the
 * context, while the context overload starts from the one given. The ForResult forms take an
 * Activity, so the result returns to its onActivityResult with the given request code.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Navigation by ARouter path.
 */
public class ArouterUtils {
    private static boolean initSuccess;

    public static void setARouterInitSuccess(boolean success) {
        initSuccess = success;
    }

    public static boolean isARouterInitSuccess() {
        return initSuccess;
    }

    public static void startActivity(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void startActivity(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    public static void startActivity(String path, int flags) {
        ARouter.getInstance().build(path).withFlags(flags).navigation();
    }

    public static void startActivity(String path, Bundle bundle, int flags) {
        ARouter.getInstance().build(path).with(bundle).withFlags(flags).navigation();
    }

    public static void startActivity(Context context, String path, Bundle bundle, int flags) {
        ARouter.getInstance().build(path).with(bundle).withFlags(flags).navigation(context);
    }

    public static void startActivity(String path, String key, String value) {
        ARouter.getInstance().build(path).withString(key, value).navigation();
    }

    public static void startActivityForResult(String path, Activity activity, int requestCode) {
        ARouter.getInstance().build(path).navigation(activity, requestCode);
    }

    public static void startActivityForResult(String path, Bundle bundle, Activity activity, int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }
}
