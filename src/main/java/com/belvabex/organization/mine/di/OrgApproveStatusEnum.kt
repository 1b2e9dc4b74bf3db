/*
 * Names the three approval states by their string codes.
 */
package com.belvabex.organization.mine.di

enum class OrgApproveStatusEnum(val type: String) {
    WhitApprove("0"),
    PassApprove("1"),
    UnPassApprove("2")
}
