/*
 * Describes one news or advert item: its texts, times, view count, pictures, share data and the
 * operation jump data kept as JSON text in skipData. Every field is read through a getter. Only
 * newsUrl has a setter, so a caller can swap the picture address after loading while everything
 * else stays as loaded.
 */
package com.belvabex.common.entity;

/**
 * 资讯、广告
 */
public class FocusBean {
    private String focusDetailId;
    private String title;
    private String content;
    private String briefIntime;
    /**
     * Page views arrive as text, not a number, so callers show it as is or parse it themselves.
     */
    private String pageview;
    /**
     * 图片地址
     */
    private String newsUrl;
    /**
     * 运营跳转数据，CommonJumpBean 的 JSON
     */
    private String skipData;
    private String shareContent;
    private String shareUrl;
    private String smallPic;
    private String communityId;
    private String intime;
    private String newTitle;
    /**
     * Plain flag read by isToday(); the class does not compute it from intime.
     */
    private boolean isToday;

    public String getCommunityId() {
        return communityId;
    }

    public String getFocusDetailId() {
        return focusDetailId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBriefIntime() {
        return briefIntime;
    }

    public String getPageview() {
        return pageview;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getSkipData() {
        return skipData;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getIntime() {
        return intime;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public boolean isToday() {
        return isToday;
    }
}
