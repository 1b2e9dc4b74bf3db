/*
 * Serves the mine page's user info and count data through LiveData. Both requests use an
 * ApiService built once in init. Results arrive via postValue, so callbacks on any thread update
 * observers.
 */
package com.belvabex.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.belvabex.mine.api.ApiService
import com.belvabex.mine.bean.MineHomeInfo
import com.belvabex.mine.bean.MineUpdateNum
import retrofit2.Call

class MineViewModel : ViewModel() {

    var mUserInfoBean = MutableLiveData<MineHomeInfo>()
    var mMineNumBean: MutableLiveData<MineUpdateNum> = MutableLiveData()
    //加载的成功和失败状态
    var mLoadStatus = MutableLiveData<Boolean>()
    private var apiService: ApiService? = null
    /**
     * Set when a user-info call is enqueued and cleared in both callbacks. While it is true,
     * repeat getUserInfo calls return at once and do not start overlapping requests.
     */
    private var mIsRequest = false


    init {
        apiService = RetrofitManager.createService(ApiService::class.java)
    }

    fun getUserInfo() {
        if (mIsRequest) {
            return;
        }
        mIsRequest = true
        val call = this.apiService?.userInfo
        AdvancedRetrofitHelper.enqueue(this, call, object : SimpleRetrofitCallback<SimpleResp<MineHomeInfo>>() {
            override fun onSuccess(call: Call<SimpleResp<MineHomeInfo>>, mineHomeInfoSimpleResp: SimpleResp<MineHomeInfo>) {
                mIsRequest = false
                mLoadStatus.postValue(true)
                // The response's data is posted as received, so observers may get whatever data
                // the SimpleResp carries, including nothing.
                mUserInfoBean.postValue(mineHomeInfoSimpleResp.data)
            }

            override fun onError(call: Call<SimpleResp<MineHomeInfo>>, errorCode: String?, msg: String?) {
                mIsRequest = false
                // A failure only posts false. mUserInfoBean keeps its previous value.
                mLoadStatus.postValue(false)
            }

        })
    }

    fun getMineNumCount() {
        val call = this.apiService?.orderCount
        // Only success is handled. On an error nothing is posted, so mMineNumBean keeps its last
        // value.
        AdvancedRetrofitHelper.enqueue(this, call, object : SimpleRetrofitCallback<SimpleResp<MineUpdateNum>>() {
            override fun onSuccess(call: Call<SimpleResp<MineUpdateNum>>, mineUpdateNumSimpleResp: SimpleResp<MineUpdateNum>) {
                mMineNumBean.postValue(mineUpdateNumSimpleResp.data)
            }
        })
    }

}
