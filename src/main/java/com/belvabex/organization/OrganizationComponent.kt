package com.belvabex.organization

import com.belvabex.common.kotlin.viewmodel.ViewModelModule
import com.belvabex.organization.mine.OrgAddressActivity
import com.belvabex.organization.mine.MineOrgAddressFragment
import com.belvabex.organization.mine.MineOrgAddressActivity
import com.belvabex.organization.mine.OrgChooseHouseSingleActivity
import com.belvabex.organization.mine.OrgChooseCityActivity
import com.belvabex.organization.mine.OrgChooseHouseActivity
import com.belvabex.organization.mine.OrgChooseProjectActivity
import com.belvabex.organization.mine.OrgSearchProjectActivity
import com.belvabex.organization.mine.OrgTypeActivity
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [OrganizationModule::class, ViewModelModule::class])
interface OrganizationComponent {
    fun inject(activity: OrgTypeActivity)
    fun inject(activity: OrgAddressActivity)
    fun inject(activity: OrgSearchProjectActivity)
    fun inject(activity: OrgChooseCityActivity)
    fun inject(activity: OrgChooseProjectActivity)
    fun inject(activity: OrgChooseHouseActivity)
    fun inject(activity: MineOrgAddressFragment)
    fun inject(activity: MineOrgAddressActivity)
    fun inject(activity: OrgChooseHouseSingleActivity)
    /**
     * Overloads resolve by static parameter type, so the shared parameter name has no effect here.
     */
}
