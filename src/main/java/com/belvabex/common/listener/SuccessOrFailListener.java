/*
 * Callback with no-argument success and fail hooks and no return values.
 */
package com.belvabex.common.listener;

/**
 *成功或失败的回调
 */
public interface SuccessOrFailListener {
    void success();

    void fail();
}
