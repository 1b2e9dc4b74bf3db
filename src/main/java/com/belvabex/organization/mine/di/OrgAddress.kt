/*
 * Holds one organization address entry with its community, house and default flags, and is
 * Serializable for Java serialization.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * defaultHouse, needShowProject and isDefault are var so they can be changed after construction,
 * while the other fields stay fixed.
 */
data class OrgAddress(
        val addressStatus: String = "",
        val orgId: String = "",
        val communityAddress: String = "",
        val communityId: String = "0",
        val addressStatusCode: String = "0",
        var defaultHouse: Boolean = false,
        val communityName: String = "",
        var needShowProject: Boolean = false,
        var isDefault: String = "0", // 0否，1是
        val houseId: String = "",
        val houseName: String = ""
        ):Serializable
