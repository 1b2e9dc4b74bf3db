/*
 * Binds HouseInfo rows that show the house address and a checked or unchecked icon. Tapping a row
 * flips its isCheck flag on the item in mDatas and redraws every row, so any number of houses can
 * be checked at once. The divider under a row is hidden where the next row begins a different
 * group.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.HouseInfo
import com.belvabex.organization.R

/**
 * Desc：房屋选择适配器
 */
open class OrgItemHouseAdapter(context: Context, mDatas: List<HouseInfo>)
    : RecycleCommonAdapter<HouseInfo>(context, mDatas, R.layout.org_house_item) {


    override fun convert(helper: RecycleCommonViewHolder, item: HouseInfo, position: Int) {

        helper.setText(R.id.tx_name, item.houseAddress)

        if (item.isCheck) {

            helper.setImageResource(R.id.img_check, R.mipmap.checked_icon)

        } else {

            helper.setImageResource(R.id.img_check, R.mipmap.unchecked_icon_grey)

        }

        helper.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun itemClick() {
                // The flag changes on the shared list item, so callers reading mDatas see the
                // selection, and notifyDataSetChanged rebinds all icons.
                item.isCheck = !item.isCheck
                notifyDataSetChanged()
            }
        })

        //下一项属于不同分组时隐藏分隔线
        val useGroup = position != mDatas.size - 1 && mDatas[position + 1].groupId != item.groupId
        // For groupIds 1, 1, 2, row 0 shows its line, row 1 hides it, and the last row always
        // shows it.
        helper.setViewVisible(R.id.view_line, !useGroup)

    }
}
