/*
 * Row holder for a list-choice extra attribute, showing its name, a required marker and the chosen
 * value.
 */
package com.belvabex.organization.mine.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.common.kotlin.extension.getFileName
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgTypeOtherInfo

class ListHolder(
        itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tx_input: TextView
    private val tx_must: TextView
    val tx_file_choose: TextView

    init {

        tx_input = itemView.findViewById(R.id.tx_input)
        tx_must = itemView.findViewById(R.id.tx_must)
        tx_file_choose = itemView.findViewById(R.id.tx_file_choose)

    }

    fun bind(otherType: OrgTypeOtherInfo) {
        tx_input.text = otherType.attributeName
        dealVisible(tx_must, "1" == otherType.required)
        tx_file_choose.text = getFileName(otherType.filePath)
        // Builds the hint by inserting attributeName into the org_other_list_hint format string,
        // so an empty value still prompts with the attribute's name.
        tx_file_choose.hint = String.format(itemView.context.getString(R.string.org_other_list_hint), otherType.attributeName)
        // The text left on screen is attributeValue, which replaces the file name set two lines
        // above.
        tx_file_choose.text = otherType.attributeValue
    }
}
