/*
 * Exposes the organization endpoints as an injectable singleton by forwarding every
 * MineOrganizationApi method to a Retrofit proxy of that same interface. The proxy is built from
 * RetrofitManager's other Retrofit instance the first time any method runs. Each method passes its
 * arguments through unchanged and returns the proxy's Observable or Call. No request state is kept
 * here, so the methods can be called in any order.
 */
package com.belvabex.organization.mine.di

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Call

/**
 * Singleton with an empty injected constructor, so every injection point shares one instance and
 * therefore one lazily built proxy.
 */
@Singleton
class MineOrganizationService @Inject constructor() : MineOrganizationApi {
    /**
     * Built on first access under Kotlin's default synchronized lazy, so concurrent first calls
     * still create one proxy; it implements the interface this class overrides, which lets each
     * method delegate directly.
     */
    private val organizationApi:MineOrganizationApi by lazy {
        RetrofitManager.getOtherRetrofit().create(MineOrganizationApi::class.java)
    }

    /**
     * The string receiver of let is unused: the lambda's last expression, the proxy call, becomes
     * the return value, and the return type is inferred from the proxy method.
     */
    override fun getChangeManageMsg(orgId: String) ="".let {
       organizationApi.getChangeManageMsg(orgId)
    }

    override fun sendCode(orgId: String, phone: String, type: String) ="".let {
        organizationApi.sendCode(orgId, phone, type)
    }

    override fun changeOrgDefaultHouse(orgId: String, houseId: String, operateStatus: String) ="".let {
        organizationApi.changeOrgDefaultHouse(orgId, houseId, operateStatus)
    }

    /**
     * The only method here that returns a Retrofit Call instead of an Observable, so the caller
     * must execute or enqueue it for the request to be sent.
     */
    override fun getOrgTypeList(typeId: String): Call<SimpleListResp<TagListInfo>> {
        return organizationApi.getOrgTypeList(typeId)
    }

    override fun verifyCode(phone: String, verCode: String) ="".let {
        organizationApi.verifyCode(phone, verCode)
    }

    override fun updateManager(userId: String, orgId: String) ="".let {
        organizationApi.updateManager(userId, orgId)
    }

    override fun getSecondMenuListBySuperior(orgId: String, menuId: String): Observable<SimpleResp<SecondMenuListData>> ="".let {
        organizationApi.getSecondMenuListBySuperior(orgId, menuId)
    }

    override fun getMyOrgAccountHome(orgId: String): Observable<SimpleResp<AccountInfo>> ="".let {
        organizationApi.getMyOrgAccountHome(orgId)
    }

    override fun getOrgInfoList(): Observable<SimpleListResp<Organization>> ="".let {
        organizationApi.getOrgInfoList()
    }

    override fun getOrgTagList(communityIds: List<String>): Observable<SimpleListResp<OrgType>> ="".let {
        organizationApi.getOrgTagList(communityIds)
    }

    override fun getOrgTagAttribute(orgTagIds: List<String>): Observable<SimpleListResp<OrgTypeOtherInfo>> ="".let {
        organizationApi.getOrgTagAttribute(orgTagIds)
    }

    /**
     * All seven values, including page number, page size and coordinates, are forwarded as strings
     * in the same order, and the response is a paged list of ProjectInfo.
     */
    override fun searchCommunity(keyword: String, areaId: String, curPage: String, pageSize: String, longitude: String, latitude: String, tagId: String): Observable<SimplePagedListResp<ProjectInfo>> ="".let {
        organizationApi.searchCommunity(keyword, areaId, curPage, pageSize, longitude, latitude, tagId)
    }

    override fun searchHouse(communityId: String): Observable<SimpleListResp<HouseInfo>> ="".let {
        organizationApi.searchHouse(communityId)
    }

    override fun searchHomeHouse(communityId: String): Observable<SimpleListResp<HouseInfo>> ="".let {
        organizationApi.searchHomeHouse(communityId)
    }

    override fun searchOrgInfoList(keyword: String, communityId: String): Observable<SimpleListResp<SearchOrgInfo>> ="".let {
        organizationApi.searchOrgInfoList(keyword, communityId)
    }

    override fun searchPartyOrgList(keyword: String, communityId: String, tagid: String): Observable<SimpleListResp<SearchOrgInfo>> ="".let {
        organizationApi.searchPartyOrgList(keyword, communityId, tagid)
    }

    override fun changeCurrentOrg(orgId: String): Observable<SimpleResp<OrgAddress>> ="".let {
        organizationApi.changeCurrentOrg(orgId)
    }

    /**
     * The map is sent as given, so the caller decides which fields are included.
     */
    override fun updateOrgInfo(params: Map<String, String>): Observable<BaseResp> ="".let {
        organizationApi.updateOrgInfo(params)
    }

    override fun getOrgInfoById(orgId: String): Observable<SimpleResp<Organization>> ="".let {
        organizationApi.getOrgInfoById(orgId)
    }

    override fun getOrgAddressList(orgId: String): Observable<SimpleListResp<OrgAddress>> ="".let {
        organizationApi.getOrgAddressList(orgId)
    }

    override fun orgApply(orgId: String, userType: String, communityId: String): Observable<BaseResp> ="".let {
        organizationApi.orgApply(orgId, userType, communityId)
    }

    override fun getCityList(): Observable<SimpleListResp<CityInfo>> ="".let {
        organizationApi.getCityList()
    }
}
