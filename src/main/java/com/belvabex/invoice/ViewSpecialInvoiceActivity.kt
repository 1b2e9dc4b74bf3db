/*
 * Shows a read-only view of a special (value-added) invoice. The invoice arrives as a serializable
 * LifeOrderInvoice in the "invoice" extra. initialized sets the title and copies the enterprise
 * details (company, taxpayer number, registered address and phone, bank and account) into their
 * text views. It also copies the contact person's name, phone and address. Nothing on the screen
 * can be edited or sent back.
 */
package com.belvabex.invoice

import android.widget.TextView

import com.braberel.R
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.view.TitleBar

class ViewSpecialInvoiceActivity : BaseActivity() {
    override fun getLayoutId(): Int =
            R.layout.activity_view_special_invoice

    override fun initialized() {
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.value_added_invoice_information)
        // The extra is a precondition: if "invoice" is missing, the cast of null to the non-null
        // type throws and the screen fails to open.
        val invoice = intent.getSerializableExtra("invoice") as LifeOrderInvoice
        // A null field passed to setText leaves that text view empty.
        findViewById<TextView>(R.id.special_enterprise_name).text = invoice.companyName
        findViewById<TextView>(R.id.special_enterprise_recognitionNumber).text = invoice.taxpayerNumber
        findViewById<TextView>(R.id.special_enterprise_address).text = invoice.registeredAddress
        findViewById<TextView>(R.id.special_enterprise_phoneNum).text = invoice.registeredPhone
        findViewById<TextView>(R.id.special_enterprise_ticketOpeningBank).text = invoice.bank
        findViewById<TextView>(R.id.special_enterprise_bankAccount).text = invoice.bankAccount
        findViewById<TextView>(R.id.special_enterprise_peopleName).text = invoice.userName
        findViewById<TextView>(R.id.special_enterprise_peoplePhoneNum).text = invoice.userPhone
        findViewById<TextView>(R.id.special_enterprise_peopleAddress).text = invoice.userAddress
    }
}
