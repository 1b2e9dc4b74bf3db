/*
 * Opens one saved invoice title in the personal or enterprise form and sends the edited fields to
 * the server as an update. initialized reads the extras, gives them to the fragment as arguments
 * and adds the fragment once. submission, the NewInvoiceInterface method, builds the form fields
 * from the edited bean. On success it may post that bean on EventBus, then returns RESULT_OK and
 * closes. On error it only shows the message.
 */
package com.belvabex.invoice

import android.app.Activity
import android.os.Bundle

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.event.EventUtils
import com.belvabex.common.view.TitleBar
import com.belvabex.invoice.fragment.EnterpriseInvoiceFragment
import com.belvabex.invoice.fragment.PersonalInvoiceFragment
import com.belvabex.invoice.interfaces.NewInvoiceInterface
import com.belvabex.invoice.service.InvoiceService

import org.greenrobot.eventbus.EventBus

import retrofit2.Call

/**
 * Shows an invoice title of the list (extras invoice, type 1 personal / 2 enterprise, isPaper,
 * isEditChoose) in its form and saves the changes.
 */
class ViewInvoiceInfoActivity : BaseActivity(), NewInvoiceInterface {
    /**
     * Set in initialized; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var invoice: LifeOrderInvoice

    override fun getLayoutId(): Int = R.layout.activity_view_invoice_info

    override fun initialized() {
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.invoice_information_title)
        // The cast to a non-null type throws when the extra is missing, so callers must always
        // pass invoice.
        invoice = intent.getSerializableExtra("invoice") as LifeOrderInvoice
        // A missing type defaults to 1, the personal form; any value other than 1 opens the
        // enterprise form.
        val fragment = if (intent.getIntExtra("type", 1) == 1) PersonalInvoiceFragment() else EnterpriseInvoiceFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("data", invoice)
            putBoolean("isPaper", intent.getBooleanExtra("isPaper", false))
        }
        // After recreation the fragment manager has already restored the earlier fragment into
        // container, so adding only when it is empty keeps a single form. commitAllowingStateLoss
        // avoids the exception a plain commit throws once state is saved.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss()
    }

    override fun submission(bean: LifeOrderInvoice) {
        // Copies the original id onto the edited bean, so the object posted on EventBus below
        // names the same invoice.
        bean.id = invoice.id
        val map = HashMap<String, String>()
        // id and invoiceType are always sent. Each field below enters the form only when it is
        // non-null, so a null field is left out of the request rather than sent empty.
        map["id"] = invoice.id
        map["invoiceType"] = bean.invoiceType
        bean.companyName?.let { map["companyName"] = it }
        bean.taxpayerNumber?.let { map["taxpayerNumber"] = it }
        bean.registeredAddress?.let { map["registeredAddress"] = it }
        bean.registeredPhone?.let { map["registeredPhone"] = it }
        bean.bank?.let { map["bank"] = it }
        bean.bankAccount?.let { map["bankAccount"] = it }
        bean.userName?.let { map["userName"] = it }
        bean.userPhone?.let { map["userPhone"] = it }
        bean.userEmail?.let { map["userEmail"] = it }
        bean.invoiceTitle?.let { map["invoiceTitle"] = it }
        bean.userAddress?.let { map["userAddress"] = it }
        // Sent as form fields to invoice/updateInvoice.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(InvoiceService::class.java).upDataInvoice(map), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                super.onSuccess(call, resp)
                // The invoice chosen for the order is replaced there by the edited one.
                if (intent.getBooleanExtra("isEditChoose", false)) {
                    EventBus.getDefault().post(EventUtils.InvoiceEventEdit(bean))
                }
                ToastUtil.show(mContext, R.string.commit_success)
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onError(call: Call<SimpleResp<String>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                ToastUtil.show(mContext, msg)
            }
        })
    }
}
