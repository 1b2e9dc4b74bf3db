package com.belvabex.common.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * How prices are written: two decimals, "¥" before and "/unit" after when there is a unit.
 */
public class ProductUtils {

    /**
     * 12.5 gives "12.50".
     */
    public static String getPriceString(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    /**
     * "12.5" gives "12.50"; text that is no number counts as 0.
     */
    public static String getPriceString(String price) {
        return getPriceString(StringUtils.stringToDouble(price));
    }

    /**
     * "12.5" gives "¥12.50"; text that is no number is shown as it is.
     */
    public static String getPriceStyle(String price) {
        return getPriceStyle(price, "");
    }

    public static String getPriceStyle(String price, String unit) {
        try {
            return getPriceStyle(Double.parseDouble(price), unit);
        } catch (NumberFormatException | NullPointerException e) {
            return "¥" + StringUtils.newString(price) + unitPart(unit);
        }
    }

    /**
     * 12.5 and "份" give "¥12.50/份".
     */
    public static String getPriceStyle(double price, String unit) {
        return "¥" + getPriceString(price) + unitPart(unit);
    }

    /**
     * The price of a product page; the flag asks for the large form, written the same way here.
     */
    public static String getPriceStyle(double price, String unit, boolean big) {
        return getPriceStyle(price, unit);
    }

    /**
     * A freight or service amount without the currency sign: 5 gives "5.00".
     */
    public static String getFreightMoney(double money) {
        return getPriceString(money);
    }

    public static String getFreightMoney(String money) {
        return getPriceString(money);
    }

    /**
     * The amount to pay in the shopping cart, written like getPriceStyle.
     */
    public static String getShopCartPriceStyle(double price, String unit) {
        return getPriceStyle(price, unit);
    }

    /**
     * "12345.6" gives "12,345.60"; text that is no number is returned as it is.
     */
    public static String getThousandsMoneyStyle(String money) {
        try {
            return new DecimalFormat("#,##0.00").format(Double.parseDouble(money));
        } catch (NumberFormatException | NullPointerException e) {
            return money;
        }
    }

    /**
     * Whether a share link is a web address.
     */
    public static boolean getShareUrlIsRight(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private static String unitPart(String unit) {
        return TextUtils.isEmpty(unit) ? "" : "/" + unit;
    }
}
