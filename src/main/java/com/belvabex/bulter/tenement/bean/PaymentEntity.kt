/*
 * Parsing helpers that turn empty or malformed strings into zero instead of throwing. canPay needs
 * both the money and item totals above zero, so "12.50" with "0" items fails.
 */
package com.belvabex.bulter.tenement.bean

fun BottomPayViewData.canPay(): Boolean {

    return chooseTotalMoney.parseFloat() > 0 && chooseTotalItems.parseInt() > 0
}

fun String.parseInt(): Int {
    if (this.isEmpty()) return 0
    return try {
        Integer.parseInt(this)
    } catch (e: NumberFormatException) {
        0
    }

}

fun  String.parseFloat(): Float {
    if (this.isEmpty()) return 0F
    return try {
        java.lang.Float.parseFloat(this)
    } catch (e: NumberFormatException) {
        0f
    }
}
