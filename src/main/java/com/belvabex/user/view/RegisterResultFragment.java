/*
 * Shows a centered confirmation dialog with a name and organization, and on confirm submits a
 * stored map of registration parameters to one of two user service calls. newInstance packs the
 * map, the two texts and two flags into the arguments bundle. onCreateDialog binds the views and
 * reads the name, organization and QR flag back, and ok() reads the map again and picks the call
 * by that flag. A successful reply saves any token and alias to preferences and posts an
 * AutoLoginEvent carrying the isComplete flag, while a failed status shows the server message.
 */
package com.belvabex.user.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class RegisterResultFragment extends DialogFragment{

    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.org)
    TextView org;

    /**
     * Filled from the arguments in onCreateDialog, so ok() depends on the dialog having been
     * created first; until then it stays false.
     */
    boolean isQrCode =false;

    /**
     * The map is cast to Serializable, so callers must pass a map class that implements it or the
     * cast throws ClassCastException.
     */
    public static RegisterResultFragment newInstance(Map<String, String> params, String name, String org,boolean isQrCode, boolean isComplete){
        RegisterResultFragment resultFragment = new RegisterResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", (Serializable) params);
        bundle.putString("name", name);
        bundle.putBoolean("isComplete", isComplete);
        bundle.putString("org", org);
        bundle.putBoolean("isQrCode",isQrCode);
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(),R.style.DialogStyle);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.user_register_result_fragment, null);
        // Binding must come before the setText calls, because name and org stay null until
        // ButterKnife fills them from the inflated view.
        ButterKnife.bind(this, view);
        name.setText(getArguments().getString("name"));
        org.setText(getArguments().getString("org"));
        isQrCode = getArguments().getBoolean("isQrCode",false);
        dialog.setContentView(view);
        // Center gravity is written back into the window attributes after the content is set,
        // placing the dialog in the middle of the screen.
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.gravity = Gravity.CENTER;
        mWindow.setAttributes(mParams);
        return dialog;
    }

    @OnClick(R2.id.cancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R2.id.ok)
    public void ok() {
        Map<String, String> phoneVerifyParams = (Map<String, String>) getArguments().getSerializable("params");
        Call<LoginResp> nextCall ;
        // QR-code registrations send the map as given; the other path adds role "1" before calling
        // perfectOwnerInfo.
        if (isQrCode){
            nextCall =RetrofitManager.createService(UserService.class)
                    .userRegisterApplyOrgQrCode(phoneVerifyParams);
        }else {
            phoneVerifyParams.put("role", "1");
            nextCall = RetrofitManager.createService(UserService.class)
                    .perfectOwnerInfo(phoneVerifyParams);
        }

        // The call is enqueued through the helper with this fragment as owner; only the success
        // callback is overridden here.
        AdvancedRetrofitHelper.enqueue(this, nextCall, new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp response) {
                super.onSuccess(call, response);
                // Only a status equal to "100" counts as success. Token and alias are stored only
                // when non-empty, so an empty value leaves any earlier stored one in place.
                if ("100".equals(response.getStatus())) {
                    if (response.getData() != null) {
                        if (!TextUtils.isEmpty(response.getData().token)) {
                            PreferenceUtils.putToken(response.getData().token);
                        }
                        if (!TextUtils.isEmpty(response.getData().alias)) {
                            PreferenceUtils.putAlias(response.getData().alias);
                        }
                    }
                    // isComplete is read from the arguments when the reply arrives and passed on
                    // to whatever handles automatic login.
                    EventBus.getDefault().post(new AutoLoginEvent(RegisterResultFragment.this.getArguments().getBoolean("isComplete")));
                } else {
                    ToastUtil.show(RegisterResultFragment.this.getContext(), response.getMsg());
                }
            }
        });
    }
}
