package com.belvabex.xflc.bean

import com.belvabex.organization.mine.di.OrgAddress

/**
 * 切换地址数据结构
 */
data class MyOrgAddress constructor(val orgId: String, val orgName: String, val addressList: List<OrgAddress> = ArrayList(), var currentOrg: Boolean = false)
