/*
 * Lists the user's party dues payment records, with a year header at the start of each year.
 * initialized sets up the list, then loadData fetches the records from PartyDuesService. dealData
 * flags the records that begin a new year, and convert shows the year view only on those rows. An
 * empty or missing result switches the LoadView to its no-data state instead of filling the
 * adapter.
 */
package com.belvabex.mine.party

import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.ProductUtils
import com.belvabex.common.view.LoadView
import com.belvabex.mine.R
import com.belvabex.mine.party.service.PartyDuesService
import com.belvabex.mine.party.service.PartyDuesUtils
import com.belvabex.mine.party.service.PartyRecordBean

import java.util.ArrayList

import retrofit2.Call

class PartyDuesRecordActivity : BaseActivity() {
    private val mService: PartyDuesService = RetrofitManager
        .createService(PartyDuesService::class.java)
    private lateinit var mAdapter: BaseQuickAdapter<PartyRecordBean>

    override fun getLayoutId(): Int {
        return R.layout.party_dues_record_activity
    }

    override fun initialized() {
        findViewById<ImageView>(R.id.back_view)
            .setOnClickListener { onBackPressed() }
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = object : BaseQuickAdapter<PartyRecordBean>(R.layout.party_dues_record_item, ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: PartyRecordBean?) {
                item?.let {
                    // Every row gets its price, month, status, year and organisation. The year
                    // text is always set, but the year view is shown only when dealData set
                    // isHasTitle.
                    helper.setText(R.id.price_view, ProductUtils.getPriceStyle(item.orderMoneyReal, ""))
                        .setText(R.id.date_view, PartyDuesUtils.getMonth(item.payMonth) + "月")
                        .setText(R.id.state_view, item.orderStatusStr)
                        .setText(R.id.year_view, PartyDuesUtils.getYear(item.payMonth))
                        .setVisible(R.id.year_view, item.isHasTitle)
                        .setText(R.id.org_view, item.partyOrgName)
                }
            }
        }
        mRecyclerView.adapter = mAdapter
        mAdapter.setOnLoadMoreListener { loadData() }
        loadData()
    }

    private fun loadData() {
        AdvancedRetrofitHelper.enqueue(this, mService.partyDuesRecord(), object : SimpleRetrofitCallback<SimpleListResp<PartyRecordBean>>() {
            override fun onSuccess(call: Call<SimpleListResp<PartyRecordBean>>?, resp: SimpleListResp<PartyRecordBean>?) {
                super.onSuccess(call, resp)
                // A null response, null data and an empty list all lead to the no-data view with
                // its image and message. Otherwise the adapter's whole list is replaced.
                if (resp == null || resp.data == null || resp.data.size <= 0) {
                    findViewById<LoadView>(R.id.mLoadView).loadCompleteNoData(R.mipmap.no_order_view, "暂无缴纳记录")
                } else {
                    mAdapter.setNewData(dealData(resp.data))
                }

            }
        })
    }

    /**
     * Changes the given records in place and returns the same list. A record is flagged when its
     * year differs from the previous record's, so each run of same-year records shows one header:
     * for years A, A, B, the second record is unflagged and the third is flagged. A year that
     * comes back after another year gets a header again.
     */
    private fun dealData(dataList: List<PartyRecordBean>): List<PartyRecordBean> {
        var year = ""
        dataList.forEach {
            it.isHasTitle = year != PartyDuesUtils.getYear(it.payMonth)
            year = PartyDuesUtils.getYear(it.payMonth)
        }
        return dataList
    }
}
