/*
 * Serializable card record with validity window and conversion counts; only isChoose is mutable,
 * defaulting to false, so selection can be toggled in place.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class EleCardInfo(val cardNo: String,
                       val effectiveEndTime: String?,
                       val effectiveStartTime: String?,
                       val cardName: String,
                       val leftConversion: Int,
                       val limitConversion: Int,
                       val id: String?,
                       val cardStatus: String?,
                       val goodsId: String?,
                       var isChoose: Boolean = false) : Serializable
