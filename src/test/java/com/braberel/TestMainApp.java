package com.braberel;

import java.lang.reflect.Field;

/**
 * Robolectric's Application for the tests (found by its name): each test gets a new
 * Application, but ARouter, initialised once per JVM, keeps the first one; point it at this one.
 */
public class TestMainApp extends MainApp {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
