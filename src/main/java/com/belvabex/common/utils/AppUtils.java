/*
 * Static holder for the application context, the project configuration, the last map location and
 * the organisation type being viewed. init must run before getInstance, getConfig or any helper
 * that uses the context, since those fields stay null until then. The instance getters read values
 * from the config; the static helpers wrap resources, the organisation enum lookup and the toast
 * shown while a house is under review.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.amap.api.location.AMapLocation;
import com.braberel.uamautil.common.ToastUtil;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.OrgTypeEnum;
import com.belvabex.common.di.AppComponent;
import com.belvabex.common.entity.OwnerAssetBean;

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
    private static AMapLocation amapLocation;
    private static final AppComponent APP_COMPONENT = new AppComponent() {
    };
    private final ProjectConfig config;

    private AppUtils(ProjectConfig config) {
        this.config = config;
    }

    public static void init(Context appContext, ProjectConfig config) {
        // The application context is stored rather than the one passed in, so holding it in a
        // static field does not keep an activity alive.
        context = appContext.getApplicationContext();
        // Each call replaces the instance, so a later init changes the configuration every caller
        // sees.
        instance = new AppUtils(config);
    }

    public static AppUtils getInstance() {
        return instance;
    }

    public static void setAMapLocation(AMapLocation location) {
        amapLocation = location;
    }

    public static AMapLocation getAmapLocation() {
        return amapLocation;
    }

    public static Context getAppContext() {
        return context;
    }

    public static AppComponent getAppComponent() {
        return APP_COMPONENT;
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
        // Both checks are needed: an activity destroyed for a configuration change is not
        // finishing, so isFinishing alone would call it alive.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * True, with a toast, while the user's house is under review.
     */
    public static boolean isShowAddressExamineToast(Context context) {
        OwnerAssetBean asset = DataConstants.getCurrentUser().getOwnerAsset();
        // Only an asset with a room id and isExamine equal to 0 counts as under review. With no
        // asset or no room id, the method returns false and shows no toast.
        if (asset != null && !TextUtils.isEmpty(asset.getRoomId()) && asset.getIsExamine() == 0) {
            ToastUtil.show(context, "您的房号正在审核中，请耐心等待！");
            return true;
        }
        return false;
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
