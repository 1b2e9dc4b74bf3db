/*
 * Holds what an H5 page wants shared, namely title, text, link and image, read through getters
 * only. isShare is a separate flag that the class never derives from the other fields.
 */
package com.belvabex.common.entity;

/**
 * What an H5 page asks to share (_app_share).
 */
public class H5ShareEntity {
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private boolean isShare;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isShare() {
        return isShare;
    }
}
