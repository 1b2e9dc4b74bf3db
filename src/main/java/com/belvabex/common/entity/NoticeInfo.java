/*
 * Holds a news item's title, content, time and view count as plain strings, each with a getter and
 * a setter, so a detail page can fill or adjust it field by field. No value is parsed or checked
 * here, and the view count stays text.
 */
package com.belvabex.common.entity;

/**
 * A news item as the detail page shows it.
 */
public class NoticeInfo {
    private String msgTitle;
    private String msgContent;
    private String msgTime;
    private String viewCount;

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
