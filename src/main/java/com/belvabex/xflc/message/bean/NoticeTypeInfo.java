/*
 * Holds one category row, with its type as an int and its unread number as noticeNum.
 */
package com.belvabex.xflc.message.bean;

/**
 * One notice category with its latest notice and unread count.
 */
public class NoticeTypeInfo {
    private int noticeType;
    private String noticeTitle;
    private String latestTime;
    private int noticeNum;

    public int getNoticeType() {
        return noticeType;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    /**
     * This is the only setter, so the unread number on a row can change without fetching again.
     */
    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }
}
