/*
 * Serializable family summary of the member count, address, pending-check count and a user type
 * code that getUserTypeString turns into a label, or an empty string for codes outside 1 to 5.
 */
package com.belvabex.mine.bean

import java.io.Serializable

data class FamilyInfoBean(
        var memberNum: Int,
        var ownerAddress: String,
        var userType: Int, //1-业主（项目业主） 2-家属（项目家属） 3-租客（项目租客）4-部门组成员、5-嘉宾
        var waitCheckNum: Int
) : Serializable {
    fun getUserTypeString(): String {
        return when (userType) {
            1 -> "业主"
            2 -> "家属"
            3 -> "租客"
            4 -> "伙伴"
            5 -> "嘉宾"
            else -> ""
        }
    }

}
