/*
 * Mutable, Java-serializable city record; every field has a default, so a no-argument constructor
 * exists.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

data class CityInfo (

        var code: String = "",

        var value: String = "",

        var isCheck: Boolean = false,

        var groupName: String = "",

        var groupId: Long = 0

):Serializable
