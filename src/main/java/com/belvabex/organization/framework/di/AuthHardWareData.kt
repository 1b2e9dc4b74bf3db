/*
 * Serializable summary of authorized and unauthorized user counts and avatars for a subCode.
 */
package com.belvabex.organization.framework.di

import java.io.Serializable

data class AuthHardWareData(val authUserCount: String?,val authUserHeadImgs: List<String>?,val
name: String?,val subCode: String?,val unauthUserCount: String?,val unauthUserHeadImgs:
List<String>?) : Serializable
