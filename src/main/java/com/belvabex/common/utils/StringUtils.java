package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * "" in place of null.
     */
    public static String newString(String str) {
        return str == null ? "" : str;
    }

    /**
     * Adds communityId to a protocol page address: the given one, or the current community when it
     * is empty.
     */
    public static String getProtocolUrl(Context context, String url, String communityId) {
        if (TextUtils.isEmpty(communityId)) {
            communityId = PreferenceUtils.getPrefString(context, PreferenceUtils.COMMUNITY_ID, "");
        }
        StringBuilder sb = new StringBuilder(newString(url));
        sb.append(sb.indexOf("?") != -1 ? "&" : "?");
        sb.append("communityId=").append(communityId);
        return sb.toString();
    }

    /**
     * An 11-digit phone number with its middle four digits hidden: "13800000001" gives
     * "138****0001".
     */
    public static String phoneNumDeal(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 0 when the text is empty or not a number.
     */
    public static double stringToDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 0 when the text is empty or not a whole number.
     */
    public static int String2Int(String str) {
        return ConvertUtils.getIntByString(str);
    }

    /** The count in str plus one, as text ("" counts as 0). */
    public static String addOne(String str) {
        return String.valueOf(String2Int(str) + 1);
    }

    /** The count in str minus one, as text. */
    public static String minusOne(String str) {
        return String.valueOf(String2Int(str) - 1);
    }

    /**
     * A money amount with two decimals: 12.5 gives "12.50".
     */
    public static String doubleToString(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Money sums in decimal, so 0.1 + 0.2 gives 0.3; text amounts are read by stringToDouble.
     */
    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double add(String a, String b) {
        return add(stringToDouble(a), stringToDouble(b));
    }

    public static double add(String a, double b) {
        return add(stringToDouble(a), b);
    }

    public static double add(double a, String b) {
        return add(a, stringToDouble(b));
    }

    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(String a, String b) {
        return BigDecimal.valueOf(stringToDouble(a)).multiply(BigDecimal.valueOf(stringToDouble(b))).doubleValue();
    }

    /** "12.00" gives "¥ 12.00". */
    public static String withSpaceMoney(String money) {
        return "¥ " + money;
    }

    /** An 11-digit phone number with its middle four digits hidden, e.g. 138****0001. */
    public static String phoneAsterisk(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
