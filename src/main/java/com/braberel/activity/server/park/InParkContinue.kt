/*
 * Declares two single-method callbacks that a parking list can call with a tapped ParkingData.
 */
package com.braberel.activity.server.park

import com.braberel.activity.server.park.di.ParkingData

interface InParkContinue {
    fun continuePark(item: ParkingData)
}

interface InParkDetail {
    fun goParkDetail(item: ParkingData)
}
