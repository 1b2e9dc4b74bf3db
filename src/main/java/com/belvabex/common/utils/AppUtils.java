package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.belvabex.common.constant.OrgTypeEnum;

/**
 * The app context and the project configuration, set once by the Application at start.
 */
public class AppUtils {
    public static Context context;
    /**
     * The tag id of the organisation the user is looking at, set by the organisation screens.
     */
    public static String orgType = "";
    private static AppUtils instance;
    private final ProjectConfig config;

    private AppUtils(ProjectConfig config) {
        this.config = config;
    }

    public static void init(Context appContext, ProjectConfig config) {
        context = appContext.getApplicationContext();
        instance = new AppUtils(config);
    }

    public static AppUtils getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getStrByResId(int resId) {
        return context.getString(resId);
    }

    public static OrgTypeEnum getOrgTypeEnum() {
        return OrgTypeEnum.getEnum(orgType);
    }

    public static OrgTypeEnum getOrgTypeEnum(String type) {
        return OrgTypeEnum.getEnum(type);
    }

    public static boolean activityIsAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public ProjectConfig getConfig() {
        return config;
    }

    public String getH5PayUrl() {
        return config.h5PayUrl;
    }

    public String getH5NewBaseUrl() {
        return config.h5NewBaseUrl;
    }

    public String getWxAppId() {
        return config.wxAppId;
    }

    public String getApplicationId() {
        return config.aplicationId;
    }

    public int getWidth() {
        return displayMetrics().widthPixels;
    }

    public int getHeight() {
        return displayMetrics().heightPixels;
    }

    private DisplayMetrics displayMetrics() {
        return context.getResources().getDisplayMetrics();
    }
}
