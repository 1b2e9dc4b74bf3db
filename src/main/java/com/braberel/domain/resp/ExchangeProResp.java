package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.ExchangePro;

/**
 * The envelope of a points-mall order.
 */
public class ExchangeProResp extends SimpleResp<ExchangePro> {
}
