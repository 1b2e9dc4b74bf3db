/*
 * Holds one user tag and its selection as a serializable bean. The selection is a String, so
 * compare it with "1" using equals, not ==.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 用户标签
 */
public class WorkRoomTagInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String label;
    /** "1" when the user has chosen it. */
    private String isSelect;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
