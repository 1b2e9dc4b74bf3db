/*
 * Declares a repository for organization-structure, house-authorization and hardware-authorization
 * requests, along with a NetWork implementation built around an injected FrameWorkService. Each
 * NetWork method forwards its arguments to a service method and passes the returned Observable
 * through one of four shared extension transforms. pagedListTrans is used for paged results,
 * listTrans for lists, trans for single objects and transBaseResp for plain acknowledgements.
 * NetWork keeps no state of its own beyond the service, so no call depends on an earlier one. Two
 * kinds of method reshape their input before sending it: delStructInfo encodes its ID list with
 * Gson, and the struct-user delete and move calls send the bean's getPostParams() instead of the
 * bean itself.
 */
package com.belvabex.organization.framework.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.google.gson.Gson
import com.belvabex.common.kotlin.extension.listTrans
import com.belvabex.common.kotlin.extension.pagedListTrans
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.kotlin.extension.transBaseResp
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Callers receive Observables and never see the service or the transforms. Paging arguments
 * (curPage, pageSize) travel as strings throughout, so any numeric formatting is the caller's job.
 */
interface FrameWorkRepository {
    /**
     * Paged, like the other methods returning PagedBean. The caller advances curPage itself and
     * gets one page per call.
     */
    fun getNoHouseUserList(orgId: String, houseId: String, curPage: String, pageSize: String): Observable<PagedBean<AuthUserData>>

    /**
     * isAuth is the only Int parameter in the interface. It is forwarded unchanged together with
     * the six string arguments.
     */
    fun getHardWareUserList(orgId: String, subCode: String, keyword: String, houseId: String, isAuth: Int, curPage: String, pageSize: String): Observable<PagedBean<AuthUserData>>
    /**
     * Both addHardWareAuth and removeHardWareAuth take the same OperatorHardWareAuth type. Whether
     * access is granted or revoked depends only on which method is called.
     */
    fun addHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp>
    fun removeHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp>
    fun getAuthHardWareList(orgId: String, houseId: String): Observable<List<AuthHardWareData>>

    /**
     * Moving and deleting house users take OperatorAuthUser, but adding takes OperatorAddAuthUser.
     * A bean built for one of these cannot be passed to the other.
     */
    fun moveAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp>
    fun addAuthHouseUserList(operatorAuthUser: OperatorAddAuthUser): Observable<BaseResp>
    fun deleteAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp>
    fun getAuthHouseUserList(orgId: String, houseId: String): Observable<List<AuthUserData>>
    fun getAuthHouse(orgId: String): Observable<List<AuthHouseData>>

    /**
     * 模糊搜索
     *
     * @param roleId    操作者roleId
     * @param keyword   搜索参数
     */
    fun getAuthSearchUserList(orgId: String, roleId: String, keyword: String, curPage: String, pageSize: String): Observable<PagedBean<UserInfo>>

    /**
     * 业主认证--添加组织架构--模糊搜索
     *
     * @param orgId   管理处ID
     * @param keyword 搜索参数
     */
    fun searchStructUserInfo(orgId: String, keyword: String, curPage: String, pageSize: String): Observable<PagedBean<UserInfo>>

    /**
     * 小区业主认证-初始获取组织架构
     *
     * @param orgId 管理处ID
     */
    fun getTopOrgStructByOrgId(orgId: String): Observable<TopOrgStruct>

    /**
     * 获取当前组织架构
     *
     * @param orgId    管理处ID
     * @param structId 组织架构ID
     */
    fun getOrgStructByStructId(orgId: String, structId: String): Observable<TopOrgStruct>

    /**
     * 获取组织架构列表
     *
     * @param orgId    管理处ID
     * @param structId 父组织架构ID
     */
    fun getOrgStructList(orgId: String, structId: String): Observable<List<StructInfo>>

    /**
     * 组织架构---通讯录--删除
     */
    fun delStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Observable<BaseResp>

    /**
     * 组织架构---通讯录--移动组织架构成员
     */
    fun moveStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Observable<BaseResp>

    /**
     * 组织架构---人员审核列表
     *
     * @param orgId   管理处ID
     * @param keyword 搜索参数
     */
    fun getApproveUserInfo(orgId: String, keyword: String): Observable<List<UserInfo>>

    /**
     * 提交组织架构---人员审核审核列表
     *
     * @param orgId         管理处ID
     * @param userList      用户列表
     * @param approveStatus 审核状态
     */
    fun commitApproveInfo(orgId: String, userList: String, approveStatus: String): Observable<BaseResp>

    /**
     * 业主认证--添加组织架构
     *
     * @param orgId      管理处ID
     * @param structName 要添加的架构名
     * @param structId   父级ID
     */
    fun insertStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp>

    /**
     * 业主认证--修改组织架构
     *
     * @param orgId      管理处ID
     * @param structName 架构名
     * @param structId   修改组织架构下id
     */
    fun updateStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp>

    /**
     * 业主认证--删除组织架构
     *
     * @param orgId         管理处ID
     * @param structIdLists 删除的组织架构id
     */
    fun delStructInfo(orgId: String, structIdLists: List<String>): Observable<BaseResp>

    /**
     * 业主认证--移动组织架构
     *
     * @param orgId         管理处ID
     * @param structIdLists 要移动的架构下的ID
     * @param structId      添加组织架构下的id
     */
    fun moveStructInfo(orgId: String, structIdLists: String, structId: String): Observable<BaseResp>

    /**
     * 已有权限的人列表
     */
    fun getAlreadyAuthUserList(orgId: String, roleId: String, keyword: String): Observable<List<UserInfo>>

    /**
     * 移除权限
     */
    fun removeStructUserAuth(orgId: String, roleId: String, structUserIdLists: String): Observable<BaseResp>
    /**
     * Both ID lists arrive here already as strings and are sent unchanged, unlike delStructInfo,
     * which receives a List and encodes it itself.
     */
    fun insertStructUserAuth(orgId: String, roleId: String, structUserIdLists: String, structIdLists: String): Observable<BaseResp>

    /**
     * 组织架构
     */
    fun getAuthOrgStructList(orgId: String, roleId: String, structId: String): Observable<OrgStruct>

    class NetWork @Inject constructor(private val frameWorkService: FrameWorkService) : FrameWorkRepository {
        override fun getNoHouseUserList(orgId: String, houseId: String, curPage: String, pageSize: String): Observable<PagedBean<AuthUserData>> {
            // pagedListTrans turns the service response into a PagedBean of AuthUserData. The same
            // transform serves every paged method in this class.
            return frameWorkService.getNoHouseUserList(orgId, houseId, curPage, pageSize).pagedListTrans()
        }

        override fun getHardWareUserList(orgId: String, subCode: String, keyword: String, houseId: String, isAuth: Int, curPage: String, pageSize: String): Observable<PagedBean<AuthUserData>> {
            return frameWorkService.getHardWareUserList(orgId, subCode, keyword, houseId, isAuth, curPage, pageSize).pagedListTrans()
        }

        override fun addHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp> {
            // transBaseResp reduces the response to a BaseResp, since add and remove calls return
            // no payload for the caller to read.
            return frameWorkService.addHardWareAuth(operatorAuthUser).transBaseResp()
        }

        override fun removeHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp> {
            return frameWorkService.removeHardWareAuth(operatorAuthUser).transBaseResp()
        }

        override fun getAuthHardWareList(orgId: String, houseId: String): Observable<List<AuthHardWareData>> {
            // listTrans yields a plain List, so the caller gets every record at once with no
            // paging.
            return frameWorkService.getAuthHardWareList(orgId, houseId).listTrans()
        }

        override fun moveAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp> {
            return frameWorkService.moveAuthHouseUserList(operatorAuthUser).transBaseResp()
        }

        override fun addAuthHouseUserList(operatorAuthUser: OperatorAddAuthUser): Observable<BaseResp> {
            return frameWorkService.addAuthHouseUserList(operatorAuthUser).transBaseResp()
        }

        override fun deleteAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp> {
            return frameWorkService.deleteAuthHouseUserList(operatorAuthUser).transBaseResp()
        }

        override fun getAuthHouseUserList(orgId: String, houseId: String): Observable<List<AuthUserData>> {
            return frameWorkService.getAuthHouseUserList(orgId, houseId).listTrans()
        }

        override fun getAuthHouse(orgId: String): Observable<List<AuthHouseData>> {
            // getAuthHouse needs only orgId. Its result lists the houses that the house-user calls
            // above take as houseId.
            return frameWorkService.getAuthHouse(orgId).listTrans()
        }

        override fun getAuthSearchUserList(orgId: String, roleId: String, keyword: String, curPage: String, pageSize: String): Observable<PagedBean<UserInfo>> {
            return frameWorkService.getAuthSearchUserList(orgId, roleId, keyword, curPage, pageSize).pagedListTrans()
        }

        override fun searchStructUserInfo(orgId: String, keyword: String, curPage: String, pageSize: String): Observable<PagedBean<UserInfo>> {
            // The service method called here is searchStrucrUserInfo, spelled as it stands, so a
            // search for the repository method's name will not find it in the service.
            return frameWorkService.searchStrucrUserInfo(orgId, keyword, curPage, pageSize).pagedListTrans()
        }

        override fun getTopOrgStructByOrgId(orgId: String): Observable<TopOrgStruct> {
            // trans unwraps a single TopOrgStruct. getOrgStructByStructId below produces the same
            // type for a given structId instead of the top level.
            return frameWorkService.getTopOrgStructByOrgId(orgId).trans()
        }

        override fun getOrgStructByStructId(orgId: String, structId: String): Observable<TopOrgStruct> {
            return frameWorkService.getOrgStructByStructId(orgId, structId).trans()
        }

        override fun getOrgStructList(orgId: String, structId: String): Observable<List<StructInfo>> {
            // structId here is the parent node's ID. The result lists that node's children as
            // StructInfo, one level per call.
            return frameWorkService.getOrgStructList(orgId, structId).listTrans()
        }

        override fun delStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Observable<BaseResp> {
            // The bean is not sent directly; its getPostParams() result is. moveStructUserInfo
            // below uses the same conversion, so both calls change together if that method
            // changes.
            return frameWorkService.delStructUserInfo(orgNodeUpLoadBean.getPostParams()).transBaseResp()
        }

        override fun moveStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Observable<BaseResp> {
            return frameWorkService.moveStructUserInfo(orgNodeUpLoadBean.getPostParams()).transBaseResp()
        }

        override fun getApproveUserInfo(orgId: String, keyword: String): Observable<List<UserInfo>> {
            return frameWorkService.getApproveUserInfo(orgId, keyword).listTrans()
        }

        override fun commitApproveInfo(orgId: String, userList: String, approveStatus: String): Observable<BaseResp> {
            // userList and approveStatus are sent exactly as given, so the caller must already
            // have encoded the user list into the form the service expects.
            return frameWorkService.commitApproveInfo(orgId, userList, approveStatus).transBaseResp()
        }

        override fun insertStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp> {
            return frameWorkService.insertStructInfo(orgId, structName, structId).transBaseResp()
        }

        override fun updateStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp> {
            return frameWorkService.updateStructInfo(orgId, structName, structId).transBaseResp()
        }

        override fun delStructInfo(orgId: String, structIdLists: List<String>): Observable<BaseResp> {
            // A new Gson instance encodes the list on each call: listOf("3", "7") is sent as
            // ["3","7"], and an empty list is sent as [].
            return frameWorkService.delStructInfo(orgId, Gson().toJson(structIdLists)).transBaseResp()
        }

        override fun moveStructInfo(orgId: String, structIdLists: String, structId: String): Observable<BaseResp> {
            // Here structIdLists is already a String and is not encoded again, so the caller has
            // to produce the same format that delStructInfo builds itself.
            return frameWorkService.moveStructInfo(orgId, structIdLists, structId).transBaseResp()
        }

        override fun getAlreadyAuthUserList(orgId: String, roleId: String, keyword: String): Observable<List<UserInfo>> {
            // roleId and keyword go straight through. The result is an unpaged list of the users
            // who already hold the role.
            return frameWorkService.getAlreadyAuthUserList(orgId, roleId, keyword).listTrans()
        }

        override fun removeStructUserAuth(orgId: String, roleId: String, structUserIdLists: String): Observable<BaseResp> {
            // removeStructUserAuth and insertStructUserAuth below take structUserIdLists in the
            // same string form, so the format a caller uses must work for both.
            return frameWorkService.removeStructUserAuth(orgId, roleId, structUserIdLists).transBaseResp()
        }

        override fun insertStructUserAuth(orgId: String, roleId: String, structUserIdLists: String, structIdLists: String): Observable<BaseResp> {
            return frameWorkService.insertStructUserAuth(orgId, roleId, structUserIdLists, structIdLists).transBaseResp()
        }

        override fun getAuthOrgStructList(orgId: String, roleId: String, structId: String): Observable<OrgStruct> {
            // trans yields an OrgStruct here rather than TopOrgStruct, so the role-filtered tree
            // has a different type from the one returned by getOrgStructByStructId.
            return frameWorkService.getAuthOrgStructList(orgId, roleId, structId).trans()
        }
    }
}
