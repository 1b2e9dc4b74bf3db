/*
 * Shows one month of party dues and lets the user pay for it or move to another month. loadData
 * asks PartyDuesService for a month summary, and updateUI turns it into the paid or unpaid layout,
 * the arrow states, curDate, preDate, nextDate and the minimum amount. A month change comes from
 * the arrow buttons or from a ChangeDateEvent on EventBus, and both end in loadData. goToPay
 * creates an order and opens checkout with request code 1001; onActivityResult then shows the
 * success screen and reloads curDate. isLoading, set around each request, stops the arrows and the
 * pay button from acting while a request runs.
 */
package com.belvabex.mine.party

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProductUtils
import com.belvabex.mine.R
import com.belvabex.mine.party.service.ChangeDateEvent
import com.belvabex.mine.party.service.MoneyTextWatcher
import com.belvabex.mine.party.service.PartyBean
import com.belvabex.mine.party.service.PartyDuesService
import com.belvabex.mine.party.service.PartyDuesUtils
import com.belvabex.mine.party.service.PartyIndexBean
import com.belvabex.mine.party.service.PartyOrderResult

import kotlinx.android.synthetic.main.party_dues_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class PartyDuesActivity : BaseActivity() {
    /**
     * Set true before each request and cleared in that request's onEnd; goToPay, preMonth and
     * nextMonth return early while it is true.
     */
    private var isLoading = false
    private var nextClickable = false
    private var preClickable = false
    /**
     * Parsed from middle.partyDues in updateUI, falling back to 0.0 when the text is not a number.
     */
    private var shouldMinPayMoney: Double = 0.0
    /**
     * Kept after the order request so onSuccess and onActivityResult can pass the same amount to
     * checkout and to the success screen.
     */
    private var mPayMoney: String = ""
    /**
     * Starts empty, so the first loadData passes it unchanged; after each load that has a bill,
     * updateUI replaces it with the payMonth the server returned.
     */
    private var curDate: String = ""
    /**
     * Only overwritten when the summary has a previous entry; preClickable decides whether it is
     * used.
     */
    private var preDate: String = ""
    private var nextDate: String = ""

    private val mService: PartyDuesService = RetrofitManager.createService(PartyDuesService::class.java)

    override fun getLayoutId(): Int {
        return R.layout.party_dues_activity
    }

    override fun initialized() {
        // Each listener goes through a guarded method or opens another screen through ArouterUtils
        // paths.
        findViewById<View>(R.id.back_view).setOnClickListener { onBackPressed() }
        tx_yesterday.setOnClickListener { preMonth() }
        tx_tomorrow.setOnClickListener { nextMonth() }
        mPayBtn.setOnClickListener { goToPay() }
        mCalendarView.setOnClickListener { ArouterUtils.startActivity("/uama_mine/PartyDuesCalendarActivity") }
        party_info.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "15")//type参见PartyProtocolActivity
            ArouterUtils.startActivity("/uama_main/PartyProtocolActivity", bundle)
        }
        dues_record.setOnClickListener { ArouterUtils.startActivity("/uama_mine/PartyDuesRecordActivity") }
        //接受数据
        findViewById<TextView>(R.id.title_view).text = intent.getStringExtra("title")
        // Loads before registering, so only ChangeDateEvents posted after this line reach
        // changeDateEvent.
        loadData(curDate)
        EventBus.getDefault().register(this)

        findViewById<EditText>(R.id.mMoneyInput).addTextChangedListener(MoneyTextWatcher(findViewById(R.id.mMoneyInput)))

    }

    private fun goToPay() {
        if (isLoading) {
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.mMoneyInput).text.toString())) {
            ToastUtil.show(this, "请输入金额")
            return
        }
        // Input that does not parse leaves 0.0, which then fails the minimum check unless
        // shouldMinPayMoney is also 0.0.
        var inputMoney = 0.0
        try {
            inputMoney = findViewById<EditText>(R.id.mMoneyInput).text.toString().toDouble()
        } catch (e: NumberFormatException) {
        }

        // Example: partyDues "30.00" gives a minimum of 30.0; typing 25 shows the toast and stops,
        // while 30 or 50 goes on.
        if (inputMoney < shouldMinPayMoney) {
            ToastUtil.show(this, "所缴金额少于当月待缴党费")
            return
        }
        // Double.toString normalizes the text, so typing "50" sends "50.0".
        mPayMoney = inputMoney.toString()
        isLoading = true
        loading()
        val params: MutableMap<String, String> = HashMap()
        params["moneyType"] = "9"//党费
        params["orderMoneyReal"] = mPayMoney
        // The order is for the month being shown, not necessarily today's month.
        params["payMonth"] = curDate

        AdvancedRetrofitHelper.enqueue(this, mService.addPartyDuesOrder(params), object : SimpleRetrofitCallback<SimpleResp<PartyOrderResult>>() {
            override fun onSuccess(call: Call<SimpleResp<PartyOrderResult>>, resp: SimpleResp<PartyOrderResult>?) {
                super.onSuccess(call, resp)
                // Without data no checkout opens, and onEnd still hides the progress layout.
                if (resp?.data != null) {
                    val bundle = Bundle()
                    bundle.putString("orderId", resp.data.orderId)
                    bundle.putString("payBusiness", "partyDues")
                    bundle.putString("shouldPayMoney", mPayMoney)
                    bundle.putIntegerArrayList("onlinePayMethods", resp.data.payType)
                    // Request code 1001 is the one onActivityResult matches.
                    ArouterUtils.startActivityForResult("/uama_main/PartyCheckoutCounterActivity", bundle, mContext as Activity, 1001)
                }
                isLoading = false

            }

            // Resets the flag and hides the progress layout that goToPay showed.
            override fun onEnd(call: Call<SimpleResp<PartyOrderResult>>) {
                super.onEnd(call)
                isLoading = false
                loadComplete()
            }
        })
    }

    private fun loadData(date: String) {
        isLoading = true
        loading()
        AdvancedRetrofitHelper.enqueue(this, mService.partyDuesIndex(date), object : SimpleRetrofitCallback<SimpleResp<PartyIndexBean>>() {
            override fun onSuccess(call: Call<SimpleResp<PartyIndexBean>>, resp: SimpleResp<PartyIndexBean>?) {
                super.onSuccess(call, resp)
                if (resp?.data != null) {
                    updateUI(resp.data)
                }
            }

            override fun onEnd(call: Call<SimpleResp<PartyIndexBean>>) {
                super.onEnd(call)
                isLoading = false
                loadComplete()
            }
        })
    }

    private fun loading() {
        findViewById<RelativeLayout>(R.id.mProgressLayout)?.visibility = View.VISIBLE
    }

    private fun loadComplete() {
        findViewById<RelativeLayout>(R.id.mProgressLayout)?.visibility = View.GONE
    }

    private fun updateUI(mData: PartyIndexBean) {
        var showDueInfo = true
        // A missing middle entry or isPartyDuesSetting false means there is no bill to show.
        if (mData.middle == null || !mData.isPartyDuesSetting) {
            showDueInfo = false//表示没有党费账单
        }
        nullView.visibility = if (showDueInfo) View.GONE else View.VISIBLE
        dues_record.visibility = if (showDueInfo) View.VISIBLE else View.GONE
        // The early return skips every date and arrow update, so curDate, preDate, nextDate and
        // both click flags keep their previous values.
        if (!showDueInfo) {
            // Setting a listener makes the empty view clickable, so taps on it end there.
            findViewById<LinearLayout>(R.id.nullView).setOnClickListener { }
            return
        }
        val mMiddle: PartyBean = mData.middle
        red_point.visibility = if (mData.isRedDotShow) View.VISIBLE else View.GONE
        price_view.text = ProductUtils.getPriceStyle(mMiddle.partyDues, "")//单个支部党费金额
        price_view2.text = ProductUtils.getPriceStyle(mMiddle.orderMoney, "")//实缴金额
        // Status 1 shows the paid layout with the real paid amount; 2, 3 and 4 show the unpaid
        // layout and differ only in the button label (补缴, 缴费, 预缴). Any other value leaves both
        // layouts as they were.
        when (PartyDuesUtils.getStatus(mData.currentMonth, mMiddle.payMonth, mMiddle.orderStatus, mMiddle.isOverCollectionTime)) {
            1 -> {
                findViewById<LinearLayout>(R.id.un_pay_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.pay_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.price_pay_view2).text = ProductUtils.getPriceStyle(mMiddle.orderMoneyReal, "")
            }
            2 -> {
                findViewById<LinearLayout>(R.id.un_pay_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.pay_layout).visibility = View.GONE
                findViewById<TextView>(R.id.mPayBtn).text = "去补缴"
            }
            3 -> {
                findViewById<LinearLayout>(R.id.un_pay_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.pay_layout).visibility = View.GONE
                findViewById<TextView>(R.id.mPayBtn).text = "去缴费"
            }
            4 -> {
                findViewById<LinearLayout>(R.id.un_pay_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.pay_layout).visibility = View.GONE
                findViewById<TextView>(R.id.mPayBtn).text = "去预缴"
            }
        }
        // Each arrow is enabled only when the summary has a neighbouring month.
        setPreBtnState(mData.previous != null)
        setNextBtnState(mData.last != null)
        // Overwrites the requested date with the server's payMonth, so later reloads and orders
        // use the month actually shown.
        curDate = mMiddle.payMonth;
        if (mData.last != null) {
            nextDate = mData.last.payMonth
        }
        if (mData.previous != null) {
            preDate = mData.previous.payMonth
        }

        findViewById<TextView>(R.id.mDateView)?.text = PartyDuesUtils.getDateStr(curDate)

        // Example: partyDues "12.5" gives 12.5, and "abc" gives 0.0.
        shouldMinPayMoney = try {
            mMiddle.partyDues.toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }

    /**
     * 1001 is the checkout started by goToPay. RESULT_OK opens the success screen with mPayMoney
     * and reloads the month; result code 3 toasts the errorMessage extra when an Intent came back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> when (resultCode) {
                RESULT_OK -> {
                    val bundle = Bundle()
                    bundle.putString("REAL_PAY", mPayMoney)
                    bundle.putBoolean("isPartyOrder", true)
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle)
                    loadData(curDate)
                }
                3 -> if (data != null) {
                    ToastUtil.show(mContext, data.getStringExtra("errorMessage"))
                }
            }
        }
    }

    /**
     * Delivered on the main thread, where loadData changes views; unlike the arrows it does not
     * check isLoading first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeDateEvent(event: ChangeDateEvent) {
        changeDate(event.date)
    }

    private fun changeDate(date: String) {
        loadData(date)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initialized.
        EventBus.getDefault().unregister(this)
    }

    private fun preMonth() {
        // Both checks are needed: the flag reflects the last summary, and isLoading stops a second
        // request from overlapping the first.
        if (preClickable && !isLoading) {
            changeDate(preDate)
        }
    }

    private fun nextMonth() {
        if (nextClickable && !isLoading) {
            changeDate(nextDate)
        }
    }

    /**
     * 设置上月按钮状态
     */
    private fun setPreBtnState(clickable: Boolean) {
        // The listener stays attached when disabled; half alpha only signals it, and preClickable
        // makes preMonth ignore the tap.
        findViewById<TextView>(R.id.tx_yesterday).alpha = if (clickable) 1f else 0.5f
        preClickable = clickable
    }

    /**
     * 设置下月按钮状态
     */
    private fun setNextBtnState(clickable: Boolean) {
        // Same as setPreBtnState, for the next-month arrow and nextClickable.
        findViewById<TextView>(R.id.tx_tomorrow).alpha = if (clickable) 1f else 0.5f
        nextClickable = clickable
    }
}
