/*
 * Orders CityInfo by groupName, with "@" first, "#" last and the rest in string order.
 */
package com.belvabex.organization.mine

import com.belvabex.organization.mine.di.CityInfo

class CityPinyinComparator : Comparator<CityInfo> {
    override fun compare(o1: CityInfo, o2: CityInfo): Int {
        return if (o1.groupName == o2.groupName) {
            0
        } else if (o1.groupName == "@" || o2.groupName == "#") {
            -1
        } else if (o1.groupName == "#" || o2.groupName == "@") {
            1
        } else {
            // Plain case-sensitive String comparison.
            o1.groupName.compareTo(o2.groupName)
        }
    }
}
