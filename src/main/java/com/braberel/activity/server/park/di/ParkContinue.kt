/*
 * Carries the fields of a parking renewal application and rebuilds domain beans from them on
 * demand. The derived properties below have no backing field, so each access constructs fresh bean
 * objects; edits to a returned bean never flow back into this object and are not serialized with
 * it.
 */
package com.braberel.activity.server.park.di

import com.braberel.domain.CarParkSlotVBean
import com.braberel.domain.CarParkSuitVBean
import com.braberel.domain.ParkingCarAddressBean
import com.braberel.domain.ParkingCarAreaBean
import java.io.Serializable

data class ParkContinue(
        val carNumList:List<String> = mutableListOf(),
        val startTime:String="",
        val endTime:String="",
        val cardId:String="",
        val rentType:String="",
        val roomNumId:String="",
        val zoneName:String="",
        val suitId:String="",
        val suitType:Int=0,
        val roomNumName:String="",
        val price:String="",
        val openCardCycle:Int = -1
):Serializable{
    val parkAddressInfo:ParkingCarAddressBean
        get() {
            return ParkingCarAddressBean().also {
                it.carParkSlotV = CarParkSlotVBean()
                it.carParkSlotV.roomNumId = roomNumId
                it.carParkSlotV.roomNumName = roomNumName

                it.carParkSuitV = carParkSuitVBean
            }
        }

    val parkingArea:ParkingCarAreaBean
            get() = ParkingCarAreaBean().also {
                it.carParkSuitV = carParkSuitVBean
            }

    /**
     * Copies suitId, price, suitType and zoneName into a new suit bean; parkAddressInfo and
     * parkingArea both call this getter, so each gets its own separate instance.
     */
    val carParkSuitVBean:CarParkSuitVBean
        get()=   CarParkSuitVBean().also {
            it.id = suitId
            it.price = price
            it.suitType = suitType
            it.zoneName = zoneName
        }
}
