package com.belvabex.common.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * A response whose data is read as a field.
 */
public class BaseRespCall<T> extends BaseResp {
    public T data;
}
