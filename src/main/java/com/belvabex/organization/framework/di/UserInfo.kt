/*
 * Serializable user record convertible into a tree NodeInfo; isChoose is its only mutable field.
 */
package com.belvabex.organization.framework.di

import com.belvabex.organization.tree.NodeInfo
import java.io.Serializable

data class UserInfo(
    val iconUrl: String = "",
    val mobileNum: String = "",
    val structUserId: String = "0",
    val userId: String = "0",
    val userName: String = "",
    var isChoose: Boolean = false,
    val isAuth: Boolean = false
) : Serializable {
    fun transToNodeInfo(): NodeInfo {
        // Passes 0 and false where StructInfo passes userCount and true, and structUserId where it
        // passes structId; isChoose is not carried over.
        return NodeInfo(
            userName,
            0,
            false,
            iconUrl,
            structUserId,
            "",
            mobileNum,
            isAuth = isAuth,
            userId = userId
        )
    }
}
