/*
 * Pairs an application with whether renewal is allowed and a refusal message.
 */
package com.braberel.activity.server.park.di

data class ParkContinueData(
        val applicationV:ParkContinue = ParkContinue(),
        val canRenew:Boolean = false,
        val renewRefuseMessage:String = ""
)
