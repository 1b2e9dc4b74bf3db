/*
 * Holds one article entry as LifeService.getBlueberryList returns it in a paged list. Its id,
 * title, type, picture, view count and url are all strings with getters only.
 */
package com.belvabex.life.home.finance.entity;

/**
 * One knowledge article in home/search/knowledge.
 */
public class RuleBean {
    private String id;
    private String title;
    private String type;
    private String picUrl;
    private String viewCount;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getUrl() {
        return url;
    }
}
