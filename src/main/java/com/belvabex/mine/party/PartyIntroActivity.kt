/*
 * Shows one party organisation's introduction as web content, with the organisation's name as the
 * title and a link to the member information screen. The organisation object and its id arrive as
 * separate intent extras. The object sets the title and is passed on to PartyMemberInfoActivity.
 * The id is sent to getOrgIntroduce, and the returned text is rendered into the BridgeWebView
 * through WebViewTemplateUtils.
 */
package com.belvabex.mine.party

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.belvabex.common.base.BaseActivity
import com.belvabex.common.entity.CommonWebInfo
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.WebViewTemplateUtils
import com.belvabex.mine.R
import com.belvabex.mine.api.ApiService
import com.belvabex.mine.bean.PartyOrgInfo
import com.belvabex.weight.uama_webview.BridgeWebView

import retrofit2.Call

class PartyIntroActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.party_intro_activity
    }

    override fun initialized() {
        val apiService = RetrofitManager.createService(ApiService::class.java)
        // 返回
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }
        // 党组织信息
        val partyOrgInfo = intent.getSerializableExtra("mPartyOrgInfo") as? PartyOrgInfo
        // 查看党员信息
        findViewById<TextView>(R.id.mine_info).setOnClickListener {
            // partyOrgInfo is passed on under the same extra key it was read from. It is null if
            // that extra was missing or was not a PartyOrgInfo, and it is passed on even then.
            ArouterUtils.startActivity("/uama_mine/PartyMemberInfoActivity", Bundle().apply {
                this.putSerializable("mPartyOrgInfo", partyOrgInfo)
            })
        }

        if (partyOrgInfo != null) {
            findViewById<TextView>(R.id.title_view).text = partyOrgInfo.partyOrgName
        }
        // orgId is read apart from the organisation object and is passed to the request as it is,
        // even when the extra is absent.
        val orgId = intent.getStringExtra("orgId")
        // 党组织介绍
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getOrgIntroduce(orgId), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                // Non-null data shows the scroll content when the text is non-empty and the
                // empty-state text when it is empty, and the template is loaded in both cases.
                // Null data only makes the empty-state text visible, and the content layout keeps
                // the visibility the layout gave it.
                resp?.data?.let {
                    val hasContent = it.isNotEmpty()
                    findViewById<NestedScrollView>(R.id.mContentLayout).visibility = if (hasContent) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.mNullContentLayout).visibility = if (!hasContent) View.VISIBLE else View.GONE
                    var commonWebInfo = CommonWebInfo()
                    commonWebInfo.content = resp.data
                    WebViewTemplateUtils.loadTemplate(mContext, findViewById<BridgeWebView>(R.id.content), commonWebInfo)
                } ?: run {
                    findViewById<TextView>(R.id.mNullContentLayout).visibility = View.VISIBLE
                }
            }
        })
    }
}
