/*
 * Entry screen that decides where face passage leads. It checks the current user's real-name
 * approval and then fetches the owner's face info. If the status is "0", it asks to turn the
 * feature on by saving status "1", then fetches the info again. If the status is "1", judge opens
 * the capture screen or the pass screen depending on whether a face image is on record. Every path
 * that leaves this screen finishes the activity.
 */
package com.belvabex.applet.face;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.applet.R;
import com.belvabex.applet.R2;
import com.belvabex.applet.face.bean.FaceInfo;
import com.belvabex.applet.face.service.FacePassageService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMAlertDialog;

import retrofit2.Call;

/**
 * desc   : 人脸通行功能开启页面
 */
public class FacePassageMidActivity extends BaseActivity {

    /**
     * Filled in by FacePassageMidActivity_ViewBinding from R.id.title_bar; initialized uses it
     * right away.
     */
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.applet_face_passage_mid_activity;
    }

    @Override
    protected void initialized() {
        String title = getIntent().getStringExtra("title");

        // A missing or empty title extra falls back to the default feature name.
        if (TextUtils.isEmpty(title)) {
            mTitleBar.setTitle("人脸通行");
        } else {
            mTitleBar.setTitle(title);
        }

        // 实名认证通过后请求网络数据
        auth();
    }

    /**
     * 请求资料
     */
    private void request() {
        AdvancedRetrofitHelper.enqueue(FacePassageMidActivity.this,
                RetrofitManager.createService(FacePassageService.class).getOwnerFaceInfo(),
                new SimpleRetrofitCallback<SimpleResp<FaceInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<FaceInfo>> call, SimpleResp<FaceInfo> response) {
                        super.onSuccess(call, response);
                        // Only status "0" (prompt to enable) and "1" (route by image) act. A null
                        // body or any other status leaves this screen open with just the title.
                        if (response != null && response.getData() != null) {
                            if ("0".equals(response.getData().getFace_status())) {
                                question();
                            } else if ("1".equals(response.getData().getFace_status())) {
                                judge(response.getData().getFace_image());
                            }
                        }
                    }
                });
    }

    /**
     * 判断跳转到人脸录入页面还是成功页面
     */
    private void judge(String faceImage) {
        // With no stored image the user is sent to capture a face with the original extras;
        // otherwise the pass screen gets the server address and http true, so it loads the photo
        // from the network.
        if (TextUtils.isEmpty(faceImage)) {
            ArouterUtils.startActivity("/applet/FacePassageActivity", getIntent().getExtras());
        } else {
            Bundle bundle = getIntent().getExtras();
            bundle.putString("imageUrl", faceImage);
            bundle.putBoolean("http", true);
            ArouterUtils.startActivity("/applet/FacePassagePassActivity", bundle);
        }

        // Runs after either branch, so this screen never stays behind the next one.
        finish();
    }

    /**
     * 询问用户，先开启功能
     */
    private void question() {
        // Not cancelable, so the user must either refuse, which closes the screen, or enable the
        // feature.
        new UMAlertDialog.UMBuilder(mContext)
                .setTitle("功能启用")
                .setMessage("是否启用人脸识别快速通行？\n注意：开启功能需要采集人脸信息。")
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the server saves status "1", request runs again so the refreshed
                        // face info decides the next screen.
                        AdvancedRetrofitHelper.enqueue(FacePassageMidActivity.this,
                                RetrofitManager.createService(FacePassageService.class).saveOwnerFaceStatus("1"),
                                new SimpleRetrofitCallback<SimpleResp<String>>() {
                                    @Override
                                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                                        super.onSuccess(call, response);
                                        FacePassageMidActivity.this.request();
                                    }
                                });
                    }
                })
                .setCancelable(false).show();
    }

    /**
     * A null current user returns without doing anything. Status 1 goes straight to the face info
     * request, and status 0 shows a waiting notice that closes the screen. Any other value offers
     * either to give up or to open the authentication screen, and both choices finish this
     * activity.
     */
    void auth() {
        UserInfo userInfo = DataConstants.getCurrentUser();

        if (userInfo == null) {
            return;
        }

        int approveStatus = userInfo.getRealnameApproveStatus();

        if (approveStatus == 1) {
            request();
        } else if (approveStatus == 0) {
            new UMAlertDialog.UMBuilder(mContext)
                    .setMessage(R.string.common_wait_real_authentication)
                    .setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false).show();
        } else {
            new UMAlertDialog.UMBuilder(mContext)
                    .setTitle(R.string.common_wait_last_step)
                    .setMessage(R.string.common_need_authentication_first)
                    .setNegativeButton(R.string.common_forget_it, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.common_certified, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                            finish();
                        }
                    })
                    .setCancelable(false).show();
        }
    }

}
