/*
 * Serializable house entry; userCount defaults to 0, mutable isChoose to false.
 */
package com.belvabex.organization.framework.di

import java.io.Serializable

data class AuthHouseData(val address: String?,val userCount: Int = 0,val houseId: String?,var isChoose: Boolean = false) : Serializable
