/*
 * Makes ViewModelFactory the ViewModelProvider.Factory that Dagger supplies wherever one is
 * injected.
 */
package com.belvabex.common.kotlin.viewmodel

import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

}
