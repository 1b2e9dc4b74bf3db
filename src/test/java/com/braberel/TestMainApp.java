package com.braberel;

import cn.com.uama.retrofitmanager.RetrofitManager;

import okhttp3.OkHttpClient;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Robolectric's Application for the tests (found by its name): each test gets a new
 * Application, but ARouter, initialised once per JVM, keeps the first one: point it at this one.
 * The double-click guards are static too (the app's and ButterKnife's, which re-enables clicks
 * only once the main looper runs): a click of an earlier test must not count. So are the default
 * EventBus (whose subscribers would still be the screens of earlier tests), the cached current user
 * (whose preferences are gone) and the last toast: each test starts, like a new process, without them.
 * Requests and routings still under way when a test ends are cancelled or waited for, so that what
 * they post to the main looper is dropped with it instead of running in the next test.
 */
public class TestMainApp extends MainApp implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        try {
            reset("org.greenrobot.eventbus.EventBus", "defaultInstance");
            reset("com.belvabex.common.constant.DataConstants", "currentUser");
            reset("com.braberel.uamautil.common.ToastUtil", "toast");
            super.onCreate();
            field("com.alibaba.android.arouter.launcher._ARouter", "mContext").set(null, this);
            field("com.belvabex.common.utils.Tool", "lastClickTime").setLong(null, 0);
            field("butterknife.internal.DebouncingOnClickListener", "enabled").setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            OkHttpClient retrofit = (OkHttpClient) RetrofitManager.getOtherRetrofit().callFactory();
            OkHttpClient v36 = (OkHttpClient) field("com.belvabex.common.net.v36.HttpUtilsV36", "client").get(null);
            ThreadPoolExecutor router = (ThreadPoolExecutor) field("com.alibaba.android.arouter.core.LogisticsCenter", "executor").get(null);
            retrofit.dispatcher().cancelAll();
            v36.dispatcher().cancelAll();
            for (long end = System.currentTimeMillis() + 5_000; System.currentTimeMillis() < end
                    && (retrofit.dispatcher().runningCallsCount() > 0 || v36.dispatcher().runningCallsCount() > 0
                    || router.getActiveCount() > 0 || !router.getQueue().isEmpty()); ) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Field field(String className, String fieldName) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }

    private static void reset(String className, String fieldName) throws ReflectiveOperationException {
        field(className, fieldName).set(null, null);
    }
}
