/*
 * Mutable id and tag name pair with empty defaults, not Serializable.
 */
package com.belvabex.organization.mine.di

data class ChildOrgTypeSubmit(
        var id: String = "",
        var tagName: String = ""
)
