/*
 * Mutable holder of one month's dues entry: strings default empty, status zero, flag false.
 */
package com.belvabex.mine.party.service

class PartyBean {
    var partyDues: String = ""
    var orderMoney: String = ""
    var orderMoneyReal: String = ""
    var payMonth: String = ""
    var orderStatus: Int = 0
    var isOverCollectionTime: Boolean = false
    var currentMonth: String = ""
}
