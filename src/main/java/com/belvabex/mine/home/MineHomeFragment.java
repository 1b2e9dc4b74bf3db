/*
 * Shared base for the account home screen. It injects dependencies, listens for event-bus updates,
 * sizes a top spacer to the status bar, and sends each menu tap to a destination screen, but only
 * after a login check. Setup runs from onViewCreated in a fixed order: show loading, call
 * refreshData, hide the invoice entry for some app IDs, size the spacer, then call childConfig.
 * refreshData either shows the logged-out view, or asks the presenter for order counts and user
 * info and then re-applies feature visibility. Subclasses supply the layout and the abstract
 * hooks, including the cached organization and party data that the click handlers pass on.
 */
package com.belvabex.mine.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.business.BusinessValueEvent;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.mine.R2;
import com.belvabex.mine.bean.PartyOrgInfo;
import com.belvabex.mine.di.ApiModule;
import com.belvabex.mine.di.DaggerMineComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MineHomeFragment extends MBaseFragment<MineHomeContract.View, MineHomePresenter> implements MineHomeContract.View {
    /**
     * Spacer whose height is set to the status bar height, so the content below starts under the
     * bar.
     */
    @BindView(R2.id.top_gap)
    RelativeLayout mTopGap;

    @Override
    protected void initInject() {
        // Builds the module component with a fresh ApiModule and injects this fragment's members.
        DaggerMineComponent.builder()
                .apiModule(new ApiModule())
                .build()
                .inject(this);
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate has normally registered already, so this check avoids a second registration,
        // which EventBus rejects. It registers again when the view is rebuilt after onDestroyView
        // has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Loading is shown before refreshData runs; on the logged-out path, showNoLoginView is
        // what stops it.
        showLoading();

        refreshData();
        // For two specific application IDs, compared case-insensitively, the invoice menu entry is
        // removed.
        if ("com.belvabex.smartcommunityforshushu".equalsIgnoreCase(AppUtils.getInstance().getApplicationId())
                ||"com.belvabex.smartcommunityforfamilytime".equalsIgnoreCase(AppUtils.getInstance().getApplicationId())) {
            setMyInvoiceGone();
        }

        int statusBarHeight = Tool.getStatusHeight(mContext);
        // Only RelativeLayout and LinearLayout params are changed; for any other parent type the
        // spacer keeps its layout height.
        if (mTopGap .getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTopGap.getLayoutParams();
            params.height = statusBarHeight;
            mTopGap.setLayoutParams(params);
        } else if (mTopGap .getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTopGap.getLayoutParams();
            params.height = statusBarHeight;
            mTopGap.setLayoutParams(params);
        }

        // Runs last, so the subclass configures its views after the base setup is finished.
        childConfig();
    }

    /**
     * Also serves as the pull-to-refresh action in the subclass shown.
     */
    public void refreshData() {
        if (!RolesUtil.isLogin()) {
            showNoLoginView();
            return;
        }

        // If the presenter is absent, no data request is made and only feature visibility is
        // refreshed.
        if (mPresenter != null) {
            mPresenter.getOrderCount();
            mPresenter.getUserInfo();
        }
        // Calls the subscriber directly with an empty event, so feature visibility is updated even
        // when no event has been posted.
        updateBusinessUI(new BusinessValueEvent());
    }

    /**
     * Runs on the main thread; the event's contents are ignored and the subclass re-reads the
     * business flags itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBusinessUI(BusinessValueEvent event){
        updateBusinessUI();
    }

    public void toSettingActivity(){
        // When loginInterceptor returns false, navigation stops; the same gate guards every click
        // handler below.
        if(!RolesUtil.loginInterceptor())
            return;
        ArouterUtils.startActivity("/setting/SettingActivity");
        LotuseeAndUmengUtils.onV40Event(mContext,"mine_setting_click");
    }

    @Override
    public void showMessage(String errMsg) {
        ToastUtil.show(getContext(), errMsg);
    }

    void clickPartyLayout(){
        if (RolesUtil.loginInterceptor()) {
            Bundle bundle = new Bundle();
            // Both values come from the subclass and stay null until it has received party
            // organization data.
            bundle.putString("orgId",getOrgId());
            bundle.putSerializable("mPartyOrgInfo",getPartyOrgInfo());
            ArouterUtils.startActivity("/uama_mine/PartyIntroActivity", bundle);
        }
    }

    /**
     * 点击个人信息/头像/电话/姓名
     */
    void clickAccountLayout(){
        if (RolesUtil.loginInterceptor()) {
            // Request code 100 is shared with the score screen, so results from both screens
            // arrive with the same code.
            ArouterUtils.startActivityForResult("/uama_mine_app/AccountManagerActivity", getHoldingActivity(), 100);
            LotuseeAndUmengUtils.onV40Event(mContext,"mine_user_info_click");
        }
    }

    /**
     * 点击我的组织
     */
    void clickOrganizationLayout(){
        if (RolesUtil.loginInterceptor()) {
            ArouterUtils.startActivity("/uama_organization/MineOrganizationActivity");
        }
    }

    /**
     * 点击审核中
     */
    void clickCheckOrganizationLayout(){
        if (RolesUtil.loginInterceptor()) {
            CurrentOrgInfo currentOrgInfo = getCurrentOrgInfo();
            // If no organization info is cached, the tap does nothing.
            if (currentOrgInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putString("orgId", currentOrgInfo.getOrgId());
                bundle.putString("orgName", currentOrgInfo.getOrgName());
                bundle.putString("orgLogo", currentOrgInfo.getOrgLogo());
                bundle.putBoolean("isFromMineFragment", true);
                ArouterUtils.startActivity("/uama_organization/OrgWaitVerifyActivity", bundle);
            }
        }
    }

    /**
     * 我的积分
     */
    void clickScoreLayout(){
        if (RolesUtil.loginInterceptor()) {
            ArouterUtils.startActivityForResult("/uama_mine_app/ScoreExchangeActivity", getHoldingActivity(), 100);
            LotuseeAndUmengUtils.onV40Event(mContext,"mine_score_click");
        }
    }

    /**
     * 我的红包
     */
    void clickRedPacketLayout(){
        if (RolesUtil.loginInterceptor()) {
            ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity");
            LotuseeAndUmengUtils.onV40Event(mContext,"mine_red_package_click");
        }
    }

    void clickWalletLayout(){
        if (RolesUtil.loginInterceptor()) {
            ArouterUtils.startActivity("/uama_mine/MyWalletActivity");
            LotuseeAndUmengUtils.onV40Event(mContext,"mine_wallet_click");
        }
    }

    /**
     * 我的订单
     */
    void clickOrderLayout(){
        if (RolesUtil.loginInterceptor()) {
            ArouterUtils.startActivity("/uama_main/MyOrderActivity");
            LotuseeAndUmengUtils.onV40Event(mContext,"mine_my_order_click");
        }
    }

    /**
     * 我的账单
     */
    void clickBillLayout(){
        if (RolesUtil.loginInterceptor()) {
            ArouterUtils.startActivity("/uama_mine_app/MyBillActivity");
            LotuseeAndUmengUtils.onV40Event(mContext,"mine_my_bill_click");
        }
    }

    /**
     * 我的快递
     */
    void clickExpressLayout(){
        if (RolesUtil.loginInterceptor()) {
            ArouterUtils.startActivity("/uama_mine_app/MyExpressActivity");
            LotuseeAndUmengUtils.onV40Event(mContext,"mine_my_express_click");
        }
    }

    /**
     * 我的互动
     */
    void clickInteractionLayout(){
        if (RolesUtil.loginInterceptor()) {
            ArouterUtils.startActivity("/uama_neighbour/MineInteractionActivity");
            LotuseeAndUmengUtils.onV40Event(mContext,"mine_my_interact_click");
        }
    }

    /**
     * 我的发票
     */
    void clickInvoiceLayout(){
        if (RolesUtil.loginInterceptor()) {
            ArouterUtils.startActivity("/uama_main/MineInvoiceActivity");
        }
    }

    /**
     * 我的地址
     */
    void clickAddressLayout(){
        if (RolesUtil.loginInterceptor()) {
            ArouterUtils.startActivity("/uama_mine_app/MineAddressActivity");
            LotuseeAndUmengUtils.onV40Event(mContext,"mine_my_location_click");
        }
    }

    /**
     * Hooks that each concrete layout implements: feature visibility, the cached data the click
     * handlers need, view setup, invoice hiding and the logged-out display.
     */
    abstract void updateBusinessUI();

    abstract String getOrgId();
    abstract PartyOrgInfo getPartyOrgInfo();
    abstract CurrentOrgInfo getCurrentOrgInfo();
    abstract void childConfig();
    abstract void setMyInvoiceGone();
    abstract void showNoLoginView();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshEvent(RefreshDataEvent event) {
        // Only refresh events with pageId 1 reload the user info; null events and events for other
        // pages are ignored.
        if(event != null && event.pageId == 1){
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration lasts until onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters together with the view, so events posted while no view exists are not
        // delivered here.
        EventBus.getDefault().unregister(this);
    }
}
