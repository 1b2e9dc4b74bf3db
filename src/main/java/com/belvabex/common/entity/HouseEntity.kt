/*
 * Serializable house record holding its address, id and bill list.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class HouseEntity(
        val houseAddRess: String?,
        val houseId: String?,
        val billList: List<BillEntity>
) : Serializable
