/*
 * Paged user query; carPage is mutable, pageSize defaults to 20.
 */
package com.belvabex.organization.framework.di

data class AuthHardWareUserForm(val houseId: String?,val isAuth: String?,val keyword: String?,val orgId: String?,val subCode: String?,var carPage: Int,val pageSize:Int = 20)
