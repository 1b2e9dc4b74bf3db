/*
 * Shows the organization tree's INode list, with group rows in GroupHolder and person rows in
 * PeopleHolder. The isEdit and isAuthorization flags are read only at bind time, so after changing
 * them the caller must trigger a rebind before visible rows change. Both holders share the same
 * InOnItemCheck callbacks.
 */
package com.belvabex.organization.framework.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode

class OrgFrameWorkAdapter(private val iNodeList: List<INode>, private val inOnItemCheck: InOnItemCheck) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to both holders; GroupHolder switches between choose mode and browse mode on it.
     */
    var isEdit: Boolean = false

    /**
     * Only PeopleHolder receives this flag.
     */
    var isAuthorization: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_frame_group_item, parent, false)
                GroupHolder(view, inOnItemCheck)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_frame_people_item, parent, false)
                PeopleHolder(view, inOnItemCheck)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_frame_group_item, parent, false)
                GroupHolder(view, inOnItemCheck)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {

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

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                (holder as GroupHolder).bind(iNodeList[position], this.isEdit)
            }
            2 -> {
                val peopleHolder = holder as PeopleHolder
                // The top margin shows only on a person row that directly follows a group. In
                // [group, person, person] only position 1 gets it, and position 0 never does.
                peopleHolder.setTopMarginVisible(position != 0 && iNodeList[position - 1].isGroup)
                peopleHolder.bind(iNodeList[position], this.isEdit, this.isAuthorization)
            }
        }
    }

}
