/*
 * Bottom payment bar: each constructor inflates the bar layout, wires its views to a
 * PaymentViewModel and attaches the result. Data flows one way: whatever writes bottomData on the
 * shared model triggers the observer. The observer redraws the check icon, formatted total,
 * selected item count and the pay button's color and enabled state. Taps on the pay text and check
 * icon are forwarded to clickPayListener and clickChooseListener.
 */
package com.belvabex.bulter.tenement.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belvabex.bulter.tenement.R
import com.belvabex.bulter.tenement.bean.BottomPayViewData
import com.belvabex.bulter.tenement.bean.canPay
import com.belvabex.bulter.tenement.bean.parseInt
import com.belvabex.bulter.tenement.di.PaymentViewModel
import com.belvabex.common.utils.ProductUtils

class PaymentBottomView : LinearLayout {

    /**
     * Null when createPaymentViewModel finds no FragmentActivity. Then no observer is registered
     * and the bar keeps its inflated defaults.
     */
    var provider: PaymentViewModel? = null

    /**
     * Both listeners are read at click time, so they may be assigned after construction; while one
     * is null, its tap does nothing.
     */
    var clickChooseListener: OnClickListener? = null
    var clickPayListener: OnClickListener? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    fun init(context: Context) {
        val inflate = inflate(context, R.layout.butler_tenement_include_tenement, null)
        val checkButton = inflate.findViewById<ImageView>(R.id.img_check)
        val txNeedPay = inflate.findViewById<TextView>(R.id.tx_needPay)
        val txChooseChild = inflate.findViewById<TextView>(R.id.tx_chooseChild)
        val txGoPay = inflate.findViewById<TextView>(R.id.tx_goPay)

        provider = createPaymentViewModel(context)
        // Observation is tied to the host's lifecycle, so updates stop when that host is
        // destroyed, not when this view is detached.
        provider?.bottomData?.observe(context as LifecycleOwner, Observer<BottomPayViewData> {
            //没有选择缴费项
            if (it == null) {
                checkButton.setImageResource(R.mipmap.unchecked_icon_grey)
                txNeedPay.text = ProductUtils.getPriceStyle("0.00")

                txChooseChild.text =
                    String.format(context.getString(R.string.butler_tenement_has_choose_split), 0)

                //缴费按钮状态
                txGoPay.setBackgroundColor(Color.parseColor("#d8d8d8"))
                txGoPay.isEnabled = false
                postInvalidate()
                return@Observer
            }

            //全选状态
            checkButton.setImageResource(
                if (it.isChooseAll) R.mipmap.checked_icon
                else R.mipmap.unchecked_icon_grey
            )

            //缴费总金额
            txNeedPay.text = ProductUtils.getPriceStyle(it.chooseTotalMoney)
            //选择的缴费项
            txChooseChild.text = String.format(
                context.getString(R.string.butler_tenement_has_choose_split),
                it.chooseTotalItems.parseInt()
            )

            // Pay is enabled only when canPay holds, so money "0.00" with items "2" leaves it
            // disabled. The count above uses the same parse, so a non-numeric item string shows as
            // 0.
            if (it.canPay().not()) {
                txGoPay.setBackgroundColor(Color.parseColor("#d8d8d8"))
                txGoPay.isEnabled = false
            } else {
                txGoPay.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_main))
                txGoPay.isEnabled = true
            }
            postInvalidate()
        })

        txGoPay.setOnClickListener { clickPayListener?.onClick(it) }
        checkButton.setOnClickListener { clickChooseListener?.onClick(it) }

        // The layout is inflated without a parent and attached only here, after its observer and
        // click handlers are set.
        addView(inflate)
    }

    companion object {
        /**
         * Returns the activity-scoped instance for a FragmentActivity, so every bar and other code
         * in that activity share one bottomData. Contexts that match no branch get null.
         */
        fun createPaymentViewModel(context: Context): PaymentViewModel? {
            return when (context) {
                is FragmentActivity -> {
                    ViewModelProviders.of(context)[PaymentViewModel::class.java]
                }
                is Fragment -> {
                    ViewModelProviders.of(context)[PaymentViewModel::class.java]
                }
                else -> {
                    null
                }
            }
        }
    }
}
