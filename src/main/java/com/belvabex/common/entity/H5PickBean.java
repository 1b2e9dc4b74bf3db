package com.belvabex.common.entity;

/**
 * What an H5 page asks to pick (Uama_chooseImage): the camera/album choice type and how many.
 */
public class H5PickBean {
    private int type;
    private int maxCount;

    public int getType() {
        return type;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
