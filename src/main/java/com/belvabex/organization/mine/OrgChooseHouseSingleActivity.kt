/*
 * Lets the user pick one house from a community's house list, shown under sticky group headers,
 * and then sends them on depending on whether that house has family organizations. `initialized`
 * sets up the title bar and an adapter that shares `hoseInfoMList`, then asks `MineOrgViewModel`
 * for the houses of the `communityId` extra. `setHouseInfoList` receives the results, pre-checks
 * houses named in the `houseInfoList` extra and refreshes the list. A row tap, or a
 * `ChooseHouseEvent` from the search screen over EventBus, ends in `chooseHouse`. That method
 * queries `getHomeOrgList` and opens either the family chooser or the registration-complete
 * screen.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.braberel.uamautil.common.ToastUtil
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.ChooseHouseEvent
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.setGroupId
import com.belvabex.common.entity.Organization
import com.belvabex.common.event.AutoLoginEvent
import com.belvabex.common.event.OrgDataInfoEvent
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OrgHeaderViewHolder
import com.belvabex.organization.mine.di.MineOrgViewModel

import kotlinx.android.synthetic.main.org_choose_house_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class OrgChooseHouseSingleActivity : OrganizationBaseActivity() {
    /**
     * When true, the title bar gets only a left control; otherwise it also gets a right text
     * button that posts `AutoLoginEvent`.
     */
    private var isRegisterOrg: Boolean = false
    private lateinit var mineOrgViewModel: MineOrgViewModel
    private lateinit var orgHouseAdapter: OrgHouseSingleAdapter
    /**
     * The adapter holds this same list instance, so every `addAll` or `clear` here must be
     * followed by `notifyDataSetChanged`.
     */
    private var hoseInfoMList: MutableList<HouseInfo> = ArrayList()
    /**
     * Houses passed in through the `houseInfoList` extra; they are used only to pre-check matching
     * rows when results arrive.
     */
    private var intentHouseList: MutableList<HouseInfo> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.org_choose_house_activity
    }

    /**
     * Reached from a row click and, while registered, from EventBus. It unregisters `mContext`
     * afterwards, so a later event from search is ignored until the search button registers again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chooseHouse(event: ChooseHouseEvent) {
        if (intent.getBooleanExtra("choose", false)) {
            getHomeOrgList(event.info, event.info.houseId)
        } else {
            getHomeOrgList(event.info, event.info.houseId)
        }
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext)
        }
    }

    private fun getHomeOrgList(info: HouseInfo, houseId: String) {
        val apiService = RetrofitManager.createService(IUserService::class.java)
        // The query uses the tag id "2" and handles only success. It expects a non-null `result`;
        // a null or empty `data` list takes the `addFamily` path.
        AdvancedRetrofitHelper.enqueue(this, apiService.getHomeOrgList(houseId, "2"), object : SimpleRetrofitCallback<SimpleListResp<Organization>>() {
            override fun onSuccess(call: Call<SimpleListResp<Organization>>?, result: SimpleListResp<Organization>?) {
                super.onSuccess(call, result)
                if (result!!.data?.isNotEmpty() == true) {
                    // `intent.extras` returns a copy, so the launch extras, such as `communityId`,
                    // are forwarded along with the chosen house without changing this activity's
                    // intent.
                    val bundle = this@OrgChooseHouseSingleActivity.intent.extras
                    bundle?.putSerializable("houseInfo", info)
                    ArouterUtils.startActivity("/uama_user/ChooseFamilyActivity", bundle)
                } else {
                    addFamily(info)
                    finish()
                }
            }

        })
    }

    /**
     * Opens the registration-complete screen with blank family organization id and name. The
     * clear-top flags remove screens stacked above it; callers then `finish` this activity.
     */
    fun addFamily(info: HouseInfo) {
        val intent = this@OrgChooseHouseSingleActivity.intent
        val bundle = intent.extras
        // This falls back to true only when the extra is missing; the companion launcher always
        // sets it, to false by default.
        bundle?.putBoolean("BACK_CHOOSE_PROJECT", this@OrgChooseHouseSingleActivity.intent.getBooleanExtra("BACK_CHOOSE_PROJECT", true))
        bundle?.putString("FamilyOrganizationId", "")
        bundle?.putString("FamilyOrganizationName", "")
        bundle?.putSerializable("houseInfo", info)
        ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * Registration happens only when search is tapped, so this covers leaving before any
     * `ChooseHouseEvent` arrives.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext)
        }
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        isRegisterOrg = intent.getBooleanExtra("isRegisterOrg", false)
        if (isRegisterOrg) {
            title_bar.customStyleWithLeft(this, getString(R.string.org_choose_house))
        } else if (!isRegisterOrg) {
            title_bar.customStyleWithRightText(this, getString(R.string.org_choose_house), getString(R.string.org_break), View.OnClickListener { EventBus.getDefault().post(AutoLoginEvent(intent.getBooleanExtra("isComplete", false))) })
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        orgHouseAdapter = OrgHouseSingleAdapter(this, hoseInfoMList)
        recycler_view.adapter = orgHouseAdapter
        // Header grouping comes from `getHeaderId`, which reads `groupId`, so ids must be assigned
        // before the adapter is refreshed.
        recycler_view.addItemDecoration(StickyRecyclerHeadersDecoration(orgHouseAdapter))
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(MineOrgViewModel::class.java)
        observe(this, mineOrgViewModel.houseInfoList, this::setHouseInfoList)
        observe(this, mineOrgViewModel.defaultError, this::onError)
        val communityId = intent.getStringExtra("communityId")
        mineOrgViewModel.searchHomeHouse(communityId)
        val bundle = intent.extras
        // If this extra is present, it replaces the empty default. Otherwise no row starts
        // checked.
        bundle?.getSerializable("houseInfoList")?.let {
            intentHouseList = it as MutableList<HouseInfo>
        }
        tx_search.setOnClickListener {
            // Registers before the search screen opens, so the `ChooseHouseEvent` it posts reaches
            // `chooseHouse` here.
            if (!EventBus.getDefault().isRegistered(mContext)) {
                EventBus.getDefault().register(mContext)
            }
            val intent = this@OrgChooseHouseSingleActivity.intent
            val bundle = intent.extras
            if (hoseInfoMList.isEmpty()) {
                hoseInfoMList.clear()
            }
            // Sticky, so the search screen can read the current list after it starts. The cast
            // holds because `hoseInfoMList` starts as an `ArrayList` and is never reassigned.
            EventBus.getDefault().postSticky(OrgDataInfoEvent(hoseInfoMList as ArrayList<HouseInfo>))
            ArouterUtils.startActivity("/uama_user/ChooseHouseSearchActivity", bundle)
        }
    }

    /**
     * Example: if `intentHouseList` holds house "A" and the result is [A, B], then A is marked
     * checked and B is not. Results are appended, not substituted, so each delivery adds to the
     * list.
     */
    private fun setHouseInfoList(houseInfoList: List<HouseInfo>?) {
        load_view.loadComplete()
        if (houseInfoList?.isNotEmpty() == true) {
            if (intentHouseList.isNotEmpty()) {
                // Mark the houses that were already chosen before opening this screen
                houseInfoList!!.forEach { houseInfo ->
                    for (checkedHouseInfo in intentHouseList) {
                        if (checkedHouseInfo.houseId == houseInfo.houseId) {
                            houseInfo.isCheck = true
                            break
                        }
                    }
                }
            }
            hoseInfoMList.addAll(houseInfoList!!)
            // Runs after the append and before the refresh, so new rows carry the `groupId` that
            // the headers read.
            hoseInfoMList.setGroupId()
            orgHouseAdapter.notifyDataSetChanged()
        } else {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    /**
     * On any error the list area shows the no-data state, and the response message, if any, is
     * shown as a toast.
     */
    private fun onError(baseResp: BaseResp?) {
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
        ToastUtil.show(mContext, baseResp?.msg)
    }

    private fun getCheckedHouseInfoList() =
            hoseInfoMList.filter { it.isCheck }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1014, the returned `houseInfoList` replaces the whole list.
        // `setGroupId` is not called again here.
        if (requestCode == 1014 && resultCode == Activity.RESULT_OK) {
            data?.run {
                val list: List<HouseInfo> = getSerializableExtra("houseInfoList") as List<HouseInfo>
                hoseInfoMList.clear()
                hoseInfoMList.addAll(list)
                orgHouseAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autoLogin(event: AutoLoginEvent) {
    }

    /**
     * The sticky-header decoration calls this adapter. Rows next to each other with the same
     * `groupId` share one header showing that row's `groupName`.
     */
    class OrgHouseSingleAdapter(context: Context, mDatas: MutableList<HouseInfo>)
        : OrgItemHouseSingleAdapter(context, mDatas),
            StickyRecyclerHeadersAdapter<OrgHeaderViewHolder> {
        lateinit var view: View
        override fun getHeaderId(position: Int): Long {
            return mDatas[position].groupId
        }

        override fun onCreateHeaderViewHolder(parent: ViewGroup): OrgHeaderViewHolder {
            view = LayoutInflater.from(parent.context).inflate(R.layout.org_house_head, parent, false)
            return OrgHeaderViewHolder(view)
        }

        override fun onBindHeaderViewHolder(holder: OrgHeaderViewHolder, position: Int) {
            view.findViewById<TextView>(R.id.tx_org_head).text = mDatas[position].groupName
        }
    }

    open class OrgItemHouseSingleAdapter(context: Context, mDatas: MutableList<HouseInfo>)
        : RecycleCommonAdapter<HouseInfo>(context, mDatas, R.layout.org_house_item_single) {
        /**
         * The check image is shown exactly when `isCheck` is true, so it always reflects the model
         * after a refresh.
         */
        override fun convert(helper: RecycleCommonViewHolder, item: HouseInfo, position: Int) {
            helper.setText(R.id.tx_name, item.houseAddress)
            if (item.isCheck) {
                helper.setViewVisible(R.id.img_check, true)
            } else {
                helper.setViewVisible(R.id.img_check, false)
            }
            // Because every row is cleared first, toggling always leaves the tapped row checked.
            // For example, tapping B while A is checked leaves only B checked. The direct call to
            // `chooseHouse` needs `mContext` to be this activity, which `initialized` ensures by
            // passing `this`.
            helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                override fun itemClick() {
                    // Single choice: clear all other selections first
                    mDatas.forEach { it.isCheck = false }
                    item.isCheck = !item.isCheck
                    notifyDataSetChanged()
                    (mContext as OrgChooseHouseSingleActivity).chooseHouse(ChooseHouseEvent(item))
                }
            })
        }


    }

    /**
     * Retrofit interface for `GET orgInfo/getHomeOrgList`, which sends `houseId` and `tagId` as
     * query parameters.
     */
    interface IUserService {
        @GET("orgInfo/getHomeOrgList")
        fun getHomeOrgList(@Query("houseId") houseId: String, @Query("tagId") tagId: String): Call<SimpleListResp<Organization>>
    }

    companion object {
        /**
         * Sets only the community, name and flags. No `houseInfoList` extra is set, so nothing
         * starts checked on this path. `isRegisterOrg` defaults to true, which gives the left-only
         * title bar.
         */
        fun startOrgChooseHouseSingleActivity(activity: Activity, communityId: String, communityName: String, isRegisterOrg: Boolean = true, registerUser: Boolean = false) {
            val intent = Intent(activity, OrgChooseHouseSingleActivity::class.java)
            intent.putExtra("communityId", communityId)
            intent.putExtra("communityName", communityName)
            intent.putExtra("isRegisterOrg", isRegisterOrg)
            intent.putExtra("BACK_CHOOSE_PROJECT", registerUser)
            activity.startActivity(intent)
        }
    }
}
