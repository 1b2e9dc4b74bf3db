/*
 * Holds one car number's card status, status and owning user details.
 */
package com.braberel.activity.server.park.di

data class ParkCarNumberValid(
        val carNum:String,
        val cardStatus:String,
        val status:String,
        val userId:String,
        val userName:String
)
