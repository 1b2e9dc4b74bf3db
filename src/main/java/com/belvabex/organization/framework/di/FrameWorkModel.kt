/*
 * Exposes organization structure, approval, role authorization, house authorization and door
 * hardware authorization calls to the UI as LiveData. Each public method subscribes to one
 * FrameWorkRepository call, writes the emitted result into its own MutableLiveData field, and
 * returns the Disposable so the caller owns cancellation. Every call that loads a list, page or
 * tree sends failures through handlerError(getListError), so all loads share one error field.
 * Every call that returns a BaseResp uses handlerError() with no target. Calls are independent;
 * nothing is cached or ordered between them.
 */
package com.belvabex.organization.framework.di

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.belvabex.common.kotlin.viewmodel.BaseViewModel

import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * The repository comes in through constructor injection, and all observable state lives in the
 * LiveData fields below.
 */
class FrameWorkModel @Inject constructor(private val frameWorkRepository: FrameWorkRepository) : BaseViewModel() {

    /**
     * 获取组织结构信息返回数据 通过orgId 拿到第一级结构数据
     */
    var topOrgStruct = MutableLiveData<TopOrgStruct>()

    /**
     * 点击组织结构信息返回数据，通过structId拿到下一级的组织结构数据
     */
    var otherOrgStruct = MutableLiveData<TopOrgStruct>()

    /**
     * 删除或者移动组织结构成员返回
     */
    val delStructUserResp = MutableLiveData<BaseResp>()
    /**
     * Only moveStructUserInfo fills this field. It is kept apart from delStructUserResp so an
     * observer can tell a move result from a delete result.
     */
    val moveStructUserResp = MutableLiveData<BaseResp>()

    /**
     * 获取数据错误时的返回
     */
    val getListError = MutableLiveData<BaseResp>()
    /**
     *组织添加组织结构，返回数据
     */
    val insertResp = MutableLiveData<BaseResp>()
    /**
     *组织更新组织结构，返回数据
     */
    val updateResp = MutableLiveData<BaseResp>()
    /**
     *组织移动组织结构，返回数据
     */
    val moveStructResp = MutableLiveData<BaseResp>()
    /**
     * 删除组织结构，返回数据
     */
    val deleteStructResp = MutableLiveData<BaseResp>()
    /**
     * 获取审批员工信息列表数据
     */
    val userInfoList = MutableLiveData<List<UserInfo>>()
    /**
     * 获取审批结果返回数据信息
     */
    val approveInfo = MutableLiveData<BaseResp>()
    /**
     * 获取当前角色下面的数据信息
     */
    val alreadyAuthUserList = MutableLiveData<List<UserInfo>>()
    /**
     * 获取当前从组织架构中移出员工信息列表数据
     */
    val removeStructUserAuthResp = MutableLiveData<BaseResp>()
    /**
     * 获取添加员工到组织架构中员工信息列表数据
     */
    val insertStructUserAuthResp = MutableLiveData<BaseResp>()
    /**
     * 获取根据角色权限的组织架构数据
     */
    val orgStruct = MutableLiveData<OrgStruct>()
    /**
     * 根据关键字搜索用户未授权返回结果
     */
    val searchStructUserInfoList = MutableLiveData<PagedBean<UserInfo>>()
    /**
     * 根据关键字搜索用户已授权返回结果
     */
    val authSearchUserList = MutableLiveData<PagedBean<UserInfo>>()

    ///////////////////////////////////////////////////////////////////////////
    // 关于房屋权限管理
    ///////////////////////////////////////////////////////////////////////////

    val authHouseList = MutableLiveData<List<AuthHouseData>>()

    /**
     * getAuthHouseUser fills this with the users of one house. Calls for different houseIds write
     * to the same field, so the response that arrives last is the one observers see.
     */
    val authHouseUserList =MutableLiveData<List<AuthUserData>>()

    /**
     * addAuthHouseUserList fills this field. That method takes an OperatorAddAuthUser, while the
     * move and delete calls take an OperatorAuthUser.
     */
    val addAuthHouseUserResp = MutableLiveData<BaseResp>()

    val moveAuthHouseUserResp = MutableLiveData<BaseResp>()

    val deleteAuthHouseUserResp = MutableLiveData<BaseResp>()

    ///////////////////////////////////////////////////////////////////////////
    // 关于门禁权限管理
    ///////////////////////////////////////////////////////////////////////////
    val removeHardWareAuthResp = MutableLiveData<BaseResp>()
    /**
     * addHardWareAuth fills this field and removeHardWareAuth fills the one above. Both methods
     * take the same OperatorHardWareAuth argument.
     */
    val addHardWareAuthResp = MutableLiveData<BaseResp>()
    val getAuthHardWareListResp =  MutableLiveData<List<AuthHardWareData>>()
    /**
     * This holds a paged result from getAuthHardWareUserList. Each page replaces the previous
     * value, so the caller must merge pages if it shows more than one.
     */
    val getAuthHardWareUserListResp = MutableLiveData<PagedBean<AuthUserData>>()
    /**
     * This holds a paged result from getNoHouseUserList and is replaced on every page request.
     */
    val getNoHouseUserListResp = MutableLiveData<PagedBean<AuthUserData>>()

    ///////////////////////////////////////////////////////////////////////////
    // 以下的都是对返回值并且对get内容的处理
    ///////////////////////////////////////////////////////////////////////////

    fun getTopOrgStructByOrgId(orgId: String): Disposable {
        // Subscribing here starts the request. The Disposable is returned rather than stored in
        // the shown code, so the caller must dispose it to cancel the request.
        return frameWorkRepository.getTopOrgStructByOrgId(orgId)
                .subscribe({
                    // Assigning value calls LiveData.setValue, which must run on the main thread,
                    // so the repository stream has to emit there.
                    topOrgStruct.value = it
                }, handlerError(getListError))
    }

    /**
     * The result goes to otherOrgStruct, not topOrgStruct, so a drilled-down level does not
     * overwrite the first-level tree already shown.
     */
    fun getOrgStructByStructId(orgId: String, structId: String): Disposable {
        return frameWorkRepository.getOrgStructByStructId(orgId, structId)
                .subscribe({
                    otherOrgStruct.value = it
                }, handlerError(getListError))
    }

    /**
     * Failures go to handlerError() with no argument, so they never reach getListError.
     */
    fun delStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Disposable {
        return frameWorkRepository.delStructUserInfo(orgNodeUpLoadBean)
                .subscribe({
                    delStructUserResp.value = it
                }, handlerError())
    }

    fun moveStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Disposable {
        return frameWorkRepository.moveStructUserInfo(orgNodeUpLoadBean)
                .subscribe({
                    moveStructUserResp.value = it
                }, handlerError())
    }


    /**
     * This field is declared next to its only writer, getOrgStructList, and uses the shared error
     * field like the other loads.
     */
    val structInfoList = MutableLiveData<List<StructInfo>>()
    fun getOrgStructList(orgId: String, structId: String): Disposable {
        return frameWorkRepository.getOrgStructList(orgId, structId)
                .subscribe({
                    structInfoList.value = it
                }, handlerError(getListError))
    }

    /**
     * structId defaults to "0" when omitted. For example, insertStruct(orgId, "Sales") forwards
     * structId "0".
     */
    fun insertStruct(orgId: String, structName: String, structId: String = "0"): Disposable {
        return frameWorkRepository.insertStructInfo(orgId, structName, structId)
                .subscribe({
                    insertResp.value = it
                }, handlerError())
    }

    /**
     * This uses the same "0" default for structId as insertStruct.
     */
    fun updateStruct(orgId: String, structName: String, structId: String = "0"): Disposable {
        return frameWorkRepository.updateStructInfo(orgId, structName, structId)
                .subscribe({
                    updateResp.value = it
                }, handlerError())
    }

    /**
     * The structs to move arrive as a single String, unlike deleteStruct, which takes a
     * List<String>. The caller must build that string in whatever form the repository expects.
     */
    fun moveStruct(orgId: String, structIdLists: String, structId: String = "0"): Disposable {
        return frameWorkRepository.moveStructInfo(orgId, structIdLists, structId)
                .subscribe({
                    moveStructResp.value = it
                }, handlerError())
    }

    fun deleteStruct(orgId: String, structIdLists: List<String>): Disposable {
        return frameWorkRepository.delStructInfo(orgId, structIdLists)
                .subscribe({
                    deleteStructResp.value = it
                }, handlerError())
    }

    /**
     * The keyword is optional and is forwarded unchanged to the repository.
     */
    fun getApproveUserInfo(orgId: String, keyword: String = ""): Disposable {
        return frameWorkRepository.getApproveUserInfo(orgId, keyword)
                .subscribe({
                    userInfoList.value = it
                }, handlerError(getListError))
    }

    /**
     * All three arguments are forwarded unchanged. Success lands in approveInfo and failures go to
     * handlerError().
     */
    fun commitApproveInfo(orgId: String,userLists: String,approveStatus:String): Disposable {
        return frameWorkRepository.commitApproveInfo(orgId,userLists,approveStatus)
                .subscribe({
                    approveInfo.value = it
                }, handlerError())
    }

    /**
     * The result is the user list for one roleId. A later call for another role replaces it.
     */
    fun getAlreadyAuthUserList(orgId:String,roleId:String,keyword:String = ""):Disposable
    {
        return frameWorkRepository.getAlreadyAuthUserList(orgId,roleId,keyword)
                .subscribe({
                    alreadyAuthUserList.value = it
                }, handlerError(getListError))
    }

    /**
     * This takes only the user id string, while insertStructUserAuth also takes struct ids.
     */
    fun removeStructUserAuth(orgId:String,roleId:String,structUserIdLists:String):Disposable
    {
        return frameWorkRepository.removeStructUserAuth(orgId,roleId,structUserIdLists)
                .subscribe({
                    removeStructUserAuthResp.value = it
                }, handlerError())
    }

    /**
     * User ids and struct ids are passed as two separate strings, in the order the repository
     * declares.
     */
    fun insertStructUserAuth(orgId:String,roleId:String,structUserIdLists:String,structIdLists:String):Disposable
    {
        return frameWorkRepository.insertStructUserAuth(orgId,roleId,structUserIdLists,structIdLists)
                .subscribe({
                    insertStructUserAuthResp.value = it
                }, handlerError())

    }

    /**
     * structId defaults to "0", the same as in the struct edit calls. The tree lands in orgStruct.
     */
    fun getAuthOrgStructList(orgId: String, roleId: String, structId: String = "0"): Disposable {
        return frameWorkRepository.getAuthOrgStructList(orgId, roleId,structId)
                .subscribe({
                    orgStruct.value = it
                }, handlerError(getListError))
    }

    /**
     * Paging parameters are strings with defaults. For example, searchStructUserInfo(orgId)
     * requests page "1" with "20" items, and the next page needs curPage "2". Each page replaces
     * the previous value.
     */
    fun searchStructUserInfo(orgId: String, keyword: String = "",curPage: String = "1",pageSize: String = "20"): Disposable {
        return frameWorkRepository.searchStructUserInfo(orgId, keyword,curPage,pageSize)
                .subscribe({
                    searchStructUserInfoList.value = it
                }, handlerError(getListError))
    }

    /**
     * This uses the same paging defaults as searchStructUserInfo but is scoped by roleId. Results
     * go to authSearchUserList.
     */
    fun getAuthSearchUserList(orgId: String, roleId: String, keyword: String = "",curPage: String = "1",pageSize: String = "20"): Disposable {
        return frameWorkRepository.getAuthSearchUserList(orgId, roleId, keyword,curPage,pageSize)
                .subscribe({
                    authSearchUserList.value = it
                }, handlerError(getListError))
    }

    /**
     * The house list is keyed by orgId alone and lands in authHouseList.
     */
    fun getAuthHouse(orgId: String):Disposable
    {
        return frameWorkRepository.getAuthHouse(orgId)
                .subscribe({
                    authHouseList.value = it
                }, handlerError(getListError))
    }


    fun getAuthHouseUser(orgId: String, houseId: String): Disposable {
        return frameWorkRepository.getAuthHouseUserList(orgId, houseId)
                .subscribe({
                    authHouseUserList.value = it
                }, handlerError(getListError))
    }

   /**
    * The argument type here is OperatorAddAuthUser, not the OperatorAuthUser used by move and
    * delete.
    */
   fun addAuthHouseUserList(operatorAuthUser: OperatorAddAuthUser): Disposable {
        return frameWorkRepository.addAuthHouseUserList(operatorAuthUser)
                .subscribe({
                    addAuthHouseUserResp.value = it
                }, handlerError())

    }

    /**
     * The result goes to moveAuthHouseUserResp, and failures use handlerError() with no target.
     */
    fun moveAuthHouseUser(operatorAuthUser: OperatorAuthUser): Disposable {
        return frameWorkRepository.moveAuthHouseUserList(operatorAuthUser)
                .subscribe({
                    moveAuthHouseUserResp.value = it
                }, handlerError())
    }

    /**
     * The result goes to deleteAuthHouseUserResp, and failures use handlerError() with no target.
     */
    fun deleteAuthHouseUser(operatorAuthUser:OperatorAuthUser):Disposable
    {
        return frameWorkRepository.deleteAuthHouseUserList(operatorAuthUser)
                .subscribe({
                    deleteAuthHouseUserResp.value = it
                }, handlerError())
    }
    
    /**
     * The argument is named operatorAuthUser but its type is OperatorHardWareAuth.
     */
    fun addHardWareAuth(operatorAuthUser:OperatorHardWareAuth):Disposable
    {
        return frameWorkRepository.addHardWareAuth(operatorAuthUser)
                .subscribe({
                    addHardWareAuthResp.value = it
                }, handlerError())
    }

    /**
     * This takes the same OperatorHardWareAuth type as addHardWareAuth, and its result goes to
     * removeHardWareAuthResp.
     */
    fun removeHardWareAuth(operatorAuthUser:OperatorHardWareAuth):Disposable
    {
        return frameWorkRepository.removeHardWareAuth(operatorAuthUser)
                .subscribe({
                    removeHardWareAuthResp.value = it
                }, handlerError())
    }

    /**
     * curPage comes in as an Int and is converted to a String, while pageSize is fixed at "20".
     * For example, curPage 3 sends "3" with "20". isAuth is passed through as an Int.
     */
    fun getAuthHardWareUserList(orgId:String,subCode:String,keyword:String,houseId:String,isAuth:Int,curPage:Int):Disposable
    {
        return frameWorkRepository.getHardWareUserList(orgId,subCode,keyword,houseId,isAuth,curPage.toString(),pageSize = "20")
                .subscribe({
                    getAuthHardWareUserListResp.value = it
                }, handlerError(getListError))

    }
    
    /**
     * The hardware list is scoped by both orgId and houseId and lands in getAuthHardWareListResp.
     */
    fun getAuthHardWareList(orgId:String,houseId:String):Disposable
    {
        return frameWorkRepository.getAuthHardWareList(orgId,houseId)
                .subscribe({
                    getAuthHardWareListResp.value = it
                }, handlerError(getListError))
    }

    /**
     * This uses the same Int-to-String page conversion and fixed page size of "20" as
     * getAuthHardWareUserList.
     */
    fun getNoHouseUserList(orgId:String,houseId:String,curPage:Int):Disposable{
        return frameWorkRepository.getNoHouseUserList(orgId,houseId,curPage.toString(),pageSize = "20")
                .subscribe({
                    getNoHouseUserListResp.value = it
                }, handlerError(getListError))
    }

}
