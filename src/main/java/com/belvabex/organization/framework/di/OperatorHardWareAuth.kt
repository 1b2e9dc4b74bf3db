/*
 * Argument shared by addHardWareAuth and removeHardWareAuth; all three fields are immutable.
 */
package com.belvabex.organization.framework.di

data class OperatorHardWareAuth(
        val assetId: String,
        val orgId: String,
        // 设备id
        val subCode: String)
