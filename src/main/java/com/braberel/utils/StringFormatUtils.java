package com.braberel.utils;

import android.content.Context;

/**
 * Display texts of user codes.
 */
public class StringFormatUtils {
    /** The user's identity on a house: 1 owner, 2 family, 3 tenant, 4 partner, 5 guest; else "". */
    public static String getUserIdentity(Context context, int userType) {
        switch (userType) {
            case 1:
                return "业主";
            case 2:
                return "家属";
            case 3:
                return "租客";
            case 4:
                return "伙伴";
            case 5:
                return "嘉宾";
            default:
                return "";
        }
    }
}
