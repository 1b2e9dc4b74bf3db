/*
 * Callback that hands the tapped extra-attribute item to its handler.
 */
package com.belvabex.organization.mine.adapter

import com.belvabex.organization.mine.di.OrgTypeOtherInfo

interface ChooseListInter {
    fun chooseList(item: OrgTypeOtherInfo)
}
