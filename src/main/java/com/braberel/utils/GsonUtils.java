/*
 * Parses a JSON string into an instance of the given class with a new Gson.
 */
package com.braberel.utils;

import com.google.gson.Gson;

public class GsonUtils {

    public static <T> T jsonFomatter(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
