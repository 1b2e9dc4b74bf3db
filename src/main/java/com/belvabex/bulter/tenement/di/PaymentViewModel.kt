/*
 * Holds the bottom bar state as LiveData that has no value until one is set; PaymentBottomView
 * observes it.
 */
package com.belvabex.bulter.tenement.di

import androidx.lifecycle.MutableLiveData
import com.belvabex.bulter.tenement.bean.BottomPayViewData
import com.belvabex.common.kotlin.viewmodel.BaseViewModel

class PaymentViewModel : BaseViewModel() {

    var bottomData = MutableLiveData<BottomPayViewData>()
}
