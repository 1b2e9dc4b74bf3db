/*
 * Mutable record row: four strings defaulting empty and a title flag.
 */
package com.belvabex.mine.party.service

class PartyRecordBean {
    var orderMoneyReal: String = ""
    var payMonth: String = ""
    var orderStatusStr: String = ""
    var partyOrgName: String = ""
    var isHasTitle: Boolean = false
}
