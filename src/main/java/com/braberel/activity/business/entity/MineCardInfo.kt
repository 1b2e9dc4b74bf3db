/*
 * Immutable holder for a user's name, avatar name and usable card totals.
 */
package com.braberel.activity.business.entity

data class MineCardInfo(val headPicName: String,
                     val totalUsableCard: Int,
                     val totalUsableConversionNum: Int,
                     val userName: String)
