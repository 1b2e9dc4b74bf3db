/*
 * Dagger bindings for the organization component: two view models go into a multibound map keyed
 * by their class through ViewModelKey, and two repository interfaces are bound to their NetWork
 * implementations.
 */
package com.belvabex.organization

import androidx.lifecycle.ViewModel
import com.belvabex.common.kotlin.viewmodel.ViewModelKey
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.FrameWorkRepository
import com.belvabex.organization.mine.di.MineOrgRepository
import com.belvabex.organization.mine.di.MineOrgViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton

@Module
abstract class OrganizationModule {

    @Binds
    @IntoMap
    @ViewModelKey(MineOrgViewModel::class)
    abstract fun bindsMineOrgViewModel(viewModel: MineOrgViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FrameWorkModel::class)
    abstract fun bindsFrameWorkModel(frameWorkModel: FrameWorkModel): ViewModel

    @Binds
    @Singleton
    abstract fun bindsMineOrgRepository(mineOrgRepository: MineOrgRepository.NetWork): MineOrgRepository

    @Binds
    @Singleton
    abstract fun bindsFrameWorkRepository(mineOrgRepository: FrameWorkRepository.NetWork): FrameWorkRepository
}
