/*
 * Immutable holder of four string values, all required at construction.
 */
package com.braberel.activity.server.park.di

data class XiangdaoInfo(
        val appId: String,
        val h5url: String,
        val saicmobilityUserId: String,
        val ticket: String
)
