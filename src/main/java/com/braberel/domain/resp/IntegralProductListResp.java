package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.domain.ExchangeProduct;

/**
 * The envelope of a points-mall product page.
 */
public class IntegralProductListResp extends SimplePagedListResp<ExchangeProduct> {
}
