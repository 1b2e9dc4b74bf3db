package com.belvabex.organization

import com.belvabex.common.kotlin.viewmodel.ViewModelModule
import com.belvabex.organization.mine.OrgChooseCityActivity
import com.belvabex.organization.mine.OrgChooseProjectActivity
import com.belvabex.organization.mine.OrgSearchProjectActivity
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [OrganizationModule::class, ViewModelModule::class])
interface OrganizationComponent {
    fun inject(activity: OrgSearchProjectActivity)
    fun inject(activity: OrgChooseCityActivity)
    fun inject(activity: OrgChooseProjectActivity)
    /**
     * Overloads resolve by static parameter type, so the shared parameter name has no effect here.
     */
}
