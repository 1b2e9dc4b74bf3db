/*
 * Lists chosen NodeInfo items, with the group row layout for groups and the people row layout for
 * everything else. getItemViewType maps isGroup to view type 1 or 2. onCreateViewHolder inflates
 * the matching holder. onBindViewHolder casts the holder back by that same type and gives every
 * holder the shared InItemDelete.
 */
package com.belvabex.organization.framework.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvabex.organization.R
import com.belvabex.organization.tree.NodeInfo

class OrgChooseAdapter(private val iNodeList: List<NodeInfo>, private val inItemDelete: InItemDelete) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_choose_group_item, parent, false)
                ChooseGroupHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_choose_people_item, parent, false)
                ChoosePeopleHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_choose_group_item, parent, false)
                ChooseGroupHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The list [group, person] gives types 1 and 2, so position 0 gets ChooseGroupHolder and
        // position 1 gets ChoosePeopleHolder.
        val isGroup = iNodeList[position].isGroup//获取布局类型
        return if (isGroup) {
            1
        } else {
            2
        }
    }


    override fun getItemCount(): Int {
        return iNodeList.size
    }

    /**
     * The cast depends on the holder having been created for the same view type number.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> (holder as ChooseGroupHolder).bind(iNodeList[position], inItemDelete)
            2 -> (holder as ChoosePeopleHolder).bind(iNodeList[position], inItemDelete)
        }
    }
}
