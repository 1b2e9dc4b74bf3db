/*
 * Reuses PartyCheckoutCounterActivity's checkout and, after its setup, changes only the pay
 * category and the pay-later button. createParamBundle writes every extra under the companion's
 * keys, but this class reads only payCategory and showPayLater.
 */
package com.braberel.activity.server.checkoutcounter

import android.os.Bundle
import com.belvabex.common.kotlin.extension.gone
import kotlinx.android.synthetic.main.service_activity_party_checkout_counter.*

/**
 * The checkout for an order: the party checkout's flow for any pay business, with the pay category
 * handed in and 稍后支付 only where the caller offers it.
 */
class CheckoutCounterActivity : PartyCheckoutCounterActivity() {

    override fun initialized() {
        // The parent runs first, so the changes below are applied after its setup and are not
        // overwritten by it.
        super.initialized()
        intent.extras?.run {
            // Bundle.getString returns the default for a missing key or a null value, so a null
            // payCategory from createParamBundle keeps the inherited category.
            payCategory = getString(EXTRA_PAY_CATEGORY, payCategory)
            // getBoolean defaults to false, so extras without showPayLater also hide the button.
            // With no extras at all, this block is skipped and the button stays.
            if (!getBoolean(EXTRA_SHOW_PAY_LATER)) {
                payLaterButton.gone()
            }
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
