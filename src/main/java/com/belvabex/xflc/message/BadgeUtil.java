/*
 * Sends the app's unread count as a BADGE_COUNT_UPDATE broadcast that names this package and its
 * launcher activity; launchers that listen for it draw the number on the icon.
 */
package com.belvabex.xflc.message;

import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon, through the launchers' badge broadcast.
 */
public class BadgeUtil {

    public static void applyBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // If there is no launch intent or it has no component, the class name extra is sent as an
        // empty string instead of failing.
        intent.putExtra("badge_count_class_name", launch == null || launch.getComponent() == null ? "" : launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }

    public static void removeBadgeCount(Context context) {
        applyBadgeCount(context, 0);
    }
}
