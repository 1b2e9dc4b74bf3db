/*
 * Adapts a mutable INode list to RecycleCommonAdapter rows inflated from org_move_to_item, and
 * setData swaps the whole list's contents.
 */
package com.belvabex.organization.framework.adapter

import android.content.Context
import android.widget.TextView
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode

class OrgMoveToAdapter(val context: Context, private val nodeList: MutableList<INode> = ArrayList()) : RecycleCommonAdapter<INode>(context, nodeList, R.layout.org_move_to_item) {
    private var inItemClickListener: InItemClickListener? = null

    override fun convert(helper: RecycleCommonViewHolder, item: INode, position: Int) {
        val txName = helper.getView<TextView>(R.id.tx_name)
    }


    fun setOnItemClick(inItemClickListener: InItemClickListener) {
        this.inItemClickListener = inItemClickListener
    }

    fun setData(nodeList: List<INode>) {
        // The list given to the superclass constructor is cleared and refilled rather than
        // replaced, and then every row is redrawn.
        this.nodeList.clear()
        this.nodeList.addAll(nodeList)
        notifyDataSetChanged()
    }
}
