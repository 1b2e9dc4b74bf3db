/*
 * Runs the first step of account cancellation. When the user taps apply, it asks the server
 * whether the account still has open orders or a balance. If neither, it opens the phone
 * verification step; otherwise it switches this screen to a blocked state that shows only the
 * items in the way. Tapping an order or balance item, or its tip, opens the main screen with
 * extras that route on to the order or wallet page.
 */
package com.belvabex.setting.activity.logoff;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;
import com.belvabex.setting.SettingService;
import com.belvabex.setting.bean.ACommunityAccountDeleteCheckV;

import retrofit2.Call;

public class CancelAccountFirstActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.group1)
    Group group1;
    @BindView(R2.id.tv_has_order)
    TextView tvHasOrder;
    @BindView(R2.id.group_order)
    Group groupOrder;
    @BindView(R2.id.tv_has_money)
    TextView tvHasMoney;
    @BindView(R2.id.group_money)
    Group groupMoney;
    @BindView(R2.id.tv_cancel_apply)
    TextView tvCancelApply;
    @BindView(R2.id.tv_tip_last)
    TextView tvTipLast;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_cancel_account_first;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.cancellation_account);
    }

    /**
     * A label and its tip view share one branch, so either one opens the same page. The main
     * screen is always the activity started. The "TAB_SELECT" and "gotoPage" extras carry the tab
     * index and the route to open from there, so only the route differs between the two branches.
     */
    @OnClick({R2.id.tv_has_order, R2.id.tv_has_order_tip, R2.id.tv_has_money, R2.id.tv_has_money_tip, R2.id.tv_cancel_apply})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_has_order || id == R.id.tv_has_order_tip) {
            Bundle bundle = new Bundle();
            bundle.putInt("TAB_SELECT", 5);
            bundle.putString("gotoPage", "/uama_main/MyOrderActivity");
            ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
        } else if (id == R.id.tv_has_money || id == R.id.tv_has_money_tip) {
            Bundle bundle1 = new Bundle();
            bundle1.putInt("TAB_SELECT", 5);
            bundle1.putString("gotoPage", "/uama_mine/MyWalletActivity");
            ArouterUtils.startActivity("/uama_main/MainActivity", bundle1);
        } else if (id == R.id.tv_cancel_apply) {
            checkCancelAccount();
        }
    }

    /**
     * Also handles the pass case: when both flags are false it starts the phone step and returns,
     * leaving this screen unchanged and not finished. Otherwise it hides group1, the apply button
     * and the last tip, and swaps the title and tip to the cannot-complete text. It then shows
     * only the groups whose flag is true; for example, hasBalance=true and hasOrder=false shows
     * the money group and hides the order group.
     */
    private void setFailCancelUI(boolean hasBalance, boolean hasOrder) {
        if (!hasBalance && !hasOrder) {
            // 成功了就去第二步
            ArouterUtils.startActivity("/setting/CancelAccountPhoneActivity");
            return;
        }
        group1.setVisibility(View.GONE);

        tvCancelApply.setVisibility(View.GONE);
        tvTipLast.setVisibility(View.GONE);
        tvTitle.setText(R.string.cancel_account_can_not_complete);
        tvTip.setText(R.string.cancel_account_can_not_complete_tip);
        groupOrder.setVisibility(hasOrder ? View.VISIBLE : View.GONE);
        groupMoney.setVisibility(hasBalance ? View.VISIBLE : View.GONE);
    }

    /**
     * 检查是否允许注销账号
     */
    private void checkCancelAccount() {
        // The progress dialog is dismissed in onEnd, so it closes whether the request succeeds or
        // fails.
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(
                this, RetrofitManager.createService(SettingService.class).getAccountCancelInfo(),
                new SimpleRetrofitCallback<SimpleResp<ACommunityAccountDeleteCheckV>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ACommunityAccountDeleteCheckV>> call,
                                          SimpleResp<ACommunityAccountDeleteCheckV> resp) {
                        // Null data leaves the screen as it is: nothing navigates and no message
                        // is shown.
                        if (resp.getData() != null) {
                            setFailCancelUI(resp.getData().isHasBalance(), resp.getData().isHasOrder());
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<ACommunityAccountDeleteCheckV>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

}
