/*
 * Declares the organization module's data operations as RxJava Observables and implements them in
 * NetWork. NetWork passes each call's arguments unchanged to the injected MineOrganizationService
 * and adapts the result through one of the shared extensions. Single objects go through trans()
 * and lists through listTrans(). The paged community search goes through pagedListTrans(). Calls
 * that return BaseResp use inn(), except changeOrgDefaultHouse, which uses transBaseResp().
 * NetWork keeps no state beyond the service reference, so calls need no particular order.
 * updateOrgInfo is the only method that reshapes its input: it flattens the Organization into a
 * string map with getPostMaps before sending.
 */
package com.belvabex.organization.mine.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.extension.inn
import com.belvabex.common.kotlin.extension.listTrans
import com.belvabex.common.kotlin.extension.pagedListTrans
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.kotlin.extension.transBaseResp
import io.reactivex.Observable
import javax.inject.Inject

interface MineOrgRepository {
    /**
     * 获取更改管理员信息
     */
    fun getChangeManageMsg(orgId: String): Observable<String>

    /**
     * Forwards the three identifiers unchanged and yields only the bare BaseResp, with no payload.
     */
    fun changeOrgDefaultHouse(orgId: String, houseId: String, operateStatus: String): Observable<BaseResp>
    /**
     * 获取我的社团账号首页信息
     */
    fun getMyOrgAccountHome(orgId: String): Observable<AccountInfo>

    /**
     * 获取城市列表
     */
    fun getCityList(): Observable<List<CityInfo>>

    /**
     * 获取社团标签列表
     */
    fun getOrgTagList(communityIds: List<String>): Observable<List<OrgType>>

    /**
     * Needs both the organization and the parent menuId, and yields one SecondMenuListData object
     * rather than a list.
     */
    fun getSecondMenuListBySuperior(orgId: String, menuId: String): Observable<SecondMenuListData>

    /**
     * 获取标签属性列表
     */
    fun getOrgTagAttribute(orgTagIds: List<String>): Observable<List<OrgTypeOtherInfo>>

    /**
     * 搜索小区
     */
    fun searchCommunity(keyword: String, areaId: String, curPage: String, pageSize: String, longitude: String, latitude: String, tagId: String): Observable<PagedBean<ProjectInfo>>

    /**
     * 搜索房屋
     */
    fun searchHouse(communityId: String): Observable<List<HouseInfo>>

    /**
     * 搜索房屋
     */
    fun searchHomeHouse(communityId: String): Observable<List<HouseInfo>>

    /**
     * 按小区搜索社团
     */
    fun searchOrgInfoList(keyword: String, communityId: String): Observable<List<SearchOrgInfo>>

    /**
     * 搜索党组织
     */
    fun searchPartyOrgList(keyword: String, communityId: String, tagId: String): Observable<List<SearchOrgInfo>>

    /**
     * 切换社团
     */
    fun changeCurrentOrg(orgId: String): Observable<OrgAddress>

    /**
     * 修改社团信息
     */
    fun updateOrgInfo(organization: Organization): Observable<BaseResp>

    /**
     * 根据社团id获取社团信息
     */
    fun getOrgInfoById(orgId: String): Observable<Organization>

    /**
     * 根据社团id获取地址列表
     */
    fun getOrgAddressList(orgId: String): Observable<List<OrgAddress>>

    /**
     * 获取社团列表
     */
    fun getOrgInfoList(): Observable<List<Organization>>

    /**
     * 社团申请
     */
    fun orgApply(orgId: String, userType: String, communityId: String): Observable<BaseResp>

    /**
     * 发送验证码
     */
    fun sendCode(orgId: String, phone: String, type: String): Observable<BaseResp>


    /**
     * 校验验证码
     */
    fun verifyCode(phone: String, verCode: String): Observable<BaseResp>

    /**
     * 变更管理员
     */
    fun updateManager(userId: String, orgId: String): Observable<BaseResp>


    /**
     * Built by constructor injection, with the service as its only field. Nothing here caches,
     * retries or switches threads, so each returned Observable behaves as the service's one does
     * after adaptation.
     */
    class NetWork @Inject constructor(private val mineOrganizationService: MineOrganizationService) : MineOrgRepository {
        // Yields the payload as a plain String after trans(), not a wrapped response.
        override fun getChangeManageMsg(orgId: String): Observable<String> {
            return mineOrganizationService.getChangeManageMsg(orgId).trans()
        }

        // The only BaseResp call adapted with transBaseResp() instead of inn(). Both give
        // Observable<BaseResp>, so the difference lies only in what those extensions do to the
        // stream.
        override fun changeOrgDefaultHouse(orgId: String, houseId: String, operateStatus: String): Observable<BaseResp> {
            return mineOrganizationService.changeOrgDefaultHouse(orgId, houseId, operateStatus).transBaseResp()
        }

        override fun getMyOrgAccountHome(orgId: String): Observable<AccountInfo> {
            return mineOrganizationService.getMyOrgAccountHome(orgId).trans()
        }

        // Takes no arguments; the whole city list comes back as List<CityInfo> via listTrans().
        override fun getCityList(): Observable<List<CityInfo>> {
            return mineOrganizationService.getCityList().listTrans()
        }

        // Passes the id list as is; splitting it into request parameters happens at the HTTP
        // layer.
        override fun getOrgTagList(communityIds: List<String>): Observable<List<OrgType>> {
            return mineOrganizationService.getOrgTagList(communityIds).listTrans()
        }

        override fun getSecondMenuListBySuperior(orgId: String, menuId: String): Observable<SecondMenuListData> {
            return mineOrganizationService.getSecondMenuListBySuperior(orgId, menuId).trans()
        }

        override fun getOrgTagAttribute(orgTagIds: List<String>): Observable<List<OrgTypeOtherInfo>> {
            return mineOrganizationService.getOrgTagAttribute(orgTagIds).listTrans()
        }

        // Paging values are strings and are not checked here. For the second page of 20 rows, pass
        // "2" and "20". The result keeps paging data as a PagedBean rather than a plain list.
        override fun searchCommunity(keyword: String, areaId: String, curPage: String, pageSize: String, longitude: String, latitude: String, tagId: String): Observable<PagedBean<ProjectInfo>> {
            return mineOrganizationService.searchCommunity(keyword, areaId, curPage, pageSize, longitude, latitude, tagId).pagedListTrans()
        }

        override fun searchHouse(communityId: String): Observable<List<HouseInfo>> {
            return mineOrganizationService.searchHouse(communityId).listTrans()
        }

        // Same argument and result type as searchHouse; only the service method it calls differs.
        override fun searchHomeHouse(communityId: String): Observable<List<HouseInfo>> {
            return mineOrganizationService.searchHomeHouse(communityId).listTrans()
        }

        override fun searchOrgInfoList(keyword: String, communityId: String): Observable<List<SearchOrgInfo>> {
            return mineOrganizationService.searchOrgInfoList(keyword, communityId).listTrans()
        }

        // Like searchOrgInfoList but adds tagId to narrow the search.
        override fun searchPartyOrgList(keyword: String, communityId: String, tagId: String): Observable<List<SearchOrgInfo>> {
            return mineOrganizationService.searchPartyOrgList(keyword, communityId, tagId).listTrans()
        }

        // Returns an OrgAddress for the organization that is switched to, not a BaseResp.
        override fun changeCurrentOrg(orgId: String): Observable<OrgAddress> {
            return mineOrganizationService.changeCurrentOrg(orgId).trans()
        }

        // Flattens the Organization through getPostMaps, so only the properties that map contains
        // reach the server; adding a field to Organization alone does not send it.
        override fun updateOrgInfo(organization: Organization): Observable<BaseResp> {
            return mineOrganizationService.updateOrgInfo(organization.getPostMaps()).inn()
        }

        override fun getOrgInfoById(orgId: String): Observable<Organization> {
            return mineOrganizationService.getOrgInfoById(orgId).trans()
        }

        override fun getOrgAddressList(orgId: String): Observable<List<OrgAddress>> {
            return mineOrganizationService.getOrgAddressList(orgId).listTrans()
        }

        override fun getOrgInfoList(): Observable<List<Organization>> {
            return mineOrganizationService.getOrgInfoList().listTrans()
        }

        // orgApply, sendCode, verifyCode and updateManager all forward plain strings and adapt
        // with inn(). verifyCode is the only one of them that carries no orgId.
        override fun orgApply(orgId: String, userType: String, communityId: String): Observable<BaseResp> {
            return mineOrganizationService.orgApply(orgId, userType, communityId).inn()
        }

        override fun sendCode(orgId: String, phone: String, type: String): Observable<BaseResp> {
            return mineOrganizationService.sendCode(orgId, phone, type).inn()
        }

        override fun verifyCode(phone: String, verCode: String): Observable<BaseResp> {
            return mineOrganizationService.verifyCode(phone, verCode).inn()
        }

        override fun updateManager(userId: String, orgId: String): Observable<BaseResp> {
            return mineOrganizationService.updateManager(userId, orgId).inn()
        }

    }
}
