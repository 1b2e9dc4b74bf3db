/*
 * Lists the locally remembered login accounts in a three-column grid and lets the user switch to
 * one, add another or, in edit mode, delete any account but the current one. updateView rebuilds
 * the grid from AccountHistoryManager whenever the edit flag or the stored history changes.
 * Tapping a tile either logs in again with the stored password through changeAccount, or routes to
 * the login screen through addAccount. On success, loginSuccess rewrites the preferences and
 * restarts the task. isEdit is shared by the activity and its inner adapter, and it decides both
 * which tiles appear and what taps do.
 */
package com.belvabex.setting.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.AccountHistoryBean;
import com.belvabex.common.utils.AccountHistoryManager;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;

import java.util.List;

import retrofit2.Call;

public class SwitchAccountActivity extends BaseActivity {
    @BindView(R2.id.edit_tv)
    TextView mEditTv;
    @BindView(R2.id.back)
    ImageView mBackView;
    @BindView(R2.id.not_edit_hint)
    TextView mNotEditHintLayout;
    @BindView(R2.id.edit_hint)
    LinearLayout mEditHintLayout;
    @BindView(R2.id.no_account_layout)
    LinearLayout mNoAccountLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.current_name)
    TextView mCurrentName;
    @BindView(R2.id.current_head)
    UamaImageView mCurrentHead;
    /**
     * Edit mode shows delete badges, drops the add tile, hides the back arrow and makes account
     * tiles ignore taps.
     */
    private boolean isEdit = false;
    /**
     * Name and head image of the tile last tapped; changeAccount's error dialog reads them to
     * prefill the login screen.
     */
    private String willChangeAccountName = "";
    private String willChangeAccountImage = "";

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_switch_account;
    }

    @Override
    protected void initialized() {
        init();
    }

    private void init(){
        updateView();
    }

    private void updateView(){
        List<AccountHistoryBean> accountHistoryList = AccountHistoryManager.getInstance().hasHistoryAccounts();
        // The grid appears only with more than one remembered account. With one or none, the
        // current user's masked phone and head are shown instead, and the edit button is hidden.
        boolean mIsAlreadyExistsData = (accountHistoryList != null && accountHistoryList.size() > 1);
        mRecyclerView.setVisibility(mIsAlreadyExistsData ? View.VISIBLE : View.GONE);
        mNoAccountLayout.setVisibility(mIsAlreadyExistsData ? View.GONE : View.VISIBLE);
        if(mIsAlreadyExistsData) {
            // Appends a placeholder add tile outside edit mode while there are fewer than five
            // accounts. For example, three accounts give four tiles, and five accounts give five
            // tiles with no add tile. A new adapter is built on every call, so the grid reflects
            // the list just read.
            if(accountHistoryList.size() < 5 && !isEdit) {
                accountHistoryList.add(new AccountHistoryBean(true));
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext ,3));
            AccountHistoryAdapter adapter = new AccountHistoryAdapter(accountHistoryList);
            mRecyclerView.setAdapter(adapter);
        } else {
            mCurrentName.setText(getUserName(PreferenceUtils.getUserLoginPhone()));
            mCurrentHead.setImage(PreferenceUtils.getLoginUserHead());
        }
        mEditTv.setVisibility(mIsAlreadyExistsData ? View.VISIBLE : View.GONE);
    }

    /**
     * Masks the phone-like account name through StringUtils.phoneAsterisk before it is displayed.
     */
    private String getUserName(String name) {
        return StringUtils.phoneAsterisk(name);
    }

    private void changeAccount(final String userName,String password) {
        // The stored password is hashed with MD5 before sending, and the login is requested with
        // the literal grant type password.
        String passwordMd5 = SecureUtils.getMD5(password);
        UserService geTestService = RetrofitManager.createService(UserService.class);
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(
                this,
                geTestService.userLogin(userName, passwordMd5, "password"),
                new SimpleRetrofitCallback<LoginResp>() {

                    @Override
                    public void onSuccess(Call<LoginResp> call, LoginResp response) {
                        // A success with no data ends silently with nothing stored; the progress
                        // dialog still closes in onEnd.
                        if (response.getData() == null) {
                            return;
                        }
                        loginSuccess(response.getData(), userName);
                    }


                    @Override
                    public void onError(Call<LoginResp> call, String errorCode, String msg) {
                        // Any error offers re-login; confirming opens the login screen prefilled
                        // from willChangeAccountName and willChangeAccountImage.
                        new AlertDialog.Builder(mContext)
                                .setMessage("账号信息已失效，是否重新登录")
                                .setNegativeButton("取消",(dialog, which) -> {
                                })
                                .setPositiveButton("确定",(dialog, which) -> {
                                    addAccount(false, willChangeAccountName, willChangeAccountImage);
                                })
                                .show();
                    }

                    @Override
                    public void onEnd(Call<LoginResp> call) {
                        // Runs after both success and error, so the progress dialog shown above is
                        // always closed.
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Stores the new session, then picks the next screen by whether the account has a default
     * community. Both routes clear the task, so the previous account's screens don't remain on the
     * back stack.
     */
    public void loginSuccess(LoginResp.DataBean data, String userName) {
        ServerPermissionUtils.clearJPushLinkResult();
        PreferenceUtils.putToken(data.getToken());
        PreferenceUtils.putAlias(data.getAlias());
        PreferenceUtils.putUserLoginPhone(this, userName);
        // Room and organisation ids from the previous account are blanked first, so a value
        // missing from this response can't carry over.
        PreferenceUtils.setRoomId("");
        PreferenceUtils.putDefOrgId("");
        String userId = data.getUserId();
        PreferenceUtils.putLoginUserId(userId);
        // Without a default community, the community fields are emptied and the user is sent to
        // project selection with NOT_ORG and isChangeAccount set.
        if (TextUtils.isEmpty(data.getDefCommunityId())) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", data.getUserId());
            PreferenceUtils.setCommunityId("");
            PreferenceUtils.setCommunityName("");
            finish();
            bundle.putBoolean("NOT_ORG", true);
            bundle.putBoolean("isChangeAccount", true);
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return;
        }

        String defCommunityId = data.getDefCommunityId();
        PreferenceUtils.setCommunityId(defCommunityId);
        PreferenceUtils.setRoomId(data.getDefRoomId());
        if(data.getDefOrgInfo() != null) {
            PreferenceUtils.putDefOrgId(data.getDefOrgInfo().getOrgId());
        }
        // The cache id is the user id and community id concatenated, e.g. u12 and c7 give u12c7,
        // so cached responses are keyed per user and community.
        RetrofitManager.setCacheId(userId + defCommunityId);

        ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
    }

    @OnClick(R2.id.edit_tv)
    public void switchEditState() {
        // Toggling ends by rebuilding the grid, so the add tile and the delete badges follow the
        // new mode.
        isEdit = !isEdit;
        if (isEdit) {
            mEditTv.setText("完成");
        } else {
            mEditTv.setText("清除账号记录");
        }
        mNotEditHintLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        mEditHintLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mBackView.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        updateView();
    }

    @OnClick(R2.id.add_account_layout1)
    public void addAccount_() {
        addAccount(true, "", "");
    }

    @OnClick(R2.id.back)
    public void back() {
        onBackPressed();
    }

    /**
     * isAddAccount is sent under the isFailure key while AddAccount is always true. Add-account
     * callers pass true with an empty name and image, and expired-account callers pass false with
     * that account's values.
     */
    private void addAccount(boolean isAddAccount, String userName, String headImage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("AddAccount", true);
        bundle.putBoolean("isFailure", isAddAccount);
        bundle.putString("userName", userName);
        bundle.putString("headImage", headImage);
        ArouterUtils.startActivity("/uama_user/LoginActivity", bundle);
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode instead of closing the screen.
        if (isEdit) {
            switchEditState();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Binds either a remembered account or the placeholder add tile. It reads isEdit at bind time,
     * so a fresh adapter is needed after each mode change, which updateView provides.
     */
    class AccountHistoryAdapter extends BaseQuickAdapter<AccountHistoryBean> {
        public AccountHistoryAdapter(List<AccountHistoryBean> beans) {
            super(R.layout.setting_activity_switch_account_item, beans);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountHistoryBean item) {
            UamaImageView imageView = helper.getView(R.id.head);
            TextView textView = helper.getView(R.id.name);
            RelativeLayout removeLayout = helper.getView(R.id.delete);
            if (!item.isAdd()) {
                // An account counts as current when the stored login phone equals its name; that
                // tile never shows a delete badge and ignores taps.
                boolean isCurrent = PreferenceUtils.getUserLoginPhone().equals(item.getName());
                removeLayout.setVisibility(isCurrent || !isEdit ? View.GONE : View.VISIBLE);
                removeLayout.setOnClickListener(v -> {
                    new AlertDialog.Builder(mContext)
                            .setMessage("是否删除该账号")
                            .setNegativeButton("取消",(dialog, which) -> {
                            })
                            .setPositiveButton("确定",(dialog, which) -> {
                                boolean success = AccountHistoryManager.getInstance().deleteHistoryAccounts(item.getName());
                                if(!success) {
                                    ToastUtil.show(mContext, "删除失败");
                                } else {
                                    // The grid is rebuilt first, then the history is read again.
                                    // With one or no accounts left, edit mode is exited, which
                                    // runs updateView once more.
                                    updateView();
                                    List<AccountHistoryBean> accountHistoryList = AccountHistoryManager.getInstance().hasHistoryAccounts();
                                    if(accountHistoryList == null || accountHistoryList.size() <= 1) {
                                        switchEditState();
                                    }
                                }
                            })
                            .show();

                });
                imageView.setImage(item.getHeadImg());
                helper.setText(R.id.name, getUserName(item.getName()))
                        .setTextColor(R.id.name, (isCurrent && isEdit) ? Color.parseColor("#3c334455") : Color.parseColor("#334455"))
                        .setVisible(R.id.current_layout, isCurrent);
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter mSaturationFilter = new ColorMatrixColorFilter(matrix);
                imageView.setColorFilter((!isCurrent || !isEdit) ? null : mSaturationFilter);
                helper.getView(R.id.layout).setOnClickListener(v -> {
                    // Taps do nothing in edit mode or on the current account's tile.
                    if(isEdit) {
                        return;
                    }
                    if(item.getName().equals(PreferenceUtils.getUserLoginPhone())) {
                        return;
                    }
                    // Recorded before the login attempt so the error dialog in changeAccount can
                    // offer the same account.
                    willChangeAccountName = item.getName();
                    willChangeAccountImage = item.getHeadImg();
                    // Automatic re-login with the stored password happens only when both flags
                    // hold; otherwise the user is asked to log in by hand.
                    if(item.isHasFailure() && item.isAccountLogin()) {
                        changeAccount(item.getName(),item.getPassword());
                    } else {
                        new AlertDialog.Builder(mContext)
                                .setMessage("账号信息已失效，是否重新登录")
                                .setNegativeButton("取消",(dialog, which) -> {
                                })
                                .setPositiveButton("确定",(dialog, which) -> {
                                    addAccount(false, item.getName(), item.getHeadImg());
                                })
                                .show();
                    }

                });
            } else {
                // The placeholder tile uses a fixed icon and a grey label, and it opens the login
                // screen as a new account.
                imageView.setImage(R.mipmap.add_account_icon);
                helper.setText(R.id.name, "添加账号")
                        .setTextColor(R.id.name, Color.parseColor("#AAAAAA"));
                helper.getView(R.id.layout).setOnClickListener(v -> {
                    addAccount(true, "", "");
                });
            }
        }
    }
}
