/*
 * Holds the relative endpoint paths as compile-time constants, which lets SettingService use them
 * directly inside its Retrofit annotations.
 */
package com.belvabex.setting;

/**
 * Endpoint paths used by SettingService. The fields without public are visible only inside
 * com.belvabex.setting.
 */
public class SettingUrlConstants {
    final static String getAdviceList = "advice/getAdviceList";
    final static String getAdviceDetail = "advice/getAdviceDetail";
    final static String getUserNoticeSet = "notice/getUserNoticeSet";
    final static String logout = "logout";
    final static String submitAdvice = "advice/submitAdvice";
    final static String userNoticeSet = "notice/userNoticeSet";
    /**
     * The blocked-user paths fall under the neighbor prefix, and their public fields can be read
     * from outside this package.
     */
    public static final String BLOCK_USER_LIST = "neighbor/getBlacklist";
    public static final String UNBLOCK_USER = "neighbor/cancelBlacklist";

    /**
     * The account deletion check and the delete call share the loginAccount prefix.
     */
    public static final String Cancel_Account_Check = "loginAccount/accountDeleteCheck";
    public static final String Cancel_Account = "loginAccount/deleteAccount";
}
