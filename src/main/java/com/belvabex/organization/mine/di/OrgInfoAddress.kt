/*
 * Groups a community with its list of houses.
 */
package com.belvabex.organization.mine.di

import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.getShowStr

import java.io.Serializable

data class OrgInfoAddress(
        var communityId: String = "",
        var communityName: String = "",
        val houseList: MutableList<HouseInfo> = ArrayList()
) : Serializable {
    /**
     * Recomputed from houseList on every read; it is declared outside the constructor, so equals,
     * hashCode and copy ignore it.
     */
    val houseShowStr: String get() = houseList.getShowStr()
}
