/*
 * Extension functions turn raw codes on ParkingData and ParkOrderData into meanings: status into a
 * ParkStatusMenu, rentType into a lot check, suitType into a price label, and order status into a
 * pending flag.
 */
@file:JvmName("ParkingDataKt")

package com.braberel.activity.server.park.di

import com.braberel.R
import com.belvabex.common.utils.AppUtils

fun ParkingData.getStatusMenu(): ParkStatusMenu {
    // Each listed entry's statusCode is tried in turn, and any other code gives NONE.
    return when (this.status) {
        ParkStatusMenu.Normal.statusCode -> ParkStatusMenu.Normal
        ParkStatusMenu.Close.statusCode -> ParkStatusMenu.Close
        ParkStatusMenu.Past.statusCode -> ParkStatusMenu.Past
        ParkStatusMenu.UnOpen.statusCode -> ParkStatusMenu.UnOpen
        else -> ParkStatusMenu.NONE
    }
}

/**
 * rentType (月租车辆类型(不为空)  1:车位，2:车场 3 单车位 用于区分车辆类型返回)
 */
fun ParkingData.isParkArea(): Boolean {
    // Only "2" counts, so "1", "3" and the empty default give false.
    return rentType == "2"
}

/**
 * suitType：套餐类型[1按月，2按年]
 */
fun ParkOrderData.getUnitPrice(): String {
    // Any suitType other than 1 or 2, such as the default 0, yields an empty string.
    val content = when (suitType) {
        1 -> {
            String.format(
                    AppUtils.getAppContext().getString(R.string.renting_price_unit_month1),
                    purchasePrice,
                    purchaseCount
            )
        }
        2 -> {
            String.format(
                    AppUtils.getAppContext().getString(R.string.renting_price_unit_year1),
                    purchasePrice,
                    purchaseCount
            )
        }
        else -> ""
    }
    return content
}

fun ParkOrderData.waitPay(): Boolean{
    // Only an order waiting for payment (status "0") has a pay button.
    return status == "0"
}
