/*
 * Serializable two-level tag with its one-level parent; only isCheck and the one-level fields can
 * change.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

data class ChildOrgType(
        val twoTagId: String = "0"
        , val twoTagName: String = ""
        , var isCheck: Boolean = false
        , var oneTagName: String = ""
        , var oneTagId: String = ""
) : Serializable
