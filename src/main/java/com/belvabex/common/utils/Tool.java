package com.belvabex.common.utils;

import android.content.Context;

public class Tool {
    private static final long DOUBLE_CLICK_TIME = 500;
    private static long lastClickTime;

    /**
     * True when called again within 500 ms of the last call that returned false.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        if (interval >= 0 && interval < DOUBLE_CLICK_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * The height of the system status bar in pixels, 0 when the system gives none.
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
