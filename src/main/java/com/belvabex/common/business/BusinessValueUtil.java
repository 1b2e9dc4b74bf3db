/*
 * Keeps a list of business values stored locally as JSON through PreferenceUtils, and answers
 * feature and display questions from it. saveData writes the whole list, and getData reads it
 * back, falling back to an empty list when the stored data is missing or malformed. The query
 * methods call getData, so each call reads and parses storage again. has, getNavNames and
 * getAPPStyle each scan for an entry whose business key matches and whose value list holds exactly
 * one element. getBusinessKeyList builds the fixed set of keys, each paired with a fixed string
 * code.
 */
package com.belvabex.common.business;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessValueUtil {

    public static final String USER_INTEGRAL = "open_user_integral";  // 用户中心_积分
    public static final String WALLET_RECHARGE = "open_wallet_recharge";  // 钱包_充值
    public static final String GROWTH_VALUE = "open_user_growth";  // 用户中心_成长值
    public static final String RED_PACKAGE = "open_user_redPacket";  // 用户中心_我的红包
    public static final String NAV_NAME = "app_navigation_names";  // APP自定义导航栏名称
    public static final String APP_MODULE = "app_module";  // APP样式
    public static int APP_STYLE1 = 1;  // APP样式1
    public static int APP_STYLE2 = 2;  // APP样式2

    /**
     * 所有的数据字段
     */
    public static List<BusinessKeyBean> getBusinessKeyList() {
        BusinessKeyBean userIntegral = new BusinessKeyBean(USER_INTEGRAL, "5");
        BusinessKeyBean walletRecharge = new BusinessKeyBean(WALLET_RECHARGE, "5");
        BusinessKeyBean growth = new BusinessKeyBean(GROWTH_VALUE, "5");
        BusinessKeyBean redPackage = new BusinessKeyBean(RED_PACKAGE, "5");
        BusinessKeyBean nav = new BusinessKeyBean(NAV_NAME, "8");
        BusinessKeyBean appModule = new BusinessKeyBean(APP_MODULE, "9");
        // A new list is built on every call, so a caller can change it without affecting later
        // calls.
        List<BusinessKeyBean> list = new ArrayList<>();
        list.add(userIntegral);
        list.add(walletRecharge);
        list.add(growth);
        list.add(redPackage);
        list.add(nav);
        list.add(appModule);
        return list;
    }

    /**
     * 保存数据签名
     *
     * @param data 数据签名
     */
    public static void saveData(List<BusinessValueBean> data) {
        // Replaces everything stored with one JSON string; entries not in the given list are lost.
        PreferenceUtils.setBusinessValueInfo(new Gson().toJson(data));
    }

    /**
     * 获取本地存储的数据签名
     */
    public static List<BusinessValueBean> getData() {
        List<BusinessValueBean> data = null;
        try {
            // A parse failure of any kind is swallowed here, which leaves data null.
            data = new Gson().fromJson(PreferenceUtils.getBusinessValueInfo(), new TypeToken<List<BusinessValueBean>>() {
            }.getType());
        } catch (Exception e) {

        }
        // Callers always get a non-null list, so the loops below need no null check.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * 是否拥有用户积分功能
     */
    public static boolean hasUserIntegral() {
        return has(USER_INTEGRAL);
    }

    /**
     * 是否拥有钱包充值功能
     */
    public static boolean hasWalletCharge() {
        return has(WALLET_RECHARGE);
    }

    /**
     * 是否拥有成长值功能
     */
    public static boolean hasGrowthValue() {
        return has(GROWTH_VALUE);
    }

    /**
     * 是否拥有我的红包功能
     */
    public static boolean hasRedPackage() {
        return has(RED_PACKAGE);
    }

    /**
     * 判断是否拥有该功能
     *
     * @param key 功能对应的业务key
     */
    private static boolean has(String key) {
        // The result is true only when the value list is exactly ["1"]. For example, ["1"] gives
        // true and ["0"] gives false. A list such as ["1","1"], or a null list, skips that entry
        // and the search goes on, so a later entry with the same key can still decide.
        List<BusinessValueBean> data = getData();
        for (BusinessValueBean value : data) {
            if (key.equals(value.getBusinessKey())) {
                List<String> list = value.getList();
                if (list != null && list.size() == 1) {
                    if ("1".equals(list.get(0))) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 自定义导航栏名称
     */
    public static List<String> getNavNames() {
        List<BusinessValueBean> data = getData();
        for (BusinessValueBean value : data) {
            if (NAV_NAME.equals(value.getBusinessKey())) {
                List<String> list = value.getList();
                if (list != null && list.size() == 1) {
                    List<String> navNames = null;
                    try {
                        // The single element is itself JSON array text, for example
                        // "[\"Home\",\"Mine\"]" gives [Home, Mine]. Text that fails to parse
                        // returns an empty list at once, and later entries are not tried.
                        navNames = new Gson().fromJson(list.get(0), new TypeToken<List<String>>() {
                        }.getType());
                    } catch (Exception e) {
                    }
                    if (navNames == null) {
                        navNames = new ArrayList<>();
                    }
                    return navNames;
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * 获取APP的样式，默认返回APP_STYLE1
     */
    public static int getAPPStyle() {
        List<BusinessValueBean> data = getData();
        // This starts empty, so when no entry matches, parseInt throws and APP_STYLE1 is kept. For
        // example, "2" gives 2 and "abc" gives 1. Any other integer, such as "7", is returned as
        // it stands.
        String style = "";
        for (BusinessValueBean value : data) {
            if (!APP_MODULE.equals(value.getBusinessKey())) {
                continue;
            }
            List<String> list = value.getList();
            if (list != null && list.size() == 1) {
                style = list.get(0);
                break;
            }
        }
        int res = APP_STYLE1;
        try {
            res = Integer.parseInt(style);
        } catch (Exception e) {
        }
        return res;
    }

}
