/*
 * Serializable record of one bill's period, late fee and amounts, all as nullable strings.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class BillEntity(
        val strBillingEndTime: String?,
        val strBillingStartTime: String?,
        val lateFee: String?,
        val showMoney: String?,
        val chargeBillId: String?,
        val billMoney: String?
) : Serializable
