/*
 * A variant of the scroll home screen with a title, a project name, a notice counter and a card
 * list, using the home_main_activity layout. It implements the view callbacks the presenter calls
 * (notice refresh, cards, title and address change). The status-bar and child-config hooks are
 * left empty for this layout. Cards are rebuilt from scratch on every setCard call. A card click
 * goes back to the presenter, which opens the card page.
 */
package com.belvabex.xflc.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.domain.UserNoticeNum;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CardInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;

import java.util.List;

public class ScrollHomeStyle1Fragment extends ScrollHomeFragment {

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.tv_notice_count)
    TextView tvNoticeCount;
    @BindView(R.id.tx_project_name)
    TextView tx_project_name;
    @BindView(R.id.linear_card)
    LinearLayout linear_card;
    @BindView(R.id.card_layout)
    CardView card_layout;

    /**
     * Empty: this layout makes no height change for the status bar.
     */
    @Override
    void updateViewHeight(int statusBarHeight) {

    }


    @Override
    void childConfig() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.home_main_activity;
    }


    @Override
    public void uploadAddressSuccess() {
        ProgressDialogUtils.cancelProgress();
        if (saveOwnerUserAddressBean != null) {
            PreferenceUtils.putOrgAddressHistory(saveOwnerUserAddressBean);
            DataConstants.updateCommunity(saveOwnerUserAddressBean.getCommunityId(), saveOwnerUserAddressBean.getCommunityName(), saveOwnerUserAddressBean.getHouseId(), saveOwnerUserAddressBean.getOrgId());
            textTitle.setText(saveOwnerUserAddressBean.getOrgName());
            tx_project_name.setText(saveOwnerUserAddressBean.getCommunityName());
        }
        mainRefreshView.autoRefreshData();
    }

    @Override
    public void refreshNotice(UserNoticeNum userNoticeNum) {
        // Null data is ignored and the counter keeps its last state.
        if (userNoticeNum == null) {
            return;
        }
        // Totals over 99 are capped: 150 shows "99+", 42 shows "42", and 0 or less hides the
        // counter. INVISIBLE keeps the counter's space in the layout.
        if (userNoticeNum.getTotal() > 0) {
            if (userNoticeNum.getTotal() > 99) {
                tvNoticeCount.setText("99+");
            } else {
                tvNoticeCount.setText(String.valueOf(userNoticeNum.getTotal()));
            }
            tvNoticeCount.setVisibility(View.VISIBLE);
        } else {
            tvNoticeCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setCard(List<CardInfo> data) {
        // Old card views are cleared first, so repeated calls do not stack cards.
        linear_card.removeAllViews();
        if (ListUtils.isNull(data)) {
            card_layout.setVisibility(View.GONE);
        } else {
            card_layout.setVisibility(View.VISIBLE);
            for (CardInfo cardInfo : data) {
                // The index comes from indexOf, which is the position of the first equal element.
                // Only index 0 skips the top margin.
                addCardView(cardInfo, data.indexOf(cardInfo));
            }
        }

        // The listener is set even when the card area is hidden. The presenter ignores the click
        // until home data has loaded.
        card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainFramentPresenter) mPresenter).cardLayoutClick();
            }
        });
    }

    public void addCardView(CardInfo data, int index) {
        // Inflating with a null parent means the item starts without layout params from its XML
        // root.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.main_card_item_layout, null);
        TextView tx_info = itemView.findViewById(R.id.tx_info);
        TextView tx_time = itemView.findViewById(R.id.tx_time);
        tx_info.setText(data.getTitle());
        tx_time.setText(data.getUpdateTime());
        if (index != 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Each card after the first gets a 10dp gap above it.
            layoutParams.topMargin = PixelUtils.dp2px(getContext(), 10);
            itemView.setLayoutParams(layoutParams);
        }
        linear_card.addView(itemView);
    }

    @OnClick({R.id.img_message, R.id.img_scan, R.id.text_title, R.id.tx_project_name})
    public void onChildViewClicked(View view) {
        // The title and the project name both open project selection.
        switch (view.getId()) {
            case R.id.img_scan://跳转到扫一扫
                toCaptureActivity();
                break;
            case R.id.img_message: //跳转到消息列表
                toMessageActivity();
                break;
            case R.id.text_title: //跳转到orgChooseProject
            case R.id.tx_project_name: //跳转到orgChooseProject
                toOrgChooseProjectActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void setTownTitleInfo() {
        if (!RolesUtil.isLogin()) {
            textTitle.setText(R.string.please_log_in);
            tx_project_name.setVisibility(View.GONE);
        } else {
            if (!RolesUtil.hasOrg()) {
                tx_project_name.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                    textTitle.setText(DataConstants.getCommunityName());
                }
            } else {
                tx_project_name.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName())) {
                    textTitle.setText(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName());
                }
                if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                    tx_project_name.setText(DataConstants.getCommunityName());
                }
            }
        }
    }
}
