/*
 * Shows the user's steward. On start it requests steward info through the Retrofit helper. On
 * success it fills the name, avatar and a tap-to-call layout, and switches the title bar to white
 * text on the main color. A missing payload or an error instead shows a no-data message with a
 * dark title bar on white.
 */
package com.belvabex.applet.steward

import android.graphics.Color
import android.view.View
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.belvabex.applet.R
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.PhoneUtils
import kotlinx.android.synthetic.main.applet_steward_activity.*
import retrofit2.Call

class OneKeyStewardActivity : BaseActivity() {

    private val mStewardService = RetrofitManager.createService(StewardService::class.java)


    override fun getLayoutId(): Int {
        return R.layout.applet_steward_activity
    }

    override fun initialized() {

        // Falls back to the default title when the launching intent carries no subjectName extra.
        mTitleBar.setTitle(intent.getStringExtra("subjectName") ?: "一键管家")

        AdvancedRetrofitHelper.enqueue(this,
                mStewardService.butlerInfo,
                object : SimpleRetrofitCallback<SimpleResp<Steward>>() {
                    override fun onSuccess(call: Call<SimpleResp<Steward>>, resp: SimpleResp<Steward>?) {
                        super.onSuccess(call, resp)
                        // A successful call with null data is handled exactly like an error, so
                        // both end in noDataView.
                        if (resp?.data == null) {
                            noDataView()
                        } else {
                            val steward = resp.data
                            val userName = steward!!.userName
                            val mobileNum = steward.mobileNum
                            // The listener captures this response's name and number, so a tap
                            // calls the steward that was loaded.
                            mCallLayout.setOnClickListener { PhoneUtils(mContext).makeCall(userName, mobileNum) }

                            mName.text = userName
                            mHeadImg.setImage(steward.headPicName)
                            // Ends the loading state before revealing the content and restyling
                            // the title bar for the main-color background.
                            mNoContentLayout.loadComplete()
                            mContentLayout.visibility = View.VISIBLE
                            mTitleBar.titleTv.setTextColor(Color.WHITE)
                            mTitleBar.backIv.setImageResource(R.mipmap.back_arrow_white)
                            mTitleBar.setBgColor(R.color.common_color_main)
                        }

                    }

                    override fun onError(call: Call<SimpleResp<Steward>>, baseResp: BaseResp?) {
                        super.onError(call, baseResp)
                        noDataView()
                    }
                })
    }

    fun noDataView(){
        // Shows a fixed message and sets dark text, the default back icon and a white bar, the
        // inverse of the success styling.
        mNoContentLayout?.loadCompleteNoData("抱歉！管家信息还未设置，\n请耐心等待…")
        mTitleBar.titleTv.setTextColor(Color.parseColor("#333333"))
        mTitleBar.backIv.setImageResource(R.drawable.common_back_icon)
        mTitleBar.setBgColor(R.color.common_color_back_white)
    }
}
