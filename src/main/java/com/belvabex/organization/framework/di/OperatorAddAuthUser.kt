/*
 * Argument for addAuthHouseUserList: many userIds paired with one orgId and one houseId.
 */
package com.belvabex.organization.framework.di

data class OperatorAddAuthUser(
        var userIds: List<String>,
        var orgId: String,
        var houseId: String)
