/*
 * Writes debug, info and error lines under one tag; String.valueOf turns a null message into the
 * text "null", which Log accepts.
 */
package com.belvabex.log;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LMLog {
    private static final String TAG = "LMLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
