/*
 * Serializable order payment payload holding an order id, a list of integer pay-type codes, the
 * amount as text and a category.
 */
package com.belvabex.common.entity

import java.io.Serializable
import java.util.ArrayList

data class PaymentOrderPayEntity(
    // 账单ID
    val orderId: String,
    // 支付方式
    val payType: ArrayList<Int>,
    // 支付金额
    val shouldPayMoney: String,
    // 缴费类型
    val payCategory: String
) : Serializable
