/*
 * Adds sticky section headers to the default-address list. The headers come from the same mDatas
 * that the base adapter draws its rows from.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.DefaultAddress

class OrgAddDefaultAdapter(context: Context, mDatas: List<DefaultAddress>) : OrgAddDefaultItemAdapter(context, mDatas), StickyRecyclerHeadersAdapter<OrgAddAddressHeaderViewHolder> {

    /**
     * Adjacent rows with equal header ids share one header, so rows are grouped by their address
     * id.
     */
    override fun getHeaderId(position: Int): Long {
        return mDatas[position].id
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): OrgAddAddressHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.org_add_default_address_header_item, parent, false)
        return OrgAddAddressHeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: OrgAddAddressHeaderViewHolder, position: Int) {
        // The header text comes from the row at that position, so every row under one header
        // should share that community name.
        holder.header.text = mDatas[position].communityName
    }
}
