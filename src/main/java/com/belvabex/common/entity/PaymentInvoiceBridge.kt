/*
 * Wraps a single invoice id as a small typed payload.
 */
package com.belvabex.common.entity

data class PaymentInvoiceBridge(
    // 发票ID
    val invoiceId: String
)
