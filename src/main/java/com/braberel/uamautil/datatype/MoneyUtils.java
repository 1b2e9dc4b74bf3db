/*
 * Prefixes an amount with the yuan sign, with or without a space, and never checks the amount;
 * null gives "¥null".
 */
package com.braberel.uamautil.datatype;

public class MoneyUtils {

    /**
     * "12.00" gives "¥12.00".
     */
    public static String withMoney(String money) {
        return "¥" + money;
    }

    /**
     * "12.00" gives "¥ 12.00".
     */
    public static String withSpaceMoney(String money) {
        return "¥ " + money;
    }
}
