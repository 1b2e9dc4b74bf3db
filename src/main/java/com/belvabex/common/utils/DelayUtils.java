package com.belvabex.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action on the main thread after a delay.
 */
public class DelayUtils {
    public interface DelayDoListener {
        void doAction();
    }

    public static void doAfterDelay(long delayMillis, DelayDoListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(listener::doAction, delayMillis);
    }
}
