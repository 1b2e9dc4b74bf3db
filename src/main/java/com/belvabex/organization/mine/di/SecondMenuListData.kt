/*
 * Pairs a list of structure menus with a super-admin flag, both defaulting to empty or false.
 */
package com.belvabex.organization.mine.di

data class SecondMenuListData(
        val menuList: List<OrgStructMenu> = mutableListOf(),
        val superAdmin: Boolean = false
)
