/*
 * Extension helpers on HouseInfo lists: one joins addresses for display, the other assigns groupId
 * to each item in place.
 */
@file:JvmName("HouseInfoKt")

package com.belvabex.common.entity

/**
 * Joins addresses with newline separators and no trailing newline; an empty list gives an empty
 * string.
 */
fun List<HouseInfo>.getShowStr(): String {
    var houseAddress = ""
    if (this.isNotEmpty()) {
        this.forEachIndexed { index, it ->
            houseAddress += it.houseAddress
            if (index != this.size - 1) {
                houseAddress += "\n"
            }
        }
    }
    return houseAddress
}

/**
 * Numbers consecutive runs of equal group names, starting at 1.
 */
fun MutableList<HouseInfo>.setGroupId() {
    if (this.isNotEmpty()) {
        var tempName = ""
        var groupId: Long = 0
        this.listIterator().forEach {
            // The zero check makes the first item open group 1 even when its groupName is empty
            // and so equals tempName; names A, A, B, A get ids 1, 1, 2, 3.
            if (groupId == 0L || tempName != it.groupName) {
                tempName = it.groupName
                groupId++
            }
            it.groupId = groupId
        }
    }
}
