/*
 * Dagger module that adds PaymentViewModel to the ViewModel map under its class key, so a factory
 * reading that map can build it.
 */
package com.belvabex.bulter.tenement.di

import androidx.lifecycle.ViewModel
import com.belvabex.common.kotlin.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PaymentModule {
    @Binds
    @IntoMap
    @ViewModelKey(PaymentViewModel::class)
    abstract fun bindsPaymentViewModel(viewModel: PaymentViewModel): ViewModel
}
