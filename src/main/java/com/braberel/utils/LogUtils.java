/*
 * Writes the message to the Android log at info level under the given tag.
 */
package com.braberel.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
