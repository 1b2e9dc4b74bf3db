package com.braberel.utils;

import android.app.Activity;
import android.content.Context;

import com.belvabex.common.utils.PreferenceUtils;

public class AppRecordUtils {
    private static final String START_TIMES = "app_start_times";
    private static final String VISIT_TIMES = "app_visit_times";

    /**
     * Counts how often the main screen was started.
     */
    public static void recordStartTimes(Activity activity) {
        PreferenceUtils.setPrefInt(activity, START_TIMES, PreferenceUtils.getPrefInt(activity, START_TIMES, 0) + 1);
    }

    /**
     * Counts how often a home page was refreshed (visited).
     */
    public static void recordVisitLog(Context context) {
        PreferenceUtils.setPrefInt(context, VISIT_TIMES, PreferenceUtils.getPrefInt(context, VISIT_TIMES, 0) + 1);
    }
}
