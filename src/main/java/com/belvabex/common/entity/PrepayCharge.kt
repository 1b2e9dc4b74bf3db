/*
 * Holds a prepaid charge's amount, account id and trade method, all kept as strings.
 */
package com.belvabex.common.entity

data class PrepayCharge(
        val amount: String,
        val accountId: String,
        val method: String //交易方式
)
