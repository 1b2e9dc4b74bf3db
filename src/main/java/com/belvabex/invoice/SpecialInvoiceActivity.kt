/*
 * Edits an organization's special invoice profile (type 3): it loads any saved record, fills the
 * form, and sends it back as either a new record or an update. initialized sets up the title bar,
 * the service and orgId, then calls fillData, which fetches records in the background. If a record
 * comes back, fillData fills the fields, shows its audit status, and sets invoiceId and isEdit.
 * The submit button checks nine fields in a fixed order and copies them into bean and a request
 * map. It then calls upData when isEdit is true and putData otherwise; both close the screen on
 * success.
 */
package com.belvabex.invoice

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.utils.safe
import com.belvabex.invoice.service.InvoiceService
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_special_invoice_with_title_bar.*
import retrofit2.Call

class SpecialInvoiceActivity : BaseActivity() {
    /**
     * Read from the launching intent once in initialized; it is sent both with the list query and
     * with every submission.
     */
    private var orgId = ""
    /**
     * Filled from the fetched record's id and sent as "id" only on the update path.
     */
    private var invoiceId = ""
    /**
     * Chooses update over add on submit. It is false until fillData's response arrives, so a
     * submit made before then goes to putData.
     */
    private var isEdit = false
    /**
     * Holds the typed values between the checks and the map build. It lives as long as the
     * activity, so fields set during a failed check stay on it until the next click overwrites
     * them.
     */
    private lateinit var bean: LifeOrderInvoice
    private lateinit var apiService: InvoiceService

    override fun getLayoutId(): Int {
        return R.layout.activity_special_invoice_with_title_bar
    }

    override fun initialized() {
        title_bar.setTitle(R.string.org_ticket_qua)
        // The right-hand icon opens the rule page in the shared web activity, passing a title and
        // a protocol URL built from the otherCommunityId extra.
        title_bar.customStyleWithRight(R.drawable.attention_icon_group, View.OnClickListener {
            //点击查看规则
            val bundle = Bundle()
            bundle.putString("title", getString(R.string.value_added_invoices_rule))
            bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.SPECIAL_INVOICE_PEOTOCOL, intent.getStringExtra("otherCommunityId")))
            ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle)
        })
        // The service must exist before fillData runs, because fillData uses it straight away.
        apiService = RetrofitManager.createService(InvoiceService::class.java)
        bean = LifeOrderInvoice()
        // The extra is passed through safe() so it can be stored in the non-null String field.
        orgId = intent.extras?.getString("orgId").safe()
        // Starts the async fetch; the form stays empty and isEdit false until the callback fills
        // them.
        fillData()
        submission_btn.setOnClickListener {
            val map: HashMap<String, String> = HashMap()
            // The same type 3 passed to getSpecialInvoiceList in fillData, so the list query and
            // the submission refer to one invoice kind.
            map["invoiceType"] = "3"
            map["orgId"] = orgId
            // Fields are checked in order: company name, taxpayer number, address, registered
            // phone, bank, bank account, receiver name, receiver phone, mailing address. Only the
            // first empty one is reported. For example, a name with a blank taxpayer number shows
            // the taxpayer tip and sends nothing. TextUtils.isEmpty tests only for zero length, so
            // a value of spaces passes.
            if (!TextUtils.isEmpty(special_enterprise_name.text.toString())) {
                bean.companyName = special_enterprise_name.text.toString()
                if (!TextUtils.isEmpty(special_enterprise_recognitionNumber.text.toString())) {
                    bean.taxpayerNumber = special_enterprise_recognitionNumber.text.toString()
                    if (!TextUtils.isEmpty(special_enterprise_address.text.toString())) {
                        bean.registeredAddress = special_enterprise_address.text.toString()
                        if (!TextUtils.isEmpty(special_enterprise_phoneNum.text.toString())) {
                            bean.registeredPhone = special_enterprise_phoneNum.text.toString()
                            if (!TextUtils.isEmpty(special_enterprise_ticketOpeningBank.text.toString())) {
                                bean.bank = special_enterprise_ticketOpeningBank.text.toString()
                                if (!TextUtils.isEmpty(special_enterprise_bankAccount.text.toString())) {
                                    bean.bankAccount = special_enterprise_bankAccount.text.toString()
                                    if (!TextUtils.isEmpty(special_enterprise_peopleName.text.toString())) {
                                        bean.userName = special_enterprise_peopleName.text.toString()
                                        if (!TextUtils.isEmpty(special_enterprise_peoplePhoneNum.text.toString())) {
                                            bean.userPhone = special_enterprise_peoplePhoneNum.text.toString()
                                            if (!TextUtils.isEmpty(special_enterprise_peopleAddress.text.toString())) {
                                                bean.userAddress = special_enterprise_peopleAddress.text.toString()
                                            } else {
                                                ToastUtil.show(mContext, R.string.please_input_mailing_address)
                                                return@setOnClickListener
                                            }
                                        } else {
                                            ToastUtil.show(mContext, R.string.please_fill_in_invoice_receiver_phone)
                                            return@setOnClickListener
                                        }
                                    } else {
                                        ToastUtil.show(mContext, R.string.please_fill_in_invoice_receiver_name)
                                        return@setOnClickListener
                                    }
                                } else {
                                    ToastUtil.show(mContext, R.string.please_fill_in_bank_account)
                                    return@setOnClickListener
                                }
                            } else {
                                ToastUtil.show(mContext, R.string.please_fill_in_enterprise_registration_bank)
                                return@setOnClickListener
                            }
                        } else {
                            ToastUtil.show(mContext, R.string.please_fill_in_enterprise_registration_phone)
                            return@setOnClickListener
                        }

                    } else {
                        ToastUtil.show(mContext, R.string.please_fill_in_enterprise_address)
                        return@setOnClickListener
                    }
                } else {
                    ToastUtil.show(mContext, R.string.input_taxpayer_registration_number_tips)
                    return@setOnClickListener
                }
            } else {
                ToastUtil.show(mContext, R.string.please_input_company_name)
                return@setOnClickListener
            }
            // Reached only when all nine checks pass, so every bean field below holds text from
            // this click.
            map["companyName"] = bean.companyName
            map["taxpayerNumber"] = bean.taxpayerNumber
            map["registeredAddress"] = bean.registeredAddress
            map["registeredPhone"] = bean.registeredPhone
            map["bank"] = bean.bank
            map["bankAccount"] = bean.bankAccount
            map["userName"] = bean.userName
            map["userPhone"] = bean.userPhone
            map["userAddress"] = bean.userAddress
            // With a status "0" or "2" record, isEdit is true and the record's id goes to upData.
            // With a rejected record ("1"), or with no record, there is no id and putData adds a
            // new one.
            if (isEdit) {
                map["id"] = invoiceId
                upData(map)
            } else {
                putData(map)
            }
        }

        // Lets long entries wrap onto more lines, top-aligned, instead of scrolling sideways. The
        // two phone fields are left as the layout defines them.
        special_enterprise_name.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_name.gravity = Gravity.TOP
        special_enterprise_name.isSingleLine = false
        special_enterprise_name.setHorizontallyScrolling(false)
        special_enterprise_recognitionNumber.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_recognitionNumber.gravity = Gravity.TOP
        special_enterprise_recognitionNumber.isSingleLine = false
        special_enterprise_recognitionNumber.setHorizontallyScrolling(false)
        special_enterprise_address.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_address.gravity = Gravity.TOP
        special_enterprise_address.isSingleLine = false
        special_enterprise_address.setHorizontallyScrolling(false)
        special_enterprise_ticketOpeningBank.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_ticketOpeningBank.gravity = Gravity.TOP
        special_enterprise_ticketOpeningBank.isSingleLine = false
        special_enterprise_ticketOpeningBank.setHorizontallyScrolling(false)
        special_enterprise_bankAccount.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_bankAccount.gravity = Gravity.TOP
        special_enterprise_bankAccount.isSingleLine = false
        special_enterprise_bankAccount.setHorizontallyScrolling(false)
        special_enterprise_peopleName.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_peopleName.gravity = Gravity.TOP
        special_enterprise_peopleName.isSingleLine = false
        special_enterprise_peopleName.setHorizontallyScrolling(false)
        special_enterprise_peopleAddress.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_peopleAddress.gravity = Gravity.TOP
        special_enterprise_peopleAddress.isSingleLine = false
        special_enterprise_peopleAddress.setHorizontallyScrolling(false)
    }

    private fun fillData() {
        // Asks for type 3 records of this orgId; only the first element of the returned list is
        // used.
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getSpecialInvoiceList(3, orgId), object : SimpleRetrofitCallback<SimpleListResp<LifeOrderInvoice>>() {
            override fun onSuccess(call: Call<SimpleListResp<LifeOrderInvoice>>, resp: SimpleListResp<LifeOrderInvoice>?) {
                super.onSuccess(call, resp)
                // resp is dereferenced with !!, then both a null and an empty data list take the
                // else branch, which hides the status row.
                if (null != resp!!.data && resp.data.size > 0) {
                    // The keyboard is closed before the fields are filled.
                    closeKeyboard()
                    val invoiceBean = resp.data[0]
                    special_enterprise_name.setText(invoiceBean.companyName)
                    special_enterprise_recognitionNumber.setText(invoiceBean.taxpayerNumber)
                    special_enterprise_address.setText(invoiceBean.registeredAddress)
                    special_enterprise_phoneNum.setText(invoiceBean.registeredPhone)
                    special_enterprise_ticketOpeningBank.setText(invoiceBean.bank)
                    special_enterprise_bankAccount.setText(invoiceBean.bankAccount)
                    special_enterprise_peopleName.setText(invoiceBean.userName)
                    special_enterprise_peoplePhoneNum.setText(invoiceBean.userPhone)
                    special_enterprise_peopleAddress.setText(invoiceBean.userAddress)
                    audit_status_layout.visibility = View.VISIBLE
                    // The id and the edit flag are set before the status check so that "0", "2"
                    // and any unlisted status all keep update mode. Only "1" undoes it below.
                    invoiceId = invoiceBean.id
                    isEdit = true
                    // The button label is set to the alter text here, and case "1" replaces it
                    // with the resubmit text.
                    submission_btn.text = getString(R.string.org_alter)
                    // audit status: "0" in review, "1" rejected, "2" passed
                    when (invoiceBean.status) {
                        "0" -> {
                            audit_status.text = getString(R.string.org_audit)
                            audit_status.setTextColor(resources.getColor(R.color.font_color_black))
                        }
                        "1" -> {
                            audit_status.text = getString(R.string.org_un_pass)
                            audit_status.setTextColor(resources.getColor(R.color.red))
                            // A rejected record is not updated: turning off isEdit makes the next
                            // submit a fresh add through putData, with no id.
                            isEdit = false
                            submission_btn.text = getString(R.string.resubmit)
                        }
                        "2" -> {
                            audit_status.text = getString(R.string.adapter_has_passed)
                            audit_status.setTextColor(resources.getColor(R.color.green))
                        }
                    }
                } else {
                    audit_status_layout.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 提交数据
     */
    private fun putData(map: HashMap<String, String>) {
        // On success it shows the commit toast and finishes. On error it shows the server's
        // message and leaves the screen open with the typed values, so the user can submit again.
        AdvancedRetrofitHelper.enqueue(mContext, apiService.addInvoice(map), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(call: Call<SimpleResp<String>>, resp: SimpleResp<String>) {
                super.onSuccess(call, resp)
                ToastUtil.show(mContext, R.string.commit_success)
                finish()
            }

            override fun onError(call: Call<SimpleResp<String>>, errorCode: String, msg: String) {
                super.onError(call, errorCode, msg)
                ToastUtil.show(mContext, msg)
            }
        })
    }

    /**
     * 修改数据
     */
    private fun upData(map: HashMap<String, String>) {
        // Same as putData but calls upDataInvoice; the map it receives already includes the "id"
        // key added by the submit handler.
        AdvancedRetrofitHelper.enqueue(mContext, apiService.upDataInvoice(map), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(call: Call<SimpleResp<String>>, resp: SimpleResp<String>) {
                super.onSuccess(call, resp)
                ToastUtil.show(mContext, R.string.commit_success)
                finish()
            }

            override fun onError(call: Call<SimpleResp<String>>, errorCode: String, msg: String) {
                super.onError(call, errorCode, msg)
                ToastUtil.show(mContext, msg)
            }
        })
    }

    /**
     * Hides the soft keyboard whenever the screen leaves the foreground, for example after
     * finish() in the submit callbacks.
     */
    override fun onPause() {
        super.onPause()
        closeKeyboard()
    }
}
