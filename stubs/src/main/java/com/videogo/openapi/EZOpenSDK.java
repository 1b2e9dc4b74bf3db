package com.videogo.openapi;

import android.app.Application;

/**
 * Stand-in for the EZVIZ open SDK (com.videogo.openapi.EZOpenSDK), which is not served: only the
 * members the app calls. initLib makes the one instance; it keeps the app key and access token.
 */
public class EZOpenSDK {
    private static EZOpenSDK instance;
    private final String appKey;
    private String accessToken;

    private EZOpenSDK(String appKey) {
        this.appKey = appKey;
    }

    public static boolean initLib(Application application, String appKey) {
        instance = new EZOpenSDK(appKey);
        return true;
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
