package com.belvabex.common.entity;

/**
 * A dialog an H5 page asks for: type 1 one button, type 2 two buttons.
 */
public class H5DialogInfo {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
