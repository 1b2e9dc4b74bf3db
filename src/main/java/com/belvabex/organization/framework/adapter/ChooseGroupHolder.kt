/*
 * Binds a chosen group node into a row with its name and child count, and reports a tap on the row
 * through InItemDelete with that node.
 */
package com.belvabex.organization.framework.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvabex.organization.R
import com.belvabex.organization.tree.NodeInfo

class ChooseGroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val txName: TextView = itemView.findViewById(R.id.tx_name) as TextView
    private val txNumber: TextView = itemView.findViewById(R.id.tx_number) as TextView
    fun bind(nodeInfo: NodeInfo, inItemDelete: InItemDelete) {
        txName.text = nodeInfo.name
        // A childNumber of 5 shows as （5）.
        txNumber.text = String.format("（%s）", nodeInfo.childNumber)
        itemView.setOnClickListener { inItemDelete.onItemDelete(nodeInfo) }
    }

}
