package com.braberel.domain;

/**
 * The user's unread count, from notice/getUserNoticeNum.
 */
public class UserNoticeNum {
    private int total;

    public int getTotal() {
        return total;
    }
}
