/*
 * Lets the user search for people tied to one piece of hardware and grant or revoke their
 * authorization, with results loaded page by page. The launcher helper packs the organization,
 * house, hardware data and mode flag into the intent. `initialized` reads these back, wires the
 * view model's five response streams to handler methods, and sets up the list, load-more and
 * search box. Every fetch goes through `getHardWareUserList` using the shared `curPage` and
 * `searchStr`, and replies land in `updateNetInfo`, which appends to or replaces `authDataList`. A
 * successful add or remove resets to page 1 and fetches again.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.ViewModelProviders

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHardWareData
import com.belvabex.organization.framework.di.AuthUserData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorHardWareAuth

import kotlinx.android.synthetic.main.org_auth_hard_ware_search_activity.*

/**
 * 硬件授权-用户搜索
 */
class AuthHardWareUserSearchActivity : OrganizationBaseActivity() {
    lateinit var orgId: String//组织ID
    lateinit var authWareData: AuthHardWareData
    var isGetAuth: Boolean = false//true:挂载权限
    private lateinit var houseId: String//房屋ID
    private var curPage: Int = 1//分页页码
    private val authDataList = mutableListOf<AuthUserData>()
    lateinit var frameWorkModel: FrameWorkModel
    // Last non-empty trimmed search text; load-more and the post-add/remove reloads reuse it.
    private var searchStr: String = ""

    companion object {
        /**
         * The extra keys must match those read back in `initialized`; `isGetAuth` true puts the
         * screen in remove mode, false in add mode.
         */
        fun startAuthHardWareUserSearchActivity(activity: Activity, orgId: String, houseId: String, authWareData: AuthHardWareData, isGetAuth: Boolean) {
            val intent = Intent(activity, AuthHardWareUserSearchActivity::class.java)
            intent.putExtra("authWareData", authWareData)
            intent.putExtra("orgId", orgId)
            intent.putExtra("houseId", houseId)
            intent.putExtra("isGetAuth", isGetAuth)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.org_auth_hard_ware_search_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // A missing organization or house extra becomes an empty string.
        orgId = intent.getStringExtra("orgId") ?: ""
        houseId = intent.getStringExtra("houseId") ?: ""
        isGetAuth = intent.getBooleanExtra("isGetAuth", false)
        // The hardware data extra is required: if it is absent, casting null to this non-null type
        // throws.
        authWareData = intent.getSerializableExtra("authWareData") as AuthHardWareData
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get<FrameWorkModel>(FrameWorkModel::class.java).apply {
            this@AuthHardWareUserSearchActivity.observe(getAuthHardWareUserListResp, this@AuthHardWareUserSearchActivity::updateNetInfo)
            this@AuthHardWareUserSearchActivity.observe(removeHardWareAuthResp, this@AuthHardWareUserSearchActivity::removeHardWareAuthSuccess)
            this@AuthHardWareUserSearchActivity.observe(addHardWareAuthResp, this@AuthHardWareUserSearchActivity::addHardWareAuthSuccess)
            this@AuthHardWareUserSearchActivity.observe(defaultError, this@AuthHardWareUserSearchActivity::operatorFailure)
            this@AuthHardWareUserSearchActivity.observe(getListError, this@AuthHardWareUserSearchActivity::getListErrorMethod)
        }

        tx_cancel.setOnClickListener { finish() }
        recycler_view.setLayoutManager(RefreshLinearLayoutManager(this))
        recycler_view.adapter = object : RecycleCommonAdapter<AuthUserData>(this@AuthHardWareUserSearchActivity, authDataList, R.layout.org_auth_hard_ware_user_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthUserData, position: Int) {
                helper.setUamaImage(R.id.img_head, item.headPicName)
                // Exactly one of the right-hand icon and text is shown: the icon when
                // `realnameExamine` is nonzero, the text when it is 0.
                helper.setViewVisible(R.id.img_right, item.realnameExamine != 0)
                helper.setViewVisible(R.id.text_right, item.realnameExamine == 0)
                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setImageResource(R.id.img_right, if (isGetAuth) R.mipmap.remove_icon else R.mipmap.add_icon)
                helper.setOnItemClickListener(OnRecycleItemClickListener { })
                helper.getView<View>(R.id.img_right).setOnClickListener {
                    // The dialog stays up until the reload after success ends it, or until
                    // `operatorFailure` cancels it.
                    ProgressDialogUtils.showProgress(this@AuthHardWareUserSearchActivity)
                    if (isGetAuth) {
                        // A null asset ID or sub code is sent as an empty string.
                        frameWorkModel.removeHardWareAuth(OperatorHardWareAuth(item.assetId
                                ?: "", orgId, authWareData.subCode ?: ""))
                    } else if (!isGetAuth){
                    frameWorkModel.addHardWareAuth(OperatorHardWareAuth(item.assetId
                            ?: "", orgId, authWareData.subCode ?: ""))
                    }
                }
            }
        }
        //设置上拉加载控件的监听
        recycler_view.setLoadDataListener(object : RefreshRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // Moves to the next page with the stored search text.
                curPage++
                getHardWareUserList(searchStr)
            }
        })

        tx_search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val inputStr = v.text.toString().trim()
                // Empty text on the search key only shows a hint and sends no query.
                if (inputStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }
                searchStr = inputStr
                //点击搜索的时候隐藏软件盘
                EditTextUtils.closeKeyboard(this)
                ProgressDialogUtils.showProgress(this)
                curPage = 1
            }
            // Every editor action reaching here, not only search, restarts at page 1 with the
            // stored search text.
            curPage = 1
            getHardWareUserList(searchStr)
            false
        }
    }

    private fun getHardWareUserList(keyword: String = "") {
        // The fifth argument is 1 in remove mode and 0 in add mode; the page sent is whatever
        // `curPage` holds at call time.
        frameWorkModel.getAuthHardWareUserList(orgId, authWareData.subCode ?: "", keyword, houseId, if (isGetAuth) 1 else 0, curPage)
    }

    private fun updateNetInfo(projectInfoPaged: PagedBean<AuthUserData>?) {
        loadComplete()
        projectInfoPaged?.run {
            // `curPage` follows the page the reply reports. A reply for page 2 appends its users,
            // while a reply for page 1 replaces the whole list.
            curPage = pageResult.curPage
            recycler_view.setCanLoadMore(pageResult.isHasMore)
            if (curPage != 1) {
                authDataList.addAll(resultList)
            } else {
                authDataList.clear()
                authDataList.addAll(resultList)
            }
            recycler_view.notifyData()
        }
        // This check sits outside the null block, so a null reply with nothing listed still shows
        // the empty state.
        if (authDataList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    private fun getListErrorMethod(baseResp: BaseResp?) {
        // A failed load-more gives back its page, so the next one asks for it again.
        if (curPage > 1) curPage--
        loadComplete()
        // The empty state shows only if nothing is listed; earlier pages stay visible after a
        // failed load-more.
        if (authDataList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        ToastUtil.show(mContext, baseResp?.msg)
    }

    // Shared by the success and list-error paths, so the load-more footer, load view and progress
    // dialog all close however a fetch ends.
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        ProgressDialogUtils.cancelProgress()
    }

    private fun removeHardWareAuthSuccess(baseResp: BaseResp?) {
        // Rebuilds the list from page 1 so it shows the server state after the change; this
        // fetch's completion closes the click's progress dialog.
        curPage = 1
        getHardWareUserList(searchStr)
    }

    private fun addHardWareAuthSuccess(baseResp: BaseResp?) {
        curPage = 1
        getHardWareUserList(searchStr)
    }

    // Only the toast and dialog are handled here; the list and `curPage` stay as they were.
    private fun operatorFailure(baseResp: BaseResp?) {
        ToastUtil.show(this@AuthHardWareUserSearchActivity, baseResp?.msg)
        ProgressDialogUtils.cancelProgress()
    }

}
