package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.domain.MyBillInfo;

/**
 * The envelope of a page of the user's bills.
 */
public class MyBillListResp extends SimplePagedListResp<MyBillInfo> {
}
