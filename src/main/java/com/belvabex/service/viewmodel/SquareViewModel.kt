/*
 * Loads the square screen's data with four independent requests: media items, top services, H5
 * links and tab categories. Lists go out through LiveData. The more-media URL and the H5 link bean
 * sit in plain fields, which stay null until their request succeeds.
 */
package com.belvabex.service.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.service.bean.MediaBean
import com.belvabex.service.bean.MediaCenterBean
import com.belvabex.service.bean.SquareCategoryBean
import com.belvabex.service.bean.SquareH5UrlsBean
import com.belvabex.service.bean.SquareTopServerBean
import com.belvabex.xflc.MainFramentService

import retrofit2.Call

class SquareViewModel : ViewModel() {
    private val apiService: MainFramentService? = RetrofitManager.createService<MainFramentService>(MainFramentService::class.java)
    var mTopServerList = MutableLiveData<List<SquareTopServerBean>>()
    var mMediaList = MutableLiveData<List<MediaBean>>()
    var mMoreMediaUrl: String? = null
    var mTabList = MutableLiveData<List<SquareCategoryBean>>()
    var mSquareH5UrlsBean: SquareH5UrlsBean? = null

    /**
     * 获取全部 媒体中心 信息
     */
    fun getSquareInfoData() {
        // Passes a fixed 5 to the request. On success the focus list and the more-media URL both
        // come from the same response, so a null body clears both.
        AdvancedRetrofitHelper.enqueue(this, apiService?.getSquareInfoData(5), object : SimpleRetrofitCallback<SimpleResp<MediaCenterBean>>() {
            override fun onSuccess(call: Call<SimpleResp<MediaCenterBean>>, resp: SimpleResp<MediaCenterBean>?) {
                // Assigning value is only valid on the main thread, unlike postValue, so this code
                // and getSquareServerList depend on the callback arriving there.
                mMediaList.value = resp?.data?.focusList
                mMoreMediaUrl = resp?.data?.mediaCenterUrl
            }
        })
    }

    fun getSquareServerList() {
        AdvancedRetrofitHelper.enqueue(this, apiService?.getSquareServerList(), object : SimpleRetrofitCallback<SimpleListResp<SquareTopServerBean>>() {
            override fun onSuccess(call: Call<SimpleListResp<SquareTopServerBean>>, resp: SimpleListResp<SquareTopServerBean>?) {
                // A null body sets the list to null rather than keeping the old one.
                mTopServerList.value = resp?.data
            }

            override fun onError(call: Call<SimpleListResp<SquareTopServerBean>>, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
            }
        })
    }

    /**
     * 获取/发帖/精选/学习园地H5链接
     */
    fun getSquareH5Urls() {
        AdvancedRetrofitHelper.enqueue(this, apiService?.getSquareOpenH5UrlsList(), object : SimpleRetrofitCallback<SimpleResp<SquareH5UrlsBean>>() {
            override fun onSuccess(call: Call<SimpleResp<SquareH5UrlsBean>>, resp: SimpleResp<SquareH5UrlsBean>?) {
                // The bean is replaced even by a null body, but the stored post-topic URL is
                // written only when openAddMsgUrl is non-null, so an earlier stored value
                // survives.
                mSquareH5UrlsBean=resp?.data
                resp?.data?.openAddMsgUrl?.let {
                    PreferenceUtils.putPostTopicUrl(it)
                }
            }
        })
    }

    /**
     * 获取广场tab 全部分组
     */
    fun getCategoryGroupList() {
        AdvancedRetrofitHelper.enqueue(this, apiService?.getAllCategoryGroupList(), object : SimpleRetrofitCallback<SimpleListResp<SquareCategoryBean>>() {
            override fun onSuccess(call: Call<SimpleListResp<SquareCategoryBean>>, resp: SimpleListResp<SquareCategoryBean>?) {
                mTabList.postValue(resp?.data)
            }

            // An error is ignored, so mTabList keeps its previous tabs.
            override fun onError(call: Call<SimpleListResp<SquareCategoryBean>>, errorCode: String?, msg: String?) {
            }
        })
    }
}
