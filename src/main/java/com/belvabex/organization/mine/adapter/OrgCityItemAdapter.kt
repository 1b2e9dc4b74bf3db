/*
 * Draws each city row in blue when isCheck is set and in black otherwise. A tap makes that row the
 * only checked one.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.CityInfo

open class OrgCityItemAdapter(context: Context, mDatas: MutableList<CityInfo>, val onCityAdapterItemClick: OnCityAdapterItemClick) : RecycleCommonAdapter<CityInfo>(context, mDatas,  R.layout.org_city_item) {

    override fun convert(helper: RecycleCommonViewHolder, item: CityInfo, position: Int) {
        helper.setText(R.id.tx_name, item.value)
        if (item.isCheck) {
            helper.setTextColor(mContext, R.id.tx_name, R.color.common_color_blue)
        } else {
            helper.setTextColor(mContext, R.id.tx_name, R.color.common_color_font_black)
        }
        helper.setOnItemClickListener(object : OnRecycleItemClickListener{
            override fun itemClick() {
                // Clears isCheck on every city before checking the tapped one, which keeps at most
                // one selected; map is used only for its side effect.
                mDatas.map { it.isCheck = false }
                item.isCheck = true
                notifyDataSetChanged()
                // The listener runs after the redraw request, and the flags already show the new
                // selection by then.
                onCityAdapterItemClick.onItemClick(item)
            }
        })
    }
}
