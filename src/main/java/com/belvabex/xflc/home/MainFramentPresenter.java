/*
 * Runs the home screen's network requests and passes their results to the view from getView().
 * Several results are also stored in preferences or in static holders. getUserInfoAndAsset drives
 * the main chain. On success it saves the user data, refreshes the title and calls requestHome.
 * requestHome fills the banners, app icons, cards and web page, and may chain a red packet
 * request. mainInfo keeps the last home reply, and cardLayoutClick reads it. Some requests are
 * tied to mContext and others to this, through the first argument of enqueue.
 */
package com.belvabex.xflc.home;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.domain.UserNoticeNum;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.DataCacheManager;
import com.belvabex.common.business.BusinessValueBean;
import com.belvabex.common.business.BusinessValueEvent;
import com.belvabex.common.business.BusinessValueUtil;
import com.belvabex.common.business.CardTagIDBean;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ShortcutUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.xflc.MainFramentService;
import com.belvabex.xflc.message.BadgeUtil;
import com.belvabex.xflc.message.api.MessageApiService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MainFramentPresenter extends MainFragmentContract.Presenter {

    /**
     * Created once in the constructor and shared by every request here except reFreshNotice, which
     * builds its own MessageApiService.
     */
    MainFramentService apiService;
    /**
     * Last home reply from requestHome. It stays null until that call succeeds with data, and
     * cardLayoutClick ignores clicks while it is null.
     */
    MainFramentInfo mainInfo;

    @Inject
    public MainFramentPresenter(){
        apiService = RetrofitManager.createService(MainFramentService.class);
    }

    @Override
    protected void updateBusinessValue() {
        // Sends the keys from BusinessValueUtil.getBusinessKeyList. A non-empty reply is saved and
        // announced with a BusinessValueEvent. An empty or null reply, or an error, saves an empty
        // list so old values do not linger, and no event is posted in those cases.
        AdvancedRetrofitHelper.enqueue(mContext, apiService.updateBusinessValue(BusinessValueUtil.getBusinessKeyList()), new SimpleRetrofitCallback<SimpleListResp<BusinessValueBean>>(){
            @Override
            public void onSuccess(Call<SimpleListResp<BusinessValueBean>> call, SimpleListResp<BusinessValueBean> response) {
                super.onSuccess(call, response);
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    List<BusinessValueBean> valueBeans = response.getData();
                    BusinessValueUtil.saveData(valueBeans);
                    EventBus.getDefault().post(new BusinessValueEvent());
                } else {
                    BusinessValueUtil.saveData(new ArrayList<BusinessValueBean>());
                }
            }

            @Override
            public void onError(Call<SimpleListResp<BusinessValueBean>> call, BaseResp response) {
                super.onError(call, response);
                BusinessValueUtil.saveData(new ArrayList<BusinessValueBean>());
            }
        });
    }

    @Override
    protected void getCardTagId() {
        // Looks for the item whose key matches water_ecard_labelid, ignoring case. Because the
        // loop does not stop at a match, the last match wins: for keys [WATER_ECARD_LABELID → a,
        // water_ecard_labelid → b], b is stored.
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getCardTagID(), new SimpleRetrofitCallback<SimpleListResp<CardTagIDBean>>(){
            @Override
            public void onSuccess(Call<SimpleListResp<CardTagIDBean>> call, SimpleListResp<CardTagIDBean> response) {
                super.onSuccess(call, response);
                List<CardTagIDBean> cardTagIDBeen = response.getData();
                // A null or empty list leaves the stored card id unchanged. A non-empty list with
                // no matching key stores cardID at its initial value.
                if(cardTagIDBeen != null && cardTagIDBeen.size() > 0){
                    String cardID = "";
                    for(CardTagIDBean item : cardTagIDBeen){
                        if ("water_ecard_labelid".equalsIgnoreCase(item.getKey())) {
                            cardID = item.getValue();
                        }
                    }
                    PreferenceUtils.setWaterCardId(cardID);
                }
            }
        });
    }

    /**
     * Entry point of the home refresh. It saves user-level settings and then, through requestHome,
     * loads the page content.
     */
    @Override  //获取 user info
    protected void getUserInfoAndAsset() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getUserInfoAndAsset(), new SimpleRetrofitCallback<SimpleResp<UserInfo>>(){
            @Override
            public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> response) {
                super.onSuccess(call, response);
                final UserInfo userInfo = response.getData();
                // Null data returns before anything is stored, so the title update, requestHome
                // and reFreshComplete are all skipped.
                if (userInfo == null) return;
                PreferenceUtils.setWelcomeTimeRange(userInfo.getTimeRange());
                PreferenceUtils.setWXH5PayAuthDomain(userInfo.getWxH5PayAuthDomain());

                // The app shortcuts follow the subject list: they are rebuilt when the list has
                // entries and removed when it is null or empty.
                if (userInfo.getSubjectBySubCodes() != null && userInfo.getSubjectBySubCodes().size() > 0) {
                    ShortcutUtil.Companion.addShortcut(mContext, userInfo.getSubjectBySubCodes());
                } else {
                    ShortcutUtil.Companion.removeShortcut(mContext);
                }
                DataConstants.setUserInfoHistory(userInfo);
                if (userInfo.getOwnerAsset() != null) {
                    // Empty community id or name values do not overwrite the ones already stored.
                    if (!TextUtils.isEmpty(userInfo.getOwnerAsset().getCommunityId())) {
                        PreferenceUtils.setCommunityId(userInfo.getOwnerAsset().getCommunityId());
                    }
                    if (!TextUtils.isEmpty(userInfo.getOwnerAsset().getCommunityName())) {
                        PreferenceUtils.setCommunityName(userInfo.getOwnerAsset().getCommunityName());
                    }
                }
                // The title is refreshed only after the user data above is saved. Only then is the
                // home content requested.
                getView().setTownTitleInfo();
                requestHome();
                getView().reFreshComplete();
            }

            // Overrides the code/message variant and does not call super, so only the view's
            // refresh indicator is ended.
            @Override
            public void onError(Call<SimpleResp<UserInfo>> call, String code, String message) {
                getView().reFreshComplete();
            }

            // Runs after the request ends, whatever its outcome. It tells the view the request is
            // over and asks it to load the owner's assets.
            @Override
            public void onEnd(Call<SimpleResp<UserInfo>> call) {
                super.onEnd(call);
                getView().setRequestEnd();
                getView().getOrgOwnerAsset();
            }
        });
    }


     @Override //更新我的应用列表
    protected void reFreshMineApp() {
        // The result of this first call is discarded. The list shown comes from the second call on
        // the next line.
        DataCacheManager.getInstance().getMineAppHistory();
        getView().setMyServer(addAllServer(DataCacheManager.getInstance().getMineAppHistory()));
    }

    @Override//更新notice info
    protected void reFreshNotice() {
        // When not logged in, nothing is sent, and the notice view and the badge keep their
        // current state.
        if (!RolesUtil.isLogin()) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(MessageApiService.class).getUserNoticeNum(), new SimpleRetrofitCallback<SimpleResp<UserNoticeNum>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserNoticeNum>> call, SimpleResp<UserNoticeNum> response) {
                super.onSuccess(call, response);
                final UserNoticeNum userNoticeNum = response.getData();
                // Stored in com.braberel.constants.DataConstants, which is a different class from
                // the imported com.belvabex.common.constant.DataConstants.
                com.braberel.constants.DataConstants.setAllMsg(userNoticeNum);
                getView().refreshNotice(userNoticeNum);
                // Only totals above 10 trigger the check: a total of 11 calls it, and 10 does not.
                if(userNoticeNum != null && userNoticeNum.getTotal() > 10){
                    NoticeCheckUtil.check(mContext, 2);
                }

                // With data, the badge shows the total, including 0. With null data, the badge is
                // removed.
                if(userNoticeNum != null){
                    BadgeUtil.applyBadgeCount(mContext, userNoticeNum.getTotal());
                }else{
                    BadgeUtil.removeBadgeCount(mContext);
                }
            }

            @Override
            public void onError(Call<SimpleResp<UserNoticeNum>> call, String code, String message) {
                // A failure only cancels any toast. The view and the badge are not touched.
                ToastUtil.cancel();
            }
        });
    }

    @Override //更新notice info
    protected void getUnReadNotice() {
        if(!RolesUtil.isLogin()){
            return;
        }
        // The reply carries the count as a string, and StringUtils.String2Int converts it before
        // the view gets it.
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getSysNoticeNum(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                String noticeNum = response.getData();
                getView().refreshUnReadNotice(StringUtils.String2Int(noticeNum));
            }
        });
    }

    @Override
    protected void cardLayoutClick() {
        if(mainInfo == null){
            return;
        }

        // The view receives the card URL from the last home reply.
        getView().cardH5Click(mainInfo.getCardH5Url());

    }

    @Override
    protected void getUnreadCounts(String servicesType) {
        // Tied to the presenter rather than mContext. Whatever the reply data holds goes straight
        // to the view.
        AdvancedRetrofitHelper.enqueue(this, apiService.getUnreadCount(servicesType), new SimpleRetrofitCallback<SimpleResp<Integer>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Integer>> call, SimpleResp<Integer> response) {
                super.onSuccess(call, response);
                getView().setH5CardUnreadUI(response.getData());
            }
        });
    }

    @Override  //获取身份信息
    protected void getMyOrgOwnerAsset(String orgId, String reqReason, boolean needUpdate) {
        AdvancedRetrofitHelper.enqueue(this, apiService.getMyOrgOwnerAsset(orgId, reqReason), new SimpleRetrofitCallback<SimpleListResp<OwnerUserAddressBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<OwnerUserAddressBean>> call, SimpleListResp<OwnerUserAddressBean> response) {
                super.onSuccess(call, response);
                // A null list is not passed on. needUpdate goes to the view unchanged.
                if (response.getData() != null) {
                    getView().setMineAddress(response.getData(), needUpdate);
                }
            }
        });
    }

    @Override  //改变身份信息
    protected void changeMyOrgAddress(String orgId, String orgAssetId) {
        AdvancedRetrofitHelper.enqueue(this, apiService.changeMyOrgAddress(orgId, orgAssetId), new SimpleRetrofitCallback<BaseResp>(){
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                getView().uploadAddressSuccess();
            }

            @Override
            public void onError(Call<BaseResp> call, BaseResp response) {
                super.onError(call, response);
                // The server message from the error reply is what the view shows on failure.
                getView().uploadAddressError(response.getMsg());
            }
        });
    }

    @Override
    protected void requestHome() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getAppHome(), new SimpleRetrofitCallback<SimpleResp<MainFramentInfo>>(){
            @Override
            public void onSuccess(Call<SimpleResp<MainFramentInfo>> call, SimpleResp<MainFramentInfo> response) {
                super.onSuccess(call, response);
                // mainInfo is overwritten even when the reply has no data, so a null reply makes
                // cardLayoutClick do nothing until the next successful load.
                mainInfo = response.getData();
                // The existing note above explains why mainInfo is assigned before this check.
                if(mainInfo == null){
                    return;
                }
                getView().setBannerView(mainInfo.getHomeFocusList());
                // The icon list is cached before it is shown, so reFreshMineApp later rebuilds the
                // same list from the cache.
                DataCacheManager.getInstance().setMineAppHistory(mainInfo.getAppCommonInfoList());
                getView().setMyServer(addAllServer(mainInfo.getAppCommonInfoList()));
                getView().setCard(mainInfo.getCardInfoList());
                getView().setWebviewUrl(mainInfo.getOperateH5Url());

                // The red packet request is sent only when the home reply sets this flag.
                if(mainInfo.getPopRedPacket()){
                    getRegisterRedPacket();
                }
                PreferenceUtils.putHealthUrl(mContext, mainInfo.getHealthHomeUrl());
            }

            @Override
            public void onEnd(Call<SimpleResp<MainFramentInfo>> call) {
                // Does not call super. After a user-info refresh, reFreshComplete is reached both
                // from here and from getUserInfoAndAsset's onSuccess.
                getView().reFreshComplete();
            }
        });
    }

    private void getRegisterRedPacket(){
        // Whatever list the reply holds is handed to the view, even null or empty.
        AdvancedRetrofitHelper.enqueue(this, apiService.registerRedPacket(), new SimpleRetrofitCallback<SimpleListResp<RedPacket>>(){
            @Override
            public void onSuccess(Call<SimpleListResp<RedPacket>> call, SimpleListResp<RedPacket> response) {
                super.onSuccess(call, response);
                getView().setPopRedPacket(response.getData());
            }
        });
    }

    /**
     * Returns a new list holding the given icons, with null treated as empty, plus one extra "all
     * services" entry at the end. The input list is not changed. For 3 icons the result has 4, and
     * for null it has only the extra entry.
     */
    private List<IconBean> addAllServer(List<IconBean> list) {
        List<IconBean> allServerList = new ArrayList<>();
        if (list != null) {
            allServerList.addAll(list);
        }
        // The extra entry has only its custom name set, taken from the main_all_server string
        // resource.
        IconBean iconBean = new IconBean();
        iconBean.setCustomName(AppUtils.getAppContext().getString(R.string.main_all_server));
        allServerList.add(iconBean);
        return allServerList;
    }
}
