package com.belvabex.common.entity;

import android.content.Context;

import java.io.Serializable;

/**
 * One gift of a product's "buy and get" offer.
 */
public class GiveDetailBean implements Serializable {
    private String giveContent;

    public String getGiveContent(Context context) {
        return giveContent;
    }
}
