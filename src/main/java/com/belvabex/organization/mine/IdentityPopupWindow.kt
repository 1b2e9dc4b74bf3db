/*
 * A full-screen, focusable popup inflates its layout, shows the company name and offers a radio
 * group with cancel and confirm buttons. Confirm reads the text of the checked radio button and
 * passes it to the callback.
 */
package com.belvabex.organization.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.belvabex.organization.R

/**
 * Asks which identity the user joins a family organisation with; the chosen label goes to clickOK.
 */
class IdentityPopupWindow(context: Context, keyEvent: KeyEvent, companyName: String) :
        PopupWindow(LayoutInflater.from(context).inflate(R.layout.org_identity_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {

    interface KeyEvent {
        fun clickOK(selectStr: String)
    }

    init {
        contentView.findViewById<TextView>(R.id.tx_company).text = companyName
        val group = contentView.findViewById<RadioGroup>(R.id.radio_group)
        contentView.findViewById<TextView>(R.id.tx_cancel).setOnClickListener { dismiss() }
        contentView.findViewById<TextView>(R.id.tx_sure).setOnClickListener {
            // With nothing checked, checkedRadioButtonId is -1 and findViewById returns null, so
            // the tap is ignored and the popup stays open.
            val checked = contentView.findViewById<RadioButton?>(group.checkedRadioButtonId) ?: return@setOnClickListener
            // Dismissed first, so the popup is already gone when clickOK runs.
            dismiss()
            keyEvent.clickOK(checked.text.toString())
        }
    }
}
