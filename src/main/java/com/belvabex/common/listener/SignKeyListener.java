/*
 * Callback with two hooks, success and end, that take no arguments.
 */
package com.belvabex.common.listener;

/**
 *获取sign秘钥的回调进度
 */
public interface SignKeyListener {
    void success();

    void end();

}
