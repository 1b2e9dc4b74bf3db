/*
 * Binds each default-address row: its address text, a checked or unchecked icon taken from
 * isDefault, a tap that toggles that flag, and a divider whose visibility depends on the next row.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.R
import com.belvabex.organization.mine.DefaultAddressCheckedChangeEvent
import com.belvabex.organization.mine.di.DefaultAddress
import org.greenrobot.eventbus.EventBus

open class OrgAddDefaultItemAdapter(context: Context, mDatas: List<DefaultAddress>) : RecycleCommonAdapter<DefaultAddress>(context, mDatas,  R.layout.org_add_default_address_item) {

    override fun convert(helper: RecycleCommonViewHolder, item: DefaultAddress, position: Int) {
        helper.setText(R.id.name, item.communityAddress)
        if (item.isDefault) {
            helper.setImageResource(R.id.checkBtn, R.mipmap.checked_icon)
        } else {
            helper.setImageResource(R.id.checkBtn, R.mipmap.unchecked_icon_grey)
        }
        // A tap flips this item's flag through setIsDefault with "0" or "1", posts
        // DefaultAddressCheckedChangeEvent for listeners elsewhere, and then redraws every row.
        helper.setOnItemClickListener(object : OnRecycleItemClickListener{
            override fun itemClick() {
                if (item.isDefault) {
                    item.setIsDefault("0")
                } else {
                    item.setIsDefault("1")
                }
                EventBus.getDefault().post(DefaultAddressCheckedChangeEvent())
                notifyDataSetChanged()
            }
        })
        // the divider is hidden before an item from another community
        var isShowLine = false
        // The last row has no next item, so isShowLine stays false and its divider stays visible.
        if (position != mDatas.size - 1) {
            val nextInfo = mDatas[position + 1]
            isShowLine = nextInfo.communityId != item.communityId
        }
        helper.setViewVisible(R.id.line, !isShowLine)
    }
}
