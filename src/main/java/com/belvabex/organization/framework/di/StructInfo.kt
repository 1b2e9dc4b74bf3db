/*
 * Department record that converts itself into a tree NodeInfo.
 */
package com.belvabex.organization.framework.di

import com.belvabex.organization.tree.NodeInfo

data class StructInfo(
    //部门下是否还存在子部门
    val drillDown: Boolean = false,
    val structId: String,
    val structName: String,
    val structPath: String,
    val userCount: Int = 0
) {
    fun transToNodeInfo(): NodeInfo {
        // Passes true third where UserInfo passes false, with an empty fourth argument.
        return NodeInfo(structName, userCount, true, "", structId)
    }
}
