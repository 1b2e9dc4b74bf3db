package com.belvabex.common.entity

import java.io.Serializable

/**
 * A project (community) as the organisation pickers list it; isCheck marks the chosen one.
 */
data class ProjectInfo(
        var communityId: String = "",
        var communityName: String = "",
        var distance: String = "",
        var address: String = "",
        var isCheck: Boolean = false
) : Serializable
