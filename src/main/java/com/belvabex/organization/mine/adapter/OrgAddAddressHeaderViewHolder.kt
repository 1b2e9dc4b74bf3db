/*
 * Holder for a sticky section header whose single text view, found by R.id.name, shows a community
 * name.
 */
package com.belvabex.organization.mine.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvabex.organization.R

class OrgAddAddressHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val header: TextView

    init {
        header = itemView.findViewById(R.id.name)
    }
}
