/*
 * Lets the user enter a new invoice as either a personal or an enterprise form. Both forms are
 * fragments stacked in one container, and only one is shown at a time. setPersonalCheck flips the
 * visible fragment and restyles the two toggle buttons, with personalChecked recording which form
 * is active. The forms report back through submission, which sends the filled fields as a map to
 * InvoiceService.addInvoice. The activity then finishes with a result on either success or error.
 */
package com.belvabex.invoice

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.view.TitleBar
import com.belvabex.invoice.fragment.EnterpriseInvoiceFragment
import com.belvabex.invoice.fragment.PersonalInvoiceFragment
import com.belvabex.invoice.interfaces.NewInvoiceInterface
import com.belvabex.invoice.service.InvoiceService

import java.util.HashMap

import retrofit2.Call

class NewInvoiceActivity : BaseActivity(), NewInvoiceInterface {
    /**
     * True while the personal form is shown; the click handlers read it so that tapping the active
     * tab does nothing.
     */
    private var personalChecked = true
    private lateinit var personalInvoiceFragment: PersonalInvoiceFragment
    private lateinit var enterpriseInvoiceFragment: EnterpriseInvoiceFragment
    private lateinit var apiService: InvoiceService

    override fun getLayoutId(): Int = R.layout.activity_invoice_with_title

    override fun initialized() {
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_new_invoice_info)
        apiService = RetrofitManager.createService(InvoiceService::class.java)
        // Fragments the manager already holds, such as those restored after recreation, are reused
        // so a second copy is not added. A new instance is created only when none is found.
        personalInvoiceFragment = supportFragmentManager.fragments.filterIsInstance<PersonalInvoiceFragment>().firstOrNull() ?: PersonalInvoiceFragment()
        enterpriseInvoiceFragment = supportFragmentManager.fragments.filterIsInstance<EnterpriseInvoiceFragment>().firstOrNull() ?: EnterpriseInvoiceFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // Only a fragment not yet added gets the launching intent's extras as arguments and is
        // added to the container.
        if (!personalInvoiceFragment.isAdded) {
            personalInvoiceFragment.arguments = intent.extras
            transaction.add(R.id.container, personalInvoiceFragment)
        }
        if (!enterpriseInvoiceFragment.isAdded) {
            enterpriseInvoiceFragment.arguments = intent.extras
            // The enterprise form is added hidden, so the container starts with at most one form
            // visible before setPersonalCheck runs.
            transaction.add(R.id.container, enterpriseInvoiceFragment).hide(enterpriseInvoiceFragment)
        }
        // commitAllowingStateLoss commits even after state has been saved; the transaction may
        // then be lost on restore instead of throwing.
        transaction.commitAllowingStateLoss()
        // The "isPersonal" extra defaults to false, so without it the enterprise form is the one
        // shown.
        setPersonalCheck(intent.getBooleanExtra("isPersonal", false))
        findViewById<TextView>(R.id.personal).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!personalChecked) {
                    setPersonalCheck(true)
                }
            }
        })
        findViewById<TextView>(R.id.enterprise).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (personalChecked) {
                    setPersonalCheck(false)
                }
            }
        })
    }

    /**
     * Both branches set the same title; they differ only in which button gets the main-colour
     * background with white text. The other button gets the grey background with dark text, and
     * the matching fragment is shown while the other is hidden.
     */
    private fun setPersonalCheck(isCheck: Boolean) {
        personalChecked = isCheck
        if (isCheck) {
            findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_new_invoice_info)
            findViewById<TextView>(R.id.personal).setBackgroundResource(R.drawable.common_main_color_180dp)
            findViewById<TextView>(R.id.personal).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.enterprise).setBackgroundResource(R.drawable.bg_cancel_gray_big)
            findViewById<TextView>(R.id.enterprise).setTextColor(Color.parseColor("#333333"))
            supportFragmentManager.beginTransaction().show(personalInvoiceFragment).hide(enterpriseInvoiceFragment).commitAllowingStateLoss()
        } else {
            findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_new_invoice_info)
            findViewById<TextView>(R.id.personal).setBackgroundResource(R.drawable.bg_cancel_gray_big)
            findViewById<TextView>(R.id.personal).setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.enterprise).setBackgroundResource(R.drawable.common_main_color_180dp)
            findViewById<TextView>(R.id.enterprise).setTextColor(Color.WHITE)
            supportFragmentManager.beginTransaction().show(enterpriseInvoiceFragment).hide(personalInvoiceFragment).commitAllowingStateLoss()
        }
    }

    /**
     * invoiceType is always put in the form map. Each other field is added only when non-null, so
     * absent values are left out of the request rather than sent as empty. orderId is sent under
     * the key "orgId".
     */
    override fun submission(bean: LifeOrderInvoice) {
        val map = HashMap<String, String>()
        map.put("invoiceType", bean.invoiceType)
        if (bean.orderId != null) {
            map.put("orgId", bean.orderId)
        }
        if (bean.companyName != null) {
            map.put("companyName", bean.companyName)
        }
        if (bean.taxpayerNumber != null) {
            map.put("taxpayerNumber", bean.taxpayerNumber)
        }
        if (bean.registeredAddress != null) {
            map.put("registeredAddress", bean.registeredAddress)
        }
        if (bean.registeredPhone != null) {
            map.put("registeredPhone", bean.registeredPhone)
        }
        if (bean.bank != null) {
            map.put("bank", bean.bank)
        }
        if (bean.bankAccount != null) {
            map.put("bankAccount", bean.bankAccount)
        }
        if (bean.userName != null) {
            map.put("userName", bean.userName)
        }
        if (bean.userPhone != null) {
            map.put("userPhone", bean.userPhone)
        }
        if (bean.userEmail != null) {
            map.put("userEmail", bean.userEmail)
        }
        if (bean.invoiceTitle != null) {
            map.put("invoiceTitle", bean.invoiceTitle)
        }
        if (bean.userAddress != null) {
            map.put("userAddress", bean.userAddress)
        }
        // The call is enqueued through AdvancedRetrofitHelper together with this activity. The
        // callbacks below then close the screen whether the request succeeds or fails.
        val call = apiService.addInvoice(map)
        AdvancedRetrofitHelper.enqueue(this, call, object : SimpleRetrofitCallback<SimpleResp<String>>() {
            // On success the caller gets RESULT_OK with no data, a success toast is shown and the
            // activity finishes.
            override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                super.onSuccess(call, resp)
                setResult(Activity.RESULT_OK)
                ToastUtil.show(mContext, R.string.commit_success)
                finish()
            }

            // On error the submitted bean is put on this activity's intent and returned with
            // RESULT_OK, a failure toast is shown and the activity still finishes.
            override fun onError(call: Call<SimpleResp<String>>?, errorCode: String, msg: String) {
                super.onError(call, errorCode, msg)
                intent.putExtra("bean", bean)
                setResult(Activity.RESULT_OK, intent)
                ToastUtil.show(mContext, R.string.commit_fail)
                finish()
            }
        })
    }
}
