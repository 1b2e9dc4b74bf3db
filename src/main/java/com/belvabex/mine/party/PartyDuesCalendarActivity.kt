/*
 * Shows a year-by-year calendar of party dues months and lets the user pick one month. initialized
 * wires the back button and an outer list, then loadData fetches the dues months from
 * PartyDuesService. dealData folds that flat list into one PartyCalendarBean per year, and each
 * outer row binds its own four-column grid of months. Tapping a month posts a ChangeDateEvent
 * carrying that month on the default EventBus and closes the screen.
 */
package com.belvabex.mine.party

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvabex.common.base.BaseActivity
import com.belvabex.mine.R
import com.belvabex.mine.party.service.ChangeDateEvent
import com.belvabex.mine.party.service.PartyBean
import com.belvabex.mine.party.service.PartyCalendarBean
import com.belvabex.mine.party.service.PartyDuesService
import com.belvabex.mine.party.service.PartyDuesUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

import retrofit2.Call

class PartyDuesCalendarActivity : BaseActivity() {
    private val mService: PartyDuesService = RetrofitManager
        .createService(PartyDuesService::class.java)
    /**
     * Assigned in initialized before loadData is first called, so the success callback that writes
     * into it finds it set.
     */
    private lateinit var mAdapter: BaseQuickAdapter<PartyCalendarBean>

    override fun getLayoutId(): Int {
        return R.layout.party_dues_calendar_activity
    }

    override fun initialized() {
        findViewById<ImageView>(R.id.back_view)
            .setOnClickListener { onBackPressed() }
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // The outer adapter starts with an empty list, and rows appear only once loadData supplies
        // grouped data.
        mAdapter = object : BaseQuickAdapter<PartyCalendarBean>(R.layout.party_dues_calendar_item, ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: PartyCalendarBean?) {
                item?.let {
                    helper.setText(R.id.mYearView, item.year)
                    val mRecyclerView = helper.getView<RecyclerView>(R.id.mItemRecyclerView)
                    // The inner grid never scrolls on either axis, so the months lay out as a
                    // fixed block of four per row and scrolling is left to the outer list. A new
                    // layout manager and a new adapter are built on every bind, including when a
                    // row view is reused.
                    mRecyclerView.layoutManager = object : GridLayoutManager(mContext, 4) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }

                        override fun canScrollHorizontally(): Boolean {
                            return false
                        }
                    }
                    // The inner adapter is handed the group's own yearList, so it shows exactly
                    // the items that dealData put into that year.
                    mRecyclerView.adapter = object : BaseQuickAdapter<PartyBean>(R.layout.party_dues_calendar_item_item, item.yearList) {
                        override fun convert(helper: BaseViewHolder, childItem: PartyBean?) {
                            childItem?.let {
                                helper.setText(R.id.mItemMonthView, PartyDuesUtils.getMonth(childItem.payMonth) + "月")
                                val mStatus = helper.getView<TextView>(R.id.mStatus)
                                // getStatus combines the current month, pay month, order status
                                // and collection-time flag into a code. The codes 1 to 4 each pick
                                // a label and a background drawable, and there is no branch for
                                // any other value.
                                when (PartyDuesUtils.getStatus(childItem.currentMonth, childItem.payMonth, childItem.orderStatus, childItem.isOverCollectionTime)) {
                                    1 -> {
                                        mStatus.text = "已缴"
                                        mStatus.setBackgroundResource(R.drawable.party_grey_95dp)
                                    }
                                    2 -> {
                                        mStatus.text = "未缴"
                                        mStatus.setBackgroundResource(R.drawable.party_red_95dp)
                                    }
                                    3 -> {
                                        mStatus.text = "待缴"
                                        mStatus.setBackgroundResource(R.drawable.party_orange_95dp)
                                    }
                                    4 -> {
                                        mStatus.text = "预缴"
                                        mStatus.setBackgroundResource(R.drawable.party_blue_95dp)
                                    }
                                }
                                // The event is posted before finish is called, so it goes out
                                // while the activity is still open.
                                helper.getView<RelativeLayout>(R.id.layout).setOnClickListener {
                                    EventBus.getDefault().post(ChangeDateEvent(childItem.payMonth))
                                    finish()
                                }
                            }
                        }
                    }
                }
            }
        }
        mRecyclerView.adapter = mAdapter
        loadData()
    }

    private fun loadData() {
        AdvancedRetrofitHelper.enqueue(this, mService.partyDuesCalendar(), object : SimpleRetrofitCallback<SimpleListResp<PartyBean>>() {
            override fun onSuccess(call: Call<SimpleListResp<PartyBean>>?, resp: SimpleListResp<PartyBean>?) {
                super.onSuccess(call, resp)
                // A null response, null data or an empty list leaves the adapter with its empty
                // starting list.
                resp?.data?.let {
                    if (it.size > 0) {
                        mAdapter.setNewData(dealData(it))
                    }
                }
            }
        })

    }

    /**
     * Groups consecutive items that share the year returned by PartyDuesUtils.getYear, keeping the
     * server's order. Items of one year are merged only when they are adjacent: years A, A, B, A
     * give three groups holding 2, 1 and 1 items. An empty input returns an empty list.
     */
    private fun dealData(dataList: List<PartyBean>): List<PartyCalendarBean> {
        val list = ArrayList<PartyCalendarBean>()
        // After the first item is handled, mPosition holds the index of the last group added,
        // which is list.size - 1.
        var mPosition = -1
        var year = ""
        dataList.forEach {
            // mPosition is -1 only before the first item, so the first item always opens a new
            // group.
            if (mPosition != -1) {
                if (year == PartyDuesUtils.getYear(it.payMonth)) {
                    list[mPosition].yearList.add(it)
                } else {
                    list.add(PartyCalendarBean(PartyDuesUtils.getYear(it.payMonth), it))
                    year = PartyDuesUtils.getYear(it.payMonth)
                    mPosition++
                }
            } else {
                list.add(PartyCalendarBean(PartyDuesUtils.getYear(it.payMonth), it))
                year = PartyDuesUtils.getYear(it.payMonth)
                mPosition++
            }
        }
        return list
    }
}
