/*
 * Holds one media record as mutable, non-null properties; being a data class, it compares by field
 * values and gets copy and toString.
 */
package com.belvabex.service.bean

data class MediaBean(
        var communityId: String,
        var communityName: String,
        var content: String,
        var intime: String,
        var signStatus: Int,
        var skipData: String,
        var skipType: Int,
        var status: Int,
        var title: String,
        var type: String,
        var updateTime: String,
        var updateUser: String,
        var id: String
)
