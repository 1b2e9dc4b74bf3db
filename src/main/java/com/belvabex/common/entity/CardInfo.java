package com.belvabex.common.entity;

/**
 * One community notice card of home/getYzAppHome (cardInfoList).
 */
public class CardInfo {
    private String title;
    private String updateTime;

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
