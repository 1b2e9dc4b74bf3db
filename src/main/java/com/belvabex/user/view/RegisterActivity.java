/*
 * Registration screen, plus the form helpers that both password reset screens share. register()
 * validates the form with checkForm and sends userRegister the phone, code, hashed password,
 * invite code and any "msgCode". On success it writes the session to PreferenceUtils before
 * routing onwards. The static text, checkForm, sendCode and hide are package-level and are used by
 * the reset screens as well.
 */
package com.belvabex.user.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CountDownUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;

import retrofit2.Call;

/**
 * Registers a phone with its SMS code and a password; the scanner hands an invite code
 * ("myInviteCode") or an organisation's QR code ("msgCode"). The new session is stored, then a QR
 * code goes on to RegisterCompleteActivity (the code names the organisation), anything else into
 * the project picker in registration mode.
 */
public class RegisterActivity extends BaseActivity {
    /**
     * Type value for registration SMS codes; the reset screens use "2" instead.
     */
    static final String TYPE_REGISTER = "1";
    private EditText editPhone;
    private EditText editCode;
    private EditText editPassword;
    private EditText editInvite;

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_activity;
    }

    @Override
    protected void initialized() {
        ((TitleBar) findViewById(R.id.title_bar)).customStyleWithLeft(this, getString(R.string.user_register));
        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);
        editPassword = findViewById(R.id.edit_password);
        editInvite = findViewById(R.id.edit_invite_code);
        // Null when the scanner gave no invite code, which leaves the field empty.
        editInvite.setText(getIntent().getStringExtra("myInviteCode"));
        TextView send = findViewById(R.id.tx_send_verification);
        send.setOnClickListener(v -> sendCode(this, text(editPhone), send, TYPE_REGISTER));
        findViewById(R.id.tx_register).setOnClickListener(v -> register());
    }

    private void register() {
        String phone = text(editPhone);
        String password = text(editPassword);
        // All three fields are checked in the order phone, code, password; the first failure shows
        // its toast and stops the request.
        if (!checkForm(this, phone, text(editCode), password)) return;
        Call<LoginResp> call = RetrofitManager.createService(UserService.class).userRegister(phone, text(editCode),
                SecureUtils.getMD5(password), text(editInvite), getIntent().getStringExtra("msgCode"));
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp resp) {
                LoginResp.DataBean data = resp.getData();
                PreferenceUtils.putToken(data.getToken());
                PreferenceUtils.putAlias(data.getAlias());
                PreferenceUtils.putUserLoginPhone(mContext, phone);
                PreferenceUtils.putLoginUserPassword(password);
                PreferenceUtils.putLoginType("password");
                PreferenceUtils.putLoginUserId(data.getUserId());
                Bundle bundle = new Bundle();
                bundle.putString("userId", data.getUserId());
                // With a QR code every extra of this intent, msgCode included, is passed on, so
                // RegisterCompleteActivity takes its QR branch; otherwise the project picker gets
                // the NOT_ORG and REGISTER flags.
                if (getIntent().hasExtra("msgCode")) {
                    bundle.putAll(getIntent().getExtras());
                    ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
                } else {
                    bundle.putBoolean("NOT_ORG", true);
                    bundle.putBoolean("REGISTER", true);
                    ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
                }
                // Closing here keeps back navigation from returning to a form whose account now
                // exists.
                finish();
            }

            @Override
            public void onError(Call<LoginResp> call, String errorCode, String msg) {
                ToastUtil.show(mContext, msg);
            }
        });
    }

    /**
     * Trimmed text, so surrounding spaces neither count toward the length checks nor get sent.
     */
    static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Shows the message of the form's first mistake; a null field is not on the form.
     */
    static boolean checkForm(Context context, String phone, String code, String password) {
        // Checks run phone, code, password, the first hit wins, and 0 means none. For example, a
        // 10-character phone gives user_name_error even if the password is empty. Only a short
        // phone fails; a longer one passes.
        int error = phone != null && phone.length() < 11 ? R.string.user_name_error
                : code != null && code.isEmpty() ? R.string.user_input_code
                : password != null && password.isEmpty() ? R.string.user_password_empty
                : password != null && password.length() < 6 ? R.string.user_login_error : 0;
        if (error != 0) ToastUtil.show(context, error);
        return error == 0;
    }

    /**
     * Sends an SMS code of the given type to the phone, then counts the button down, as the login
     * screen does.
     */
    static void sendCode(BaseActivity activity, String phone, TextView button, String type) {
        // Only the phone is checked before sending.
        if (!checkForm(activity, phone, null, null)) return;
        // Disabled before the request so repeated taps cannot send a second code while one is
        // pending.
        button.setEnabled(false);
        AdvancedRetrofitHelper.enqueue(activity, RetrofitManager.createService(UserService.class).sendCode(phone, type), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                CountDownUtils.countDown(activity, 60, button, new CountDownUtils.BaseResult() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResult(Boolean isSuccess) {
                        // Runs when the 60-step countdown reports its end, whatever isSuccess
                        // says, and restores the button's label and tap.
                        button.setEnabled(true);
                        button.setText(R.string.user_get_code);
                    }
                });
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                // A failed send re-enables the button at once, with no countdown.
                button.setEnabled(true);
                ToastUtil.show(activity, msg);
            }
        });
    }

    static void hide(BaseActivity activity, int... ids) {
        // Every id must be in the current layout; an absent one makes findViewById return null and
        // setVisibility throw.
        for (int id : ids) activity.findViewById(id).setVisibility(View.GONE);
    }
}
