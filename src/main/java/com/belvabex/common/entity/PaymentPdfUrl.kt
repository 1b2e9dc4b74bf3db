/*
 * Carries one PDF link that may be null, so readers must check it.
 */
package com.belvabex.common.entity

data class PaymentPdfUrl(
    // pdf链接
    val pdfUrl: String?
)
