/*
 * A home screen variant whose header shows a title over a top background block, with clicks on the
 * title, info, message and scan views. It supplies its layout and sizes the top block from an item
 * count. It fills the title from login, organisation or community state. After an address upload
 * succeeds it stores the chosen address, shows its organisation name and refreshes the main list.
 */
package com.belvabex.xflc.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.domain.UserNoticeNum;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CardInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.gridpasswordview.Util;

import java.util.List;

public class ScrollHomeStyle2Fragment extends ScrollHomeFragment {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.top_bg)
    RelativeLayout mTopBg;

    @Override
    public int getLayoutId() {
        return R.layout.home_main_activity2;
    }

    @Override
    void childConfig() {

    }

    @Override
    void updateViewHeight(int count) {
        // A count above five gets the taller block. A count of 6 gives 180 dp, while a count of 5
        // or less gives 132 dp. The value is converted to pixels before it is applied.
        int height = count > 5 ? 180 : 132;
        ViewGroup.LayoutParams params = mTopBg.getLayoutParams();
        params.height = Util.dp2px(mContext, height);
        mTopBg.setLayoutParams(params);
    }

    @Override
    public void uploadAddressSuccess() {
        ProgressDialogUtils.cancelProgress();
        // The address is saved, the community is updated and the title is set only when a bean was
        // stored, but the main list refreshes either way.
        if (saveOwnerUserAddressBean != null) {
            PreferenceUtils.putOrgAddressHistory(saveOwnerUserAddressBean);
            DataConstants.updateCommunity(saveOwnerUserAddressBean.getCommunityId(), saveOwnerUserAddressBean.getCommunityName(), saveOwnerUserAddressBean.getHouseId(), saveOwnerUserAddressBean.getOrgId());
            textTitle.setText(saveOwnerUserAddressBean.getOrgName());
        }

        mainRefreshView.autoRefreshData();
    }

    @OnClick({R.id.img_info, R.id.text_title, R.id.img_message, R.id.img_scan})
    public void onChildViewClicked(View view) {
        // The four ids listed in OnClick all route here. Any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.img_message:
                toMessageActivity();
                break;
            case R.id.text_title:
                toOrgChooseProjectActivity();
                break;
            case R.id.img_scan:
                toCaptureActivity();
                break;
            case R.id.img_info:
                mPresenter.cardLayoutClick();
                break;
        }
    }

    @Override
    public void setTownTitleInfo() {
        // There are three cases. Logged out shows the log-in prompt. Logged in without an
        // organisation shows the community name. Logged in with an organisation shows the current
        // organisation name. An empty name leaves the title as it was.
        if (!RolesUtil.isLogin()) {
            textTitle.setText(R.string.please_log_in);
        } else {
            if (!RolesUtil.hasOrg()) {
                if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                    textTitle.setText(DataConstants.getCommunityName());
                }
            } else {
                if (!TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName())) {
                    textTitle.setText(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName());
                }
            }
        }
    }

    @Override
    public void refreshNotice(UserNoticeNum userNoticeNum) {

    }

    @Override
    public void setCard(List<CardInfo> list) {

    }
}
