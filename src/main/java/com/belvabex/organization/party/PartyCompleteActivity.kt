/*
 * A form where the user picks a duty, a join date, a member type and an organization, then sends
 * them for approval. On start it registers on the EventBus and loads the duty and member-type
 * option lists in the background. Each picker screen it opens gets its list and current index in a
 * Bundle, and choices come back as PartyMemberInfoEvent, which onDataSynEvent sorts by type into
 * the index and id fields. submit checks that every field is set, posts them as a map and, on a
 * reply with data, broadcasts refresh events and opens the main screen. The bus registration made
 * in initialized is removed in onDestroy.
 */
package com.belvabex.organization.party

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.event.EventUtils
import com.belvabex.common.event.RefreshDataEvent
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.organization.R
import com.belvabex.organization.party.api.PartyService
import com.belvabex.meet.pickerview.popwindow.DatePickerPopWin

import java.text.SimpleDateFormat
import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class PartyCompleteActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.party_complete_activity
    }

    /**
     * Each list is replaced only when its fetch returns a non-empty list, so a picker opened
     * earlier, or after a failed fetch, gets an empty list.
     */
    private var dutyDataList: MutableList<PartyString> = arrayListOf()
    private var typeDataList: MutableList<PartyString> = arrayListOf()

    /**
     * Holds the picker's date text, and empty means no date chosen, which submit rejects.
     */
    private var checkDate = ""
    /**
     * -1 means nothing is chosen yet, and submit checks these indices rather than the id strings.
     * They are also passed back to the picker so it can show the previous choice.
     */
    private var selectDutyIndex = -1
    private var selectMemberTypeIndex = -1

    private var orgId = ""
    private var dutyId = ""
    private var typeId = ""

    /**
     * Removes the subscription made in initialized, so the bus keeps no reference to this screen
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initialized() {
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }

        findViewById<RelativeLayout>(R.id.party_time_layout).setOnClickListener { chooseDate() }

        findViewById<RelativeLayout>(R.id.party_duty_layout).setOnClickListener { selectDuty() }

        findViewById<LinearLayout>(R.id.party_type_layout).setOnClickListener { selectMemberTyp() }

        findViewById<LinearLayout>(R.id.party_org_layout).setOnClickListener { selectOrg() }

        findViewById<TextView>(R.id.tx_submit).setOnClickListener { submit() }

        // The two list requests run at the same time and in no fixed order; each callback writes
        // only its own list.
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(PartyService::class.java).partyDutyList,
                object : SimpleRetrofitCallback<SimpleListResp<PartyString>>() {
                    override fun onSuccess(call: Call<SimpleListResp<PartyString>>, result: SimpleListResp<PartyString>) {
                        super.onSuccess(call, result)
                        if (result.data != null && result.data?.size ?: 0 > 0) {
                            dutyDataList = result.data!!
                        }
                    }
                })

        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(PartyService::class.java).partyMemberTypeList,
                object : SimpleRetrofitCallback<SimpleListResp<PartyString>>() {
                    override fun onSuccess(call: Call<SimpleListResp<PartyString>>, result: SimpleListResp<PartyString>) {
                        super.onSuccess(call, result)
                        if (result.data != null && result.data?.size ?: 0 > 0) {
                            typeDataList = result.data!!
                        }
                    }
                })
    }

    private fun chooseDate() {
        val calendar = Calendar.getInstance()
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        // Reopening the picker starts at the last chosen date, otherwise at today in yyyy-MM-dd
        // form, for example 2024-03-05.
        val currentDate = if (TextUtils.isEmpty(checkDate)) formatter.format(calendar.time) else checkDate

        val pickerPopWin = DatePickerPopWin.Builder(mContext,
                DatePickerPopWin.OnDatePickedListener { _, _, _, dateDesc ->
                    checkDate = dateDesc
                    findViewById<TextView>(R.id.party_time_view).text = checkDate
                }).maxYear(2200).dateChose(currentDate).build()
        pickerPopWin.showPopWin(mContext as Activity)
    }

    /**
     * Runs on the main thread because it writes to views. Type 1 fills duty, 2 fills member type
     * and 3 fills organization, and any other type is ignored. Type 3 keeps no index, since submit
     * checks orgId itself. A null id throws at the non-null assertion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(actionEvent: PartyMemberInfoEvent) {
        if (actionEvent.type == 1) {
            selectDutyIndex = actionEvent.index
            findViewById<TextView>(R.id.party_duty_view).text = actionEvent.item
            dutyId = actionEvent.id!!
        } else if (actionEvent.type == 2) {
            selectMemberTypeIndex = actionEvent.index
            findViewById<TextView>(R.id.party_type_view).text = actionEvent.item
            typeId = actionEvent.id!!
        } else if (actionEvent.type == 3) {
            findViewById<TextView>(R.id.party_org_view).text = actionEvent.item
            orgId = actionEvent.id!!
        }
    }

    private fun selectDuty() {
        val bundle = Bundle()
        bundle.putString("title", "党内职务")
        // The cast holds for the ArrayList that dutyDataList starts as.
        bundle.putSerializable("dataList", dutyDataList as ArrayList<PartyString>)
        bundle.putInt(SelectListPageActivity.SELECT_INDEX, selectDutyIndex)
        // This type value comes back in the event, which sends the choice to the duty branch of
        // onDataSynEvent.
        bundle.putInt("type", 1)
        ArouterUtils.startActivity("/uama_organization/SelectListPageActivity", bundle)
    }

    private fun selectMemberTyp() {
        val bundle = Bundle()
        bundle.putString("title", "党员类型")
        bundle.putSerializable("dataList", typeDataList as ArrayList<PartyString>)
        bundle.putInt(SelectListPageActivity.SELECT_INDEX, selectMemberTypeIndex)
        bundle.putInt("type", 2)
        ArouterUtils.startActivity("/uama_organization/SelectListPageActivity", bundle)
    }

    private fun selectOrg() {
        // No list or index is passed here; an organization choice is only taken in through the
        // type 3 branch of onDataSynEvent.
        ArouterUtils.startActivity("/uama_organization/PartyOrgSearchActivity")
    }

    /**
     * Checks duty, date, member type and organization in that order. The first one missing shows a
     * toast and stops, so only one message appears per tap.
     */
    private fun submit() {
        if (selectDutyIndex == -1) {
            ToastUtil.show(mContext, "请选择党内职务")
            return
        }
        if (TextUtils.isEmpty(checkDate)) {
            ToastUtil.show(mContext, "请选择入党时间")
            return
        }
        if (selectMemberTypeIndex == -1) {
            ToastUtil.show(mContext, "请选择党员类型")
            return
        }

        if (TextUtils.isEmpty(orgId)) {
            ToastUtil.show(mContext, "请选择所属党组织")
            return
        }

        // For example, with dutyId "4", date "2020-07-01", orgId "12" and typeId "2", the body
        // holds those four pairs in that insertion order.
        val map = LinkedHashMap<String, String>()
        map["partyDuty"] = dutyId
        map["partyTime"] = checkDate
        map["partyOrgId"] = orgId
        map["memberType"] = typeId

        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(PartyService::class.java).commitPartyMemberAuthApprove(map),
                object : SimpleRetrofitCallback<SimpleResp<String>>() {
                    override fun onSuccess(call: Call<SimpleResp<String>>, result: SimpleResp<String>) {
                        super.onSuccess(call, result)
                        // A reply with null data shows nothing and leaves the user on the form.
                        if (result.data != null) {
                            ToastUtil.show(mContext, "提交成功，请等待认证")
                            // Tells other subscribers to reload the user's organization and data
                            // before the main screen opens.
                            EventBus.getDefault().post(EventUtils.ChangeUserOrgAddress())
                            EventBus.getDefault().post(RefreshDataEvent(1))
                            ArouterUtils.startActivity("/uama_main/MainActivity")
                        }
                    }
                })
    }
}
