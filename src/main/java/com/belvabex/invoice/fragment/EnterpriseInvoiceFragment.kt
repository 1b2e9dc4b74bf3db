/*
 * Collects company invoice details in a form, checks them and passes one LifeOrderInvoice to the
 * hosting activity through NewInvoiceInterface. onViewCreated fills the receiver name and phone
 * from the current user. It then picks the host by whether a "data" argument is present:
 * ViewInvoiceInfoActivity with fillData copying that invoice into the fields, or
 * NewInvoiceActivity otherwise. On submit, the click listener copies every field into the shared
 * bean and checks the fields in a fixed order. It then submits at once when isPaper is set, or
 * first asks for confirmation through createDialog.
 */
package com.belvabex.invoice.fragment

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.braberel.utils.Utils
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.view.FusionTextView
import com.belvabex.invoice.NewInvoiceActivity
import com.belvabex.invoice.ViewInvoiceInfoActivity
import com.belvabex.invoice.interfaces.NewInvoiceInterface

class EnterpriseInvoiceFragment : BaseFragment() {
    /**
     * Set in onViewCreated by casting the host activity, so the fragment must sit inside one of
     * the two activities named there, or the cast throws ClassCastException; both submit paths
     * call submission on it.
     */
    private lateinit var newInvoiceInterface: NewInvoiceInterface
    /**
     * One bean per created view; every submit click overwrites its fields, so a retry after a
     * failed check reuses the same object rather than a new one.
     */
    private lateinit var bean: LifeOrderInvoice

    /**
     * Taken from the "isPaper" argument; it decides whether email or mailing address is required
     * and whether the confirmation dialog is skipped.
     */
    private var isPaper = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_enterprise_invoice
    }

    override fun initialized() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the click listener is attached, so the lateinit field is always set by
        // the time a click can read it.
        bean = LifeOrderInvoice()
        // Current-user values are only a starting point; fillData runs later in this method and
        // replaces them with the passed invoice's values when those are non-empty.
        if (!TextUtils.isEmpty(DataConstants.getCurrentUser().userName)) {
            val nameEt = requireView().findViewById<EditText>(R.id.edit_name)
            nameEt.setText(DataConstants.getCurrentUser().userName)
        }
        if (!TextUtils.isEmpty(DataConstants.getCurrentUser().mobileNum)) {
            val phoneEt = requireView().findViewById<EditText>(R.id.enterprise_phoneNum)
            phoneEt.setText(DataConstants.getCurrentUser().mobileNum)
        }
        // Fields are read on click, not as they change, so the bean holds exactly what is on
        // screen at submit time.
        requireView().findViewById<FusionTextView>(R.id.enterprise_submit_btn).setOnClickListener { v: View? ->
            bean.setUserName(requireView().findViewById<EditText>(R.id.edit_name).getText().toString())
            bean.setUserPhone(requireView().findViewById<EditText>(R.id.enterprise_phoneNum).getText().toString())
            bean.setUserEmail(requireView().findViewById<EditText>(R.id.enterprise_email).getText().toString())
            bean.setUserAddress(requireView().findViewById<EditText>(R.id.edit_address).text.trim().toString())
            bean.setCompanyName(requireView().findViewById<EditText>(R.id.enterprise_enterpriseName).getText().toString())
            bean.setTaxpayerNumber(requireView().findViewById<EditText>(R.id.enterprise_recognitionNumber).getText().toString())
            bean.setRegisteredAddress(requireView().findViewById<EditText>(R.id.enterprise_address).getText().toString())
            bean.setRegisteredPhone(requireView().findViewById<EditText>(R.id.enterprise_enterprisePhoneNum).getText().toString())
            bean.setBankAccount(requireView().findViewById<EditText>(R.id.enterprise_bankAccount).getText().toString())
            bean.setBank(requireView().findViewById<EditText>(R.id.enterprise_ticketOpeningBank).getText().toString())
            // The invoice title is not a separate field; it is copied from the company name input.
            bean.setInvoiceTitle(requireView().findViewById<EditText>(R.id.enterprise_enterpriseName).getText().toString())
            // Replaces the untrimmed name set at the top of the listener, so a name of only spaces
            // becomes empty and fails the name check below.
            bean.setUserName(requireView().findViewById<EditText>(R.id.edit_name).text.trim().toString())
            // Every submission from this form carries the fixed type "2".
            bean.setInvoiceType("2")
            // Checks run in this order and each failure shows one toast and returns, so the user
            // sees only the first problem found.
            if (TextUtils.isEmpty(bean.getCompanyName())) {
                ToastUtil.show(mContext, R.string.please_input_company_name)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(bean.getTaxpayerNumber())) {
                ToastUtil.show(mContext, R.string.input_taxpayer_registration_number_tips)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(bean.getUserName())) {
                ToastUtil.show(mContext, R.string.input_invoice_take_name)
                return@setOnClickListener
            }
            // Only the length is checked here, e.g. a 10-character "1380013800" fails while any
            // 11-character text passes.
            if (TextUtils.isEmpty(bean.getUserPhone()) || bean.getUserPhone().length != 11) {
                ToastUtil.show(mContext, R.string.please_input_11_digit_invoice_receiver_phone_number)
                return@setOnClickListener
            }
            // Email is required only when isPaper is false; the next check requires the mailing
            // address only when isPaper is true.
            if (TextUtils.isEmpty(bean.getUserEmail()) && !isPaper) {
                ToastUtil.show(mContext, "请完善收票人邮箱")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(bean.getUserAddress()) && isPaper) {
                ToastUtil.show(mContext, "请完善邮寄地址")
                return@setOnClickListener
            }
            // The format check applies whenever an email is typed, even for paper invoices where
            // it is optional.
            if (!TextUtils.isEmpty(bean.getUserEmail())) {
                if (!Utils.isEmail(bean.getUserEmail())) {
                    ToastUtil.show(mContext, getString(R.string.please_input_correct_invoice_receiver_email))
                    return@setOnClickListener
                }
            }
            // Paper invoices go straight to the host; otherwise the same bean is submitted only
            // after the user confirms in the dialog.
            if (isPaper) {
                newInvoiceInterface.submission(bean)
            } else {
                createDialog()
            }
        }
        // A missing argument or missing arguments bundle both give false; the listener above reads
        // this only on click, so the value set here is the one it sees.
        isPaper = arguments?.getBoolean("isPaper") ?: false
        // A non-null serialized "data" argument means an existing invoice is being edited; the !!
        // below cannot fail because that lookup just returned non-null.
        if (arguments?.getSerializable("data") != null) {
            newInvoiceInterface = activity as ViewInvoiceInfoActivity
            fillData(arguments!!["data"] as LifeOrderInvoice)
        } else {
            newInvoiceInterface = activity as NewInvoiceActivity
        }
        // Multi-line input, top-aligned, so long values wrap instead of scrolling
        requireView().findViewById<EditText>(R.id.enterprise_enterpriseName).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().findViewById<EditText>(R.id.enterprise_enterpriseName).setGravity(Gravity.TOP)
        requireView().findViewById<EditText>(R.id.enterprise_enterpriseName).setSingleLine(false)
        requireView().findViewById<EditText>(R.id.enterprise_enterpriseName).setHorizontallyScrolling(false)
        requireView().findViewById<EditText>(R.id.enterprise_address).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().findViewById<EditText>(R.id.enterprise_address).setGravity(Gravity.TOP)
        requireView().findViewById<EditText>(R.id.enterprise_address).setSingleLine(false)
        requireView().findViewById<EditText>(R.id.enterprise_address).setHorizontallyScrolling(false)
        requireView().findViewById<EditText>(R.id.enterprise_bankAccount).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().findViewById<EditText>(R.id.enterprise_bankAccount).setGravity(Gravity.TOP)
        requireView().findViewById<EditText>(R.id.enterprise_bankAccount).setSingleLine(false)
        requireView().findViewById<EditText>(R.id.enterprise_bankAccount).setHorizontallyScrolling(false)
        requireView().findViewById<EditText>(R.id.enterprise_recognitionNumber).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().findViewById<EditText>(R.id.enterprise_recognitionNumber).setGravity(Gravity.TOP)
        requireView().findViewById<EditText>(R.id.enterprise_recognitionNumber).setSingleLine(false)
        requireView().findViewById<EditText>(R.id.enterprise_recognitionNumber)
                .setHorizontallyScrolling(false)
        requireView().findViewById<EditText>(R.id.enterprise_ticketOpeningBank).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().findViewById<EditText>(R.id.enterprise_ticketOpeningBank).setGravity(Gravity.TOP)
        requireView().findViewById<EditText>(R.id.enterprise_ticketOpeningBank).setSingleLine(false)
        requireView().findViewById<EditText>(R.id.enterprise_ticketOpeningBank).setHorizontallyScrolling(false)
        requireView().findViewById<EditText>(R.id.enterprise_email).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().findViewById<EditText>(R.id.enterprise_email).setGravity(Gravity.TOP)
        requireView().findViewById<EditText>(R.id.enterprise_email).setSingleLine(false)
        requireView().findViewById<EditText>(R.id.enterprise_email).setHorizontallyScrolling(false)
    }

    /**
     * Copies a saved invoice into the fields, not into the bean; its values reach the bean only
     * when submit reads the fields again. With a null mBean every check is empty, so only the
     * labels are hidden and the button text changes.
     */
    private fun fillData(mBean: LifeOrderInvoice?) {
        // Both labels are hidden first and shown again only for values that exist, so an empty
        // phone or email leaves its label hidden.
        requireView().findViewById<TextView>(R.id.enterprise_showPhoneTv).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.enterprise_showEmailTv).setVisibility(View.GONE)
        if (!TextUtils.isEmpty(mBean?.getUserPhone())) {
            requireView().findViewById<TextView>(R.id.enterprise_showPhoneTv).setVisibility(View.VISIBLE)
            requireView().findViewById<EditText>(R.id.enterprise_phoneNum).setText(mBean?.getUserPhone())
        }
        if (!TextUtils.isEmpty(mBean?.getUserEmail())) {
            requireView().findViewById<TextView>(R.id.enterprise_showEmailTv).setVisibility(View.VISIBLE)
            requireView().findViewById<EditText>(R.id.enterprise_email).setText(mBean?.getUserEmail())
        }
        if (!TextUtils.isEmpty(mBean?.getUserAddress())) {
            // The address label is only ever made visible here, never hidden.
            requireView().findViewById<TextView>(R.id.address_hint).setVisibility(View.VISIBLE)
            requireView().findViewById<EditText>(R.id.edit_address).setText(mBean?.getUserAddress())
        }
        if (!TextUtils.isEmpty(mBean?.getCompanyName())) {
            requireView().findViewById<EditText>(R.id.enterprise_enterpriseName).setText(mBean?.getCompanyName())
        }
        if (!TextUtils.isEmpty(mBean?.getTaxpayerNumber())) {
            requireView().findViewById<EditText>(R.id.enterprise_recognitionNumber).setText(mBean?.getTaxpayerNumber())
        }
        if (!TextUtils.isEmpty(mBean?.getRegisteredAddress())) {
            requireView().findViewById<EditText>(R.id.enterprise_address).setText(mBean?.getRegisteredAddress())
        }
        if (!TextUtils.isEmpty(mBean?.getRegisteredPhone())) {
            requireView().findViewById<EditText>(R.id.enterprise_enterprisePhoneNum).setText(mBean?.getRegisteredPhone())
        }
        if (!TextUtils.isEmpty(mBean?.getBankAccount())) {
            requireView().findViewById<EditText>(R.id.enterprise_bankAccount).setText(mBean?.getBankAccount())
        }
        if (!TextUtils.isEmpty(mBean?.getBank())) {
            requireView().findViewById<EditText>(R.id.enterprise_ticketOpeningBank).setText(mBean?.getBank())
        }
        // Replaces the current-user name filled in earlier; if the saved name is empty, that
        // earlier name stays.
        if (!TextUtils.isEmpty(mBean?.getUserName())) {
            requireView().findViewById<EditText>(R.id.edit_name).setText(mBean?.getUserName())
        }
        // In edit mode the submit button reads as save, but the click still runs the same checks
        // and submission path.
        requireView().findViewById<FusionTextView>(R.id.enterprise_submit_btn).setText(R.string.save)
    }

    /**
     * Asks the user to confirm before an electronic invoice is submitted. The bean is not read
     * again from the fields, so the values sent are those that passed the checks on click.
     */
    private fun createDialog() {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(R.string.confirm_e_invoice_info_hint)
        builder.setPositiveButton(R.string.common_confirm) { dialog, which -> newInvoiceInterface.submission(bean) }
        builder.setNegativeButton(R.string.common_cancel) { dialog, which -> dialog.dismiss() }
        builder.create()
        builder.show()
    }
}
