/*
 * Holds one row of the goods-out record list as read-only data, with getters only and no setters
 * or logic.
 */
package com.braberel.activity.server.goneout;

/**
 * A row of my goods-out records; outStatus 1 is not gone out yet.
 */
public class ThingGoneOutListInfo {
    private String goodsOutId;
    private String goods;
    private String registerTime;
    private String goodsIcon;
    /**
     * outStatus is an int, so it reads 0 until it is filled, which is distinct from the status 1
     * described above.
     */
    private int outStatus;
    private String registerUser;

    public String getGoodsOutId() {
        return goodsOutId;
    }

    public String getGoods() {
        return goods;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public int getOutStatus() {
        return outStatus;
    }

    public String getRegisterUser() {
        return registerUser;
    }
}
