/*
 * Serializable tag entry in which only isChoose can change after construction.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

data class TagListInfo(
    val id: String,
    val name: String,
    val orgName: String,
    var isChoose: Boolean,
) : Serializable
