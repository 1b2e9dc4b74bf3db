/*
 * Server-supplied record behind a node; path is mutable because createNode writes the computed
 * node key into it after construction.
 */
package com.belvabex.organization.tree

import java.io.Serializable

data class NodeInfo(
    val name: String = "",
    val childNumber: Int = 0,
    val isGroup: Boolean = false,
    val imgUrl: String = "",
    val id: String = "0",
    val identify: String = "", // 业主 住户 租客 群组
    val phoneNumber: String = "",
    var hasChildGroup: Boolean = false,
    var isAuth: Boolean = false,
    var path: String = "",
    val userId: String = "" //对应的userId，环信id
) : Serializable
