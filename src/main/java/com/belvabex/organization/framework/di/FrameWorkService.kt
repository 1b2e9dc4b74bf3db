/*
 * Exposes every FrameWorkApi call through one injectable singleton by forwarding each call, with
 * its arguments unchanged, to a second FrameWorkApi built by createFrameWorkApi(). That delegate
 * is created on the first call to any method and then reused for all later calls. No method here
 * subscribes, adds threading, or inspects results. What the returned Observable emits, and when,
 * is therefore decided entirely by the delegate. The Operator* data classes in this package are
 * the argument types some of these calls take.
 */
package com.belvabex.organization.framework.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FrameWorkService @Inject constructor() : FrameWorkApi {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still run
     * createFrameWorkApi() only once. If it throws, the next access tries again.
     */
    private val frameWorkService: FrameWorkApi by lazy { createFrameWorkApi() }
    /**
     * 根据业主userId搜索业主下的非关联住户
     */
    override fun getNoHouseUserList(orgId: String, houseId: String, curPage: String, pageSize: String): Observable<SimplePagedListResp<AuthUserData>> {
        // Paging values travel as strings, e.g. curPage "1" and pageSize "20", and are not parsed
        // or range-checked here. The same holds for every paged method below.
        return frameWorkService.getNoHouseUserList(orgId, houseId, curPage, pageSize)
    }

    /**
     * 根据条件查询硬件成员 <br></br>
     * isAuth=1已授权 isAuth=0 全部
     */
    override fun getHardWareUserList(orgId: String, subCode: String, keyword: String, houseId: String, isAuth: Int, curPage: String, pageSize: String): Observable<SimplePagedListResp<AuthUserData>> {
        // isAuth is the only Int among these filters. An empty keyword or houseId is forwarded
        // as-is, leaving its meaning to the delegate.
        return frameWorkService.getHardWareUserList(orgId, subCode, keyword, houseId, isAuth, curPage, pageSize)
    }

    /**
     * 添加硬件授权用户
     */
    override fun addHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp> {
        // Add and remove take the same OperatorHardWareAuth shape, so one built object can be
        // passed to either call.
        return frameWorkService.addHardWareAuth(operatorAuthUser)
    }

    /**
     * 删除硬件授权用户
     */
    override fun removeHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp> {
        return frameWorkService.removeHardWareAuth(operatorAuthUser)
    }

    /**
     * 根据硬件获取授权列表
     */
    override fun getAuthHardWareList(orgId: String, houseId: String): Observable<SimpleListResp<AuthHardWareData>> {
        return frameWorkService.getAuthHardWareList(orgId, houseId)
    }

    /**
     * 将业主移动到其它房号
     */
    override fun moveAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp> {
        // Move and delete both take OperatorAuthUser, whose targetHouseIds and houseId default to
        // null. This method does not check which of them is filled; the object is passed on
        // untouched.
        return frameWorkService.moveAuthHouseUserList(operatorAuthUser)
    }

    /**
     * 多个用户添加相同房号
     */
    override fun addAuthHouseUserList(operatorAuthUser: OperatorAddAuthUser): Observable<BaseResp> {
        return frameWorkService.addAuthHouseUserList(operatorAuthUser)
    }

    /**
     * 删除业主关联房号
     */
    override fun deleteAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp> {
        return frameWorkService.deleteAuthHouseUserList(operatorAuthUser)
    }

    /**
     * 查询单个房屋下的用户列表
     */
    override fun getAuthHouseUserList(orgId: String, houseId: String): Observable<SimpleListResp<AuthUserData>> {
        return frameWorkService.getAuthHouseUserList(orgId, houseId)
    }

    /**
     * 查询所有房号
     */
    override fun getAuthHouse(orgId: String): Observable<SimpleListResp<AuthHouseData>> {
        return frameWorkService.getAuthHouse(orgId)
    }

    /**
     * 根据关键字搜索组织架构用户
     */
    override fun searchStrucrUserInfo(orgId: String, keyword: String, curPage: String, pageSize: String): Observable<SimplePagedListResp<UserInfo>> {
        return frameWorkService.searchStrucrUserInfo(orgId, keyword, curPage, pageSize)
    }

    /**
     * 添加用户查询公司下架构
     */
    override fun getAuthOrgStructList(orgId: String, roleId: String, structId: String): Observable<SimpleResp<OrgStruct>> {
        return frameWorkService.getAuthOrgStructList(orgId, roleId, structId)
    }

    /**
     * 查询顶级组织架构id
     */
    override fun getTopOrgStructByOrgId(orgId: String): Observable<SimpleResp<TopOrgStruct>> {
        return frameWorkService.getTopOrgStructByOrgId(orgId)
    }

    /**
     * 根据组织架构id 查询组织架构
     */
    override fun getOrgStructByStructId(orgId: String, structId: String): Observable<SimpleResp<TopOrgStruct>> {
        return frameWorkService.getOrgStructByStructId(orgId, structId)
    }

    /**
     * 根据structId和orgId 查询组织架构列表
     */
    override fun getOrgStructList(orgId: String, structId: String): Observable<SimpleListResp<StructInfo>> {
        return frameWorkService.getOrgStructList(orgId, structId)
    }

    /**
     * 删除人员
     */
    override fun delStructUserInfo(orgNodeUpLoadBean: Map<String, String>): Observable<BaseResp> {
        // The map is forwarded without checking its keys or values, so an empty map reaches the
        // delegate unchanged. The same applies to the map given to moveStructUserInfo.
        return frameWorkService.delStructUserInfo(orgNodeUpLoadBean)
    }

    /**
     * 移动人员
     */
    override fun moveStructUserInfo(orgNodeUpLoadBean: Map<String, String>): Observable<BaseResp> {
        return frameWorkService.moveStructUserInfo(orgNodeUpLoadBean)
    }

    /**
     * 根据审批人查询提交的审批信息
     */
    override fun getApproveUserInfo(orgId: String, keyword: String): Observable<SimpleListResp<UserInfo>> {
        return frameWorkService.getApproveUserInfo(orgId, keyword)
    }

    /**
     * 处理审批请求
     */
    override fun commitApproveInfo(orgId: String, userList: String, approveStatus: String): Observable<BaseResp> {
        // userList is one string, not a list, and no splitting or validation happens before it is
        // passed on.
        return frameWorkService.commitApproveInfo(orgId, userList, approveStatus)
    }

    /**
     * 新增组织架构
     */
    override fun insertStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp> {
        return frameWorkService.insertStructInfo(orgId, structName, structId)
    }

    /**
     * 修改组织架构
     */
    override fun updateStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp> {
        return frameWorkService.updateStructInfo(orgId, structName, structId)
    }

    /**
     * 删除组织架构 structIdLists 多个id以逗号分隔
     */
    override fun delStructInfo(orgId: String, structIdLists: String): Observable<BaseResp> {
        return frameWorkService.delStructInfo(orgId, structIdLists)
    }

    /**
     * 移动组织架构
     */
    override fun moveStructInfo(orgId: String, structIdLists: String, structId: String): Observable<BaseResp> {
        // structIdLists and the single target structId are both String. Swapping them at the call
        // site would not be caught here.
        return frameWorkService.moveStructInfo(orgId, structIdLists, structId)
    }

    /**
     * 获取已授权相对应的用户列表
     */
    override fun getAlreadyAuthUserList(orgId: String, roleId: String, keyword: String): Observable<SimpleListResp<UserInfo>> {
        return frameWorkService.getAlreadyAuthUserList(orgId, roleId, keyword)
    }

    /**
     * 删除已授权用户权限
     */
    override fun removeStructUserAuth(orgId: String, roleId: String, structUserIdLists: String): Observable<BaseResp> {
        return frameWorkService.removeStructUserAuth(orgId, roleId, structUserIdLists)
    }

    /**
     * 添加已授权用户权限
     */
    override fun insertStructUserAuth(orgId: String, roleId: String, structUserIdLists: String, structIdLists: String): Observable<BaseResp> {
        // Four String parameters in a row, so only argument order keeps structUserIdLists and
        // structIdLists apart.
        return frameWorkService.insertStructUserAuth(orgId, roleId, structUserIdLists, structIdLists)
    }

    /**
     * 授权添加用户时，查询对应用户
     */
    override fun getAuthSearchUserList(orgId: String, roleId: String, keyword: String, curPage: String, pageSize: String): Observable<SimplePagedListResp<UserInfo>> {
        return frameWorkService.getAuthSearchUserList(orgId, roleId, keyword, curPage, pageSize)
    }

}
