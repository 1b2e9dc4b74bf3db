package com.belvabex.discover.bean;

/**
 * The latest neighbour post: its author's picture and the red dot (1 shows it).
 */
public class DiscoverLastBean {
    private String picUrl;
    private int redPoint;

    public String getPicUrl() {
        return picUrl;
    }

    public int getRedPoint() {
        return redPoint;
    }
}
