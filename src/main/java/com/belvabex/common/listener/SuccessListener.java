/*
 * A callback with no arguments, called once an action has succeeded.
 */
package com.belvabex.common.listener;

/**
 * 成功的回调
 */
public interface SuccessListener {
    void success();
}
