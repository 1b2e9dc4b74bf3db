package com.braberel.utils;

import android.content.Context;

import com.lotuseed.android.Lotuseed;

/**
 * Sends the app's click and page events to the analytics SDK.
 */
public class LotuseeAndUmengUtils {
    public static void onEvent(Context context, String eventId) {
        Lotuseed.onEvent(eventId);
    }

    public static void onV40Event(Context context, String eventId) {
        Lotuseed.onEvent(eventId);
    }
}
