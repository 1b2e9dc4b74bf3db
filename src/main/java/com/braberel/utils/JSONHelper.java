package com.braberel.utils;

import org.json.JSONObject;

/**
 * Reads a value of a JSON object, 0 or "" when it is missing.
 */
public class JSONHelper {

    public static int getInt(JSONObject jsonObject, String key) {
        return jsonObject.optInt(key);
    }

    public static String getString(JSONObject jsonObject, String key) {
        return jsonObject.optString(key);
    }
}
