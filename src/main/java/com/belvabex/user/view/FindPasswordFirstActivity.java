/*
 * First screen of the password reset. It reuses the registration layout, hides the password and
 * invite fields and relabels the register button as next. The send button asks
 * RegisterActivity.sendCode for an SMS code of the reset type. next() checks phone and code
 * locally with RegisterActivity.checkForm, then has the server check the code before moving on.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;

import retrofit2.Call;

/**
 * Forgotten password, first step: the phone and its SMS code; a code the server accepts goes on to
 * FindPasswordSecondActivity with "mobileNum" and "verCode".
 */
public class FindPasswordFirstActivity extends BaseActivity {
    /**
     * Sent both with the SMS request and with checkCode, so the code is checked for the same
     * purpose it was sent for.
     */
    static final String TYPE_FIND_PASSWORD = "2";
    private EditText editPhone;
    private EditText editCode;

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_activity;
    }

    @Override
    protected void initialized() {
        ((TitleBar) findViewById(R.id.title_bar)).customStyleWithLeft(this, getString(R.string.user_find_password));
        RegisterActivity.hide(this, R.id.edit_password, R.id.edit_invite_code);
        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);
        TextView send = findViewById(R.id.tx_send_verification);
        send.setOnClickListener(v -> RegisterActivity.sendCode(this, RegisterActivity.text(editPhone), send, TYPE_FIND_PASSWORD));
        TextView next = findViewById(R.id.tx_register);
        next.setText(R.string.user_next);
        next.setOnClickListener(v -> next());
    }

    private void next() {
        String phone = RegisterActivity.text(editPhone);
        String code = RegisterActivity.text(editCode);
        // The password is passed as null, so only the 11-character phone length and a non-empty
        // code are checked here.
        if (!RegisterActivity.checkForm(this, phone, code, null)) return;
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).checkCode(phone, code, TYPE_FIND_PASSWORD), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                startActivity(new Intent(mContext, FindPasswordSecondActivity.class).putExtra("mobileNum", phone).putExtra("verCode", code));
                // Closing this step means back from the second step does not return to the code
                // form.
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                ToastUtil.show(mContext, msg);
            }
        });
    }
}
