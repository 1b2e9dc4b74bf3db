/*
 * Lets the user pick houses from one project and return the picked ones to the caller. The
 * project's houses are requested from MineOrgViewModel, and houses the caller passed in are marked
 * as checked when they share a houseId. The list is shown with sticky headers. A search screen can
 * replace the list. Pressing the right-hand title button returns every checked house as a
 * Serializable "infoList" extra with RESULT_OK.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.setGroupId
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OrgHouseAdapter
import com.belvabex.organization.mine.di.MineOrgViewModel
import kotlinx.android.synthetic.main.org_choose_house_activity.*
import java.io.Serializable

/**
 * The same path is used by startOrgChooseHouseActivityForResult to launch this screen.
 */
@Route(path = "/uama_organization/OrgChooseHouseActivity")
class OrgChooseHouseActivity : OrganizationBaseActivity() {

    private lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * The adapter is given this same list instance, so each change here is shown after
     * notifyDataSetChanged.
     */
    private val hoseInfoMList = mutableListOf<HouseInfo>()
    private lateinit var orgHouseAdapter: OrgHouseAdapter
    /**
     * Houses chosen earlier by the caller. The default is empty, so without that extra nothing is
     * pre-marked.
     */
    private var intentHouseList: List<HouseInfo> = mutableListOf()
    private lateinit var projectId: String

    override fun getLayoutId(): Int {
        return R.layout.org_choose_house_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        title_bar.customStyleWithRightText(this,
                getString(R.string.org_choose_house),
                getString(R.string.org_sure),
                View.OnClickListener {
                    // Checked houses are collected at click time, so changes brought back from the
                    // search screen are included.
                    val infoList = checkedHouseInfoList
                    if (infoList.isEmpty()) {
                        ToastUtil.show(mContext, getString(R.string.org_choose_house_hint))
                    } else {
                        val intent = Intent()
                        // The result key "infoList" differs from the "houseInfoList" key this
                        // screen reads on input.
                        intent.putExtra("infoList", infoList as Serializable)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                })
        recycler_view.layoutManager = LinearLayoutManager(this)
        orgHouseAdapter = OrgHouseAdapter(this, hoseInfoMList)
        recycler_view.adapter = orgHouseAdapter
        recycler_view.addItemDecoration(StickyRecyclerHeadersDecoration(orgHouseAdapter))
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory)[MineOrgViewModel::class.java]
        with(mineOrgViewModel) {
            // The inner with makes the activity the receiver of observe, which binds the view
            // model's houseInfoList and defaultError streams to the handlers below.
            with(this@OrgChooseHouseActivity) {
                observe(houseInfoList, ::setHouseInfoList)
                observe(defaultError, ::onError)
            }
        }
        // The projectId extra is put in the bundle by startOrgChooseHouseActivityForResult.
        projectId = intent.getStringExtra("projectId")
        mineOrgViewModel.searchHouse(projectId)
        //获取已经选中的值
        val bundle = intent.extras
        (bundle?.getSerializable("houseInfoList"))?.let {
            intentHouseList = it as List<HouseInfo>
        }
        tx_search.setOnClickListener {
            // The search screen opens only after a non-empty list has loaded, and it receives the
            // current list.
            if (hoseInfoMList.isNotEmpty()) {
                OrgSearchHouseActivity.startOrgSearchHouseActivityForResult(this, hoseInfoMList)
            }
        }
    }

    private fun setHouseInfoList(houseInfoList: List<HouseInfo>?) {
        load_view.loadComplete()
        // The imported isEmpty extension accepts a nullable list, so a null result also shows the
        // no-data view.
        if (!houseInfoList.isEmpty()) {
            //与传过来的数组对比标记选中
            if (intentHouseList.isNotEmpty()) {
                // Each loaded house is checked against the caller's houses by houseId. For
                // example, passed ids [3] and loaded ids 1, 2, 3 mark only house 3. The break
                // stops the inner search at the first match.
                for (houseInfo in houseInfoList!!.listIterator()) {
                    for (str in intentHouseList) {
                        if (str.houseId == houseInfo.houseId) {
                            houseInfo.isCheck = true
                            break
                        }
                    }
                }
            }
            // New results are appended to the list the adapter already holds.
            hoseInfoMList.addAll(houseInfoList!!)
            hoseInfoMList.setGroupId()
            orgHouseAdapter.notifyDataSetChanged()
        } else {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    private fun onError(baseResp: BaseResp?) {
        // Any error falls back to the no-data view and toasts the server message, which may be
        // null.
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * The checked houses are recomputed by filtering isCheck on every access.
     */
    private val checkedHouseInfoList: List<HouseInfo>
        get() {
            val list = mutableListOf<HouseInfo>()
            for (houseInfo in hoseInfoMList) {
                if (houseInfo.isCheck) {
                    list.add(houseInfo)
                }
            }
            return list
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A search result replaces the whole list, including any check states the search screen
        // returned.
        if (requestCode == Request_Code_Search_House && resultCode == Activity.RESULT_OK && data != null) {
            val houseInfoList = data.getSerializableExtra("houseInfoList") as List<HouseInfo>
            hoseInfoMList.clear()
            hoseInfoMList.addAll(houseInfoList)
            orgHouseAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The search code stays private, while the house code is public so callers can match this
         * screen's result in their onActivityResult.
         */
        private const val Request_Code_Search_House = 1014
        const val Request_Code_House = 1013

        fun startOrgChooseHouseActivityForResult(activity: Activity, projectId: String, houseInfoList: MutableList<HouseInfo>? = null) {
            val bundle = Bundle()
            bundle.putSerializable("projectId", projectId as Serializable)
            // A null list is left out of the bundle, so nothing is pre-marked.
            if (houseInfoList != null) {
                bundle.putSerializable("houseInfoList", houseInfoList as Serializable)
            }
            ArouterUtils.startActivityForResult("/uama_organization/OrgChooseHouseActivity", bundle, activity, Request_Code_House)
        }
    }

}
