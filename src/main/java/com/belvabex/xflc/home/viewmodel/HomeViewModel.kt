/*
 * Loads the home screen's data from the backend and exposes it as LiveData for observers.
 * getUserInfoAndAsset fetches the user, stores the welcome range, pay domain and community in
 * preferences, and then calls getHomeData, which posts the banner, service, must-use service,
 * notice and H5 values. mHomeDataStatus reports whether that chain succeeded. The card tag,
 * business value and important notice requests run independently, and each one persists or
 * publishes its own result. goToNoticeDetail parses a jump payload and routes it to a web page, to
 * a QR-checked activity page, or to the generic operate-page router.
 */
package com.belvabex.xflc.home.viewmodel

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.google.gson.Gson
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.braberel.utils.JSONHelper
import com.belvabex.common.business.BusinessValueBean
import com.belvabex.common.business.BusinessValueEvent
import com.belvabex.common.business.BusinessValueUtil
import com.belvabex.common.business.CardTagIDBean
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.entity.CardInfo
import com.belvabex.common.entity.CommonJumpBean
import com.belvabex.common.entity.FocusBean
import com.belvabex.common.entity.IconBean
import com.belvabex.common.entity.UserInfo
import com.belvabex.common.net.v36.HttpUtilsV36
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ConvertUtils
import com.belvabex.common.utils.OperateRouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.RolesUtil
import com.belvabex.common.utils.V36CommonParamsUtils
import com.belvabex.common.utils.safe
import com.belvabex.log.LMLog
import com.belvabex.xflc.MainFramentService
import com.belvabex.xflc.home.MainFramentInfo
import com.belvabex.xflc.message.bean.NoticeListItem

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import retrofit2.Call

class HomeViewModel : ViewModel() {
    private val apiService = RetrofitManager.createService(MainFramentService::class.java)

    var mMustServerList = MutableLiveData<List<IconBean>>()
    var mServerList = MutableLiveData<List<IconBean>>()
    var mBannerList = MutableLiveData<List<FocusBean>>()
    var mCommunityNoticeList = MutableLiveData<List<CardInfo>>()
    /**
     * A plain field rather than LiveData: getHomeData sets it from cardH5Url, so it holds an empty
     * string until that response arrives.
     */
    var mNoticeJumpUrl: String = ""
    var mH5Url = MutableLiveData<String>()
    var mImportantScrollNum = MutableLiveData<Int>()

    /**
     * Assigned directly with value in getImportantNoticeData; a null response or null data sets it
     * to null rather than to an empty list.
     */
    var mImportantList = MutableLiveData<MutableList<NoticeListItem?>>()

    /**
     * true 表示加载成功，false表示加载失败
     */
    var mHomeDataStatus = MutableLiveData<Boolean>()
    var mNoticeIsFirst = true	//重要通告接口是否为第一次调用（未完成调用前，不在调用重要通告接口）
    /**
     * Starts the home load chain. A response with no user still posts success and skips
     * getHomeData, and a request error posts failure. Only a non-empty community id or name
     * replaces the stored one, so blank values keep the previous community.
     */
    fun getUserInfoAndAsset(context: Context) {
        AdvancedRetrofitHelper.enqueue(this, apiService?.userInfoAndAsset, object : SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
            override fun onSuccess(call: Call<SimpleResp<UserInfo>>, resp: SimpleResp<UserInfo>) {
                val user = resp.data
                if (user == null) {
                    mHomeDataStatus.postValue(true)
                    return
                }

                //显示欢迎页元素
                PreferenceUtils.setWelcomeTimeRange(user.timeRange)
                PreferenceUtils.setWXH5PayAuthDomain(user.wxH5PayAuthDomain)

                DataConstants.setUserInfoHistory(user)
                if (user.ownerAsset != null) {
                    val ownerAsset = user.ownerAsset
                    if (!TextUtils.isEmpty(ownerAsset?.communityId)) {
                        PreferenceUtils.setCommunityId(ownerAsset?.communityId)
                    }
                    if (!TextUtils.isEmpty(ownerAsset?.communityName)) {
                        PreferenceUtils.setCommunityName(ownerAsset?.communityName)
                    }
                }
                // Runs only after the user and community have been written to preferences.
                getHomeData(context)
            }

            override fun onError(call: Call<SimpleResp<UserInfo>>?, errorCode: String?, msg: String?) {
                mHomeDataStatus.postValue(false)
            }
        })

    }

    /**
     * Posts success for any response, including one with null data, in which case no list is
     * updated. An error posts failure and shows msg as a toast.
     */
    fun getHomeData(context: Context) {
        AdvancedRetrofitHelper.enqueue(this, apiService?.appHome, object : SimpleRetrofitCallback<SimpleResp<MainFramentInfo>>() {
            override fun onSuccess(call: Call<SimpleResp<MainFramentInfo>>, resp: SimpleResp<MainFramentInfo>) {
                mHomeDataStatus.postValue(true)
                val mainFramentInfo = resp.data
                if (mainFramentInfo != null) {
                    // The posted server list always ends with an extra entry, even when
                    // appCommonInfoList is null.
                    addAllServer(mainFramentInfo.appCommonInfoList)
                    mBannerList.postValue(mainFramentInfo.homeFocusList)
                    mMustServerList.postValue(mainFramentInfo.homeMustSubjectList)
                    mCommunityNoticeList.postValue(mainFramentInfo.cardInfoList)
                    mNoticeJumpUrl = mainFramentInfo.cardH5Url.safe()
                    mH5Url.postValue(mainFramentInfo.futureHotH5Url)
                    // These two URLs are saved to preferences instead of being exposed as
                    // LiveData.
                    PreferenceUtils.putHealthUrl(context, mainFramentInfo.healthHomeUrl)
                    PreferenceUtils.putNineScenesUrl(mainFramentInfo.nineScenesUrl.safe())
                }
            }

            override fun onError(call: Call<SimpleResp<MainFramentInfo>>?, errorCode: String?, msg: String?) {
                mHomeDataStatus.postValue(false)
                ToastUtil.show(context, msg.safe())
            }
        })
    }


    /**
     * Looks for the key water_ecard_labelid without regard to case. If several entries match, the
     * last one wins, and if none match an empty id is stored. A null or empty list stores nothing
     * and leaves the previous id. Errors are not handled here.
     */
    fun getCardTagId() {
        AdvancedRetrofitHelper.enqueue(this, apiService?.cardTagID, object : SimpleRetrofitCallback<SimpleListResp<CardTagIDBean>>() {
            override fun onSuccess(call: Call<SimpleListResp<CardTagIDBean>>, resp: SimpleListResp<CardTagIDBean>) {
                val data = resp.data
                if (data != null && data.size > 0) {
                    var waterCardId = ""
                    for (bean in data) {
                        if ("water_ecard_labelid".equals(bean.key, ignoreCase = true)) {
                            waterCardId = bean.value
                        }
                    }
                    PreferenceUtils.setWaterCardId(waterCardId)
                }
            }
        })
    }

    /**
     * Requests the values for BusinessValueUtil.getBusinessKeyList(). A non-empty result is saved
     * and announced with a BusinessValueEvent. An empty result or an error saves an empty list and
     * posts no event.
     */
    fun updateBusinessValue() {
        AdvancedRetrofitHelper.enqueue(this, apiService?.updateBusinessValue(BusinessValueUtil.getBusinessKeyList()), object : SimpleRetrofitCallback<SimpleListResp<BusinessValueBean>>() {
            override fun onSuccess(call: Call<SimpleListResp<BusinessValueBean>>, resp: SimpleListResp<BusinessValueBean>) {
                super.onSuccess(call, resp)
                if (resp.data != null && resp.data.size > 0) {
                    BusinessValueUtil.saveData(resp.data)
                    val event = BusinessValueEvent()
                    EventBus.getDefault().post(event)
                } else {
                    BusinessValueUtil.saveData(ArrayList())
                }

            }

            override fun onError(call: Call<SimpleListResp<BusinessValueBean>>, baseResp: BaseResp) {
                super.onError(call, baseResp)
                BusinessValueUtil.saveData(ArrayList())
            }
        })
    }

    //获取重要通告列表
    fun getImportantNoticeData() {
        //未登陆，不请求重要通告接口
        if (!RolesUtil.isLogin()) return

        // The flag is cleared when the request is sent, so later calls do nothing until a failure
        // sets it back to true.
        if (!mNoticeIsFirst) return
        mNoticeIsFirst = false
        AdvancedRetrofitHelper.enqueue(this, apiService?.allImportantNoticeList, object : SimpleRetrofitCallback<SimpleListResp<NoticeListItem>>() {
            override fun onSuccess(call: Call<SimpleListResp<NoticeListItem>>?, resp: SimpleListResp<NoticeListItem>?) {
                mNoticeIsFirst = false
                mImportantList.value = resp?.data?.toMutableList()
            }

            override fun onError(call: Call<SimpleListResp<NoticeListItem>>?, errorCode: String?, msg: String?) {
                mNoticeIsFirst = true
            }
        })
    }

    /**
     * Copies serverList, treating null as empty, and appends a bean whose only field set is
     * customName from R.string.main_all_server. For 5 input items, 6 are posted and the new bean
     * is at index 5.
     */
    private fun addAllServer(serverList: List<IconBean>?) {
        val list = ArrayList<IconBean>()
        if (serverList != null) {
            list.addAll(serverList)
        }

        val bean = IconBean()
        bean.customName = AppUtils.getAppContext().getString(R.string.main_all_server)
        list.add(bean)
        mServerList.postValue(list)
    }

    /**
     * Parses skipData as a CommonJumpBean. A pageId of exactly "40000" opens the web view template
     * with a URL built by genUrl. A pageId of 30011 goes through queryActivityQR first, and every
     * other pageId goes straight to goOperatePage. Any exception, such as malformed JSON, is only
     * logged and no page opens.
     */
    fun goToNoticeDetail(context: Context, skipData: String) {
        try {
            val commonJumpBean = Gson().fromJson(skipData, CommonJumpBean::class.java)
            // This compares strings, while the else branch parses pageId to an int.
            if (commonJumpBean.pageId == 40000.toString()) {
                val url = commonJumpBean.url
                var concat = OperateRouterUtils.genUrl(context, commonJumpBean.isJoint, url, commonJumpBean)
                commonJumpBean.extraObject?.apply {
                    // The notice id, send type and sign are appended only when noticeId is
                    // non-empty; sign is sent as signType.
                    if (!TextUtils.isEmpty(noticeId) && !TextUtils.isEmpty(sendType.toString())) {
                        concat += "&noticeId=$noticeId&sendType=$sendType&signType=$sign"
                    }
                }
                val bundle = Bundle()
                bundle.putString("url", concat)
                bundle.putInt("COMMON_WEBVIEW_TAG", 1)
                ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle)
            } else {
                val pageId = ConvertUtils.getIntByString(commonJumpBean.pageId)
                val url = commonJumpBean.url
                val detailId = commonJumpBean.detailId
                if (pageId == 30011) {
                    queryActivityQR(context, detailId, skipData)
                } else {
                    OperateRouterUtils.goOperatePage(context, skipData)
                }
            }
        } catch (e: Exception) {
            LMLog.e(e.message)
        }

    }

    /**
     * 30011 活动页面的跳转需要后端校验此二维码是否有效
     */
    private fun queryActivityQR(context: Context, activityId: String, skiData: String) {
        // Sends the activity id as activeUserId along with the common V36 params. Only a status of
        // 100 continues to goOperatePage with the original skiData. Any other status shows the
        // server's msg, and a request failure does nothing.
        val requestParams = V36CommonParamsUtils.getV36CommonParams(context)
        requestParams.put("activeUserId", activityId)
        HttpUtilsV36.post(UrlConstants.fomatUrl("scActivityActionV36!queryQRCodeInfo"), requestParams, object : HttpUtilsV36.CallBackV36 {
            override fun requestSuccess(response: JSONObject, url: String) {
                val status = JSONHelper.getInt(response, "status")
                val msg = JSONHelper.getString(response, "msg")
                if (status == 100) {
                    OperateRouterUtils.goOperatePage(context, skiData)
                } else {
                    ToastUtil.show(context, msg)
                }
            }

            override fun requestFailure(url: String) {

            }
        })
    }
}
