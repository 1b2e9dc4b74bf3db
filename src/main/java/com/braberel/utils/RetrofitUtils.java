package com.braberel.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies for Retrofit calls.
 */
public class RetrofitUtils {
    /**
     * A JSON string as a request body.
     */
    public static RequestBody getPostString(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
