package com.braberel;

import java.lang.reflect.Field;

/**
 * Robolectric's Application for the tests (found by its name): each test gets a new
 * Application, but ARouter, initialised once per JVM, keeps the first one: point it at this one.
 * The double-click guards are static too (the app's and ButterKnife's, which re-enables clicks
 * only once the main looper runs): a click of an earlier test must not count.
 */
public class TestMainApp extends MainApp {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
            Field lastClick = Class.forName("com.belvabex.common.utils.Tool").getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
