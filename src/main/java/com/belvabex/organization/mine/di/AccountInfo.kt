/*
 * Serializable account summary with amounts kept as strings defaulting to "0";
 * orgSetPaymentPassword has no default, so every caller must pass it.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

data class AccountInfo(
        val menuInfo: SecondMenuListData = SecondMenuListData(),
        val money: String = "0",
        val redPacketMoney: String = "0",
        val manageUserPhone: String = "",
        val orgSetPaymentPassword: Boolean
) : Serializable
