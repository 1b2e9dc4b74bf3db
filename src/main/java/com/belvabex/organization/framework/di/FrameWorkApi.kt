package com.belvabex.organization.framework.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for the organization tree, authorization, approval, house and smart-hardware
 * endpoints. Every call returns an RxJava Observable, so no request is sent until it is
 * subscribed. Several parameters are really lists but are typed as String, such as
 * structUserIdLists, structIdLists and userList. Callers must serialize them first, in the array
 * form the docs show, for example ["structId", "structId"]. The orgStruct POSTs are form-encoded,
 * so each value goes as one flat field. delStructUserInfo and moveStructUserInfo take the whole
 * field map, which OrgNodeUpLoadBean.getPostParams builds. The house and hardware POSTs instead
 * send an operator object as the request body, and the configured Retrofit converter serializes
 * it. Paging arguments (curPage, pageSize) are passed as strings. getHardWareUserList takes isAuth
 * as an Int, while AuthUserData carries its own isAuth as a String.
 */
interface FrameWorkApi {

    /**
     * These must stay const because Retrofit annotation arguments have to be compile-time
     * constants. Each value is the request path, so editing a string changes which endpoint is
     * called. The paths have no leading slash, so Retrofit resolves them against the base URL's
     * path rather than the host root. Two prefixes are in use: orgStruct/ for tree, authorization
     * and approval calls, and org/house/property/ for house and hardware calls. Both must live
     * under the same base URL. The comment above each constant names its operation. The interface
     * methods below use the same names in lowerCamel case, which makes a constant and its caller
     * easy to pair when adding or renaming an endpoint.
     */
    companion object {
        //获取组织树的顶层
        const val GetTopOrgStructByOrgId: String = "orgStruct/getTopOrgStructByOrgId"

        //获取组织树下面的列表
        const val GetOrgStructList: String = "orgStruct/getOrgStructList"

        //查询组织树成员信息(左滑树上每一行)
        const val GetOrgStructByStructId: String = "orgStruct/getOrgStructByStructId"

        //组织树搜索
        const val SearchStrucrUserInfo: String = "orgStruct/searchStrucrUserInfo"

        //授权管理选择组织树
        const val GetAuthOrgStructList: String = "orgStruct/getAuthOrgStructList"

        //搜索使用者成员信息
        const val GetAuthSearchUserList: String = "orgStruct/getAuthSearchUserList"

        //保存组织树授权人员信息
        const val InsertStructUserAuth: String = "orgStruct/insertStructUserAuth"

        //查找组织树节点授权人员信息
        const val GetAlreadyAuthUserList: String = "orgStruct/getAlreadyAuthUserList"

        //删除组织树授权管理信息
        const val RemoveStructUserAuth: String = "orgStruct/removeStructUserAuth"

        //左滑树删除操作
        const val DelStructInfo: String = "orgStruct/delStructInfo"

        //左滑树移动操作
        const val MoveStructInfo: String = "orgStruct/moveStructInfo"

        //修改组织树节点信息
        const val UpdateStructInfo: String = "orgStruct/updateStructInfo"

        //添加组织树新节点信息
        const val InsertStructInfo: String = "orgStruct/insertStructInfo"

        //获取审核列表
        const val GetApproveUserInfo: String = "orgStruct/getApproveUserInfo"

        //提交审核操作
        const val CommitApproveInfo: String = "orgStruct/commitApproveInfo"

        //用户管理删除组织树信息
        const val DelStructUserInfo: String = "orgStruct/delStructUserInfo"

        //移动组织树信息
        const val MoveStructUserInfo: String = "orgStruct/moveStructUserInfo"

        //获取用户已经拥有的房屋地址列表
        const val GetAuthHouse: String = "org/house/property/asset/list"

        //获取房屋下的使用者列表
        const val GetAuthHouseUserList: String = "org/house/property/user/list"

        //添加房屋地址
        const val AddAuthHouseUserList: String = "org/house/property/user/insert"

        //移动房屋
        const val MoveAuthHouseUserList: String = "org/house/property/user/move"

        //删除房屋
        const val DeleteAuthHouseUserList: String = "org/house/property/user/delete"

        //获取未认证房屋的使用者列表
        const val GetNoHouseUserList: String = "org/house/property/nohouse/user/list"

        //获取智能硬件硬件设备列表
        const val AuthHardWareList: String = "org/house/property/intelligent/hardware/list"

        //获取房屋下的智能硬件使用者列表
        const val GetHardWareUserList: String = "org/house/property/intelligent/hardware/user/list"

        //为智能硬件授权
        const val AddHardWareAuth: String = "org/house/property/intelligent/hardware/auth/add"

        //为智能硬件取消授权
        const val RemoveHardWareAuth: String = "org/house/property/intelligent/hardware/auth/remove"
    }
    /**
     * 获取用户已拥有的房屋地址列表
     * @param orgId 组织id
     */
    @GET(GetAuthHouse)
    fun getAuthHouse(@Query("orgId") orgId: String): Observable<SimpleListResp<AuthHouseData>>

    /**
     * 查询组织树的顶层
     * @param orgId 账号所在组织id
     * @return TopOrgStruct
     */
    @GET(GetTopOrgStructByOrgId)
    fun getTopOrgStructByOrgId(@Query("orgId")orgId:String): Observable<SimpleResp<TopOrgStruct>>

    /**
     * 查询组织树下面的列表
     * @param orgId 账号所在组织id
     * @return StructInfo
     */
    @GET(GetOrgStructList)
    fun getOrgStructList(@Query("orgId")orgId:String, @Query("structId") structId:String): Observable<SimpleListResp<StructInfo>>

    /**
     * 查询组织树成员信息(左滑树上每一行)
     * @param orgId 账号所在组织id
     * @param structId 左滑树节点id
     * @return TopOrgStruct
     */
    @GET(GetOrgStructByStructId)
    fun getOrgStructByStructId(@Query("orgId")orgId:String, @Query("structId") structId:String): Observable<SimpleResp<TopOrgStruct>>

    /**
     * 组织树搜索
     * @param orgId 账号所在组织id
     * @return UserInfo
     */
    @GET(SearchStrucrUserInfo)
    fun searchStrucrUserInfo(@Query("orgId")orgId:String, @Query("keyword") keyword:String,
                                   @Query("curPage")curPage:String, @Query("pageSize")pageSize:String): Observable<SimplePagedListResp<UserInfo>>

    /**
     * 授权管理选择组织树
     * @param orgId 账号所在组织id
     * @param roleId 角色id
     * @param structId 左滑树节点id
     * @return OrgStruct
     */
    @GET(GetAuthOrgStructList)
    fun getAuthOrgStructList(@Query("orgId")orgId:String, @Query("roleId") roleId:String, @Query("structId")structId:String): Observable<SimpleResp<OrgStruct>>

    /**
     * 搜索使用者成员信息
     * @param orgId 账号所在组织id
     * @param roleId 角色id
     * @param keyword 搜索关键字
     * @param curPage 当前页
     * @param pageSize 每页大小
     * @return UserInfo
     */
    @GET(GetAuthSearchUserList)
    fun getAuthSearchUserList(@Query("orgId")orgId:String, @Query("roleId") roleId:String, @Query("keyword")
        keyword:String, @Query("curPage")curPage:String, @Query("pageSize")pageSize:String): Observable<SimplePagedListResp<UserInfo>>

    /**
     * 保存组织树授权人员信息
     *  @param orgId 账号所在组织id
     *  @param roleId 角色id
     *  @param structUserIdLists 账号列表  ["userId"]
     *  @param structIdLists  左滑树列表["structId", "structId"]
     */
    @FormUrlEncoded
    @POST(InsertStructUserAuth)
    fun insertStructUserAuth(@Field("orgId")orgId:String, @Field("roleId") roleId:String,
                             @Field("structUserIdLists")structUserIdLists:String, @Field("structIdLists")structIdLists:String): Observable<BaseResp>

    /**
     * 查询组织树节点授权人员信息
     *  @param orgId 账号所在组织id
     *  @param roleId 角色id
     *  @param keyword 关键字
     */
    @GET(GetAlreadyAuthUserList)
    fun getAlreadyAuthUserList(@Query("orgId")orgId:String, @Query("roleId")roleId:String, @Query("keyword")
        keyword:String): Observable<SimpleListResp<UserInfo>>

    /**
     * 删除组织树授权管理信息
     *  @param orgId 账号所在组织id
     *  @param roleId 角色id
     *  @param structUserIdLists 账号列表  ["userId"]
     */
    @FormUrlEncoded
    @POST(RemoveStructUserAuth)
    fun removeStructUserAuth(@Field("orgId")orgId:String, @Field("roleId")roleId:String,
                             @Field("structUserIdLists")structUserIdLists:String): Observable<BaseResp>


    /**
     * 左滑树删除操作
     *  @param orgId 账号所在组织id
     *  @param structIdLists 左滑树列表  ["structId"]
     */
    @FormUrlEncoded
    @POST(DelStructInfo)
    fun delStructInfo(@Field("orgId")orgId:String, @Field("structIdLists")structIdLists:String): Observable<BaseResp>

    /**
     * 左滑树移动操作
     *  @param orgId 账号所在组织id
     *  @param structIdLists 左滑树列表  ["structId"]
     *  @param structId 结构id -- 移动目的
     */
    @FormUrlEncoded
    @POST(MoveStructInfo)
    fun moveStructInfo(@Field("orgId")orgId:String, @Field("structIdLists")structIdLists:String,@Field("structId")structId:String): Observable<BaseResp>

    /**
     * 修改左滑树名
     *  @param orgId 账号所在组织id
     *  @param structName 左滑树名称
     *  @param structId 左滑树id
     */
    @FormUrlEncoded
    @POST(UpdateStructInfo)
    fun updateStructInfo(@Field("orgId")orgId:String, @Field("structName")structName:String, @Field("structId")structId:String): Observable<BaseResp>

    /**
     * 添加组织树新节点信息
     *  @param orgId 账号所在组织id
     *  @param structName 新增节点名称
     *  @param structId 结构id -- 从哪个节点发起编辑操作
     */
    @FormUrlEncoded
    @POST(InsertStructInfo)
    fun insertStructInfo(@Field("orgId")orgId:String, @Field("structName")structName:String, @Field("structId")structId:String): Observable<BaseResp>

    /**
     * 获取审核列表
     *  @param orgId 账号所在组织id
     */
    @GET(GetApproveUserInfo)
    fun getApproveUserInfo(@Query("orgId")orgId:String,@Query("keyword")keyword:String): Observable<SimpleListResp<UserInfo>>

    /**
     * 提交审核列表
     *  @param orgId 账号所在组织id
     *  @param userLists 更新用户列表
     *  @param approveStatus 审核状态
     */
    @FormUrlEncoded
    @POST(CommitApproveInfo)
    fun commitApproveInfo(@Field("orgId")orgId:String, @Field("userLists")userList:String,
                          @Field("approveStatus")approveStatus:String): Observable<BaseResp>

    /**
     * 删除使用者成员信息
     *  @param orgId 账号所在组织id
     *  @param structLists 更新组织节点信息
     *  @param userLists 更新用户列表
     */
    @FormUrlEncoded
    @POST(DelStructUserInfo)
    fun delStructUserInfo(@FieldMap orgNodeUpLoadBean:Map<String,String>): Observable<BaseResp>

    /**
     * 移动使用者成员信息
     *  @param orgId 账号所在组织id
     *  @param destStructId 结构id -- 移动目的
     *  @param structLists 更新组织节点信息
     *  @param userLists 更新用户列表
     */
    @FormUrlEncoded
    @POST(MoveStructUserInfo)
    fun moveStructUserInfo(@FieldMap orgNodeUpLoadBean:Map<String,String>): Observable<BaseResp>

    /**
     * 获取智能硬件设备列表
     * @param orgId 组织id
     */
    @GET(AuthHardWareList)
    fun getAuthHardWareList(@Query("orgId") orgId: String,@Query("houseId")houseId: String): Observable<SimpleListResp<AuthHardWareData>>

    /**
     * 获取房屋下的智能硬件使用者列表
     * @param orgId 组织id
     * @param houseId 房屋id
     */
    @GET(GetHardWareUserList)
    fun getHardWareUserList(@Query("orgId") orgId: String,@Query("subCode") subCode: String,@Query("keyword") keyword: String,
                            @Query("houseId") houseId: String, @Query("isAuth") isAuth: Int,@Query("curPage") curPage: String,
                            @Query("pageSize") pageSize: String): Observable<SimplePagedListResp<AuthUserData>>

    /**
     * 添加授权用户
     * @param operatorAuthUser 操作对象
     */
    @POST(AddAuthHouseUserList)
    fun addAuthHouseUserList(@Body operatorAuthUser: OperatorAddAuthUser): Observable<BaseResp>

    /**
     * 获取房屋下用户列表
     * @param orgId 组织id
     * @param houseId 房屋id
     */
    @GET(GetAuthHouseUserList)
    fun getAuthHouseUserList(@Query("orgId") orgId: String, @Query("houseId") houseId: String): Observable<SimpleListResp<AuthUserData>>

    /**
     * 移动授权用户
     * @param operatorAuthUser 操作对象
     */
    @POST(MoveAuthHouseUserList)
    fun moveAuthHouseUserList(@Body operatorAuthUser: OperatorAuthUser): Observable<BaseResp>

    /**
     * 删除授权用户
     * @param operatorAuthUser 操作对象
     */
    @POST(DeleteAuthHouseUserList)
    fun deleteAuthHouseUserList(@Body operatorAuthUser: OperatorAuthUser): Observable<BaseResp>

    /**
     * 获取未认证房屋的用户列表
     * @param orgId 组织id
     * @param houseId 房屋id
     */
    @GET(GetNoHouseUserList)
    fun getNoHouseUserList(@Query("orgId") orgId: String, @Query("houseId") houseId: String,@Query("curPage") curPage:String,
                           @Query("pageSize") pageSize:String): Observable<SimplePagedListResp<AuthUserData>>

    /**
     * 为智能硬件授权
     * @param operatorAuthUser 操作对象
     */
    @POST(AddHardWareAuth)
    fun addHardWareAuth(@Body operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp>

    /**
     * 取消智能硬件授权
     * @param operatorAuthUser 操作对象
     */
    @POST(RemoveHardWareAuth)
    fun removeHardWareAuth(@Body operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp>
}
