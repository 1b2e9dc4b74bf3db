package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 用户标签
 */
public class WorkRoomTagInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
