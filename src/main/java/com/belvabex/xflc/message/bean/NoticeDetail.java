package com.belvabex.xflc.message.bean;

import java.io.Serializable;

/**
 * A notice's detail: where opening it leads.
 */
public class NoticeDetail implements Serializable {
    private String skipType;
    private String skipData;

    public String getSkipType() {
        return skipType;
    }

    public String getSkipData() {
        return skipData;
    }
}
