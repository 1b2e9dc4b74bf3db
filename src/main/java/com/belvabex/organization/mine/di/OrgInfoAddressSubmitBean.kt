/*
 * Pairs a community id with house entries held as plain strings instead of HouseInfo objects.
 */
package com.belvabex.organization.mine.di

data class OrgInfoAddressSubmitBean(
        var communityId: String = "",
        val houseList: MutableList<String> = ArrayList()
)
