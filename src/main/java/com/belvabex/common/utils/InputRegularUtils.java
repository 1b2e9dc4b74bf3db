/*
 * Checks a phone number by matching it against RegUtils.PHONE_EXAM.
 */
package com.belvabex.common.utils;

public class InputRegularUtils {

    /**
     * 11 digits starting with 1.
     */
    public static boolean isPhoneNum(String phone) {
        return RegUtils.match(phone, RegUtils.PHONE_EXAM);
    }
}
