/*
 * Runs as an unbound service that, for its lifetime, registers an application-wide activity
 * lifecycle listener; each time any activity of the process resumes, its window gets FLAG_SECURE.
 * Registration happens in onCreate and removal in onDestroy, so the flag is added only between
 * those two calls.
 */
package com.belvabex.setting.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.WindowManager;

/**
 * 防截屏: while it runs, every screen that comes to the front gets FLAG_SECURE, so its content
 * can't be captured.
 */
public class ScreenshotService extends Service {
    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            // Added on resume rather than on create, so activities opened before the service
            // started get the flag when they come back to the front; nothing here clears it when
            // the service stops.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onDestroy() {
        getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
