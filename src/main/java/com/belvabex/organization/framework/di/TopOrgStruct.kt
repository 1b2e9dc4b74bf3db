/*
 * Groups menu entries, departments and users in one object, along with currentStructUserId, which
 * has no default.
 */
package com.belvabex.organization.framework.di

import com.belvabex.organization.mine.di.OrgStructMenu

data class TopOrgStruct(
    val menuList: MutableList<OrgStructMenu> = mutableListOf(),
    val structList: MutableList<StructInfo> = mutableListOf(),
    val userList: MutableList<UserInfo> = mutableListOf(),
    val currentStructUserId: String
)
