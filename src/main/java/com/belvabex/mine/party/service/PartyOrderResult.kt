/*
 * Holds an order id, empty by default, and a nullable integer list.
 */
package com.belvabex.mine.party.service

class PartyOrderResult {
    var orderId: String = ""
    var payType: ArrayList<Int>? = null
}
