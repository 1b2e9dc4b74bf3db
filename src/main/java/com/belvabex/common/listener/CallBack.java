package com.belvabex.common.listener;

/**
 * The result of a request: its data, or the server's error code and message.
 */
public interface CallBack<T> {
    void onSuccess(T data);

    void onFailure(String errorCode, String errorMsg);
}
