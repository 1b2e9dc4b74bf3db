/*
 * Binds each invoice record into a list row with a title, delivery address, email, recipient name
 * and phone and a check icon, and routes taps on the icon through a validation step before
 * notifying the registered listener. The paper flag, set through setIsPaper, decides whether
 * validation requires an address or an email, so it should be set before rows can be tapped. The
 * adapter only reports the tapped record; it does not change isChecked itself, so the icon updates
 * only after the caller changes the data and the row is bound again.
 */
package com.belvabex.invoice.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.entity.LifeOrderInvoice

class InvoiceAdapter : BaseQuickAdapter<LifeOrderInvoice>(R.layout.item_invoice_info, null) {
    private var isPaper: Boolean=false
    private var invoiceCheckBoxCheckListener:InvoiceCheckBoxCheckListener?=null
    fun setInvoiceAdapterListener(invoiceCheckBoxCheckListener: InvoiceCheckBoxCheckListener){
        this.invoiceCheckBoxCheckListener= invoiceCheckBoxCheckListener
    }
    override fun convert(holder: BaseViewHolder?, bean: LifeOrderInvoice?) {
        // Type "1" shows the invoice title and every other type shows the company name; bean and
        // holder are force-unwrapped, so a null row throws here.
        if (bean!!.invoiceType == "1") {
            holder!!.setText(R.id.title, bean.invoiceTitle)
        } else {
            holder!!.setText(R.id.title, bean.companyName)
        }
        val addressView = holder.getView<TextView>(R.id.address)
        // An empty address is replaced by the "un input" placeholder after the label, and the
        // emptiness flag passed on greys the whole line.
        val address = mContext.getString(R.string.delivery_address_colon) + if (TextUtils.isEmpty(bean.userAddress)) mContext.getString(R.string.un_input) else bean.userAddress
        setEnableUnInput(addressView, address, TextUtils.isEmpty(bean.userAddress))
        val emailView = holder.getView<TextView>(R.id.email)
        val email = mContext.getString(R.string.taker_email_colon) + if (TextUtils.isEmpty(bean.userEmail)) mContext.getString(R.string.un_input) else bean.userEmail
        setEnableUnInput(emailView, email, TextUtils.isEmpty(bean.userEmail))

        holder.setVisible(R.id.taker_people, true)
        // The email row is hidden for type "3", the same type that checkLegal lets through without
        // any checks.
        holder.setVisible(R.id.email_layout, bean.invoiceType != "3")


        holder.setText(R.id.get_name, bean.userName)
        holder.setText(R.id.phoneNum, bean.userPhone)
        val selectCb = holder.getView<ImageView>(R.id.item_invoice_info_cb)
        selectCb.setImageResource(if ((bean.isChecked)) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
        selectCb.setOnClickListener {
            // When the check fails, checkLegal has already shown a toast and the listener is not
            // called.
            if (!checkLegal(bean)) {
                return@setOnClickListener
            }

            invoiceCheckBoxCheckListener?.click(bean)
        }
    }

    fun setIsPaper(isPaper: Boolean){
        this.isPaper= isPaper

    }

    private fun setEnableUnInput(textView: TextView, str: String, isEmpty: Boolean) {
        textView.text = str
        // Grey marks a placeholder and black marks a real value.
        val textColorId = if (isEmpty) R.color.font_color_gray else R.color.font_color_black
        textView.setTextColor(ContextCompat.getColor(mContext, textColorId))
    }

    // Type "3" needs no address or email; others need an address (paper) or an email
    private fun checkLegal(bean: LifeOrderInvoice): Boolean {
        when (bean.invoiceType) {
            "3" -> {
            }
            else -> {
                // For example, in paper mode a record with an email but no address is rejected,
                // because only the address is checked.
                if(isPaper){
                    if (TextUtils.isEmpty(bean.userAddress)) {
                        ToastUtil.show(mContext, R.string.address_invoice_empty)
                        return false
                    }
                }else{
                    if (TextUtils.isEmpty(bean.userEmail)) {
                        ToastUtil.show(mContext, R.string.email_invoice_empty)
                        return false
                    }
                }
            }
        }
        return true
    }
    interface InvoiceCheckBoxCheckListener{
        fun click(bean: LifeOrderInvoice)
    }

}
