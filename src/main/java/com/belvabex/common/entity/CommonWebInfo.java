/*
 * Carries a title, time, read count, content and app title for a detail web view; each getter
 * returns an empty string instead of null. The int constants 0 to 2 and COMMON_WEBVIEW_TAG are
 * shared static values, not per-instance state.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 *
 *         社区服务的通用详情实体类
 *         用于传值
 */
public class CommonWebInfo implements Serializable{

    public static final int COMMON_WEBVIEW_FOCUS = 0;
    public static final int COMMON_OTHER_WEBSITE = 1;
    public static final int COMMON_REPAIR_PAY_EXPLAIN = 2;

    public static final String COMMON_WEBVIEW_TAG = "COMMON_WEBVIEW_TAG";
    /**
     * These fields have package access, so code in the same package that reads them directly can
     * get null where the getters would give "".
     */
    String title;
    String time;
    /**
     * Held as text, so a count arrives and leaves as a String; a never-set count reads as "", not
     * "0".
     */
    String readCount;
    String content;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReadCount() {
        return readCount == null ? "" : readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    String appTitle;
    public String getAppTitle() {
        return appTitle == null ? "" : appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

}
