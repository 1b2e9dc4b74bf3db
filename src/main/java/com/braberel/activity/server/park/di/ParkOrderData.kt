/*
 * Holds one parking renewal order as plain values. Every field has a default, so an instance can
 * be built with no arguments, and Serializable allows Java serialization.
 */
package com.braberel.activity.server.park.di

import java.io.Serializable

/**
 * status stays a string code, so callers compare it with strings like "0", while suitType is an
 * Int.
 */
data class ParkOrderData(
        val serialNumber: String = "",      //订单编号
        val timeTag: String = "",           //订单时间标签（2020.08.17 09:22）
        val startTime: String = "",         //续费开始时间（2020.08.17）
        val endTime: String = "",           //续费结束时间（2020.08.17）
        val purchasePrice: String = "",     //购买单价（2元/月）
        val suitType: Int = 0,              //1 按月交费 2按年交费
        val purchaseCount: Int = 0,         //续租数量
        val status: String = "",            //状态:0待支付，1支付完成，2续租失败，3已失效
        val id: String = "",                //本地标记，判断是否选中用
        val payCategory: String = "",       //支付类型
        val orderMoney: String = "",        //订单金额
        val payType: ArrayList<Int> = arrayListOf() //1微信支付 2支付宝支付 3线下现金
) : Serializable
