/*
 * Binds a chosen person node into a row with name, phone number and head image, and reports a tap
 * on the row through InItemDelete.
 */
package com.belvabex.organization.framework.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.UamaImageView
import com.belvabex.organization.R
import com.belvabex.organization.tree.NodeInfo

class ChoosePeopleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val txName: TextView = itemView.findViewById(R.id.tx_name) as TextView
    private val txPeopleNumber: TextView = itemView.findViewById(R.id.tx_phone_number) as TextView
    private val imgHead: UamaImageView = itemView.findViewById(R.id.img_head) as UamaImageView

    fun bind(nodeInfo: NodeInfo, inItemDelete: InItemDelete) {
        txName.text = nodeInfo.name
        // The phone number goes through StringUtils.phoneAsterisk before it is shown.
        txPeopleNumber.text = StringUtils.phoneAsterisk(nodeInfo.phoneNumber)
        imgHead.setImage(nodeInfo.imgUrl)
        // Each bind replaces the listener, so a recycled row reports only the node it currently
        // holds.
        itemView.setOnClickListener { inItemDelete.onItemDelete(nodeInfo) }
    }
}
