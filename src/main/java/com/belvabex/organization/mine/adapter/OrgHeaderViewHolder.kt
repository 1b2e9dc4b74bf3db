/*
 * Holder for a house group's sticky header, with one text view found by tx_org_head.
 */
package com.belvabex.organization.mine.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvabex.organization.R

class OrgHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val header: TextView

    init {
        header = itemView.findViewById(R.id.tx_org_head)
    }
}
