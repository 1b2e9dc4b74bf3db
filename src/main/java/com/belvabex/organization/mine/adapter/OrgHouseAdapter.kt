/*
 * Adds sticky group headers to the house list. Rows that share a groupId appear under one header
 * titled with groupName.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.belvabex.common.entity.HouseInfo
import com.belvabex.organization.R

class OrgHouseAdapter(context: Context, mDatas: MutableList<HouseInfo>) : OrgItemHouseAdapter(context, mDatas), StickyRecyclerHeadersAdapter<OrgHeaderViewHolder> {

    override fun getHeaderId(position: Int): Long {
        // toLong widens groupId to the Long header id that the sticky-header adapter expects.
        return mDatas[position].groupId.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): OrgHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.org_house_head, parent, false)
        return OrgHeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: OrgHeaderViewHolder, position: Int) {
        holder.header.text = mDatas[position].groupName
    }
}
