/*
 * Pass screen that shows the stored face photo and lets the owner turn face passage off. The title
 * bar's right text opens a non-cancelable confirm dialog. Confirming calls close, which saves
 * status "0" on the server and finishes the screen on success. The http extra decides whether the
 * photo is loaded as a web address or a local file.
 */
package com.belvabex.applet.face;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.applet.R;
import com.belvabex.applet.face.service.FacePassageService;
import com.belvabex.common.view.UMAlertDialog;

import java.io.File;

import retrofit2.Call;

public class FacePassagePassActivity extends BaseFacePassageActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.applet_face_passage_pass_activity;
    }

    @Override
    protected void initialized() {
        mTitleBar.rightTv.setText("关闭功能");
        mTitleBar.rightTv.setVisibility(View.VISIBLE);
        mTitleBar.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UMAlertDialog.UMBuilder(mContext)
                        .setMessage("确认关闭功能？关闭后将无法通过刷脸快速通行。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                close();
                            }
                        })
                        .setCancelable(false).show();
            }
        });

        String faceImage = getIntent().getStringExtra("imageUrl");
        boolean http = getIntent().getBooleanExtra("http", false);
        // The mid screen sends a server address with http true; the crop screen sends a local path
        // with http false. A missing extra defaults to false, so the value is then treated as a
        // file path.
        if (http) {
            mFacePhotoView.setImage(faceImage);
        } else {
            mFacePhotoView.setImage(Uri.fromFile(new File(faceImage)));
        }
    }

    private void close() {
        // The screen closes only after the server accepts status "0"; cancelling the dialog just
        // dismisses it and leaves the feature on.
        AdvancedRetrofitHelper.enqueue(FacePassagePassActivity.this,
                RetrofitManager.createService(FacePassageService.class).saveOwnerFaceStatus("0"),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                        super.onSuccess(call, response);
                        ToastUtil.show(mContext, "关闭成功");
                        finish();
                    }
                });
    }
}
