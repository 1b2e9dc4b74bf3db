/*
 * Runs the login screen, which has two tabs (account with password, and phone with SMS code) and a
 * one-tap phone login through a verification SDK. Text watchers copy each input into a string
 * field and recolor the active tab's login button. login checks those strings and the privacy
 * checkbox, then hands them to the presenter, which answers through loginSuccess and
 * setAppCanOneClick. Intent extras decide whether the screen runs in add-account mode and whether
 * a known user's masked number is prefilled and locked. On success the token and user data go to
 * preferences, and the task is cleared to open either project selection or the main screen. A
 * ChooseProjectEvent posted on the event bus also closes the screen.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.event.ChooseProjectEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CountDownUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.PrivacyProtocolView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;
import com.belvabex.user.contract.LoginContract;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.user.presenter.LoginPresenter;
import com.belvabex.user.utils.JPushUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class LoginActivity extends MBaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {

    @BindView(R2.id.img_password_see)
    ImageView imgPasswordSee;
    /**
     * Toggled by the eye icon. False means the password is shown masked.
     */
    private boolean isPasswordSee = false;

    /**
     * setCurrent, checkCanLogin and login all switch on these two values. The tab buttons pass the
     * literals 0 and 1, so those literals must keep matching these constants.
     */
    public static final int LOGIN_ACCOUNT = 0;
    public static final int LOGIN_PHONE = 1;
    /**
     * Selects whose strings checkCanLogin and login read: userName/password or
     * strUserPhone/strUserPhonePwd.
     */
    private int currentLoginTab = LOGIN_ACCOUNT;

    @BindView(R2.id.tx_forget_password)
    TextView forgetPwd;

    @BindView(R2.id.edit_name)
    EditTextWithDel editName;
    @BindView(R2.id.edit_phone)
    EditTextWithDel editPhone;
    @BindView(R2.id.edit_code)
    EditTextWithDel editCode;
    @BindView(R2.id.edit_password)
    EditTextWithDel editPassword;

    @BindView(R2.id.line_phone)
    View linePhone;
    @BindView(R2.id.line_password)
    View linePassword;
    @BindView(R2.id.edit_phone_line)
    View edit_phone_line;
    @BindView(R2.id.edit_code_line)
    View edit_code_line;

    @BindView(R2.id.tx_login)
    TextView tx_login;
    @BindView(R2.id.tx_login_phone)
    TextView tx_login_phone;

    @BindView(R2.id.code_register)
    TextView invitationRegister;

    @BindView(R2.id.tx_invitation_register)
    TextView register;

    @BindView(R2.id.tx_see_see)
    TextView temper;

    @BindView(R2.id.load_gif)
    UamaImageView load_gif;

    @BindView(R2.id.img_back)
    ImageView img_back;

    @BindView(R2.id.tx_send_verification)
    FusionTextView txSendVerification;
    @BindView(R2.id.phoneNumberLogin)
    LinearLayout phoneNumLogin;
    @BindView(R2.id.loading_progress)
    LinearLayout progressbar;

    /**
     * Avatar from the intent. It is shown on both tabs only for a known, non-failed user.
     */
    private String headImage;

    /**
     * In add-account mode the back button appears and the registration, browse and forget-password
     * links are hidden.
     */
    private boolean isAddAccount;
    /**
     * Read with a default of true, so an intent without this extra opens a fresh login with
     * nothing locked.
     */
    private boolean isFailure;
    /**
     * userName, password, strUserPhone and strUserPhonePwd mirror the four inputs through
     * addTextChange. The login logic reads these fields, never the views.
     */
    private String userName;
    private String password;
    private String strUserPhone;
    private String strUserPhonePwd;
    /**
     * True only between the start and end callbacks of the resend countdown.
     */
    boolean isCounting;

    @BindView(R2.id.ac_iv_user_head)
    UamaImageView accountTabUserImg;
    @BindView(R2.id.ac_cv_account_login)
    LinearLayout loginAccountView;

    @BindView(R2.id.ac_tv_account_login)
    TextView mLoginTitle;
    @BindView(R2.id.ac_tv_phone_login)
    TextView mLoginTitlePhone;
    @BindView(R2.id.accountBtn)
    LinearLayout accountBtn;
    @BindView(R2.id.ac_iv_account_indicator)
    View accountIndicator;

    @BindView(R2.id.ac_cv_phone_login)
    LinearLayout loginPhoneView;
    @BindView(R2.id.ac_iv_user_head_phone)
    UamaImageView phoneTabUserImg;
    @BindView(R2.id.phoneBtn)
    LinearLayout phoneBtn;
    @BindView(R2.id.ac_iv_phone_indicator)
    View phoneIndicator;
    /**
     * Shorter screen side, computed once in initialized. Both one-tap dialog configs are sized
     * from it, so portrait and landscape use the same base width.
     */
    private int winWidth;

    @BindView(R2.id.ac_pv_privacy)
    PrivacyProtocolView privacyView;

    /**
     * Shows one tab's form, indicator and login button and hides the other tab's. A value other
     * than the two constants is stored but changes no views.
     */
    private void setCurrent(int tab) {
        this.currentLoginTab = tab;
        switch (currentLoginTab) {
            case LOGIN_ACCOUNT:
                mLoginTitle.setTextColor(ContextCompat.getColor(this, R.color.common_color_main));
                mLoginTitlePhone.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
                accountIndicator.setVisibility(View.VISIBLE);
                phoneIndicator.setVisibility(View.GONE);
                loginAccountView.setVisibility(View.VISIBLE);
                loginPhoneView.setVisibility(View.GONE);
                // Forget-password is visible only on the account tab and only outside add-account
                // mode.
                forgetPwd.setVisibility(isAddAccount ? View.GONE : View.VISIBLE);
                tx_login.setVisibility(View.VISIBLE);
                tx_login_phone.setVisibility(View.GONE);
                break;
            case LOGIN_PHONE:
                mLoginTitle.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
                mLoginTitlePhone.setTextColor(ContextCompat.getColor(this, R.color.common_color_main));
                accountIndicator.setVisibility(View.GONE);
                phoneIndicator.setVisibility(View.VISIBLE);
                loginAccountView.setVisibility(View.GONE);
                loginPhoneView.setVisibility(View.VISIBLE);
                forgetPwd.setVisibility(View.GONE);
                tx_login.setVisibility(View.GONE);
                tx_login_phone.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_login_activity;
    }

    /**
     * Sets the tab titles and link visibility for add-account mode, with title wording that
     * depends on isFailure. It has to run after getIntentExtras because it reads both flags, and
     * it overrides the forget-password visibility that setCurrent applied earlier.
     */
    private void ifIsAddAccountPage() {
        if (isAddAccount) {
            String strAdd = isFailure ? "添加账号" : "账号登录";
            String strPhone = isFailure ? "添加手机号" : "手机号登录";
            mLoginTitle.setText(strAdd);
            mLoginTitlePhone.setText(strPhone);
            img_back.setVisibility(View.VISIBLE);
            invitationRegister.setVisibility(View.GONE);
            forgetPwd.setVisibility(View.GONE);
            register.setVisibility(View.GONE);
            temper.setVisibility(View.GONE);
        } else {
            img_back.setVisibility(View.GONE);
            invitationRegister.setVisibility(View.VISIBLE);
            forgetPwd.setVisibility(View.VISIBLE);
            register.setVisibility(View.VISIBLE);
            temper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * userName and strUserPhone are both read from the same "userName" extra, so both tabs start
     * with the same number.
     */
    private void getIntentExtras() {
        isFailure = getIntent().getBooleanExtra("isFailure", true);
        userName = getIntent().getStringExtra("userName");
        strUserPhone = getIntent().getStringExtra("userName");
        headImage = getIntent().getStringExtra("headImage");
        isAddAccount = getIntent().getBooleanExtra("AddAccount", false);
    }

    @Override
    protected void initialized() {
        // winWidth is the smaller of the two display sides. A 1080x2340 screen gives 1080, and the
        // same screen rotated (2340x1080) also gives 1080.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        if (width > height) {
            winWidth = height;
        } else {
            winWidth = width;
        }

        // This runs before the extras are read, so isAddAccount is still false here. The
        // ifIsAddAccountPage call below corrects forget-password for add-account mode.
        setCurrent(LOGIN_ACCOUNT);
        getIntentExtras();
        ifIsAddAccountPage();
        load_gif.setImage(R.drawable.loading_gif);
        txSendVerification.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_back_white));
        // Fresh login or no name: the avatars are hidden. Outside add-account mode, both phone
        // inputs are prefilled with the last saved login phone and the cursor is placed at its
        // end.
        if (isFailure || TextUtils.isEmpty(userName)) {
            accountTabUserImg.setVisibility(View.GONE);
            phoneTabUserImg.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(PreferenceUtils.getUserLoginPhone()) && !isAddAccount) {
                userName = PreferenceUtils.getUserLoginPhone();
                editName.setText(userName);
                editName.setSelection(PreferenceUtils.getUserLoginPhone().length());
                strUserPhone = PreferenceUtils.getUserLoginPhone();
                editPhone.setText(strUserPhone);
                editPhone.setSelection(PreferenceUtils.getUserLoginPhone().length());
            }
        } else {
            // Known user: both inputs show the masked number, cannot be edited and have no clear
            // button, and focus moves to the password. userName keeps the unmasked value, because
            // the text watchers are attached only after these setText calls.
            editName.isShowClearButton(false);
            editName.setText(StringUtils.phoneAsterisk(userName));
            editName.setSelection(userName.length());
            editName.setEnabled(false);
            editPhone.isShowClearButton(false);
            editPhone.setText(StringUtils.phoneAsterisk(userName));
            editPhone.setSelection(userName.length());
            editPhone.setEnabled(false);
            editPassword.requestFocus();
            if (!TextUtils.isEmpty(headImage)) {
                accountTabUserImg.setVisibility(View.VISIBLE);
                accountTabUserImg.setImage(headImage);
                phoneTabUserImg.setVisibility(View.VISIBLE);
                phoneTabUserImg.setImage(headImage);
            }
        }
        // Listeners are attached after all prefilling, so the setText calls above never reach
        // afterTextChanged. The string fields were already set directly.
        setFocusChange(editName, linePhone);
        setFocusChange(editPassword, linePassword);
        setFocusChange(editPhone, edit_phone_line);
        setFocusChange(editCode, edit_code_line);
        addTextChange(editName);
        addTextChange(editPassword);
        addTextChange(editPhone);
        addTextChange(editCode);
        // The presenter reports whether one-tap login is available through setAppCanOneClick.
        mPresenter.checkAppOpenOneClick();
        settings = new LoginSettings();
        //设置超时时间(单位毫秒)
        settings.setTimeout(15000);
        // The settings object is reused by every one-tap loginAuth call from onViewClicked.
        settings.setAutoFinish(true);
    }

    /**
     * Only recolors the active tab's button: gray when either of its two strings is empty, theme
     * color otherwise. The button stays clickable, so login repeats the emptiness check.
     */
    private void checkCanLogin() {
        if (currentLoginTab == LOGIN_ACCOUNT) {
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                tx_login.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.common_bg_oval_gray_d8));
            } else {
                tx_login.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.common_bg_oval_theme));
            }
        } else {
            if (TextUtils.isEmpty(strUserPhone) || TextUtils.isEmpty(strUserPhonePwd)) {
                tx_login_phone.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.common_bg_oval_gray_d8));
            } else {
                tx_login_phone.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.common_bg_oval_theme));
            }
        }

    }

    @Override
    protected void initInject() {
        // The generated component fills in the injected members, such as the presenter, before it
        // is used.
        DaggerLoginActivity$$Component.create().inject(this);
    }

    @OnClick({R2.id.img_password_see, R2.id.tx_login, R2.id.tx_forget_password, R2.id.code_register, R2.id.tx_see_see, R2.id.tx_invitation_register, R2.id.accountBtn, R2.id.phoneBtn, R2.id.img_back, R2.id.tx_send_verification, R2.id.tx_login_phone, R2.id.phoneNumberLogin})
    public void onViewClicked(View view) {
        // Each click flips between a visible and a masked input type. Afterwards the bold paint
        // and the cursor position are set again.
        if (view.getId() == R.id.img_password_see) {
            isPasswordSee = !isPasswordSee;
            if (isPasswordSee) {
                imgPasswordSee.setImageResource(R.mipmap.common_password_visible_icon_gray);
                editPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                imgPasswordSee.setImageResource(R.mipmap.common_password_invisible_icon_gray);
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            editPassword.getPaint().setFakeBoldText(true);
            //输入框光标设置在最后位置
            editPassword.setSelection(editPassword.length());
        } else if (view.getId() == R.id.tx_login) {
            // Both login buttons call login(), which picks its branch from currentLoginTab rather
            // than from the clicked view.
            login();

        } else if (view.getId() == R.id.tx_login_phone) {
            login();
        } else if (view.getId() == R.id.tx_forget_password) {
            startActivity(new Intent(this, FindPasswordFirstActivity.class));

        } else if (view.getId() == R.id.tx_invitation_register) {
            startActivity(new Intent(this, RegisterActivity.class));

        } else if (view.getId() == R.id.tx_see_see) {
            // Lets the user browse projects without an account by opening the project chooser with
            // NOT_ORG set.
            Bundle bundle = new Bundle();
            bundle.putBoolean("NOT_ORG", true);
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);

        } else if (view.getId() == R.id.code_register) {
            // The scanner opens only after camera permission is granted. The invite-code event is
            // logged only in that case.
            PermissionUtils.checkCameraPermission(this, null, new SuccessListener() {
                @Override
                public void success() {
                    ArouterUtils.startActivity("/uama_main/CaptureActivity");
                    LotuseeAndUmengUtils.onEvent(LoginActivity.this, "Regist_invite_code");
                }
            });

        } else if (view.getId() == R.id.accountBtn) {
            // 0 is LOGIN_ACCOUNT and 1 is LOGIN_PHONE.
            setCurrent(0);

        } else if (view.getId() == R.id.phoneBtn) {
            setCurrent(1);

        } else if (view.getId() == R.id.img_back) {
            finish();

        } else if (view.getId() == R.id.tx_send_verification) {
            sendVerCode();

        } else if (view.getId() == R.id.phoneNumberLogin) {
            // One-tap login requires the agreement to be checked and the SDK to report that
            // verification works on the current network. Otherwise a toast is shown and nothing
            // starts.
            if (!checkAgreementChecked()) return;
            // 判断是否支持一键登录
            if (!JVerificationInterface.checkVerifyEnable(this)) {
                ToastUtil.show(mContext, "当前网络环境不支持认证，请使用移动网络");
                return;
            }
            // The button is disabled and the spinner shown until the verify callback restores
            // them, which prevents a second request while one is open.
            phoneNumLogin.setEnabled(false);
            progressbar.setVisibility(View.VISIBLE);
            JVerificationInterface.setCustomUIWithConfig(JPushUtils.getDialogPortraitConfig(LoginActivity.this, winWidth),
                    JPushUtils.getDialogLandscapeConfig(LoginActivity.this, winWidth));

            // The result may arrive off the main thread, hence runOnUiThread. A result that
            // arrives after the activity is gone is dropped before any view is touched.
            JVerificationInterface.loginAuth(LoginActivity.this, settings, new VerifyListener() {
                @Override
                public void onResult(final int code, final String token, final String content) {
                    if (!AppUtils.activityIsAlive(LoginActivity.this)) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressbar.setVisibility(View.GONE);
                            phoneNumLogin.setEnabled(true);
                            // 登录成功
                            if (code == 6000) {
                                mPresenter.loginOneCLick(token, "ONE_CLICK");
                            } else {
                                // 登录失败
                                JPushUtils.showErrorTip(getApplication(), code, token);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns false and shows a toast when the privacy box is unchecked. Both login paths call it
     * only after their field checks pass, so empty or invalid input never triggers this toast.
     */
    private boolean checkAgreementChecked() {
        if (!privacyView.isChecked()) {
            ToastUtil.show(mContext, R.string.user_choose_agreement);
            return false;
        }
        return true;
    }

    //登录成功,跳转到首页
    @Override
    public void loginSuccess(LoginResp.DataBean loginResp, String loginAccount, String loginPassword, String loginType) {
        // Resumes push if it was stopped, then saves the token and alias. The phone is saved for
        // every type except ONE_CLICK, and the password only for type "password", so a
        // verification code is never stored.
        ServerPermissionUtils.clearJPushLinkResult();
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        PreferenceUtils.putToken(loginResp.getToken());
        PreferenceUtils.putAlias(loginResp.getAlias());
        if (!"ONE_CLICK".equals(loginType)) {
            PreferenceUtils.putUserLoginPhone(this, loginAccount);
        }
        PreferenceUtils.putLoginUserHead(loginResp.getHeadPicName());
        if ("password".equals(loginType)) {
            PreferenceUtils.putLoginUserPassword(loginPassword);
        }
        PreferenceUtils.putLoginType(loginType);
        // Room and org are reset to empty first, so a previous account's values cannot survive
        // when the response lacks them.
        PreferenceUtils.setRoomId("");
        PreferenceUtils.putDefOrgId("");
        String userId = loginResp.getUserId();
        PreferenceUtils.putLoginUserId(userId);
        // With no default community, the community id and name are cleared and project selection
        // opens with the userId and the add-account flag. Both branches clear the task and finish
        // this screen.
        if (TextUtils.isEmpty(loginResp.getDefCommunityId())) {//用户没有项目时进入项目选择页
            Bundle bundle = new Bundle();
            bundle.putString("userId", loginResp.getUserId());
            PreferenceUtils.setCommunityId("");
            PreferenceUtils.setCommunityName("");
            bundle.putBoolean("NOT_ORG", true);
            bundle.putBoolean("isChangeAccount", isAddAccount);
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
        } else {
            String communityId = loginResp.getDefCommunityId();
            // The default org id is stored only when org info is present. Otherwise it stays empty
            // from the reset above.
            PreferenceUtils.setCommunityId(communityId);
            PreferenceUtils.setRoomId(loginResp.getDefRoomId());
            if (loginResp.getDefOrgInfo() != null) {
                PreferenceUtils.putDefOrgId(loginResp.getDefOrgInfo().getOrgId());
            }
            //设置缓存前缀为id
            RetrofitManager.setCacheId(userId + communityId);

            ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
        }
        LotuseeAndUmengUtils.onEvent(this, "Login");
    }

    @Override
    public void setAppCanOneClick(boolean enable) {
        // Guards against the presenter answering after the activity is gone or before the views
        // are bound.
        if (AppUtils.activityIsAlive(this) && phoneNumLogin != null) {
            phoneNumLogin.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    //监听关闭Activity事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(ChooseProjectEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in onDestroy, which runs before super.onDestroy
        // so no event reaches a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Empty fields return silently. A number that fails the phone check shows a toast, and then
     * the agreement is checked. The type string "password" or "verification" passed here is what
     * loginSuccess later compares.
     */
    private void login() {
        switch (this.currentLoginTab) {
            case LOGIN_ACCOUNT:
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password))
                    return;
                if (!InputRegularUtils.isPhoneNum(userName)) {
                    ToastUtil.show(mContext, R.string.uama_common_input_phone_num);
                    return;
                }
                if (!checkAgreementChecked()) return;
                mPresenter.login(userName, password, isAddAccount, "password");
                break;
            case LOGIN_PHONE:
                if (TextUtils.isEmpty(strUserPhone) || TextUtils.isEmpty(strUserPhonePwd))
                    return;
                if (!InputRegularUtils.isPhoneNum(strUserPhone)) {
                    ToastUtil.show(mContext, R.string.uama_common_input_phone_num);
                    return;
                }
                if (!checkAgreementChecked()) return;
                mPresenter.login(strUserPhone, strUserPhonePwd, isAddAccount, "verification");
                break;
        }

    }

    private void sendVerCode() {
        // The only check here is a length of at least 11 characters; the full phone-format check
        // happens only in login. The button stays disabled during the request, is re-enabled on
        // error, and on success the countdown takes over.
        if (!TextUtils.isEmpty(strUserPhone) && strUserPhone.length() >= 11) {
            txSendVerification.setEnabled(false);
            // The service is created on the first send and reused afterwards.
            if (userService == null)
                userService = RetrofitManager.createService(UserService.class);
            ProgressDialogUtils.showProgress(this);
            // Sends the phone number with a fixed type value. Success starts the countdown, and
            // onEnd closes the progress dialog after either outcome.
            AdvancedRetrofitHelper.enqueue(LoginActivity.this, userService.sendCode(strUserPhone, "7"), new SimpleRetrofitCallback<BaseResp>() {
                @Override
                public void onSuccess(Call<BaseResp> call, BaseResp response) {
                    doSendVerCodeSuccess();
                }

                @Override
                public void onError(Call<BaseResp> call, String errorCode, String msg) {
                    txSendVerification.setEnabled(true);
                }

                @Override
                public void onEnd(Call<BaseResp> call) {
                    ProgressDialogUtils.cancelProgress();
                }
            });
        } else {
            ToastUtil.show(mContext, getString(R.string.user_name_error));
        }
    }

    private void doSendVerCodeSuccess() {
        // 60-second countdown on the send button: onStart grays and disables it, and onResult
        // restores the color, the enabled state and the "get code" text.
        CountDownUtils.countDown(this, 60, txSendVerification, new CountDownUtils.BaseResult() {
            @Override
            public void onStart() {
                txSendVerification.setEnabled(false);
                txSendVerification.setBackgroundResource(R.drawable.common_bg_code_gray_4dp);
                isCounting = true;
            }

            @Override
            public void onResult(Boolean isSuccess) {
                txSendVerification.setEnabled(true);
                txSendVerification.setBackgroundResource(R.drawable.common_main_color_4dp);
                txSendVerification.setText(mContext.getString(R.string.user_get_code));
                isCounting = false;
            }
        });
    }

    /**
     * Colors the given underline view with the main color while its input has focus and with the
     * divider color otherwise.
     */
    public void setFocusChange(EditTextWithDel editText, View view) {
        editText.setOnFocusChangeListener((view1, b) -> {
            if (b) {
                view.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.common_color_main));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.common_divide_line));
            }
        });
    }

    /**
     * Adds one watcher per input and dispatches by view id to update the matching string field,
     * then recolors the button. Inputs with any other id change no field but still trigger
     * checkCanLogin.
     */
    public void addTextChange(EditTextWithDel editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText.getId() == R.id.edit_name) {
                    userName = s.toString();
                } else if (editText.getId() == R.id.edit_password) {
                    password = s.toString();
                } else if (editText.getId() == R.id.edit_phone) {
                    strUserPhone = s.toString();
                } else if (editText.getId() == R.id.edit_code) {
                    strUserPhonePwd = s.toString();
                }
                checkCanLogin();
            }
        });
    }

    /**
     * Stays null until initialized creates it, so one-tap login depends on initialized having run.
     */
    private LoginSettings settings;
    /**
     * Created lazily by sendVerCode.
     */
    private UserService userService;
}
