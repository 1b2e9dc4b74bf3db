package com.belvabex.organization.framework.di

/**
 * 组织架构选中数据集合
 */
data class OrgNodeUpLoadBean(
    val orgId: String,
    //选中的部门id
    val structList: List<String> = mutableListOf(),
    //选中的员工id
    val userList: List<String> = mutableListOf(),
    //移入部门为 顶部：0
    val destStructId: String? = "0"
)
