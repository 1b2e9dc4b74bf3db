/*
 * Defines the two sides of the login screen. The presenter validates and sends logins and checks
 * whether one-click login is available. It answers through the view's loginSuccess and
 * setAppCanOneClick callbacks.
 */
package com.belvabex.user.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.user.entity.LoginResp;

public interface LoginContract {
    interface View {
        void loginSuccess(LoginResp.DataBean data, String userName, String password, String mode);

        void setAppCanOneClick(boolean canOneClick);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void login(String userName, String password, boolean isAddAccount, String mode);

        public abstract void loginOneCLick(String userName, String mode);

        public abstract void checkAppOpenOneClick();

    }
}
