/*
 * initialized sets up a vertical RecyclerView over a list held by the fragment, then enqueues one
 * DiscoverService.getActivityList request and appends its results. The adapter holds the same list
 * object, so appending and then notifying is enough to show the rows. Only this single request is
 * made, and no further pages are loaded.
 */
package com.belvabex.neighbours.main.active

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.entity.MyActivityInfo
import com.belvabex.discover.adapter.ActivityAdapter
import com.belvabex.discover.api.DiscoverService
import com.braberel.R
import retrofit2.Call

/**
 * The neighbour activities, newest first, with the same rows as the discover page.
 */
class NewActivityFragment : BaseFragment() {
    /**
     * Handed to the adapter by reference, so it must stay this same object and may only be changed
     * in place.
     */
    private val list = mutableListOf<MyActivityInfo>()

    override fun getLayoutId(): Int = R.layout.fragment_new_activity

    override fun initialized() {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycle_activity_list)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val adapter = ActivityAdapter(mContext, list)
        recyclerView.adapter = adapter
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(DiscoverService::class.java).getActivityList(1, 20),
                object : SimpleRetrofitCallback<SimplePagedListResp<MyActivityInfo>>() {
                    override fun onSuccess(call: Call<SimplePagedListResp<MyActivityInfo>>?, resp: SimplePagedListResp<MyActivityInfo>?) {
                        super.onSuccess(call, resp)
                        // A null response, data or result list adds nothing, but the adapter is
                        // still notified.
                        resp?.data?.resultList?.let { list.addAll(it) }
                        adapter.notifyDataSetChanged()
                    }
                })
    }

    companion object {
        fun newInstance() = NewActivityFragment()
    }
}
