package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;

/**
 * The envelope of the hot search words.
 */
public class HotSearchResp extends SimpleListResp<String> {
}
