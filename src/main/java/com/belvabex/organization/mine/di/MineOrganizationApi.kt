/*
 * Retrofit declaration of the organization module's HTTP endpoints. Each method maps to a relative
 * path from the companion constants, which is resolved against the Retrofit base URL. Arguments
 * travel as query parameters on the GETs, as form fields on most POSTs, or as a path segment for
 * changeCurrentOrg. Responses come wrapped in SimpleResp, SimpleListResp or SimplePagedListResp,
 * or as plain BaseResp for calls with no payload. Every method except getOrgTypeList returns an
 * RxJava Observable that issues the request when subscribed. getOrgTypeList returns a Retrofit
 * Call, which runs only when executed or enqueued.
 */
package com.belvabex.organization.mine.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MineOrganizationApi {
    @GET(GetChangeManageMsg)
    fun getChangeManageMsg(@Query("orgId") orgId: String): Observable<SimpleResp<String>>

    @FormUrlEncoded
    @POST(ChangeOrgDefaultHouse)
    fun changeOrgDefaultHouse(@Field("orgId") orgId: String, @Field("houseId") houseId: String, @Field("operateStatus") operateStatus: String): Observable<BaseResp>

    @GET(MyOrgAccountHome)
    fun getMyOrgAccountHome(@Query("orgId") orgId: String): Observable<SimpleResp<AccountInfo>>

    @GET(GetCityList)
    fun getCityList(): Observable<SimpleListResp<CityInfo>>

    /**
     * Returns Call rather than Observable, so callers must execute or enqueue it themselves.
     */
    @GET(OrgTypeList)
    fun getOrgTypeList(@Query("typeId") typeId: String): Call<SimpleListResp<TagListInfo>>

    /**
     * Retrofit repeats a List query parameter once per element, e.g. ids a and b become
     * communityIds=a&communityIds=b. An empty list sends no such parameter.
     */
    @GET(GetOrgTagListPath)
    fun getOrgTagList(@Query("communityIds") communityIds: List<String>): Observable<SimpleListResp<OrgType>>

    @GET(SecondMenuListBySuperior)
    fun getSecondMenuListBySuperior(@Query("orgId") orgId: String, @Query("menuId") menuId: String): Observable<SimpleResp<SecondMenuListData>>

    /**
     * The query name comes from a constant instead of a literal, so changing
     * GetOrgTagAttributeOrgTagIds renames the parameter on the wire.
     */
    @GET(GetOrgTagAttributePath)
    fun getOrgTagAttribute(@Query(GetOrgTagAttributeOrgTagIds) orgTagIds: List<String>): Observable<SimpleListResp<OrgTypeOtherInfo>>

    @GET(SearchCommunityPath)
    fun searchCommunity(@Query("keyword") keyword: String, @Query("areaId") areaId: String, @Query("curPage") curPage: String, @Query("pageSize") pageSize: String, @Query("longitude") longitude: String, @Query("latitude") latitude: String, @Query("tagId") tagId: String): Observable<SimplePagedListResp<ProjectInfo>>

    @GET(SearchHousePath)
    fun searchHouse(@Query("communityId") communityId: String): Observable<SimpleListResp<HouseInfo>>

    @GET(searchHomeHousePath)
    fun searchHomeHouse(@Query("communityId") communityId: String): Observable<SimpleListResp<HouseInfo>>

    @GET(SearchOrgInfoListPath)
    fun searchOrgInfoList(@Query("keyword") keyword: String, @Query("communityId") communityId: String): Observable<SimpleListResp<SearchOrgInfo>>

    /**
     * Hits the same endpoint as searchOrgInfoList; only the extra tagId query parameter tells the
     * two requests apart.
     */
    @GET(SearchOrgInfoListPath)
    fun searchPartyOrgList(@Query("keyword") keyword: String, @Query("communityId") communityId: String, @Query("tagId") tagId: String): Observable<SimpleListResp<SearchOrgInfo>>

    /**
     * POST with no body. orgId is URL-encoded and replaces the {orgId} placeholder in
     * ChangeCurrentOrgPath.
     */
    @POST(ChangeCurrentOrgPath)
    fun changeCurrentOrg(@Path("orgId") orgId: String): Observable<SimpleResp<OrgAddress>>

    @FormUrlEncoded
    @POST(UpdateOrgInfoPath)
    fun updateOrgInfo(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<BaseResp>

    @GET(GetOrgInfoByIdPath)
    fun getOrgInfoById(@Query("orgId") orgId: String): Observable<SimpleResp<Organization>>

    @GET(GetOrgAddressListPath)
    fun getOrgAddressList(@Query("orgId") orgId: String): Observable<SimpleListResp<OrgAddress>>

    @GET(GetOrgInfoListPath)
    fun getOrgInfoList(): Observable<SimpleListResp<Organization>>

    @FormUrlEncoded
    @POST(OrgApply)
    fun orgApply(@Field("orgId") orgId: String, @Field("userType") userType: String, @Field("communityId") communityId: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST(SendCode)
    fun sendCode(@Field("orgId") orgId: String, @Field("phone") phone: String, @Field("type") type: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST(VerifyCode)
    fun verifyCode(@Field("phone") phone: String, @Field("verCode") verCode: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST(UpdateManager)
    fun updateManager(@Field("userId") userId: String, @Field("orgId") orgId: String): Observable<BaseResp>

    /**
     * Annotation arguments must be compile-time constants, hence const val. The paths have no
     * leading slash, so they are appended to the base URL's path rather than replacing it.
     */
    companion object {
        const val GetChangeManageMsg = "orgInfo/getChangeManageMsg"
        const val ChangeOrgDefaultHouse = "orgInfo/changeOrgDefaultHouse"
        const val OrgTypeList = "orgInfo/getOrgTagSelect"
        const val MyOrgAccountHome = "orgStruct/myOrgAccountHome"
        const val SecondMenuListBySuperior = "orgStruct/secondMenuListBySuperior"
        const val GetCityList = "common/getCityList"
        const val GetOrgTagListPath = "orgInfo/getOrgTagList"
        const val GetOrgTagAttributePath = "orgInfo/getOrgTagAttribute"
        const val GetOrgTagAttributeOrgTagIds = "orgTagIds"
        const val SearchCommunityPath = "orgInfo/searchCommunity"
        const val SearchHousePath = "orgInfo/searchHouse"
        const val searchHomeHousePath = "orgInfo/searchHomeHouse"
        const val SearchOrgInfoListPath = "orgInfo/searchOrgInfoListByCommunity"
        // The {orgId} placeholder must match the @Path name on changeCurrentOrg, or Retrofit fails
        // when it builds the interface.
        const val ChangeCurrentOrgPath = "orgInfo/changeCurrentOrg/{orgId}"
        const val UpdateOrgInfoPath = "orgInfo/updateOrgInfo"
        const val GetOrgInfoByIdPath = "orgInfo/getOrgDataById"
        const val GetOrgAddressListPath = "orgInfo/getOrgAddressList"
        const val GetOrgInfoListPath = "orgInfo/getOrgInfoList"
        const val OrgApply = "orgInfo/orgApply"
        const val SendCode = "common/sendCode"
        const val VerifyCode = "common/verifyCode"
        const val UpdateManager = "orgInfo/updateManager"
    }


}
