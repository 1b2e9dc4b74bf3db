/*
 * Lets the user pick the current house from the addresses grouped under each organisation.
 * initialized binds an outer adapter over addressList, with one row per organisation, and each row
 * builds a nested adapter for that organisation's houses. It then loads the list from
 * MainFramentService. Tapping a house other than the current one sends a change request. On
 * success the current and default flags are rewritten across the whole in-memory list, the choice
 * is stored through DataConstants and PreferenceUtils, events are posted, and the screen finishes.
 */
package com.belvabex.xflc.home

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.braberel.R
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.event.EventUtils
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.transToOwnerUserAddressBean
import com.belvabex.xflc.MainFramentService
import com.belvabex.xflc.bean.MyOrgAddress
import kotlinx.android.synthetic.main.activity_main_choose_address.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

class MainChooseAddressActivity: BaseActivity() {
    /**
     * Assigned in initialized before either request is sent, so both success callbacks can notify
     * it.
     */
    lateinit var addressAdapter: RecycleCommonAdapter<MyOrgAddress>
    /**
     * Backs the outer adapter. The load response refills it, and a successful change rewrites the
     * flags of every entry.
     */
    var addressList: MutableList<MyOrgAddress> = mutableListOf()
    private var fromPayment = false //是否切换地址后跳转缴费主页面

    override fun getLayoutId(): Int {
        return R.layout.activity_main_choose_address
    }

    override fun initialized() {
        // Defaults to false when the extra is missing. It chooses what happens after a successful
        // change.
        fromPayment = intent.getBooleanExtra("fromPayment", false)
        title_bar.customStyleWithLeft(this, getString(R.string.select_current_address))
        recycle_view.layoutManager = LinearLayoutManager(this)
        // Each outer row shows an organisation name above a nested list of its houses.
        addressAdapter = object : RecycleCommonAdapter<MyOrgAddress>(this, addressList, R.layout.home_address_item) {
            override fun convert(helper: RecycleCommonViewHolder, address: MyOrgAddress, position: Int) {
                helper.setText(R.id.tx_type_group, address.orgName)
                val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
                // An organisation with no houses gets its nested list hidden, and the early return
                // skips building an adapter for it.
                if (address.addressList.isEmpty()) {
                    recyclerView.gone()
                    return
                }
                recyclerView.visible()
                // A fresh layout manager and nested adapter are created on every bind of the row.
                recyclerView.layoutManager = LinearLayoutManager(this@MainChooseAddressActivity)
                recyclerView.adapter = object : RecycleCommonAdapter<OrgAddress>(this@MainChooseAddressActivity, address.addressList, R.layout.mine_choose_address_item) {
                    override fun convert(helper: RecycleCommonViewHolder, item: OrgAddress, position: Int) {
                        val textView = helper.getView<TextView>(R.id.tx_address)
                        // The orange check marks only the default house of the current
                        // organisation.
                        if (item.defaultHouse && address.currentOrg) {
                            helper.setImageResource(R.id.img_check, R.mipmap.checkadd_icon_orange)
                        }
                        if (item.defaultHouse && address.currentOrg) {
                            // The address is placed into the format string, and the span colours
                            // only characters 0 to 5 of the result.
                            val string = SpannableString(getString(R.string.choose_address_current_address_format, item.communityAddress))
                            string.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@MainChooseAddressActivity,
                                    R.color.common_color_money)), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            textView.text = string
                        } else {
                            textView.text = item.communityAddress
                        }
                        helper.setOnItemClickListener {
                            // Tapping the house that is already current does nothing. Any other
                            // house sends a change request, with a progress dialog shown first.
                            if (!item.defaultHouse || !address.currentOrg) {
                                ProgressDialogUtils.showProgress(this@MainChooseAddressActivity)
                                val changeService: MainFramentService = RetrofitManager.createService(MainFramentService::class.java)
                                // The change request sends both the organisation id and the house
                                // id of the tapped item.
                                AdvancedRetrofitHelper.enqueue(this@MainChooseAddressActivity,
                                        changeService.changeMyOrgAddress(address.orgId, item.houseId),
                                        object : SimpleRetrofitCallback<BaseResp>() {
                                            override fun onSuccess(call: Call<BaseResp>?, response: BaseResp?) {
                                                super.onSuccess(call, response)
                                                //更新缓存里面地址状态
                                                for (a1 in addressList) {
                                                    // Only the tapped organisation becomes current, and
                                                    // every house whose id matches is marked default.
                                                    // For example, with orgs A{h1, h2} and B{h3},
                                                    // tapping h3 sets A off, B on, h1 and h2 off, and h3
                                                    // on.
                                                    a1.currentOrg = a1.orgId == address.orgId
                                                    for (a2 in a1.addressList) {
                                                        a2.defaultHouse = a2.houseId == item.houseId
                                                    }
                                                }
                                                // Refreshing the outer adapter rebinds every row,
                                                // which rebuilds the nested adapters so the new
                                                // flags are drawn.
                                                addressAdapter.notifyDataSetChanged()
                                                // Stores the chosen community, house and
                                                // organisation, and adds the address to the saved
                                                // history.
                                                DataConstants.updateCommunity(item.communityId, item.communityName, item.houseId, address.orgId)
                                                PreferenceUtils.putOrgAddressHistory(item.transToOwnerUserAddressBean(address.orgId, address.orgName))
                                                // Opened from payment, the new organisation and
                                                // community are sent as an event rather than opening
                                                // the main screen.
                                                if (fromPayment) {
                                                    val infoEntity = EventUtils.CommunityInfoEntity()
                                                    infoEntity.communityId = item.communityId
                                                    infoEntity.orgId = address.orgId
                                                    infoEntity.role = 2
                                                    infoEntity.subTitle = item.communityName
                                                    infoEntity.title = address.orgName
                                                    // 发送事件修改物业缴费社群和地址
                                                    EventBus.getDefault().post(infoEntity)
                                                } else {
                                                    // Otherwise the main activity is opened with
                                                    // TAB_SELECT set to 1.
                                                    val bundle = Bundle()
                                                    bundle.putInt("TAB_SELECT", 1)
                                                    ArouterUtils.startActivity("/uama_main/MainActivity", bundle)
                                                }
                                                //发送事件切换地址和用户
                                                EventBus.getDefault().post(EventUtils.ChangeUserOrgAddress())
                                                // Both branches post ChangeUserOrgAddress and then
                                                // close this screen.
                                                finish()
                                            }

                                            override fun onEnd(call: Call<BaseResp>?) {
                                                super.onEnd(call)
                                                // Closes the progress dialog that was shown when the
                                                // address was tapped.
                                                ProgressDialogUtils.cancelProgress()
                                            }
                                        })
                            }
                        }
                    }

                }
            }
        }
        recycle_view.adapter = addressAdapter
        // The progress dialog covers the initial load and is closed in onEnd below.
        ProgressDialogUtils.showProgress(this)
        val service: MainFramentService = RetrofitManager.createService(MainFramentService::class.java)
        AdvancedRetrofitHelper.enqueue(this, service.myOrgOwnerAsset, object : SimpleRetrofitCallback<SimpleListResp<MyOrgAddress>>() {
            override fun onSuccess(call: Call<SimpleListResp<MyOrgAddress>>, resp: SimpleListResp<MyOrgAddress>) {
                super.onSuccess(call, resp)
                // The list is cleared and refilled rather than replaced, so the object handed to
                // the adapter stays the same one.
                addressList.clear()
                addressList.addAll(resp.data)
                addressAdapter.notifyDataSetChanged()
            }

            override fun onEnd(call: Call<SimpleListResp<MyOrgAddress>>?) {
                super.onEnd(call)
                ProgressDialogUtils.cancelProgress()
            }
        })
    }
}
