/*
 * Puts the city list under sticky group headers. Each header's text comes from groupName on the
 * row at the given position.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.CityInfo

class OrgCityAdapter(context: Context, mDatas: MutableList<CityInfo>, onCityAdapterItemClick: OnCityAdapterItemClick)
    : OrgCityItemAdapter(context, mDatas, onCityAdapterItemClick),
        StickyRecyclerHeadersAdapter<OrgCityViewHolder> {

    /**
     * Adjacent rows with the same groupId share one header, which appears where a new groupId
     * begins.
     */
    override fun getHeaderId(position: Int): Long {
        return mDatas[position].groupId
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): OrgCityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.org_house_head, parent, false)
        return OrgCityViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: OrgCityViewHolder, position: Int) {
        holder.header.text = mDatas[position].groupName
    }
}
