/*
 * Runs the second step of account cancellation. It shows the current user's mobile number masked
 * and sends a verification code to that number. After the user enters at least six characters and
 * confirms a dialog, it submits the code to cancel the account. On success it clears stored user
 * info, shows a toast and calls logout, then finishes the activity, if it is still alive, whether
 * logout succeeds or errors. The code button stays disabled while a send is in flight and during
 * the countdown that follows.
 */
package com.belvabex.setting.activity.logoff;

import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.utils.TipAlertDialog;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CountDownUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;
import com.belvabex.setting.SettingService;
import com.belvabex.user.api.UserService;

import retrofit2.Call;

public class CancelAccountPhoneActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.et_phone_no)
    EditText etPhoneNo;
    @BindView(R2.id.get_msg)
    FusionTextView getMsg;
    @BindView(R2.id.input_short_msg)
    EditTextWithDel inputShortMsg;

    /**
     * Created on the first code send and reused for later sends.
     */
    private UserService userService;
    /**
     * Set in initialized() from the current user; its mobile number is both masked for display and
     * sent with the code request.
     */
    UserInfo userInfo = null;
    /**
     * Captured when apply is tapped and read by cancelAccountApply after the dialog is confirmed,
     * so the submitted value is the input as it was at tap time.
     */
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_cancel_account_phone;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.cancellation_account);

        userInfo = DataConstants.getCurrentUser();
        etPhoneNo.setFocusable(false);
        etPhoneNo.setEnabled(false);
        // Only an 11-character number is masked, as the first three characters, four stars, then
        // the last four; for example "12345678901" becomes "123****8901". Any other length shows
        // an empty field.
        etPhoneNo.setText(userInfo.getMobileNum().length() == 11 ?
                userInfo.getMobileNum().substring(0, 3) + "****" + userInfo.getMobileNum().substring(7, userInfo.getMobileNum().length()) : "");
    }

    @OnClick({R2.id.get_msg, R2.id.tv_cancel_apply})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.get_msg) {
            sendVerCode();
        } else if (id == R.id.tv_cancel_apply) {
            /*
              check验证码
             */
            code = inputShortMsg.getText().toString().trim();
            // Only the length is checked: six or more characters pass, while shorter input,
            // including empty, shows a toast and stops before the dialog.
            if (code.length() < 6) {
                ToastUtil.show(mContext, getString(R.string.common_user_empty_code));
                return;
            }
            // 弹窗提示：确定注销？
            TipAlertDialog.showTip(mContext,
                    getString(R.string.common_cancel_account_confirm),
                    getString(R.string.common_cancel_account_reject),
                    getString(R.string.cancel_account_tip_dialog),
                    new SuccessListener() {
                        @Override
                        public void success() {
                            cancelAccountApply();
                        }
                    });
        }
    }

    private void sendVerCode() {
        // Disabled before the request so repeated taps cannot send again. onError re-enables it;
        // after success, the countdown's onResult does.
        getMsg.setEnabled(false);
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(
                this, userService.sendCode(userInfo.getMobileNum(), "8"),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                        doSendVerCodeSuccess();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                        getMsg.setEnabled(true);
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    private void doSendVerCodeSuccess() {
        // Counts down from 60 on getMsg. onStart disables and greys the button; onResult restores
        // the enabled style, text colour and the get-code label.
        CountDownUtils.countDown(this, 60, getMsg, new CountDownUtils.BaseResult() {
            @Override
            public void onStart() {
                getMsg.setEnabled(false);
                getMsg.setBackgroundResource(R.drawable.common_bg_code_gray);
                getMsg.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
            }

            @Override
            public void onResult(Boolean isSuccess) {
                getMsg.setEnabled(true);
                getMsg.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                getMsg.setText(mContext.getString(R.string.user_get_code));
                getMsg.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_back_white));
            }
        });
    }

    private void cancelAccountApply() {
        // User info is cleared and the toast shown before logout is requested, so local state is
        // gone even if logout fails.
        AdvancedRetrofitHelper.enqueue(
                mContext, RetrofitManager.createService(SettingService.class).cancelAccount(code),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                        ServerPermissionUtils.clearUserInfo(mContext);
                        ToastUtil.show(mContext, R.string.common_cancel_account_success);
                        // 注销成功后退出登录，无论结果如何都关闭页面
                        AdvancedRetrofitHelper.enqueue(
                                this, RetrofitManager.createService(SettingService.class).userLogout(),
                                new SimpleRetrofitCallback<BaseResp>() {
                                    @Override
                                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                                        super.onSuccess(call, resp);
                                        // The activity may have been destroyed while logout was
                                        // pending, so it finishes only if it is still alive.
                                        if (AppUtils.activityIsAlive(CancelAccountPhoneActivity.this)) {
                                            finish();
                                        }
                                    }

                                    // This mirrors the success branch so that the screen closes
                                    // whatever result logout returns.
                                    @Override
                                    public void onError(Call<BaseResp> call, BaseResp resp) {
                                        super.onError(call, resp);
                                        if (AppUtils.activityIsAlive(CancelAccountPhoneActivity.this)) {
                                            finish();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        super.onEnd(call);

                    }
                });
    }


}
