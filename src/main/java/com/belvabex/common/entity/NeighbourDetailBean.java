/*
 * Holds one neighbourhood post from the search results and lets a list update its like and comment
 * state in place. The like flag is stored as the string "1" or "0" but is read and written as a
 * boolean.
 */
package com.belvabex.common.entity;

/**
 * One neighbourhood post in the home search results.
 */
public class NeighbourDetailBean {
    private String neighborId;
    private String content;
    private String userName;
    private String userStatus;
    private String isPraise;
    private int praiseCount;
    private int commentCount;

    public String getNeighborId() {
        return neighborId;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /** "1" when the current user liked the post. */
    public boolean isPraise() {
        // Any value other than "1", including null, reads as not liked.
        return "1".equals(isPraise);
    }

    public void setPraise(boolean praise) {
        // Writes "1" or "0" so that isPraise reads back the same value; praiseCount is not changed
        // with it and must be set separately.
        isPraise = praise ? "1" : "0";
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
