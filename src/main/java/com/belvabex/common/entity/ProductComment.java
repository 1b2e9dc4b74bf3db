/*
 * A read-only comment summary: the count plus the latest commenter's picture, nickname, score and
 * text. With getters only, the fields can be filled only by reflection; unset ints read 0 and
 * Strings null.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A product's latest comment and the number of comments.
 */
public class ProductComment implements Serializable {
    private int appraiseCount;
    private String headPicName;
    private String nickName;
    private int productScore;
    private String appraiseContent;

    public int getAppraiseCount() {
        return appraiseCount;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getProductScore() {
        return productScore;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }
}
