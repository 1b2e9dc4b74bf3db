package com.braberel.constants;

import com.braberel.domain.UserNoticeNum;

/**
 * The app's copy of the latest unread-notice counts.
 */
public class DataConstants {
    private static UserNoticeNum allMsg;

    public static void setAllMsg(UserNoticeNum userNoticeNum) {
        allMsg = userNoticeNum;
    }
}
