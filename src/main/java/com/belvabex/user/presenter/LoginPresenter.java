/*
 * Runs the login screen's requests. login checks the input, may record the account in history,
 * then calls loginPost, which sends the request and reports success to the view; loginOneCLick
 * goes straight to loginPost without a password. checkAppOpenOneClick asks the server whether
 * one-click login is enabled. Both requests share a service created on first use, and isAddAccount
 * waits in a field until the login response arrives.
 */
package com.belvabex.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.AccountHistoryBean;
import com.belvabex.common.utils.AccountHistoryManager;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;
import com.belvabex.user.contract.LoginContract;
import com.belvabex.user.entity.AppCanLoginOneClickResp;
import com.belvabex.user.entity.LoginResp;

import javax.inject.Inject;

import retrofit2.Call;

public class LoginPresenter extends LoginContract.Presenter {
    private UserService userService;
    /**
     * Set by each login call and read in the success callback; loginOneCLick keeps the last value.
     */
    private boolean isAddAccount;
    /**
     * Assigned only when isAddAccount is true, the only case in which the success callback uses
     * it.
     */
    private AccountHistoryManager mAccountHistoryManager;

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void login(String userName, String password, boolean isAddAccount, String mode) {
        // Names under 11 characters are rejected, so a 10-character entry shows the error toast
        // and sends nothing.
        if (TextUtils.isEmpty(userName) || userName.length() < 11) {
            ToastUtil.show(mContext, R.string.user_name_error);
            return;
        }
        // Only "password" mode checks the password; other modes pass any value on, even an empty
        // one.
        if ("password".equals(mode)) {
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(mContext, R.string.user_password_empty);
                return;
            }
            if (password.length() < 6) {
                ToastUtil.show(mContext, R.string.user_login_error);
                return;
            }
        }

        this.isAddAccount = isAddAccount;
        if (isAddAccount) {
            mAccountHistoryManager = AccountHistoryManager.getInstance();
            // A false result ends the login before any request; the success callback later
            // completes the record with saveAccountFinal.
            boolean accountTrue = mAccountHistoryManager.saveAccount(new AccountHistoryBean(userName, password, mode));
            if (!accountTrue) {
                ToastUtil.show(mContext, "不能添加当前登录账号!");
                return;
            }
        }
        loginPost(userName, password, mode);
    }

    @Override
    public void loginOneCLick(String userName, String mode) {
        // mode must be non-null, since loginPost calls mode.equals on it.
        loginPost(userName, null, mode);
    }

    @Override
    public void checkAppOpenOneClick() {
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, userService.checkAppCanLoginOneClick(), new SimpleRetrofitCallback<SimpleResp<AppCanLoginOneClickResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<AppCanLoginOneClickResp>> call, SimpleResp<AppCanLoginOneClickResp> resp) {
                // Late responses are dropped once the Activity is no longer alive or the view is
                // detached.
                if (mContext != null && mContext instanceof Activity && AppUtils.activityIsAlive((Activity) mContext)) {
                    if (null != getView()) {
                        getView().setAppCanOneClick(resp.getData().isOpen());
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<AppCanLoginOneClickResp>> call, BaseResp resp) {
                if (mContext != null && mContext instanceof Activity && AppUtils.activityIsAlive((Activity) mContext)) {
                    if (null != getView()) {
                        // A failed check counts as one-click being off.
                        getView().setAppCanOneClick(false);
                    }
                }
            }
        });
    }

    private void loginPost(final String userName, final String password, String mode) {
        String pwd;
        // Password mode sends the SecureUtils.getMD5 result instead of the typed password; other
        // modes send the value unchanged, including null from loginOneCLick.
        if (mode.equals("password")) {
            pwd = SecureUtils.getMD5(password);
        } else {
            pwd = password;
        }
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        // The cast requires the view to be a Context; the dialog is cancelled in onEnd.
        ProgressDialogUtils.showProgress((Context) getView());
        AdvancedRetrofitHelper.enqueue(this, userService.userLogin(userName, pwd, mode), new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp resp) {
                LoginResp.DataBean dataBean = resp.getData();
                // A response without data ends silently, with no view callback and no history
                // update.
                if (dataBean == null) return;
                getView().loginSuccess(resp.getData(), userName, password, mode);
                if (resp.getData() != null) {
                    String headpicName = resp.getData().getHeadPicName();
                    if (headpicName == null) headpicName = "";
                    // The history entry holds the password as passed in, not the hashed value, and
                    // an empty head picture name when none is returned.
                    if (isAddAccount) {
                        mAccountHistoryManager.saveAccountFinal(new AccountHistoryBean(userName, password, headpicName, mode));
                    }
                }
            }

            @Override
            public void onError(Call<LoginResp> call, String errorCode, String errorMessage) {
                // Failures only show the server's message; the view gets no callback.
                ToastUtil.show(mContext, errorMessage);
            }

            @Override
            public void onEnd(Call<LoginResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

}
