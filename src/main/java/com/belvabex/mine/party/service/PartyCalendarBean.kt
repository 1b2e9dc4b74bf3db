/*
 * Groups entries under one year, starting its mutable list with first.
 */
package com.belvabex.mine.party.service

class PartyCalendarBean(val year: String, first: PartyBean) {
    val yearList: MutableList<PartyBean> = mutableListOf(first)
}
