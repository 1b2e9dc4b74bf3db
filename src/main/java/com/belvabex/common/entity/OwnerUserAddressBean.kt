/*
 * Holds an owner's address record with community, organization and house ids, and turns the
 * distance text into a number that can be compared.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class OwnerUserAddressBean(
    var communityId: String = "",
    var detailAddr: String = "",
    var orgId: String = "0",
    var orgName: String = "",
    var distance: String = "",
    var communityName: String = "",
    var houseId: String = ""

) : Serializable {


    /**
     * 距离数值，无法解析时为9999
     */
    val realDistance: Float
        get() {
            var _distance: Float
            try {
                _distance = java.lang.Float.parseFloat(distance)
            } catch (e: Exception) {
                // Any parse failure gives 9999F (for example "abc"), so an unreadable distance
                // counts as very far rather than zero.
                _distance = 9999F
            }

            return _distance
        }

}
