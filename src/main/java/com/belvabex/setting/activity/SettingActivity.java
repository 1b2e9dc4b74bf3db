/*
 * Builds the settings screen: each row opens another screen or a popup, logout ends the session,
 * and the notice switch mirrors a server setting. initialized creates one SettingService that the
 * later calls share; the switch is filled from getUserNoticeSet, and each tap sends its new state
 * through setUserNoticeSet, rolling back on error.
 */
package com.belvabex.setting.activity;

import android.content.Intent;
import android.view.Gravity;
import android.widget.CompoundButton;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;
import com.belvabex.setting.SettingService;
import com.belvabex.setting.activity.account.ChangeAccountHintPopupWindow;
import com.belvabex.setting.activity.logoff.CancelAccountFirstActivity;
import com.belvabex.setting.bean.UserNoticeSetBean;

import retrofit2.Call;

/**
 * 设置: the account screens, the message-notice switch ("1" receives, "0" does not; it can be
 * turned once the stored setting is read) and log out.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Created in initialized and used by saveNoticeSet and logout, so those must run after it.
     */
    private SettingService service;
    /**
     * Kept as a field so the save callback can undo a failed change.
     */
    private CompoundButton noticeSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initialized() {
        ((TitleBar) findViewById(R.id.title_bar)).customStyleWithLeft(this, getString(R.string.setting_title));
        service = RetrofitManager.createService(SettingService.class);
        findViewById(R.id.switch_account).setOnClickListener(v ->
                new ChangeAccountHintPopupWindow(this).showAtLocation(v, Gravity.CENTER, 0, 0));
        findViewById(R.id.block_list).setOnClickListener(v -> startActivity(new Intent(this, BlockListActivity.class)));
        findViewById(R.id.feedback).setOnClickListener(v -> startActivity(new Intent(this, WriteOfferActivity.class)));
        findViewById(R.id.cancel_account).setOnClickListener(v -> startActivity(new Intent(this, CancelAccountFirstActivity.class)));
        // Logout asks the server first; the local clearing waits for that call to end.
        findViewById(R.id.tv_logout).setOnClickListener(v -> logout());
        noticeSwitch = findViewById(R.id.sw_notice);
        // A click listener rather than a checked-change listener, so the setChecked calls in the
        // callbacks never send another save; isChecked already holds the toggled state when it
        // runs.
        noticeSwitch.setOnClickListener(v -> saveNoticeSet(noticeSwitch.isChecked()));
        AdvancedRetrofitHelper.enqueue(this, service.getUserNoticeSet(), new SimpleRetrofitCallback<UserNoticeSetBean>() {
            @Override
            public void onSuccess(Call<UserNoticeSetBean> call, UserNoticeSetBean resp) {
                // Any data other than exactly "1", null included, shows the switch off.
                noticeSwitch.setChecked("1".equals(resp.getData()));
                noticeSwitch.setEnabled(true);
            }
        });
    }

    private void saveNoticeSet(boolean isReceive) {
        // Example: turning the switch on sends "1". Only errors are handled, so on success the
        // switch stays as the user set it.
        AdvancedRetrofitHelper.enqueue(this, service.setUserNoticeSet(isReceive ? "1" : "0"), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String msg) {
                // Not saved: the switch shows what the server still holds.
                noticeSwitch.setChecked(!isReceive);
            }
        });
    }

    /**
     * The session is cleared (which opens the login screen) whatever the server answers.
     */
    private void logout() {
        AdvancedRetrofitHelper.enqueue(this, service.userLogout(), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onEnd(Call<BaseResp> call) {
                ServerPermissionUtils.clearUserInfo(mContext);
                finish();
            }
        });
    }
}
