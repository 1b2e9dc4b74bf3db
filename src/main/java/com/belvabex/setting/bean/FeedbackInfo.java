/*
 * One feedback's id, text and creation time as read-only strings; the list and the detail screen
 * show text and time.
 */
package com.belvabex.setting.bean;

public class FeedbackInfo {
    private String sugId;
    private String content;
    private String createTime;

    public String getSugId() {
        return sugId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
