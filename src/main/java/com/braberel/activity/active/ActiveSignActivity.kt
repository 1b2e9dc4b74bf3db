/*
 * Shows one activity's sign-in page for the id passed in the launching intent and lets the user
 * sign in. getData fetches the details into activeSignEntity, its onEnd callback chooses between
 * an empty view and setViewByData, and setViewByData sets the button from the status fields. A
 * successful sign-in runs getData again so the page shows the new state.
 */
package com.braberel.activity.active

import android.view.View
import androidx.core.content.ContextCompat
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import kotlinx.android.synthetic.main.activity_active_sign.*
import retrofit2.Call

class ActiveSignActivity : BaseActivity() {

    /**
     * Read from the "id" intent extra and sent with both the info request and the sign-in request.
     */
    private var id = ""
    /**
     * Set only by a successful fetch and never cleared, so after one success a later failed
     * refresh still renders the earlier data.
     */
    private var activeSignEntity: ActiveSignEntity? = null
    /**
     * Filled only by onError and shown as the message on the empty view.
     */
    private var errorMsg: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_active_sign
    }

    override fun initialized() {
        id = intent.getStringExtra("id")
        swipe_refresh.setOnRefreshListener { getData() }
        // Shows the spinner for the first load; onEnd in getData turns it off.
        swipe_refresh.isRefreshing = true
        getData()
        img_back.setOnClickListener {
            finish()
        }

        tx_button.setOnClickListener {
            // The overlay is closed in onEnd, so it goes away whether the sign-in call succeeds or
            // fails.
            load_view.loading()
            AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(ActiveSignService::class.java).signActivity(id),
                object :SimpleRetrofitCallback<SimpleResp<BaseResp>>(){
                    override fun onSuccess(call: Call<SimpleResp<BaseResp>>, resp: SimpleResp<BaseResp>?) {
                        super.onSuccess(call, resp)
                        ToastUtil.show(this@ActiveSignActivity,"签到成功")
                        // Reloads the details so the signed-in state appears, with the mark shown
                        // and the button hidden.
                        swipe_refresh.isRefreshing = true
                        getData()
                    }

                    override fun onEnd(call: Call<SimpleResp<BaseResp>>) {
                        super.onEnd(call)
                        load_view.loadComplete()
                    }
                }
            )
        }
    }

    fun getData(){
        AdvancedRetrofitHelper.enqueue(
            this,
            RetrofitManager.createService(ActiveSignService::class.java).getPartyBuildingSignInfo(id),
            object :SimpleRetrofitCallback<SimpleResp<ActiveSignEntity>>(){
                override fun onSuccess(call: Call<SimpleResp<ActiveSignEntity>>, resp: SimpleResp<ActiveSignEntity>?) {
                    super.onSuccess(call, resp)
                    activeSignEntity = resp?.data
                }

                override fun onError(call: Call<SimpleResp<ActiveSignEntity>>, baseResp: BaseResp?) {
                    super.onError(call, baseResp)
                    // One specific msgCode gets a not-registered message; every other error,
                    // including a null response, gets an invalid-QR-code message.
                    errorMsg = if ("110230022" == baseResp?.msgCode){
                        "未报名该活动"
                    }else{
                        "无效二维码"
                    }
                }

                override fun onEnd(call: Call<SimpleResp<ActiveSignEntity>>) {
                    super.onEnd(call)
                    swipe_refresh.isRefreshing = false
                    val noData = activeSignEntity == null
                    if (noData) load_view.loadCompleteNoData(R.mipmap.no_order_view, errorMsg)
                    else if (!noData) {
                        load_view.loadComplete()
                        setViewByData()
                    }
                }
            }
        )
    }

    fun setViewByData() {
        // Returns early when nothing is loaded, so the views below are never filled without data.
        activeSignEntity?:return
        img_head.setImage(activeSignEntity?.applicantUserPhoto)
        tx_name.text = activeSignEntity?.applicantUserName
        active_name.text = activeSignEntity?.activityName
        tx_active_time.text = activeSignEntity?.startDate
        tx_address.text = activeSignEntity?.activityAddress
        tx_part_peoples.text = activeSignEntity?.joinUserName?.joinToString("、")
        // Statuses 1 to 3 show a disabled button with the start time, 4 enables it only while
        // signStatus is "0", 5 and 6 show disabled end texts, and any other value hides the
        // button.
        when(activeSignEntity?.activityStatus){
            //  不可签到
            "1", "2", "3" -> {
                tx_button.setBackgroundColor(ContextCompat.getColor(this,R.color.pink_bg))
                tx_button.visible()
                tx_button.isEnabled = false
                tx_button.text = String.format("%s 后可签到", activeSignEntity?.startDate)
            }
            // 可签到
            "4" -> {
                // 签到状态 0未签到 1已签到
                if ( activeSignEntity?.signStatus == "0"){
                    // With status 4 and a signStatus other than "0", the button keeps whatever the
                    // previous render set; the check at the end hides it for "1".
                    tx_button.setBackgroundColor(ContextCompat.getColor(this,R.color.common_color_party))
                    tx_button.visible()
                    tx_button.isEnabled = true
                    tx_button.text = "签到"
                }
            }

            // 活动已结束 5已结束 6已取消
            "5" ->{
                tx_button.setBackgroundColor(ContextCompat.getColor(this, R.color.common_divide_line))
                tx_button.text = "活动已结束"
                tx_button.visible()
                tx_button.isEnabled = false
            }
            "6" ->{
                tx_button.setBackgroundColor(ContextCompat.getColor(this, R.color.common_divide_line))
                tx_button.text = "活动已取消"
                tx_button.visible()
                tx_button.isEnabled = false
            }
            else ->{
                tx_button.gone()
            }
        }

        // Runs after the status branch, so a signed-in user always sees the mark and never the
        // button, whatever activityStatus chose.
        img_sign.visibility = if ("1" == activeSignEntity?.signStatus) View.VISIBLE else View.GONE
        if ("1" == activeSignEntity?.signStatus) {
            tx_button.gone()
        }
    }
}
