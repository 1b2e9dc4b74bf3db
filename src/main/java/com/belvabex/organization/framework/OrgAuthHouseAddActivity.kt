/*
 * Lets the user pick people for one authorized house and submit them as new authorized users. It
 * reads the org id and the house from the intent and asks FrameWorkModel for page 1 of candidates.
 * The observed responses fill the shared userList, which the adapter draws. Tapping a row toggles
 * its isChoose flag unless the row is already authorized. The add button sends the chosen ids as
 * one OperatorAddAuthUser request, and a success reloads page 1. Both the right title text and
 * back return RESULT_OK.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.StringUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import com.belvabex.organization.framework.di.AuthUserData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorAddAuthUser

import kotlinx.android.synthetic.main.org_add_new_user_activity.*

/**
 * feature:为授权房屋添加新用户
 * 传入数据 组织id、授权房屋
 */

class OrgAuthHouseAddActivity : OrganizationBaseActivity() {
    companion object {
        /**
         * The caller matches this in onActivityResult. Both exits set RESULT_OK, so the result
         * code alone does not show whether anything was added.
         */
        const val RequestCode_Add = 1009
        fun startOrgAuthHouseAddActivityForResult(context: Activity, orgId: String, authHouse: AuthHouseData) {
            val intent = Intent(context, OrgAuthHouseAddActivity::class.java)
            // The keys "orgId" and "authHouse" must match the ones read in initialized. The house
            // is read back with getSerializableExtra.
            intent.putExtra("orgId", orgId)
            intent.putExtra("authHouse", authHouse)
            context.startActivityForResult(intent, RequestCode_Add)
        }
    }

    private lateinit var frameWorkModel: FrameWorkModel
    private val userList: MutableList<AuthUserData> = mutableListOf()
    private lateinit var authHouseData: AuthHouseData
    private lateinit var orgId: String
    // The page number last reported by the server. Load-more asks for curPage + 1, while
    // pull-to-refresh and a successful add ask for page 1.
    private var curPage = 1

    override fun getLayoutId(): Int {
        return R.layout.org_add_new_user_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // A missing org id becomes an empty string and is still sent in every request.
        orgId = intent.getStringExtra("orgId") ?: ""
        // The cast throws if the extra is absent or is not an AuthHouseData.
        authHouseData = intent.getSerializableExtra("authHouse") as AuthHouseData
        tx_address.text = authHouseData.address
        title_bar.customStyleWithRightText(this, getString(R.string.org_add_new), getString(R.string.org_cancel), object : View.OnClickListener {
            override fun onClick(view: View) {
                setResult(Activity.RESULT_OK)
                finish()
            }

        })
        // With the left layout hidden, only the right text and the system back button leave the
        // screen.
        title_bar.leftLayout.gone()

        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        // Load-more stays off until a page response reports isHasMore.
        recycler_view.setCanLoadMore(false)
        recycler_view.adapter = object : RecycleCommonAdapter<AuthUserData>(this, userList, R.layout.org_auth_user_add_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthUserData, position: Int) {
                // "0" shows the checkbox image and "1" shows the text instead. Any other value
                // sets neither view, so a recycled row keeps the visibility it had before.
                when (item.isAuth()) {
                    "0" -> {
                        helper.setViewVisible(R.id.text_right, false)
                        helper.setViewVisible(R.id.img_right, true)
                    }
                    "1" -> {
                        helper.setViewVisible(R.id.text_right, true)
                        helper.setViewVisible(R.id.img_right, false)
                    }
                }
                helper.setImageResource(R.id.img_right, if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
                helper.setUamaImage(R.id.img_head, item.headPicName)
                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        // Authorized rows cannot be selected, so their ids never reach operator.
                        if ("1" == item.isAuth()) {
                            return
                        }
                        item.isChoose = !item.isChoose
                        // The whole list is redrawn so the checkbox icon matches the new isChoose
                        // value.
                        recycler_view.adapter?.notifyDataSetChanged()
                    }

                })
            }

        }

        val model = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)

        observe(model.getNoHouseUserListResp, ::getAuthHouseUserListSuccess)
        observe(model.getListError, ::getUserInfoListError)
        observe(model.addAuthHouseUserResp, ::addSuccess)
        // This handler only closes the dialog and shows the message. It leaves the list and its
        // selections unchanged.
        observe(model.defaultError, ::deleteError)
        frameWorkModel = model
        // The dialog is closed by loadComplete or by one of the handlers.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getNoHouseUserList(orgId, authHouseData.houseId ?: "", curPage)

        recycler_view.setLoadDataListener(object : RefreshRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                frameWorkModel.getNoHouseUserList(orgId, authHouseData.houseId
                        ?: "", curPage + 1)
            }

        })
        tx_add_new.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                operator()
            }
        })
        swipe_refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                frameWorkModel.getNoHouseUserList(orgId, authHouseData.houseId ?: "", 1)
            }

        })
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun operator() {
        val authUserIdList: MutableList<String> = ArrayList()
        // This collects the ids of the chosen rows. A null id becomes "" and is still sent.
        // Example: three rows with the first and third chosen give a two-element list.
        val idList: List<String> = userList.filter { it.isChoose }
                .map{ it.id ?: "" }
        authUserIdList.addAll(idList)
        // An empty selection shows a toast and sends nothing.
        if (authUserIdList.size == 0) {
            ToastUtil.show(this, getString(R.string.org_limit_one_choose))
            return
        }
        val operatorAddAuthUser = OperatorAddAuthUser(authUserIdList, orgId, authHouseData.houseId
                ?: "")
        frameWorkModel.addAuthHouseUserList(operatorAddAuthUser)
    }

    private fun getAuthHouseUserListSuccess(authHouseUserList: PagedBean<AuthUserData>?) {
        loadComplete()
        authHouseUserList?.let {
            // curPage comes from the response, not from the request. A page-1 reply (first load,
            // refresh, or after an add) replaces the list. Any other page is appended. Example:
            // with curPage 1, load-more requests 2, and a reply whose curPage is 2 is appended.
            curPage = it.pageResult.curPage
            recycler_view.setCanLoadMore(it.pageResult.isHasMore)
            if (curPage != 1) {
                userList.addAll(it.resultList)
            } else {
                userList.clear()
                userList.addAll(it.resultList)
            }
            recycler_view.notifyData()
        }

        // The empty view shows whenever the list ends up empty, even if the response was null.
        if (userList.isEmpty())
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
    }

    private fun getUserInfoListError(baseResp: BaseResp?) {
        loadComplete()
        if (userList.isEmpty()) load_view.loadCompleteNoData(getString(R.string.org_no_data))
        ToastUtil.show(this, baseResp?.msg)
    }

    // This stops the load-more footer, the load view, the refresh spinner and the dialog,
    // whichever of them started the request.
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        swipe_refresh.isRefreshing = false
        ProgressDialogUtils.cancelProgress()
    }

    private fun addSuccess(baseResp: BaseResp?) {
        ToastUtil.show(AppUtils.getAppContext(), getString(R.string.org_submit_success))
        ProgressDialogUtils.cancelProgress()
        // This reloads page 1, which rebuilds userList from the response. Earlier selections are
        // gone, because they lived on the replaced items.
        frameWorkModel.getNoHouseUserList(orgId, authHouseData.houseId ?: "", 1)
    }

    private fun deleteError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
    }

}
