package com.braberel.utils;

import android.text.TextUtils;

public class StringUtil {

    /**
     * True for null or "".
     */
    public static boolean isNull(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * "" in place of null.
     */
    public static String newString(String str) {
        return str == null ? "" : str;
    }
}
