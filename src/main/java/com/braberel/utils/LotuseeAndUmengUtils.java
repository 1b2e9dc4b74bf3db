/*
 * Every overload hands only eventId to Lotuseed.onEvent, which belongs to the analytics SDK that
 * ThirdSdkManager.lateInitSdk starts. Callers holding a plain id, a map, key-value pairs or a
 * duration all report through that one call.
 */
package com.braberel.utils;

import android.content.Context;

import java.util.Map;

import com.lotuseed.android.Lotuseed;

/**
 * Sends the app's click and page events to the analytics SDK.
 */
public class LotuseeAndUmengUtils {
    public static void onEvent(Context context, String eventId) {
        Lotuseed.onEvent(eventId);
    }

    public static void onMapEvent(Context context, String eventId, Map<String, String> params) {
        Lotuseed.onEvent(eventId);
    }

    public static void onV40Event(Context context, String eventId) {
        Lotuseed.onEvent(eventId);
    }

    public static void onV40MapEvent(Context context, String eventId, String key, String value) {
        Lotuseed.onEvent(eventId);
    }

    public static void onV40MapEvent(Context context, String eventId, String key1, String value1, String key2, String value2) {
        Lotuseed.onEvent(eventId);
    }

    public static void onV40MapEvent(Context context, String eventId, Map<String, String> params) {
        Lotuseed.onEvent(eventId);
    }

    public static void onV40MapEventDuration(String eventId, Map<String, String> params, long duration) {
        Lotuseed.onEvent(eventId);
    }
}
