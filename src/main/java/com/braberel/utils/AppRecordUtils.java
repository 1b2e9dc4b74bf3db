package com.braberel.utils;

import android.app.Activity;

import com.belvabex.common.utils.PreferenceUtils;

public class AppRecordUtils {
    private static final String START_TIMES = "app_start_times";

    /**
     * Counts how often the main screen was started.
     */
    public static void recordStartTimes(Activity activity) {
        PreferenceUtils.setPrefInt(activity, START_TIMES, PreferenceUtils.getPrefInt(activity, START_TIMES, 0) + 1);
    }
}
