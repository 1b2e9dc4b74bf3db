/*
 * Loads the address list for the orgId passed in the intent, tags each entry with a group id and
 * shows the list with sticky headers. The same infoList goes to OrgAddDefaultAdapter, and each
 * DefaultAddressCheckedChangeEvent from EventBus recounts the entries whose isDefault is set.
 * Pressing setBtn checks that every group has a default. It then asks whether to authorize all
 * members, and submit sends the checked houseIds with that choice. A reply whose data is "true"
 * shows a toast and closes the screen.
 */
package com.belvabex.organization.mine

import android.app.AlertDialog

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.uamautil.common.ToastUtil
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.belvabex.common.base.BaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OrgAddDefaultAdapter
import com.belvabex.organization.mine.di.DefaultAddress
import com.belvabex.organization.mine.di.DefaultAddressSet
import com.belvabex.organization.party.api.PartyService

import kotlinx.android.synthetic.main.org_add_default_address_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class AddDefaultAddressActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.org_add_default_address_activity

    /**
     * Assigned only after the list request succeeds, so reading it earlier throws.
     */
    lateinit private var mAdapter: OrgAddDefaultAdapter
    /**
     * Replaced by the loaded list. Until then it is empty, so a tap on setBtn passes the group
     * check and opens the dialog with nothing checked.
     */
    var infoList: MutableList<DefaultAddress> = mutableListOf()

    override fun initialized() {
        // Paired with unregister in onDestroy. Without this call, updateUI never runs and the
        // count text keeps its first value.
        EventBus.getDefault().register(this)
        title_bar.customStyleWithLeft(this,intent.getStringExtra("orgName"))
        recyclerView.layoutManager = LinearLayoutManager(this)
        initData()
        setBtn.setOnClickListener {
            // every community group needs at least one default house
            for (id in infoList.map { it.id }.distinct()){
                // Groups are the ids set by setGroupId, so a community split into several runs
                // needs a default in each run.
                if (infoList.any { it.id == id && it.isDefault }){
                    continue
                }else{
                    ToastUtil.show(mContext, "每个项目请至少选择一个默认房号")
                    return@setOnClickListener
                }
            }
            val dialog = AlertDialog.Builder(this)
            // The dialog cannot be cancelled, so the user must pick a button. Both buttons submit
            // and differ only in the auth flag, "1" or "0".
            dialog.setCancelable(false)
            dialog.setTitle("确认授权？")
            dialog.setMessage("将勾选中的房号授权给全部成员")
            dialog.setPositiveButton("授权") { di, i ->
                submit("1")
            }
            dialog.setNegativeButton("不授权") { di, i ->
                submit("0")
            }
            dialog.show()
        }
    }
    fun submit(auth: String){
        val houseList = infoList.filter { it.isDefault }.map { it.houseId }
        val defaultAddressSet = DefaultAddressSet()
        defaultAddressSet.authCurrentUser = auth
        defaultAddressSet.houseList = houseList
        defaultAddressSet.orgId = intent.getStringExtra("orgId")
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(
                PartyService::class.java).defaultOrgHouseSet( defaultAddressSet),
                object : SimpleRetrofitCallback<SimpleResp<String>>() {
                    override fun onSuccess(call: Call<SimpleResp<String>>?, result: SimpleResp<String>?) {
                        super.onSuccess(call, result)
                        // Null data or any other value leaves the screen open, and this callback
                        // shows no message.
                        if (result!!.data != null && "true".equals(result!!.data)) {
                            ToastUtil.show(mContext, "设置成功")
                            finish()
                        }
                    }
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUI(event: DefaultAddressCheckedChangeEvent) {
        // The event carries no data, so the count is recomputed from infoList.
        val selectedCount = infoList.filter { it.isDefault }.size
        checkedStatus.text= "已选中${selectedCount}个"
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun initData() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(
                PartyService::class.java).getOrgPassAddressList(1,10000,intent.getStringExtra("orgId")),
                object : SimpleRetrofitCallback<SimplePagedListResp<DefaultAddress>>() {
                    override fun onSuccess(call: Call<SimplePagedListResp<DefaultAddress>>?, result: SimplePagedListResp<DefaultAddress>?) {
                        super.onSuccess(call, result)
                        if (result!!.data != null) {
                            infoList = result.data!!.resultList as MutableList<DefaultAddress>
                            // Group ids must be set before the adapter and the header decoration
                            // are built from the list.
                            setGroupId(infoList)
                            checkedStatus.text= "已选中${infoList.filter { it.isDefault }.size}个"
                            mAdapter = OrgAddDefaultAdapter(mContext, infoList)
                            recyclerView.adapter = mAdapter
                            val headersDecor = StickyRecyclerHeadersDecoration(mAdapter)
                            recyclerView.addItemDecoration(headersDecor)
                        }
                    }
                })
    }



    // gives consecutive items of the same community the same group id, used for sticky headers
    fun setGroupId(list: List<DefaultAddress>){
        if (list.isNotEmpty()){
            var id = 0L
            var lastProject = ""
            for (i in list){
                // The id check starts group 1 at the first entry, whatever lastProject holds.
                // After that, a new id begins whenever communityId differs from the previous
                // entry's. Example: communities A, A, B, A give ids 1, 1, 2, 3.
                if (id == 0L || lastProject != i.communityId){
                    id ++
                    lastProject = i.communityId
                }
                i.id = id
            }
        }
    }

}
