/*
 * Lists users for one hardware item, either those who hold its authorization (isGetAuth true, each
 * row offers removal) or those who don't (each row offers adding). initialized reads the extras,
 * subscribes to the FrameWorkModel LiveData streams, requests page 1 and binds an adapter over
 * authDataList. curPage is shared paging state: load-more raises it before a request, refresh,
 * onRestart and add/remove success reset it to 1, a list response overwrites it and a list error
 * lowers it. A successful add or remove triggers a page-1 reload that replaces the whole list.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProviders

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHardWareData
import com.belvabex.organization.framework.di.AuthUserData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorHardWareAuth

import kotlinx.android.synthetic.main.org_auth_hard_ware_get_activity.*

class AuthHardWareUserActivity : OrganizationBaseActivity() {

    private lateinit var frameWorkModel: FrameWorkModel
    private lateinit var orgId: String
    private lateinit var houseId: String
    // Chooses both which list the server returns (1 for holders, 0 otherwise) and whether each row
    // removes or adds.
    private var isGetAuth: Boolean = false
    private var curPage = 1
    private lateinit var authWareData: AuthHardWareData
    // The adapter holds this same list, so updateNetInfo changes it in place and then notifies the
    // view.
    private val authDataList = mutableListOf<AuthUserData>()

    companion object {
        // The extra keys must match the ones read in initialized; authWareData is required there.
        fun startAuthHardWareGetActivity(activity: Activity, orgId: String, houseId: String, authWareData: AuthHardWareData, isGetAuth: Boolean) {
            val intent = Intent(activity, AuthHardWareUserActivity::class.java)
            intent.putExtra("authWareData", authWareData)
            intent.putExtra("orgId", orgId)
            intent.putExtra("houseId", houseId)
            intent.putExtra("isGetAuth", isGetAuth)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.org_auth_hard_ware_get_activity

    override fun initMVP() {
        super.initMVP()
        // Injection supplies the viewModelFactory used when the model is obtained in initialized.
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // Missing string extras become empty strings rather than failing.
        orgId = intent.getStringExtra("orgId") ?: ""
        houseId = intent.getStringExtra("houseId") ?: ""
        isGetAuth = intent.getBooleanExtra("isGetAuth", false)
        // A missing extra would make this cast throw, so the activity must be started through the
        // companion helper.
        authWareData = intent.getSerializableExtra("authWareData") as AuthHardWareData
        title_bar.customStyleWithLeft(this, if (isGetAuth) String.format(getString(R.string.org_auth_hard_ware_get_format), authWareData.name) else String.format(getString(R.string.org_auth_hard_ware_un_get_format), authWareData.name))

        ViewModelProviders.of(this, viewModelFactory)[FrameWorkModel::class.java].run {
            observe(getAuthHardWareUserListResp, ::updateNetInfo)
            observe(removeHardWareAuthResp, ::removeHardWareAuthSuccess)
            observe(addHardWareAuthResp, ::addHardWareAuthSuccess)
            observe(defaultError, ::operatorFailure)
            observe(getListError, ::getListErrorMethod)
            // Must be assigned before getHardWareUserList below, which reads it.
            frameWorkModel = this
        }
        // Dismissed either by loadComplete or by operatorFailure.
        ProgressDialogUtils.showProgress(this)
        getHardWareUserList()

        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<AuthUserData>(this, authDataList, R.layout.org_auth_hard_ware_user_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthUserData, position: Int) {
                helper.setUamaImage(R.id.img_head, item.headPicName)
                helper.setViewVisible(R.id.img_right, true)
                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setImageResource(R.id.img_right, if (isGetAuth) R.mipmap.remove_icon else R.mipmap.add_icon)
                helper.setOnItemClickListener { }
                helper.getView<View>(R.id.img_right).setOnClickListener{
                    ProgressDialogUtils.showProgress(this@AuthHardWareUserActivity)
                    if (isGetAuth) {
                        // A null assetId or subCode is sent as an empty string.
                        frameWorkModel.removeHardWareAuth(OperatorHardWareAuth(item.assetId ?: "", orgId, authWareData.subCode ?: ""))
                    } else {
                        frameWorkModel.addHardWareAuth(OperatorHardWareAuth(item.assetId ?: "", orgId, authWareData.subCode ?: ""))
                    }
                }
            }
        }
        // The page is raised before the request: on page 2, load-more asks for 3, and a failure
        // drops it back to 2.
        recycler_view.setLoadDataListener { curPage++; getHardWareUserList() }
        swipe_refresh.setOnRefreshListener {
            curPage = 1
            getHardWareUserList()
        }
        tx_search.setOnClickListener { AuthHardWareUserSearchActivity.startAuthHardWareUserSearchActivity(this, orgId, houseId, authWareData, isGetAuth) }
    }

    private fun getHardWareUserList() {
        // The third argument is always empty; the fourth picks holders (1) or non-holders (0).
        frameWorkModel.getAuthHardWareUserList(orgId, authWareData.subCode ?: "", "", houseId, if (isGetAuth) 1 else 0, curPage)
    }

    private fun updateNetInfo(projectInfoPaged: PagedBean<AuthUserData>?) {
        loadComplete()
        projectInfoPaged?.let {
            // Load-more asks for the page after the one the server reported here.
            curPage = it.pageResult.curPage
            recycler_view.setCanLoadMore(it.pageResult.isHasMore)
            // Example: a response reporting page 1 replaces the list, while one reporting page 3
            // is appended.
            if (curPage != 1) {
                authDataList.addAll(it.resultList)
            } else {
                authDataList.clear()
                authDataList.addAll(it.resultList)
            }
            recycler_view.notifyData()
        }
        // Checked even when the response is null, so an empty list still shows the no-data state.
        if (authDataList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    private fun getListErrorMethod(baseResp: BaseResp?) {
        // A failed load-more gives back its page, so the next one asks for it again.
        if (curPage > 1) curPage--
        loadComplete()
        if (authDataList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        ToastUtil.show(mContext, baseResp?.msg)
    }

    // Clears load-more, the load view, the refresh spinner and the progress dialog together, for
    // both list success and list error.
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        swipe_refresh.isRefreshing = false
        ProgressDialogUtils.cancelProgress()
    }

    // Reloads from page 1 with the refresh spinner shown, so the list is rebuilt from the server;
    // loadComplete clears the spinner.
    private fun removeHardWareAuthSuccess(baseResp: BaseResp?) {
        curPage = 1
        swipe_refresh.isRefreshing = true
        getHardWareUserList()
    }

    private fun addHardWareAuthSuccess(baseResp: BaseResp?) {
        curPage = 1
        swipe_refresh.isRefreshing = true
        getHardWareUserList()
    }

    // Handles the default error stream; it does not touch load-more state, only dismisses the
    // dialog and the refresh spinner.
    private fun operatorFailure(baseResp: BaseResp?) {
        ToastUtil.show(this, baseResp?.msg)
        ProgressDialogUtils.cancelProgress()
        swipe_refresh.isRefreshing = false
    }

    // Reloads page 1 whenever the activity comes back to the foreground, for example after the
    // search screen closes, so the list reflects changes made meanwhile.
    override fun onRestart() {
        super.onRestart()
        swipe_refresh.isRefreshing = true
        curPage = 1
        getHardWareUserList()
    }
}
