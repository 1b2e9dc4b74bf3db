/*
 * Connects organization screens to MineOrgRepository. Each method subscribes to one repository
 * stream and writes the success result into its own MutableLiveData holder. Failures go to
 * handlerError; three list loads pass listError, and sendCode passes sendCodeError. The class
 * keeps no other state, so calls can run in any order, and a later result replaces the earlier
 * value in the same holder.
 */
package com.belvabex.organization.mine.di

import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.viewmodel.BaseViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The repository comes in through constructor injection. Every method below maps one repository
 * call to one holder, so scheduling and response parsing are decided by the repository.
 */
class MineOrgViewModel @Inject constructor(private val mineOrgRepository: MineOrgRepository) : BaseViewModel() {
    /**
     * Each holder is a var. If a new MutableLiveData instance were assigned, observers already
     * registered on the old one would stop getting updates; the methods only ever replace the
     * value.
     */
    var organizationList = MutableLiveData<List<Organization>>()
    var orgTypeList = MutableLiveData<List<OrgType>>()
    var orgTypeOtherInfoList = MutableLiveData<List<OrgTypeOtherInfo>>()
    var projectInfoPaged = MutableLiveData<PagedBean<ProjectInfo>>()
    var houseInfoList = MutableLiveData<List<HouseInfo>>()
    var searchOrgInfoList = MutableLiveData<List<SearchOrgInfo>>()
    var changeOrgResp = MutableLiveData<OrgAddress>()
    var updateOrgResp = MutableLiveData<BaseResp>()
    var organizationInfo = MutableLiveData<Organization> ()
    var orderAddressList = MutableLiveData<List<OrgAddress>> ()
    var secondMenuListData= MutableLiveData<SecondMenuListData>()
    /**
     * getOrgInfoList, searchOrgList and searchPartyOrgList pass this holder to handlerError. The
     * other methods call handlerError without a target, so list failures can be observed apart
     * from the rest.
     */
    var listError = MutableLiveData<BaseResp>()
    var applyOrgResp = MutableLiveData<BaseResp>()
    var cityInfoList = MutableLiveData<List<CityInfo>>()
    var accountInfo = MutableLiveData<AccountInfo>()
    var sendCodeResp = MutableLiveData<BaseResp>()
    /**
     * Only sendCode uses this holder as its failure target.
     */
    var sendCodeError = MutableLiveData<BaseResp>()
    var verifyCodeResp = MutableLiveData<BaseResp>()
    var updateManagerResp = MutableLiveData<BaseResp>()
    var changeOrgDefaultHouseResp = MutableLiveData<BaseResp>()
    var changeOrgMessage = MutableLiveData<String>()
    /**
     * The returned Disposable is left to the caller to keep or dispose. Setting value follows
     * LiveData's rule that setValue runs on the main thread, so the stream must deliver its
     * results there.
     */
    fun getOrgInfoList(): Disposable {
        return mineOrgRepository.getOrgInfoList().subscribe({ organizationList.value = it }, handlerError(listError))
    }
    fun getOrgTagList(communityIds: List<String>): Disposable {
        return mineOrgRepository.getOrgTagList(communityIds).subscribe({ orgTypeList.value = it }, handlerError())
    }

    fun getOrgTagAttribute(orgTagIds: List<String>): Disposable {
        return mineOrgRepository.getOrgTagAttribute(orgTagIds).subscribe({ orgTypeOtherInfoList.value = it }, handlerError())
    }

    /**
     * Every paging and location argument is a string passed through as is. For example,
     * searchCommunity(areaId = "x") requests page "1" with pageSize "20", an empty keyword, empty
     * coordinates and an empty tagId.
     */
    fun searchCommunity(keyword: String = "", areaId: String, curPage: String = "1", pageSize: String = "20", longitude: String = "", latitude: String = "", tagId: String = ""): Disposable {
        return mineOrgRepository.searchCommunity(keyword, areaId, curPage, pageSize, longitude, latitude, tagId).subscribe({ projectInfoPaged.value = it }, handlerError())
    }

    fun searchHouse(communityId: String): Disposable {
        return mineOrgRepository.searchHouse(communityId).subscribe({ houseInfoList.value = it }, handlerError())
    }

    /**
     * This call writes the same houseInfoList as searchHouse, so observers cannot tell which call
     * produced the list, and whichever call finishes last wins.
     */
    fun searchHomeHouse(communityId: String): Disposable {
        return mineOrgRepository.searchHomeHouse(communityId).subscribe({ houseInfoList.value = it }, handlerError())
    }

    fun searchOrgList(searchStr: String, communityId: String): Disposable {
        return mineOrgRepository.searchOrgInfoList(searchStr, communityId).subscribe({ searchOrgInfoList.value = it }, handlerError(listError))
    }

    /**
     * This call shares searchOrgInfoList and listError with searchOrgList. The two searches
     * therefore overwrite each other's results and errors.
     */
    fun searchPartyOrgList(searchStr: String, communityId: String, tagId: String): Disposable {
        return mineOrgRepository.searchPartyOrgList(searchStr, communityId, tagId).subscribe({ searchOrgInfoList.value = it }, handlerError(listError))
    }

    fun changeCurrentOrg(orgId: String): Disposable {
        return mineOrgRepository.changeCurrentOrg(orgId).subscribe({ changeOrgResp.value = it }, handlerError())
    }

    fun updateOrgInfo(organization: Organization): Disposable {
        return mineOrgRepository.updateOrgInfo(organization).subscribe({ updateOrgResp.value = it }, handlerError())
    }

    fun getOrgInfoById(orgId: String): Disposable {
        return mineOrgRepository.getOrgInfoById(orgId).subscribe({ organizationInfo.value = it }, handlerError())
    }

    fun getOrgAddressList(orgId:String): Disposable {
        return mineOrgRepository.getOrgAddressList(orgId).subscribe({ orderAddressList.value = it }, handlerError())
    }

    fun getSecondMenuListBySuperior(orgId: String,menuId: String): Disposable {
        return mineOrgRepository.getSecondMenuListBySuperior(orgId,menuId).subscribe({ secondMenuListData.value = it }, handlerError())
    }

    fun applyOrg(orgId: String, userType: String, communityId: String): Disposable {
        return mineOrgRepository.orgApply(orgId, userType, communityId).subscribe({ applyOrgResp.value = it }, handlerError())
    }

    fun getCityInfoList_2(): Disposable {
        return mineOrgRepository.getCityList().subscribe({ cityInfoList.value = it }, handlerError())
    }

    fun getAccountInfo(orgId: String): Disposable {
        return mineOrgRepository.getMyOrgAccountHome(orgId).subscribe({ accountInfo.value = it }, handlerError())
    }

    /**
     * When the caller leaves out type, "9" is sent unchanged to the repository along with orgId
     * and phone.
     */
    fun sendCode(orgId:String,phone: String,type:String = "9"): Disposable {
        return mineOrgRepository.sendCode(orgId,phone, type).subscribe({ sendCodeResp.value = it }, handlerError(sendCodeError))
    }

    fun verifyCode(phone: String, verCode: String): Disposable {
        return mineOrgRepository.verifyCode(phone, verCode).subscribe({ verifyCodeResp.value = it }, handlerError())
    }

    fun updateManager(userId: String,orgId: String): Disposable {
        return mineOrgRepository.updateManager(userId,orgId).subscribe({ updateManagerResp.value = it }, handlerError())
    }

    /**
     * operateStatus is forwarded as given, and the result is published to
     * changeOrgDefaultHouseResp.
     */
    fun changeOrgDefaultHouse(orgId: String, houseId: String, operateStatus: String): Disposable {
        return mineOrgRepository.changeOrgDefaultHouse(orgId, houseId, operateStatus).subscribe({ changeOrgDefaultHouseResp.value = it }, handlerError())
    }

    /**
     * The repository returns a plain String here, not a BaseResp, and it is stored directly in
     * changeOrgMessage.
     */
    fun getChangeManageMsg(orgId: String): Disposable {
        return mineOrgRepository.getChangeManageMsg(orgId).subscribe({ this.changeOrgMessage.value = it }, handlerError())
    }
}
