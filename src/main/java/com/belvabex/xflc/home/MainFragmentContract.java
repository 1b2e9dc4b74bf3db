/*
 * Sets out both sides of the scroll home screen. View lists what the screen can be told to show:
 * title, notices, unread counts, addresses, banner, cards, web URL, red packets and the end of a
 * refresh. Presenter lists the requests the screen can make. The presenter gets its View through
 * BasePresenter, so each request is answered by calling one or more of the View methods rather
 * than by returning a value.
 */
package com.belvabex.xflc.home;

import com.braberel.domain.UserNoticeNum;
import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.CardInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.mine.bean.RedPacket;

import java.util.List;

/**
 * The scroll home (styles 1/2) and its presenter.
 */
public interface MainFragmentContract {
    /**
     * Every method is void, so data flows only from presenter to screen.
     */
    interface View {
        void setTownTitleInfo();

        void reFreshComplete();

        void setRequestEnd();

        void getOrgOwnerAsset();

        void setMyServer(List<IconBean> iconServiceBeans);

        void refreshNotice(UserNoticeNum userNoticeNum);

        void refreshUnReadNotice(int unReadNum);

        void cardH5Click(String targetURL);

        void setH5CardUnreadUI(int unreadNum);

        void setMineAddress(List<OwnerUserAddressBean> addressList, boolean isPick);

        void uploadAddressSuccess();

        void uploadAddressError(String msg);

        void setBannerView(List<FocusBean> list);

        void setCard(List<CardInfo> list);

        void setWebviewUrl(String url);

        void setPopRedPacket(List<RedPacket> redPacketList);
    }

    /**
     * The methods are protected and abstract, so only subclasses and code in this package can call
     * them, and each concrete presenter must implement all of them.
     */
    abstract class Presenter extends BasePresenter<View> {
        protected abstract void updateBusinessValue();

        protected abstract void getCardTagId();

        protected abstract void getUserInfoAndAsset();

        protected abstract void reFreshMineApp();

        protected abstract void reFreshNotice();

        protected abstract void getUnReadNotice();

        protected abstract void cardLayoutClick();

        protected abstract void getUnreadCounts(String servicesType);

        /**
         * The string arguments are passed on as they are; this contract sets no rule on their
         * values.
         */
        protected abstract void getMyOrgOwnerAsset(String orgId, String reqReason, boolean needUpdate);

        protected abstract void changeMyOrgAddress(String orgId, String orgAssetId);

        protected abstract void requestHome();
    }
}
