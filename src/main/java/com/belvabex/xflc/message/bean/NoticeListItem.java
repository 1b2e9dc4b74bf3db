/*
 * Holds one notice row as strings: the id, title, summary, time and image, the read and sign
 * states, where opening it leads (skipType, skipData), and sendType.
 */
package com.belvabex.xflc.message.bean;

/**
 * One notice of a notice list (notice/getNoticeList, notice/getNotSignNoticeList,
 * notice/getAllImportantNotice).
 */
public class NoticeListItem {
    private String noticeId;
    private String noticeTitle;
    private String noticeSummary;
    private String latestTime;
    private String imgUrl;
    private String isRead;
    private String signStatus;
    private String skipType;
    private String skipData;
    private String sendType;

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeSummary() {
        return noticeSummary;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsRead() {
        return isRead;
    }

    /**
     * isRead and signStatus are the only fields with setters, so a row's read or signed state can
     * change in place without reloading the page.
     */
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getSkipData() {
        return skipData;
    }

    public String getSendType() {
        return sendType;
    }
}
