/*
 * Shows one feedback's text and creation time. getLayoutId supplies the layout; initialized sets
 * the title, finds the two views, requests the detail from SettingService.getAdviceDetail and
 * fills both views when the answer arrives.
 */
package com.belvabex.setting.activity;

import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;
import com.belvabex.setting.SettingService;
import com.belvabex.setting.bean.FeedbackInfo;

import retrofit2.Call;

/**
 * 反馈详情: one feedback, by the extra "sugId" (from the feedback list or an operation jump).
 */
public class GiveOfferInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_feedback_info;
    }

    @Override
    protected void initialized() {
        ((TitleBar) findViewById(R.id.title_bar)).customStyleWithLeft(this, getString(R.string.feedback_info_title));
        TextView content = findViewById(R.id.content);
        TextView time = findViewById(R.id.time);
        // The id is read from the intent once; a missing extra passes null to the request.
        Call<SimpleResp<FeedbackInfo>> call = RetrofitManager.createService(SettingService.class)
                .getAdviceDetail(getIntent().getStringExtra("sugId"));
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<FeedbackInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FeedbackInfo>> call, SimpleResp<FeedbackInfo> resp) {
                // Only onSuccess is overridden, so on failure both views keep their layout text.
                content.setText(resp.getData().getContent());
                time.setText(resp.getData().getCreateTime());
            }
        });
    }
}
