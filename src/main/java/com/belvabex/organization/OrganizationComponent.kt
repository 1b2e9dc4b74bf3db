/*
 * Dagger component for the organization feature, built from OrganizationModule and
 * ViewModelModule, with one members-injection method per screen. A screen passes itself to the
 * matching inject overload on the component that OrganizationBaseActivity builds in initMVP.
 * Dagger then fills that screen's @Inject fields, including the inherited viewModelFactory, from
 * these module bindings.
 */
package com.belvabex.organization

import com.belvabex.common.kotlin.viewmodel.ViewModelModule
import com.belvabex.organization.framework.AuthHardWareActivity
import com.belvabex.organization.framework.AuthHardWareUserActivity
import com.belvabex.organization.framework.AuthHardWareUserSearchActivity
import com.belvabex.organization.framework.OrgAuthHouseActivity
import com.belvabex.organization.framework.OrgAuthHouseAddActivity
import com.belvabex.organization.framework.OrgAuthorizationActivity
import com.belvabex.organization.framework.OrgEditFrameWorkActivity
import com.belvabex.organization.framework.OrgFrameWorkActivity
import com.belvabex.organization.framework.OrgFrameWorkSearchActivity
import com.belvabex.organization.framework.OrgHouseAuthManagerActivity
import com.belvabex.organization.framework.OrgHouseAuthToActivity
import com.belvabex.organization.framework.OrgMoveToActivity
import com.belvabex.organization.framework.OrgNewlyAuthorizationActivity
import com.belvabex.organization.framework.OrgWaitVerifyActivity
import com.belvabex.organization.mine.OrgAddressActivity
import com.belvabex.organization.mine.OrgChangeSuperSearchActivity
import com.belvabex.organization.mine.OrgVerifyPhoneActivity
import com.belvabex.organization.mine.OrgInfoStepNextActivity
import com.belvabex.organization.mine.OrgInfoStepFirstActivity
import com.belvabex.organization.mine.OrgSearchActivity
import com.belvabex.organization.mine.OrgOutsideActivity
import com.belvabex.organization.mine.OrgAccountManagerActivity
import com.belvabex.organization.mine.MineOrganizationActivity
import com.belvabex.organization.mine.MineOrgAddressFragment
import com.belvabex.organization.mine.MineOrgAddressActivity
import com.belvabex.organization.mine.OrgChooseHouseSingleActivity
import com.belvabex.organization.mine.OrgChooseCityActivity
import com.belvabex.organization.mine.OrgChooseHouseActivity
import com.belvabex.organization.mine.OrgChooseProjectActivity
import com.belvabex.organization.mine.OrgSearchProjectActivity
import com.belvabex.organization.mine.OrgTypeActivity
import com.belvabex.organization.party.PartyOrgSearchActivity
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [OrganizationModule::class, ViewModelModule::class])
interface OrganizationComponent {
    fun inject(activity: PartyOrgSearchActivity)
    fun inject(activity: OrgTypeActivity)
    fun inject(activity: OrgAddressActivity)
    fun inject(activity: OrgSearchProjectActivity)
    fun inject(activity: OrgChooseCityActivity)
    fun inject(activity: OrgChooseProjectActivity)
    fun inject(activity: OrgChooseHouseActivity)
    fun inject(activity: OrgChangeSuperSearchActivity)
    fun inject(activity: OrgVerifyPhoneActivity)
    fun inject(activity: OrgInfoStepNextActivity)
    fun inject(activity: OrgInfoStepFirstActivity)
    fun inject(activity: OrgSearchActivity)
    fun inject(activity: OrgOutsideActivity)
    fun inject(activity: OrgAccountManagerActivity)
    fun inject(activity: MineOrganizationActivity)
    fun inject(activity: MineOrgAddressFragment)
    fun inject(activity: MineOrgAddressActivity)
    fun inject(activity: OrgChooseHouseSingleActivity)
    /**
     * The overloads from here down take screens from the framework package; the ones above come
     * from the mine and party packages.
     */
    fun inject(activity: OrgFrameWorkActivity)
    fun inject(activity: OrgFrameWorkSearchActivity)
    fun inject(activity: OrgAuthorizationActivity)
    fun inject(activity: OrgWaitVerifyActivity)
    fun inject(activity: OrgHouseAuthManagerActivity)
    fun inject(activity: OrgAuthHouseActivity)
    fun inject(activity: OrgHouseAuthToActivity)
    fun inject(activity: OrgAuthHouseAddActivity)
    fun inject(activity: AuthHardWareActivity)
    fun inject(activity: AuthHardWareUserActivity)
    fun inject(activity: AuthHardWareUserSearchActivity)
    fun inject(activity: OrgEditFrameWorkActivity)
    fun inject(activity: OrgMoveToActivity)
    fun inject(activity: OrgNewlyAuthorizationActivity)
}
