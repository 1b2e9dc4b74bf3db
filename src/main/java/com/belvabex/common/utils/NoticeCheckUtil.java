package com.belvabex.common.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.belvabex.common.R;

/**
 * Asks the user to switch on notifications when they are off.
 */
public class NoticeCheckUtil {
    private static final String NOTICE_CHECKED = "NOTICE_CHECKED";

    public static void check(Context context, int index) {
        check(context, index, false);
    }

    /**
     * @param index the place asking (1 home after an install or update, 2 many unread messages,
     *              4 after a payment); each place asks once
     * @param force ask even if this place has asked before
     */
    public static void check(final Context context, int index, boolean force) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        if (!force && PreferenceUtils.getPrefBoolean(context, NOTICE_CHECKED + index, false)) {
            return;
        }
        PreferenceUtils.setPrefBoolean(context, NOTICE_CHECKED + index, true);
        TipAlertDialog.showTip(context, context.getString(R.string.notice_check_open), null,
                context.getString(R.string.notice_check_tip), () -> PermissionCheckUtils.goToSetting(context));
    }
}
