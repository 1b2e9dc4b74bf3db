package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.ExchangProductDetail;

/**
 * The envelope of a points-mall product detail.
 */
public class ExchangeProductDetailResp extends SimpleResp<ExchangProductDetail> {
}
