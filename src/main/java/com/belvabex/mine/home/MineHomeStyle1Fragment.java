/*
 * Concrete account home layout. It binds the header, wallet, score, organization, party and menu
 * rows, and fills them with the presenter's results. showInfo caches the current organization and
 * party organization so the base class click handlers can pass them on. updateNumber sets the
 * red-dot counts on the order and express rows. childConfig adds the settings button and wires
 * pull-to-refresh to refreshData; the refresh spinner also serves as the loading indicator.
 */
package com.belvabex.mine.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.business.BusinessValueUtil;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.CommonPartyMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;
import com.belvabex.mine.bean.PartyOrgInfo;

public class MineHomeStyle1Fragment extends MineHomeFragment {
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.rl_portrait_group)
    RelativeLayout rlPortraitGroup;
    @BindView(R2.id.avatar_img)
    UamaImageView avatarImg;
    @BindView(R2.id.tv_account_name_hint)
    TextView tvAccountNameHint;
    @BindView(R2.id.user_name_tv)
    TextView userNameTv;
    @BindView(R2.id.wallet_layout)
    LinearLayout walletLayout;
    @BindView(R2.id.red_packet_tv)
    TextView redPacketTv;
    @BindView(R2.id.money_tv)
    TextView moneyTv;
    @BindView(R2.id.score_layout)
    LinearLayout scoreLayout;
    @BindView(R2.id.score_tv)
    TextView scoreTv;
    @BindView(R2.id.my_order_layout)
    CommonMenuItem myOrderLayout;
    @BindView(R2.id.my_express_layout)
    CommonMenuItem myExpressLayout;
    @BindView(R2.id.cmi_mine_group)
    CommonMenuItem cmiMineGroup;
    @BindView(R2.id.cmi_mine_wait_apply)
    CommonMenuItem cmiMineWaitApply;
    @BindView(R2.id.my_invoice)
    CommonMenuItem myInvoice;
    @BindView(R2.id.umRefreshView)
    UamaRefreshView umRefreshView;
    @BindView(R2.id.mine_party)
    CommonPartyMenuItem mMineParty;

    /**
     * Cached from the latest non-null showInfo. The party values keep their earlier contents when
     * a later call hides the party row.
     */
    private CurrentOrgInfo currentOrgInfo;
    private String orgId;
    private PartyOrgInfo mPartyOrgInfo;

    public static MineHomeFragment newInstance() {
        return new MineHomeStyle1Fragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_main;
    }

    @Override
    void childConfig() {
        titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.customStyleWithLeft(getActivity(), null, R.drawable.setup_icon_56black,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSettingActivity();
                    }
                });
        // The pending-review badge starts at zero until showInfo supplies a count.
        cmiMineWaitApply.setReDotCount(0);
        umRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    public void updateBusinessUI(){
            // GONE removes each block and its space when the corresponding business feature is
            // off.
            walletLayout.setVisibility(BusinessValueUtil.hasWalletCharge()?View.VISIBLE:View.GONE);
            scoreLayout.setVisibility(BusinessValueUtil.hasUserIntegral()?View.VISIBLE:View.GONE);
    }

    @Override
    void setMyInvoiceGone() {
        myInvoice.setVisibility(View.GONE);
    }

    @Override
    void showNoLoginView() {
        // Logged-out state: the pending row is hidden, a please-login prompt shows on the
        // organization row and the name, and the avatar group turns INVISIBLE so the header keeps
        // its size. Loading also stops here, since no request was made.
        cmiMineWaitApply.setVisibility(View.GONE);
        cmiMineGroup.setLeftInfoTV(getString(R.string.please_login_first));
        cmiMineGroup.setBottomDivider(false);
        rlPortraitGroup.setVisibility(View.INVISIBLE);
        userNameTv.setText(getString(R.string.please_login_first));
        tvAccountNameHint.setVisibility(View.INVISIBLE);
        hideLoading();
    }

    @Override
    public void showInfo(MineHomeInfo mineHomeInfo) {
        // A null result leaves every view and cached value unchanged.
        if (mineHomeInfo == null) {
            return;
        }
        currentOrgInfo = mineHomeInfo.getCurrentOrgInfo();
        if (mineHomeInfo.getCurrentOrgInfo() != null) {
            cmiMineGroup.setLeftInfoTV(mineHomeInfo.getCurrentOrgInfo().getOrgName());
            // A null menu or a count of 0 hides the pending-review row. A count of 3, for example,
            // shows the row with a divider and a red dot of 3.
            if (mineHomeInfo.getCurrentOrgInfo().getStructMenu() == null
                    || mineHomeInfo.getCurrentOrgInfo().getStructMenu().getCount() == 0) {
                cmiMineGroup.setBottomDivider(false);
                cmiMineWaitApply.setVisibility(View.GONE);
            } else {
                cmiMineWaitApply.setVisibility(View.VISIBLE);
                cmiMineGroup.setBottomDivider(true);
                cmiMineWaitApply.setReDotCount(mineHomeInfo.getCurrentOrgInfo().getStructMenu().getCount());
            }
        } else {
            // With no current organization, the row shows the generic relation label and the
            // pending row is hidden.
            cmiMineGroup.setLeftInfoTV(mContext.getString(R.string.uama_mine_relation));
            cmiMineGroup.setBottomDivider(false);
            cmiMineWaitApply.setVisibility(View.GONE);
        }


        userNameTv.setText(mineHomeInfo.getNickName());
        avatarImg.setImage(mineHomeInfo.getHeadPicName());
        redPacketTv.setText(String.valueOf(mineHomeInfo.getRedPacketCount()));
        // Money is formatted with thousands grouping by ProductUtils.
        moneyTv.setText(ProductUtils.getThousandsMoneyStyle(mineHomeInfo.getMoney()));
        scoreTv.setText(String.valueOf(mineHomeInfo.getIntegralCnt()));

        // The party row appears only when the current user's approval status equals "1"
        // (case-insensitive) and party organization data is present.
        if("1".equalsIgnoreCase(DataConstants.getCurrentUser().getPartyMemberAuthApproveStatus())
                && null!= mineHomeInfo.getCurrentPartyOrgInfo()){
            mMineParty.setVisibility(View.VISIBLE);
            mMineParty.setLeftInfoTV(mineHomeInfo.getCurrentPartyOrgInfo().getPartyOrgName());
            orgId = mineHomeInfo.getCurrentPartyOrgInfo().getPartyOrgId();
            mPartyOrgInfo = mineHomeInfo.getCurrentPartyOrgInfo();
        } else {
            mMineParty.setVisibility(View.GONE);
        }
    }

    public CurrentOrgInfo getCurrentOrgInfo() {
        return currentOrgInfo;
    }
    public PartyOrgInfo getPartyOrgInfo(){
        return mPartyOrgInfo;
    }

    public String getOrgId(){
        return orgId;
    }

    @Override
    public void updateNumber(MineUpdateNum mineUpdateNum) {
        if (mineUpdateNum == null) {
            return;
        }

        // The order badge is the sum of unrated and unpaid orders; for example, 2 unrated plus 1
        // unpaid shows 3.
        int orderCount = mineUpdateNum.getNoAppraiseCount() + mineUpdateNum.getNoPayCount();
        myOrderLayout.setReDotCount(orderCount);
        myExpressLayout.setReDotCount(mineUpdateNum.getNoExpressCount());
    }

    @Override
    public void showLoading() {
        // The pull-to-refresh spinner stands in for the loading indicator, so showLoading and
        // hideLoading just toggle it.
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String errMsg) {
        ToastUtil.show(getContext(), errMsg);
    }

    @OnClick({R2.id.mine_party, R2.id.user_info_layout,
            R2.id.wallet_layout,R2.id.red_packet_layout,
            R2.id.score_layout, R2.id.cmi_mine_group, R2.id.cmi_mine_wait_apply,
            2131427910})
    public void onViewClicked(View view) {
        // Sends the tap to the matching base handler by view id; an id with no branch does
        // nothing.
        int i = view.getId();
        if (i == R.id.user_info_layout) {
            super.clickAccountLayout();
        } else if (i == R.id.wallet_layout) {
            super.clickWalletLayout();
        } else if (i == R.id.red_packet_layout) {
            super.clickRedPacketLayout();
        } else if (i == R.id.score_layout) {
            super.clickScoreLayout();
        } else if (i == R.id.cmi_mine_group) {
            super.clickOrganizationLayout();
        } else if (i == R.id.cmi_mine_wait_apply) {
            super.clickCheckOrganizationLayout();
        }else if(i == R.id.mine_party){
            super.clickPartyLayout();
        }
    }

    /**
     * Each override below exists only to attach the base handler to its menu row through a click
     * binding.
     */
    @OnClick(R2.id.my_order_layout)
    void clickOrderLayout() {
        super.clickOrderLayout();
    }

    @OnClick(R2.id.my_bill_layout)
    void clickBillLayout() {
        super.clickBillLayout();
    }

    @OnClick(R2.id.my_express_layout)
    void clickExpressLayout() {
        super.clickExpressLayout();
    }

    @OnClick(R2.id.my_interaction_layout)
    void clickInteractionLayout() {
        super.clickInteractionLayout();
    }

    @OnClick(R2.id.my_invoice)
    void clickInvoiceLayout() {
        super.clickInvoiceLayout();
    }

    @OnClick(R2.id.my_address)
    void clickAddressLayout() {
        super.clickAddressLayout();
    }
}
