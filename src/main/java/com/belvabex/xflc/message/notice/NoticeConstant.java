/*
 * Maps numeric notice type codes to a display title and an icon resource. Both lookups test the
 * same seven codes in the same order, so they stay consistent for any code. An unknown code falls
 * through to an empty title and icon id 0 instead of failing.
 */
package com.belvabex.xflc.message.notice;

import com.braberel.R;
import com.belvabex.common.utils.AppUtils;

public class NoticeConstant {
    /**
     * Codes 1 to 6 are consecutive and the party code is 11. Values 7 to 10 therefore match
     * nothing here and get the fallback results.
     */
    public static final int NOTICE_TYPE_SYSTEM = 1;
    public static final int NOTICE_TYPE_ORDER = 2;
    public static final int NOTICE_TYPE_DEPOSIT = 3;
    public static final int NOTICE_TYPE_EXPRESS = 4;
    public static final int NOTICE_TYPE_ACTIVITY = 5;
    public static final int NOTICE_TYPE_HOUSER_KEEPER = 6;
    public static final int NOTICE_TYPE_PARTY = 11;

    /**
     * Reads the title from the application context held by AppUtils, so it also works without an
     * Activity. For example, 3 resolves to the notice_type_deposit string.
     */
    public static String getTypeValue(int noticeType) {
        if (NOTICE_TYPE_SYSTEM == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_system);
        } else if (NOTICE_TYPE_ORDER == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_order);
        } else if (NOTICE_TYPE_DEPOSIT == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_deposit);
        } else if (NOTICE_TYPE_EXPRESS == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_express);
        } else if (NOTICE_TYPE_ACTIVITY == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_activity);
        } else if (NOTICE_TYPE_HOUSER_KEEPER == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_house_keeper);
        } else if (NOTICE_TYPE_PARTY == noticeType) {
            // This title is a fixed literal instead of a string resource, so unlike the other
            // types it is not localised by resources.
            return "党建通知";
        } else return "";
    }

    /**
     * Returns a drawable resource id for the code; for example, 6 gives
     * message_notice_type_housekeeper.
     */
    public static int getTypeIcon(int noticeType) {
        if (NOTICE_TYPE_SYSTEM == noticeType) {
            return R.drawable.message_notice_type_system;
        } else if (NOTICE_TYPE_ORDER == noticeType) {
            return R.drawable.message_notice_type_order;
        } else if (NOTICE_TYPE_DEPOSIT == noticeType) {
            return R.drawable.message_notice_type_deposit;
        } else if (NOTICE_TYPE_EXPRESS == noticeType) {
            return R.drawable.message_notice_type_express;
        } else if (NOTICE_TYPE_ACTIVITY == noticeType) {
            return R.drawable.message_notice_type_activity;
        } else if (NOTICE_TYPE_HOUSER_KEEPER == noticeType) {
            return R.drawable.message_notice_type_housekeeper;
        } else if (NOTICE_TYPE_PARTY == noticeType) {
            return R.drawable.message_notice_type_party;
        } else return 0;
    }
}
