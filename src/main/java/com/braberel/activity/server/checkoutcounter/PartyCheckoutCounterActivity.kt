/*
 * Shows a checkout screen for one order, lets the user pick an online payment method, starts that
 * payment and then asks the server for the final order status. `initialized` reads the intent
 * extras, formats the amount due and builds one `PaymentRadioButton` per distinct method code. The
 * buttons share `checkedId`, which `confirmPayment` uses to choose the WeChat Pay or Alipay flow.
 * Both flows, plus the WeChat result receiver, end in `getPayStatus`, which closes the screen with
 * RESULT_OK on success or shows a result dialog otherwise. The wallet path sends a hashed password
 * and handles the wrong-password count the server reports.
 */
package com.braberel.activity.server.checkoutcounter

import android.app.Activity
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.google.gson.Gson
import com.braberel.R
import com.braberel.activity.server.checkoutcounter.api.CheckoutCounterService
import com.braberel.activity.server.checkoutcounter.bean.WalletPaymentResult
import com.braberel.activity.server.checkoutcounter.widget.PaymentRadioButton
import com.braberel.alipay.AliPayResult
import com.braberel.alipay.AliPayUtils
import com.braberel.domain.WXEntity
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.utils.AESOperator
import com.belvabex.common.utils.SecureUtils
import com.belvabex.common.utils.DialogBuilder
import com.belvabex.common.view.MessageDialog
import com.braberel.view.myprogress.XProgressDialog
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.Constants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.Tool
import com.belvabex.wxapi.WXPayUtils
import com.belvabex.wxapi.WXResultBroadcast

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.service_activity_party_checkout_counter.*

open class PartyCheckoutCounterActivity : BaseActivity() {
    // Passed unchanged to every service call to identify the payment context; null if the extra is
    // missing.
    private var payBusiness: String? = null
    // Order sent to the server; the wallet call sends it as "orderIds", with "" when null.
    private var orderId: String? = null
    // Always set to "0" in `initialized`, since `createParamBundle` has no extra for it;
    // `protected` lets subclasses read or change it.
    protected var payCategory: String? = null
    // Stays null when the amount extra cannot be parsed, and `confirmPayment` then refuses to
    // start any payment.
    private var shouldPayMoney: BigDecimal? = null
    // View id of the checked payment button, or -1 before any is checked; the checked-change
    // listener keeps it current.
    private var checkedId = -1

    // Registered at most once, and only when a method code 3 or 12 is laid out; `onDestroy`
    // unregisters it only if it was created.
    private var wechatPayResultBroadcastReceiver: WXResultBroadcast? = null

    // Set only for the first button created, and checked again at the end of `initialized`.
    private var firstOnlinePaymentRadioButton: PaymentRadioButton? = null

    // Created on first use, so no Retrofit service is built unless a payment or status call runs.
    private val checkoutCounterApiService: CheckoutCounterService by lazy {
        RetrofitManager.createService(CheckoutCounterService::class.java)
    }

    override fun getLayoutId(): Int = R.layout.service_activity_party_checkout_counter

    // Wires both buttons, then reads the extras; with no extras at all, nothing below the
    // listeners runs and no payment methods are shown.
    override fun initialized() {
        payLaterButton.setOnClickListener {
            onBackPressed()
        }

        confirmPaymentButton.setOnClickListener {
            confirmPayment()
        }

        // The amount must be set before the buttons are built, but neither step depends on the
        // other's output.
        intent.extras?.run {
            orderId = getString(EXTRA_ORDER_ID)
            payBusiness = getString(EXTRA_PAY_BUSINESS)
            payCategory = "0"
            // A missing amount extra defaults to "0", which parses and shows as "¥ 0.00" instead
            // of failing.
            getString(EXTRA_SHOULD_PAY_MONEY, "0").let {
                setShouldPayMoney(it)
            }
            // A missing list becomes empty, which hides the method layout altogether.
            getIntegerArrayList(EXTRA_ONLINE_PAY_METHODS).let { onlinePayMethods ->
                setupOnlinePayMethods(onlinePayMethods ?: emptyList())
            }

            // The first button already checked itself in `setPaymentMethod`, so this only
            // reaffirms that state.
            firstOnlinePaymentRadioButton?.isChecked = true
        }
    }

    // Clears earlier views first, so calling it again rebuilds the list rather than appending to
    // it.
    private fun setupOnlinePayMethods(onlinePayMethods: List<Int>) {
        onlinePaymentMethodsLayout.removeAllViews()

        if (onlinePayMethods.isEmpty()) {
            onlinePaymentMethodsLayout.gone()
        } else {
            onlinePaymentMethodsLayout.visible()
            // Duplicate codes are dropped. For [1, 1, 12] the set is {1, 12}: code 1 is first and
            // not last, so it gets a divider, and code 12 is last.
            onlinePayMethods.toSet().forEachIndexed { index, it ->
                setPaymentMethod(it, index == 0, index == onlinePayMethods.toSet().size - 1)
            }
        }
    }

    // Gives the buttons radio-group behaviour without a RadioGroup. When a button becomes checked,
    // the previously checked one is looked up by id and unchecked.
    private val paymentRadioButtonOnCheckedChangeListener =
        { paymentRadioButton: PaymentRadioButton, isChecked: Boolean ->
            if (isChecked) {
                // The -1 guard skips the lookup for the very first check.
                if (checkedId != -1) {
                    setCheckedStateForView(checkedId, false)
                }
                this.checkedId = paymentRadioButton.id
            }
        }

    // Views that are not a `PaymentRadioButton`, or ids not found in the layout, are ignored.
    private fun setCheckedStateForView(viewId: Int, isChecked: Boolean) {
        val view = findViewById<View>(viewId)
        if (view is PaymentRadioButton) {
            view.setChecked(isChecked)
        }
    }

    // Maps a method code to a button id, icon, name and hint, then adds the button, plus a divider
    // unless it is the last.
    private fun setPaymentMethod(
        paymentMethod: Int,
        isFirstPaymentMethod: Boolean,
        isLastPaymentMethod: Boolean
    ) {
        // The defaults (the ABC WeChat id with WeChat icon and strings) are kept as they are by
        // code 3.
        var paymentRadioButtonCreated = true
        var resId = R.id.payment_radio_button_abc_wechatpay
        var iconResId = R.drawable.order_pay_wx
        var nameResId = R.string.checkout_counter_payment_name_wechatpay
        var hintResId = R.string.checkout_counter_payment_hint_wechatpay
        // Code 12 keeps the WeChat icon and strings but takes the plain WeChat id, which is the id
        // `confirmPayment` turns into a WeChat payment.
        when (paymentMethod) {
            1 -> {
                resId = R.id.payment_radio_button_alipay
                iconResId = R.drawable.pay_style_alipay
                nameResId = R.string.checkout_counter_payment_name_alipay
                hintResId = R.string.checkout_counter_payment_hint_alipay
            }
            6 -> {
                resId = R.id.payment_radio_button_allinpay
                iconResId = R.drawable.order_pay_tl
                nameResId = R.string.checkout_counter_payment_name_allinpay
                hintResId = R.string.checkout_counter_payment_hint_allinpay
            }
            // Code 3 registers the WeChat result receiver and uses every default value.
            3 -> registerWechatPayResultBroadcastReceiver()
            // Unknown codes set `paymentRadioButtonCreated` to false, so no button and no divider
            // are added for them.
            12 -> {
                registerWechatPayResultBroadcastReceiver()
                resId = R.id.payment_radio_button_wechatpay
            }
            7 -> {
                resId = R.id.payment_radio_button_abcpay
                iconResId = R.drawable.order_pay_nl
                nameResId = R.string.checkout_counter_payment_name_abcpay
                hintResId = R.string.checkout_counter_payment_hint_abcpay
            }
            else -> paymentRadioButtonCreated = false
        }

        // The button id comes from resources, so each code maps to a fixed id that
        // `confirmPayment` matches against.
        if (paymentRadioButtonCreated) {
            PaymentRadioButton(this).run {
                style = 2
                id = resId
                paymentIcon = ContextCompat.getDrawable(context, iconResId)
                paymentName = getString(nameResId)
                paymentHint = getString(hintResId)
                // The listener must be attached before `isChecked = true` further down, so that
                // checking the first button also records its id in `checkedId`.
                setOnCheckedChangeListener(paymentRadioButtonOnCheckedChangeListener)
                onlinePaymentMethodsLayout.addView(
                    this,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                // The divider is a plain View with the shared divider colour and height, inset by
                // the middle margin on both sides.
                if (!isLastPaymentMethod) {
                    View(this@PartyCheckoutCounterActivity).run {
                        setBackgroundColor(
                            ContextCompat.getColor(
                                this@PartyCheckoutCounterActivity,
                                R.color.common_divide_line
                            )
                        )
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            this@PartyCheckoutCounterActivity.resources.getDimensionPixelSize(
                                R.dimen.common_divide_line
                            )
                        )
                        val margin =
                            this@PartyCheckoutCounterActivity.resources.getDimensionPixelSize(
                                R.dimen.common_margin_middle
                            )
                        (layoutParams as LinearLayout.LayoutParams).run {
                            leftMargin = margin
                            rightMargin = margin
                        }
                        onlinePaymentMethodsLayout.addView(this)
                    }
                }

                // When the first code is unknown, no button is checked up front and
                // `confirmPayment` shows the choose-method toast until the user picks one.
                if (isFirstPaymentMethod) {
                    isChecked = true
                    firstOnlinePaymentRadioButton = this
                }
            }
        }
    }

    // Receives the WeChat payment outcome from the broadcast receiver; only success triggers a
    // status query.
    private var wxResultListener = object : WXResultBroadcast.WXResultListener {
        override fun onSuccessed() {
            getPayStatus()
        }

        // Failure is ignored, so the screen simply stays open.
        override fun onFail() {
        }

    }

    // The early return keeps several codes 3 and 12 from registering more than one receiver.
    private fun registerWechatPayResultBroadcastReceiver() {
        if (wechatPayResultBroadcastReceiver != null) return
        wechatPayResultBroadcastReceiver = WXResultBroadcast()
        wechatPayResultBroadcastReceiver!!.setWxResultListener(wxResultListener)
        registerReceiver(wechatPayResultBroadcastReceiver, IntentFilter("WXRESULT_ACTION"))
    }

    // Stores the exact amount and shows it rounded; on a parse failure only a toast is shown and
    // `shouldPayMoney` stays null.
    private fun setShouldPayMoney(moneyString: String) {
        try {
            shouldPayMoney = BigDecimal(moneyString)
            val formattedString = formatMoney(moneyString)
            val moneySpannableString = SpannableString(formattedString).apply {
                // Index 0 to 1 covers only the leading "¥" of the formatted string, which is drawn
                // at 15dp.
                setSpan(
                    AbsoluteSizeSpan(15, true),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) //设置钱数里人民币符号的字体样式
            }
            shouldPayMoneyView.text = moneySpannableString
        } catch (e: NumberFormatException) {
            ToastUtil.show(
                this,
                R.string.checkout_counter_exception_with_should_pay_money
            )
        }
    }

    // Rounds half up to two places: "12.345" becomes "12.35" and is returned as "¥ 12.35". If
    // parsing fails, "¥ 0.00" is returned.
    private fun formatMoney(amount: String?): String {
        var moneyString = "0.00"

        try {
            moneyString =
                BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString()
        } catch (e: NumberFormatException) {
        }

        return "¥ $moneyString"
    }

    // Ignores rapid repeat taps, then dispatches on the checked button id.
    private fun confirmPayment() {
        if (Tool.isFastDoubleClick()) {
            return
        }

        // Blocks payment when the amount extra could not be parsed.
        if (shouldPayMoney == null) {
            ToastUtil.show(this, R.string.checkout_counter_exception_with_should_pay_money)
            return
        }

        // The WeChat flow needs the WeChat app; `isWXAppInstalledAndSupported` shows its own toast
        // when the app is missing.
        when (checkedId) {
            R.id.payment_radio_button_wechatpay -> if (isWXAppInstalledAndSupported()) {
                payWithWechatPay()
            }
            R.id.payment_radio_button_alipay -> payWithAlipay()
            // These ids are matched so they start nothing and also skip the choose-method toast.
            R.id.payment_radio_button_cmb_allinonenet,
            R.id.payment_radio_button_allinpay,
            R.id.payment_radio_button_abcpay,
            R.id.payment_radio_button_abc_wechatpay -> {
            }
            else -> ToastUtil.show(this, R.string.business_choose_pay_style)
        }
    }

    // The server returns an AES-encrypted payload that is decrypted and parsed into a `WXEntity`
    // for the WeChat SDK. The outcome arrives later through `wxResultListener`.
    private fun payWithWechatPay() {
        compositeDisposable.add(
            checkoutCounterApiService
                .payWithWechatPay(payBusiness, payCategory, orderId)
                .trans()
                .subscribe(
                    {
                        // Errors thrown while decrypting or parsing happen inside the success
                        // callback, not in `ErrorConsumer`.
                        WXPayUtils.onWxPay(
                            Gson().fromJson(
                                AESOperator.getInstance().decrypt(it),
                                WXEntity::class.java
                            ), mContext
                        )
                    },
                    object : ErrorConsumer() {
                        override fun onError(resp: BaseResp?) {
                            ToastUtil.show(mContext, resp?.msg)
                        }
                    })
        )
    }

    // Decrypts the server's order string and hands it to Alipay together with a result object
    // whose listener reacts to each outcome.
    private fun payWithAlipay() {
        compositeDisposable.add(
            checkoutCounterApiService
                .payWithAlipay(payBusiness, payCategory, orderId)
                .trans()
                .subscribe({ it ->
                    AliPayResult().run {
                        // Success and the waiting state both query the server, because the final
                        // status is read from there.
                        setAliPayResultListener(object : AliPayResult.AliPayResultListener {
                            override fun onAliPaySuccess() {
                                getPayStatus()
                            }

                            override fun onAliPayFailure() {
                                ToastUtil.show(
                                    mContext,
                                    R.string.checkout_counter_on_alipay_failure
                                )
                            }

                            override fun onAlipayWait() {
                                getPayStatus()
                            }

                            override fun onAlipayCancel() {
                                ToastUtil.show(
                                    mContext,
                                    R.string.checkout_counter_on_alipay_canceled
                                )
                            }
                        })

                        // The result object is passed alongside the activity so that the Alipay
                        // outcome reaches the listener set above.
                        val orderString = AESOperator.getInstance().decrypt(it)
                        AliPayUtils.onAliPay(
                            this@PartyCheckoutCounterActivity,
                            this,
                            orderString
                        )
                    }
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        ToastUtil.show(mContext, resp?.msg)
                    }
                })
        )
    }

    // Shows a progress dialog, waits one second, then asks the server for the order status.
    private fun getPayStatus() {
        val progress = XProgressDialog(
            this,
            getString(R.string.checkout_counter_get_pay_status_progress_message),
            2
        )
        progress.show()
        // `delaySubscription` postpones the request itself by one second; `doAfterTerminate`
        // dismisses the progress dialog on both success and error.
        compositeDisposable.add(
            checkoutCounterApiService
                .getPayStatus(payBusiness, orderId)
                .delaySubscription(1, TimeUnit.SECONDS)
                .trans()
                .doAfterTerminate { progress.dismiss() }
                .subscribe({
                    // "1" finishes the screen with RESULT_OK, "0" and "2" show a result dialog,
                    // and any other value does nothing, leaving the screen open.
                    it.run {
                        when (success) {
                            "0" -> showPaymentResultDialog("支付失败", "支付失败，请重新支付")
                            "1" -> {
                                ToastUtil.show(mContext, R.string.checkout_counter_pay_success)
                                onPaySuccessfully()
                            }
                            "2" -> showPaymentResultDialog("支付确认中", "支付确认中，请稍后")
                        }
                    }
                }, object : ErrorConsumer() {
                    // Request errors go to `onPayFailed`, which picks between a dialog and a toast
                    // based on the status code.
                    override fun onError(resp: BaseResp?) {
                        onPayFailed(resp?.status, resp?.msg)
                    }
                })

        )
    }

    // Position 0 is the confirm action and passes the entered text on; any other position opens
    // password setup.
    private fun showPaymentPasswordInputDialog() {
        MessageDialog.showPasswordDialog(
            mContext,
            "",
            true,
            object : MessageDialog.DialogPasswordCompeletedListener {
                // `content!!` throws if the dialog reports confirm with a null text.
                override fun confirm(position: Int, content: String?) {
                    when (position) {
                        //确定
                        0 -> doPayWithWallet(content!!)
                        //去设置支付密码
                        else -> goSettingPaymentPassword()
                    }
                }
            })
    }

    // Sends the wallet payment. The password is never sent as typed; it is sent as
    // `SecureUtils.getSHA` of the password with `Constants.KEY` appended.
    private fun doPayWithWallet(password: String) {
        // Null fields become empty strings, so the map always has exactly these four keys.
        val params = mapOf(
            Pair("payCategory", payCategory ?: ""),
            Pair("pwd", SecureUtils.getSHA(password + Constants.KEY)),
            Pair("orderMoney", shouldPayMoney?.toPlainString() ?: ""),
            Pair("orderIds", orderId ?: "")
        )

        compositeDisposable.add(
            checkoutCounterApiService.payWithWallet(payBusiness, params).trans()
                .subscribe({
                    onWalletPaymentResult(it)
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        onPayFailed(resp?.status, resp?.msg)
                    }
                })
        )
    }

    // Statuses other than wrong-password and success are silently ignored.
    private fun onWalletPaymentResult(walletPaymentResult: WalletPaymentResult) {
        when (walletPaymentResult.status) {
            WALLET_PAYMENT_STATUS_WRONG_PASSWORD -> {
                // `success` here means the wrong-password limit is reached. A missing or
                // non-numeric count counts as the limit, so "3" gives false while "5", "7" or null
                // give true.
                val success =
                    (walletPaymentResult.passwordWrongCount?.toIntOrNull()
                        ?: MAX_WRONG_PAYMENT_PASSWORD_INPUT_COUNT) >= MAX_WRONG_PAYMENT_PASSWORD_INPUT_COUNT

                MessageDialog.showDoubleConfirmDialog(
                    mContext,
                    "",
                    walletPaymentResult.message,
                    getString(if (success) R.string.uama_mine_find_password else R.string.uama_mine_forget_password),
                    if (success) mContext.getString(R.string.common_cancel) else getString(R.string.uama_mine_re_input),
                    object : MessageDialog.DialogDoubleConfirmClickListener {
                        // Below the limit, position 0 reopens password input; at the limit,
                        // position 0 does nothing. Any other position opens password setup in both
                        // cases.
                        override fun confirm(position: Int) {
                            when (position) {
                                0 -> if (!success) {
                                    showPaymentPasswordInputDialog()
                                }
                                else -> goSettingPaymentPassword()
                            }
                        }
                    })
            }

            // Same ending as a status "1" from `getPayStatus`.
            WALLET_PAYMENT_STATUS_SUCCESS -> {
                ToastUtil.show(mContext, R.string.checkout_counter_pay_success)
                onPaySuccessfully()
            }
        }
    }

    // Opens password setup through ARouter with "from" set to 1; this screen stays open
    // underneath.
    private fun goSettingPaymentPassword() {
        Bundle().run {
            putInt("from", 1)
            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", this)
        }
    }

    // RESULT_OK followed by finish is the only way this screen reports a successful payment to its
    // caller.
    private fun onPaySuccessfully() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    // Only status "106" gets the titled failure dialog; every other code, including null, shows
    // the message as a toast.
    private fun onPayFailed(errorCode: String?, errorMessage: String?) {
        when (errorCode) {
            "106" -> {
                val title =
                    getString(R.string.checkout_counter_payment_result_failed_dialog_title)

                showPaymentResultDialog(title, errorMessage)
            }
            else -> ToastUtil.show(mContext, errorMessage)
        }
    }

    // Both buttons close this screen. The positive one first opens the main activity, and the
    // second one goes through `actionBasedOnPayBusiness`.
    private fun showPaymentResultDialog(title: String?, message: String?) {
        DialogBuilder.showDialog(
            this,
            title,
            message,
            getString(R.string.checkout_counter_payment_result_dialog_positive_button),
            DialogInterface.OnClickListener { dialog, which ->
                ArouterUtils.startActivity("/uama_main/MainActivity")
                finish()
            },
            "回应用",
            DialogInterface.OnClickListener { dialog, which -> actionBasedOnPayBusiness() },
            false
        )
    }

    // Currently just closes the screen, whatever `payBusiness` holds.
    private fun actionBasedOnPayBusiness() {
        finish()
    }

    // A receiver registered in `registerWechatPayResultBroadcastReceiver` must be unregistered
    // here, or it would stay attached to a destroyed activity.
    override fun onDestroy() {
        super.onDestroy()
        wechatPayResultBroadcastReceiver?.let {
            unregisterReceiver(it)
        }
    }

    // Despite the name, only the installed check is made; when WeChat is installed it returns true
    // without any further test.
    private fun isWXAppInstalledAndSupported(): Boolean {
        val api = WXAPIFactory.createWXAPI(this, null)
        api.registerApp("YOUR_WECHAT_APP_ID")

        return when {
            !api.isWXAppInstalled -> {
                ToastUtil.show(this, R.string.tips_install_wechat)
                false
            }
            else -> true
        }
    }

    companion object {
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_PAY_BUSINESS = "payBusiness"
        private const val EXTRA_SHOULD_PAY_MONEY = "shouldPayMoney"
        private const val EXTRA_ONLINE_PAY_METHODS = "onlinePayMethods"

        /**
         * Wrong-password counts at or above this value remove the option to re-enter the password.
         */
        private const val MAX_WRONG_PAYMENT_PASSWORD_INPUT_COUNT = 5

        /**
         * Values of the `status` field in `WalletPaymentResult` that `onWalletPaymentResult`
         * handles.
         */
        private const val WALLET_PAYMENT_STATUS_WRONG_PASSWORD = "10"
        private const val WALLET_PAYMENT_STATUS_SUCCESS = "1"

        /**
         * Builds the extras that `initialized` reads. The keys must match the constants above, and
         * an unparseable `shouldPayMoney` disables payment.
         */
        fun createParamBundle(
            orderId: String,
            payBusiness: String,
            shouldPayMoney: String,
            onlinePayMethods: ArrayList<Int>
        ): Bundle =
            Bundle().apply {
                putString(EXTRA_ORDER_ID, orderId)
                putString(EXTRA_PAY_BUSINESS, payBusiness)
                putString(EXTRA_SHOULD_PAY_MONEY, shouldPayMoney)
                putIntegerArrayList(EXTRA_ONLINE_PAY_METHODS, onlinePayMethods)
            }
    }
}
