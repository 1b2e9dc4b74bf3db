package com.belvabex.organization.framework.di

/**
 * use for：组织架构中 部门数据
 */
data class OrgStruct(
    //部门列表
    val structList: MutableList<StructInfo> = mutableListOf(),
    //员工列表
    val structUserList: MutableList<UserInfo> = mutableListOf()
)
