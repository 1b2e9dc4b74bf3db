package com.belvabex.setting.activity;

import android.content.Intent;
import android.widget.EditText;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.setting.R;
import com.belvabex.setting.SettingService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 意见反馈: writes one feedback and sends it; the title bar's right text opens the feedback history
 * (GiveOfferActivity), which is also shown once the feedback is sent.
 */
public class WriteOfferActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_write_offer;
    }

    @Override
    protected void initialized() {
        ((TitleBar) findViewById(R.id.title_bar)).customStyleWithRightText(this, getString(R.string.feedback_title),
                getString(R.string.mine_setting_feedback_history), v -> startActivity(new Intent(this, GiveOfferActivity.class)));
        EditText content = findViewById(R.id.et_content);
        // The text is trimmed at tap time, so input of only spaces counts as empty.
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit(content.getText().toString().trim()));
    }

    private void submit(String content) {
        // Checked before the progress dialog is shown, so nothing needs cancelling on this path.
        if (content.isEmpty()) {
            ToastUtil.show(mContext, R.string.feedback_empty);
            return;
        }
        Map<String, RequestBody> parameters = new HashMap<>();
        // One text/plain body under the key "content", holding the trimmed text.
        parameters.put("content", RequestBody.create(MediaType.parse("text/plain"), content));
        // Shown only after validation; onEnd cancels it on success and error alike.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(SettingService.class).submitAdvice(parameters),
                new SimpleRetrofitCallback<SimpleResp>() {
                    @Override
                    public void onSuccess(Call<SimpleResp> call, SimpleResp resp) {
                        ToastUtil.show(mContext, R.string.feedback_success);
                        // The history is started before finish, so it takes this screen's place
                        // and back does not return to the sent form.
                        startActivity(new Intent(mContext, GiveOfferActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp> call, String errorCode, String msg) {
                        ToastUtil.show(mContext, msg);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }
}
