/*
 * Holds the sign-in details ActiveSignActivity fetches and renders; both status fields are
 * compared as strings.
 */
package com.braberel.activity.active

data class ActiveSignEntity(
    val activityAddress: String,
    val activityName: String,
    // 活动状态 5已结束 6已取消
    val activityStatus: String,
    val applicantUserName: String,
    val applicantUserPhoto: String,
    val joinUserName: List<String>,
    // 签到状态 0未签到 1已签到
    val signStatus: String,
    val startDate: String
)
