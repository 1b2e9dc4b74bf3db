/*
 * Gives each subclass two shared LiveData sinks and builds ErrorConsumer objects that pass failed
 * or intercepted responses into them, so views can observe one place for errors.
 */
package com.belvabex.common.kotlin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

abstract class BaseViewModel : ViewModel() {
    var defaultError = MutableLiveData<BaseResp>()
    var defaultInterceptedData = MutableLiveData<BaseResp>()

    /**
     * Passing null for either target drops that kind of result; each callback sets value, so the
     * consumer must run on the main thread.
     */
    fun handlerError(
            error: MutableLiveData<BaseResp>? = defaultError,
            interceptor: MutableLiveData<BaseResp>? = defaultInterceptedData
    ) = object : ErrorConsumer() {
        override fun onError(result: BaseResp) {
            error?.value = result
        }

        override fun onIntercepted(result: BaseResp) {
            interceptor?.value = result
        }
    }
}
