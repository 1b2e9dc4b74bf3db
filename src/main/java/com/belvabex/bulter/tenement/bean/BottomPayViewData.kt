/*
 * State of the bottom payment bar; the totals are strings that the view parses.
 */
package com.belvabex.bulter.tenement.bean

data class BottomPayViewData(
    var isChooseAll: Boolean = false,
    var chooseTotalMoney: String = "0.00",
    var chooseTotalItems: String = "0"
)
