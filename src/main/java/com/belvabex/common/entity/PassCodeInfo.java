/*
 * A serializable type with no fields beyond its fixed version id.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 访客通行码
 */
public class PassCodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
