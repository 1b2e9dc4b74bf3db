package com.braberel.activity.server.checkoutcounter

import android.os.Bundle
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import kotlinx.android.synthetic.main.checkout_counter_activity.*

/**
 * The checkout for an order: the amount to pay and the online methods offered. The online payment
 * services are stand-ins here that answer cancelled, so a confirm leaves the order unpaid.
 */
class CheckoutCounterActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.checkout_counter_activity

    override fun initialized() {
        intent.extras?.run {
            shouldPayMoneyView.text = getString(EXTRA_SHOULD_PAY_MONEY, "0")
        }
        // Paying later only leaves the page; no result is set.
        payLaterButton.setOnClickListener { onBackPressed() }
        confirmPaymentButton.setOnClickListener {
            ToastUtil.show(this, R.string.checkout_counter_payment_cancelled)
        }
    }

    companion object {
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_PAY_BUSINESS = "payBusiness"
        private const val EXTRA_PAY_CATEGORY = "payCategory"
        private const val EXTRA_SHOULD_PAY_MONEY = "shouldPayMoney"
        private const val EXTRA_ONLINE_PAY_METHODS = "onlinePayMethods"
        private const val EXTRA_SHOW_WALLET = "showWallet"
        private const val EXTRA_SHOW_PAY_LATER = "showPayLater"

        @JvmStatic
        fun createParamBundle(
            orderId: String?,
            payBusiness: String,
            payCategory: String?,
            shouldPayMoney: String,
            onlinePayMethods: ArrayList<Int>?,
            showWallet: Boolean,
            showPayLater: Boolean
        ): Bundle =
            Bundle().apply {
                putString(EXTRA_ORDER_ID, orderId)
                putString(EXTRA_PAY_BUSINESS, payBusiness)
                putString(EXTRA_PAY_CATEGORY, payCategory)
                putString(EXTRA_SHOULD_PAY_MONEY, shouldPayMoney)
                putIntegerArrayList(EXTRA_ONLINE_PAY_METHODS, onlinePayMethods)
                putBoolean(EXTRA_SHOW_WALLET, showWallet)
                putBoolean(EXTRA_SHOW_PAY_LATER, showPayLater)
            }
    }
}
