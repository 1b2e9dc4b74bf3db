/*
 * Fetches message data through MessageApiService and hands the results to screens, either through
 * LiveData fields or through callbacks the caller passes in. All three requests go through
 * AdvancedRetrofitHelper.enqueue with this ViewModel as the first argument, and each response is
 * handled by an anonymous SimpleRetrofitCallback. The unread-count and sign-for results are posted
 * to LiveData that screens observe. Marking all notices read reports only through its callback, a
 * progress dialog and a toast. switchToInt is a separate mapping from type codes to ints.
 */
package com.belvabex.xflc.message

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.domain.UserNoticeNum
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe
import com.belvabex.xflc.message.api.MessageApiService
import com.belvabex.xflc.message.bean.NoticeListBean

import retrofit2.Call

class MessageViewModel : ViewModel() {

    private val apiService = RetrofitManager.createService<MessageApiService>(MessageApiService::class.java)
    /**
     * Filled only by requestNoticeNum; a failed request leaves the previous value untouched.
     */
    var mNoticeNumBean = MutableLiveData<UserNoticeNum>()
    // Maps a notice type code to its int value; "1" and unknown codes give 0
    fun switchToInt(index: String): Int {
        var status = 0
        when (index) {
            "1" -> {
                status = 0
            }
            "2" -> {
                status = 2
            }
            "3" -> {
                status = 3
            }
        }
        return status
    }

    /**
     * No onError is overridden here, so on failure neither the LiveData nor onSuccess fires.
     */
    fun requestNoticeNum(onSuccess: ((UserNoticeNum) -> Unit)? = null) {
        AdvancedRetrofitHelper.enqueue(this, apiService?.userNoticeNum, object : SimpleRetrofitCallback<SimpleResp<UserNoticeNum>>() {
            override fun onSuccess(call: Call<SimpleResp<UserNoticeNum>>, userNoticeNumSimpleResp: SimpleResp<UserNoticeNum>) {
                // postValue delivers to observers later on the main thread, so the onSuccess
                // callback below can run before observers see the new count.
                mNoticeNumBean.postValue(userNoticeNumSimpleResp.data)
                onSuccess?.invoke(userNoticeNumSimpleResp.data)
            }
        })

    }

    fun requestNoticeAllRead(context: Context, onSuccess: (() -> Unit)?) {
        // The dialog shown here is dismissed in onEnd, so that override must stay as long as the
        // dialog is opened before enqueueing.
        ProgressDialogUtils.showProgress(context)
        AdvancedRetrofitHelper.enqueue(this, apiService?.noticeAllRead(), object : SimpleRetrofitCallback<BaseResp>() {
            override fun onSuccess(call: Call<BaseResp>, resp: BaseResp) {
                onSuccess?.invoke()
            }

            override fun onError(call: Call<BaseResp>, errorCode: String, msg: String) {
                // On error only the message is shown; onSuccess is not invoked, so callers cannot
                // tell a failure from no response.
                ToastUtil.show(context, msg)
            }

            override fun onEnd(call: Call<BaseResp>) {
                ProgressDialogUtils.cancelProgress()
            }
        })

    }

    /**
     * Posted true on success and false on error, so observers learn the outcome even when no new
     * list arrives.
     */
    var mSignForStatus = MutableLiveData<Boolean>()
    var mSignForList = MutableLiveData<NoticeListBean>()
    fun getSignForDataList(context: Context, pageNo: Int) {
        // Passes the fixed arguments "6", 20 and true along with the caller's pageNo.
        AdvancedRetrofitHelper.enqueue(this, apiService?.getSignNoticeList(6.toString(), pageNo, 20, true),
                object : SimpleRetrofitCallback<SimpleResp<NoticeListBean>>() {
                    override fun onSuccess(call: Call<SimpleResp<NoticeListBean>>?, resp: SimpleResp<NoticeListBean>) {
                        mSignForStatus.postValue(true)
                        mSignForList.postValue(resp.data)
                    }

                    override fun onError(call: Call<SimpleResp<NoticeListBean>>?, errorCode: String?, msg: String?) {
                        // The list LiveData is not touched on error and keeps the last page it
                        // held.
                        mSignForStatus.postValue(false)
                        // msg may be null here, so it goes through safe() before reaching the
                        // toast.
                        ToastUtil.show(context, msg.safe())
                    }
                })
    }
}
