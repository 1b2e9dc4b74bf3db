/*
 * Holds five mutable, non-null string fields for one top server entry.
 */
package com.belvabex.service.bean

data class SquareTopServerBean(
    var backGroundImg: String,
    var icon: String,
    var serverDesc: String,
    var serverUrl: String,
    var title: String
)
