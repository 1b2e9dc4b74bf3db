package cn.jpush.android.api;

/**
 * Stand-in for JPush's NotificationMessage (push SDK, which can't run here).
 */
public class NotificationMessage {
    public String notificationExtras;
}
