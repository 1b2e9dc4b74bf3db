/*
 * Last screen of the password reset, again on the registration layout, here with the phone, code
 * and invite rows hidden so only the password field remains. reset() checks the password locally.
 * It then sends findPassword the phone and code carried over from the first step, together with
 * SecureUtils.getMD5 of the password. A success shows a toast and closes the screen.
 */
package com.belvabex.user.view;

import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;

import retrofit2.Call;

/**
 * Forgotten password, second step: the new password (at least 6 characters, as login asks) of
 * "mobileNum", sent with its "verCode"; then back to the login screen.
 */
public class FindPasswordSecondActivity extends BaseActivity {
    private EditText editPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_activity;
    }

    @Override
    protected void initialized() {
        ((TitleBar) findViewById(R.id.title_bar)).customStyleWithLeft(this, getString(R.string.user_new_password));
        RegisterActivity.hide(this, R.id.edit_phone, R.id.code_layout, R.id.edit_invite_code);
        editPassword = findViewById(R.id.edit_password);
        TextView finish = findViewById(R.id.tx_register);
        finish.setText(R.string.user_finish);
        finish.setOnClickListener(v -> reset());
    }

    private void reset() {
        String password = RegisterActivity.text(editPassword);
        // With phone and code null only the password rules apply: "" gives user_password_empty and
        // "abc12" (5 characters) gives user_login_error.
        if (!RegisterActivity.checkForm(this, null, null, password)) return;
        // Both extras come from FindPasswordFirstActivity's intent, and the password goes out only
        // as its getMD5 value.
        Call<BaseResp> call = RetrofitManager.createService(UserService.class).findPassword(getIntent().getStringExtra("mobileNum"),
                getIntent().getStringExtra("verCode"), SecureUtils.getMD5(password));
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                ToastUtil.show(mContext, R.string.user_password_reset);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                ToastUtil.show(mContext, msg);
            }
        });
    }
}
