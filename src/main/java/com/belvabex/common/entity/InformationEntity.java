/*
 * Holds an article's title, content, time and view count, all as strings read through getters, so
 * any date or number parsing is left to the caller.
 */
package com.belvabex.common.entity;

/**
 * A knowledge / party-building article.
 */
public class InformationEntity {
    private String title;
    private String content;
    private String intime;
    private String viewCount;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIntime() {
        return intime;
    }

    public String getViewCount() {
        return viewCount;
    }
}
