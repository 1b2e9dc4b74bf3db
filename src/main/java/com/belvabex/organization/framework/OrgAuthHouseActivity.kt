/*
 * Shows an organization's houses as a list, each with its address and linked-user count, and opens
 * the hardware authorization screen for a chosen house. initialized reads orgId and orgName from
 * the intent, binds an adapter to authHouseList, subscribes to the model's list and error results,
 * and then requests the houses. Both result callbacks clear and refill the shared list, refresh
 * the adapter and stop the progress dialog and refresh spinner. Loads run at start, on
 * swipe-to-refresh and on every onRestart.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ConvertUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import com.belvabex.organization.framework.di.FrameWorkModel
import kotlinx.android.synthetic.main.org_auth_house_activity.*

class OrgAuthHouseActivity: OrganizationBaseActivity() {

    private lateinit var orgId: String
    private lateinit var orgName: String
    // The adapter and the search screen get this same list object, so it is changed in place with
    // clear and addAll rather than replaced.
    private val authHouseList: MutableList<AuthHouseData> = mutableListOf()
    private lateinit var frameWorkModel: FrameWorkModel

    override fun getLayoutId(): Int {
        return R.layout.org_auth_house_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // A missing extra becomes an empty string, so both lateinit fields are always set and a
        // request still goes out with an empty orgId.
        orgId = intent.getStringExtra("orgId")?: ""
        orgName = intent.getStringExtra("orgName")?: ""
        title_bar.customStyleWithLeft(this, orgName)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = object: RecycleCommonAdapter<AuthHouseData>(this, authHouseList, R.layout.org_auth_house_item){
            override fun convert(helper: RecycleCommonViewHolder, item: AuthHouseData, position: Int) {
                helper.setText(R.id.tx_address, item.address)
                // The resource string is formatted with userCount as its only argument.
                helper.setText(R.id.tx_link_number, String.format(getString(R.string.org_house_link_number), item.userCount))
                // Tapping the row and tapping the auth button open the same screen, and a null
                // houseId or address is passed as an empty string.
                helper.setOnItemClickListener {
                    AuthHardWareActivity.startAuthHardWareActivity(this@OrgAuthHouseActivity, orgId, item.houseId?:"", item.address?:"")
                }
                helper.getView<TextView>(R.id.tx_auth).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        AuthHardWareActivity.startAuthHardWareActivity(this@OrgAuthHouseActivity, orgId, item.houseId?:"", item.address?:"")
                    }
                })
            }
        }
        // Spacing between items, except above the first one
        recycler_view.addItemDecoration(object: RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Row 0 gets no top offset, and every other row is pushed down by 10dp converted
                // to pixels.
                if (parent.getChildAdapterPosition(view) != 0){
                    outRect.top = ConvertUtils.dip2px(this@OrgAuthHouseActivity, 10f)
                }
            }
        })
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        observe(frameWorkModel.authHouseList, this::getUserInfoList)
        observe(frameWorkModel.getListError, this::getUserInfoListError)
        // The blocking dialog is shown only for this first load, while later loads use the swipe
        // spinner. Either callback cancels both.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHouse(orgId)
        tx_search.setOnClickListener {
            // The search screen receives whatever rows are loaded at the moment of the tap.
            OrgAuthHouseSearchActivity.startOrgAuthHouseSearchActivity(this, orgId, orgName, authHouseList)
        }
        bottom_layout.setOnClickListener({
            val bundle = Bundle()
            bundle.putString("orgName", orgName)
            bundle.putString("orgId", orgId)
            ArouterUtils.startActivity("/uama_organization/AddDefaultAddressActivity", bundle)
        })
        swipe_refresh.setOnRefreshListener {
            frameWorkModel.getAuthHouse(orgId)
        }
    }

    private fun getUserInfoList(chooseUserList: List<AuthHouseData>?) {
        ProgressDialogUtils.cancelProgress()
        authHouseList.clear()
        // A null or empty result shows the no-data view, and because the list was just cleared,
        // old rows also disappear.
        if(!chooseUserList.isNullOrEmpty()){
            authHouseList.addAll(chooseUserList)
            load_view.loadComplete()
        }else{
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        recycler_view.adapter?.notifyDataSetChanged()
        swipe_refresh.isRefreshing = false
    }

    private fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // If baseResp is null, a null message is passed to the toast.
        ToastUtil.show(this, baseResp?.msg)
        authHouseList.clear()
        recycler_view.adapter?.notifyDataSetChanged()
        swipe_refresh.isRefreshing = false
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
    }

    override fun onRestart() {
        super.onRestart()
        // This reloads on returning from another screen, such as the authorization or add-address
        // screen, so the counts stay current.
        frameWorkModel.getAuthHouse(orgId)
        // Setting isRefreshing only shows the spinner and does not call the refresh listener, so
        // the load above is started by hand.
        swipe_refresh.isRefreshing = true
    }

    companion object {
        /**
         * The extra keys here must match the ones read in initialized.
         */
        fun startOrgAuthHouseActivity(context: Activity, orgId: String, orgName: String) {
            val intent = Intent(context, OrgAuthHouseActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            context.startActivity(intent)
        }
    }
}
