/*
 * Collects a personal invoice's title, receiver name, phone, email and address, pre-filled from
 * the current user and, when given, from a saved LifeOrderInvoice. onViewCreated reads the
 * arguments: "isPaper" decides whether the email or the postal address is required, and a "data"
 * entry selects which host activity serves as the NewInvoiceInterface and fills the fields. The
 * submit listener builds a new bean on every click and checks the fields in a fixed order. Paper
 * invoices go straight to submission, while electronic ones go through a confirmation dialog that
 * reads the same bean field.
 */
package com.belvabex.invoice.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.braberel.utils.Utils
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.invoice.NewInvoiceActivity
import com.belvabex.invoice.ViewInvoiceInfoActivity
import com.belvabex.invoice.interfaces.NewInvoiceInterface

import kotlinx.android.synthetic.main.fragment_personal_invoice.*

class PersonalInvoiceFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_invoice
    }

    override fun initialized() {

    }

    // Reassigned on each submit click and read later by the dialog's confirm button, so the dialog
    // always submits the most recent click's data.
    lateinit var bean: LifeOrderInvoice
    private lateinit var newInvoiceInterface: NewInvoiceInterface
    // Stays false unless the arguments say otherwise, and it is read at click time, so setting it
    // after the listener is attached still takes effect.
    private var isPaper = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val user = DataConstants.getCurrentUser()

        // The current user's name fills both the title and the receiver name, and fillData may
        // later overwrite both with saved values.
        if (!TextUtils.isEmpty(user.userName)) {
            personal_invoice_name.setText(DataConstants.getCurrentUser().userName)
            edit_name.setText(DataConstants.getCurrentUser().userName)
        }
        if (!TextUtils.isEmpty(DataConstants.getCurrentUser().mobileNum))
            personal_invoice_phoneNum.setText(DataConstants.getCurrentUser().mobileNum)
        personal_submit_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The address is trimmed but the other fields are not, so a title or phone made
                // only of spaces passes the emptiness checks.
                bean = LifeOrderInvoice()
                bean.userPhone = personal_invoice_phoneNum.text.toString()
                bean.userEmail = personal_invoice_email.text.toString()
                bean.invoiceTitle = personal_invoice_name.text.toString()
                bean.userAddress = edit_address.text.trim().toString()
                bean.userName = edit_name.text.toString()
                bean.invoiceType = "1"

                if (TextUtils.isEmpty(bean.invoiceTitle)) {
                    ToastUtil.show(mContext, R.string.please_fill_in_invoice_title)
                    // 校验姓名
                } else if (TextUtils.isEmpty(bean.userName)) {
                    ToastUtil.show(mContext, getString(R.string.input_invoice_take_name));
                    // 校验手机号码
                } else if (TextUtils.isEmpty(bean.userPhone) || bean.userPhone.length != 11) {
                    ToastUtil.show(mContext, R.string.please_input_11_digit_invoice_receiver_phone_number);
                    // 校验邮箱Email
                } else if (TextUtils.isEmpty(bean.userEmail) && !isPaper) {
                    ToastUtil.show(mContext, "请完善收票人邮箱");
                } else if (TextUtils.isEmpty(bean.userAddress) && isPaper) {
                    ToastUtil.show(mContext, "请完善邮寄地址");
                } else if (TextUtils.isEmpty(bean.userEmail) || Utils.isEmail(bean.userEmail)) {
                    if (isPaper) {
                        newInvoiceInterface.submission(bean)
                    } else {
                        createDialog()
                    }
                } else {
                    ToastUtil.show(mContext, R.string.please_input_correct_invoice_receiver_email);
                }
            }
        })

        val bundle = arguments
        isPaper = bundle?.getBoolean("isPaper") ?: false
        // A serialized "data" entry means an existing invoice is being edited, so the host must be
        // ViewInvoiceInfoActivity; otherwise it must be NewInvoiceActivity, or the cast throws.
        if (bundle?.getSerializable("data") != null) {
            newInvoiceInterface = activity as ViewInvoiceInfoActivity
            fillData((arguments!!.get("data")) as LifeOrderInvoice)
        } else {
            newInvoiceInterface = activity as NewInvoiceActivity
        }

        // Lets long titles wrap onto several top-aligned lines instead of scrolling sideways; the
        // email field below gets the same setup.
        personal_invoice_name.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        personal_invoice_name.gravity = Gravity.TOP
        personal_invoice_name.setSingleLine(false)
        personal_invoice_name.setHorizontallyScrolling(false)

        personal_invoice_email.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        personal_invoice_email.gravity = Gravity.TOP
        personal_invoice_email.setSingleLine(false)
        personal_invoice_email.setHorizontallyScrolling(false)
    }

    // Shows the phone and email labels only when those values exist, overwrites the defaults from
    // the current user with any non-empty saved value, and relabels the button as save.
    private fun fillData(mBean: LifeOrderInvoice) {
        showPhoneTv.visibility = View.GONE
        showEmailTv.visibility = View.GONE
        if (mBean.userName != null && !TextUtils.isEmpty(mBean.userName)) {
            edit_name.setText(mBean.userName)
        }
        if (mBean.userPhone != null && !TextUtils.isEmpty(mBean.userPhone)) {
            showPhoneTv.visibility = View.VISIBLE
            personal_invoice_phoneNum.setText(mBean.userPhone)
        }
        if (mBean.userEmail != null && !TextUtils.isEmpty(mBean.userEmail)) {
            showEmailTv.visibility = View.VISIBLE
            personal_invoice_email.setText(mBean.userEmail)
        }
        if (mBean.userAddress != null && !TextUtils.isEmpty(mBean.userAddress)) {
            address_hint.visibility = View.VISIBLE
            edit_address.setText(mBean.userAddress)
        }
        if (mBean.invoiceTitle != null && !TextUtils.isEmpty(mBean.invoiceTitle)) {
            personal_invoice_name.setText(mBean.invoiceTitle)
        }
        personal_submit_btn.setText(R.string.save)
    }


    // Confirm passes the field bean to submission, and cancel only dismisses the dialog, which
    // leaves the form unchanged.
    private fun createDialog() {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(R.string.confirm_e_invoice_info_hint)
        builder.setPositiveButton(R.string.common_confirm, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                newInvoiceInterface.submission(bean)
            }
        })
        builder.setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
        builder.create()
        builder.show()
    }
}
