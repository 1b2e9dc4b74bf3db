package com.belvabex.common.utils;

public class ConvertUtils {

    /**
     * 0 when the text is empty or not a number.
     */
    public static int getIntByString(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
