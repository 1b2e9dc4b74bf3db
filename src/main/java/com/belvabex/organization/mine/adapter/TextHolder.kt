/*
 * Binds one text attribute to a row: its name as the label, a required marker, a hint built from
 * the name, and an editor whose changes are written straight back into the OrgTypeOtherInfo, so
 * the list's data objects hold what was typed.
 */
package com.belvabex.organization.mine.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgTypeOtherInfo

/**
 * Row for a text attribute; what the user types becomes the attribute's value.
 */
class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tx_input: TextView = itemView.findViewById(R.id.tx_input)
    private val tx_must: TextView = itemView.findViewById(R.id.tx_must)
    private val edit_input: EditText = itemView.findViewById(R.id.edit_input)

    fun bind(otherType: OrgTypeOtherInfo) {
        tx_input.text = otherType.attributeName
        // The marker shows only when required is exactly "1"; any other value, null included,
        // hides it.
        dealVisible(tx_must, "1" == otherType.required)
        edit_input.hint = String.format(itemView.context.getString(R.string.org_input), otherType.attributeName)
        edit_input.setText(otherType.attributeValue)
        edit_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after each edit, so the attribute holds the editor's full current text, not
                // just the last change.
                otherType.attributeValue = s.toString()
            }
        })
    }
}
