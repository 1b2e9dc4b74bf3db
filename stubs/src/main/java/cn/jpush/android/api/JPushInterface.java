package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's JPushInterface (push SDK, which can't run here): it keeps the push state
 * and alias it is given in memory.
 */
public class JPushInterface {
    private static boolean stopped;
    private static String alias;

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setAlias(Context context, int sequence, String name) {
        alias = name;
    }

    /** No push registration happens here, so there is no registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        stopped = true;
    }
}
