package com.braberel.utils;

/**
 * Order texts.
 */
public class OrderUtils {
    /**
     * The way an order is paid: payCategory is the pay style (1 online, 2 cash on delivery,
     * 3 monthly account); for online orders moneyType names the channel (1 Alipay, 3 and 12
     * WeChat Pay, 6 Allinpay, 7 ABC; 9 not paid yet). style is the caller's display variant.
     */
    public static String getOrderPayStyle(int payCategory, int moneyType, int style) {
        switch (payCategory) {
            case 1:
                switch (moneyType) {
                    case 1:
                        return "支付宝";
                    case 3:
                    case 12:
                        return "微信支付";
                    case 6:
                        return "通联支付";
                    case 7:
                        return "农行支付";
                    default:
                        return "在线支付";
                }
            case 2:
                return "货到付款";
            case 3:
                return "月结";
            default:
                return "";
        }
    }
}
