/*
 * Loads one page of posts for a given id and publishes the list and its paging info through two
 * LiveData fields. A failure publishes only paging info.
 */
package com.belvabex.service.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp

import com.belvabex.service.bean.SquarePostBean
import com.belvabex.xflc.MainFramentService

import retrofit2.Call

class SquareItemViewModel : ViewModel() {
    private val apiService: MainFramentService? = RetrofitManager.createService<MainFramentService>(MainFramentService::class.java)
    var mPageResult = MutableLiveData<PageResult>()
    var mSquareData = MutableLiveData<List<SquarePostBean>>()

    /**
     * 获取活动 和 社区 信息
     */
    fun getActivityAndNeighborData(pageNo: Int, id: String) {
        // Requests page pageNo with a fixed 20 alongside id. postValue is used so the results can
        // be set from any thread.
        AdvancedRetrofitHelper.enqueue(this, apiService?.getActivityAndNeighborList(id, pageNo, 20), object : SimpleRetrofitCallback<SimplePagedListResp<SquarePostBean>>() {
            override fun onSuccess(call: Call<SimplePagedListResp<SquarePostBean>>, resp: SimplePagedListResp<SquarePostBean>?) {
                mSquareData.postValue(resp?.data?.resultList)
                mPageResult.postValue(resp?.data?.pageResult)
            }

            override fun onError(call: Call<SimplePagedListResp<SquarePostBean>>, errorCode: String?, msg: String?) {
                // On error the list keeps its last value and a PageResult with hasMore true is
                // posted, so observers read that further pages remain.
                mPageResult.postValue(PageResult().apply {
                    hasMore = true
                })
            }

        })
    }
}
