/*
 * Serializable payment request for one community, where the name, subjects and serial number may
 * be null, and isInvoice defaults to false.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class PaymentPayEntity(
    val isInvoice: Boolean = false,
    val communityId: String,
    val communityName: String?,
    val subjectList: List<SubjectEntity>?,
    val serialNumber: String?,
    // 发票材料
    val invoiceMaterial: String
) : Serializable
