/*
 * Holds an organization's profile, tags, menus, addresses and manager as a serializable value;
 * every field has a default, so it can be built with no arguments.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * Only logo, name and tag list can be reassigned; id defaults to "0".
 */
data class Organization(
        val approveStatus: String = "",
        val currentOrg: Boolean = false,
        val id: String = "0",
        var orgLogo: String = "",
        var orgName: String = "",
        var orgTagList: MutableList<ChildOrgType> = mutableListOf(),
        val structMenuList: List<OrgStructMenu> = mutableListOf(),
        val addressList: MutableList<OrgInfoAddress> = mutableListOf(),
        val managerName: String = "",
        val managerId: String = "",
        val tagAttributeList: MutableList<OrgTypeOtherInfo> = mutableListOf(),
        val communityId: String = "",
        val listHouseName: MutableList<String> = mutableListOf()

) : Serializable
