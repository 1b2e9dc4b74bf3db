/*
 * Serializable house record whose strings default to empty; groupId and the flags are mutable so
 * grouping code can set them in place.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class HouseInfo(
        var communityId: String = "",
        var communityName: String = "",
        var houseAddress: String = "",
        var houseId: String = "",
        var groupName: String = "",
        var isCheck: Boolean = false,
        var groupId: Long = 0,
        var isDefault: Boolean = false
) : Serializable
