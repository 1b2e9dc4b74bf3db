package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * 首级组织类型
 */
data class OrgType(val id: String = "", val tagName: String = "", val list: List<ChildOrgType> = ArrayList()) : Serializable
