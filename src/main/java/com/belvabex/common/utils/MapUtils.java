package com.belvabex.common.utils;

import java.util.HashMap;

public class MapUtils {

    /**
     * A new empty map for an analytics event's values.
     */
    public static HashMap<String, String> getHashMap() {
        return new HashMap<>();
    }
}
