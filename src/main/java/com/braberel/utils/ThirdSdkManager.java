package com.braberel.utils;

import android.app.Application;

import com.lotuseed.android.Lotuseed;

/**
 * Starts the third-party SDKs, which may only run once the user has agreed to the privacy policy.
 */
public class ThirdSdkManager {
    private static ThirdSdkManager instance;
    private final Application application;
    private boolean initialized;

    private ThirdSdkManager(Application application) {
        this.application = application;
    }

    public static synchronized ThirdSdkManager getInstance(Application application) {
        if (instance == null) {
            instance = new ThirdSdkManager(application);
        }
        return instance;
    }

    public void lateInitSdk() {
        if (initialized) {
            return;
        }
        initialized = true;
        Lotuseed.init(application);
    }
}
