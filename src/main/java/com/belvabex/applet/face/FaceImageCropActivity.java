/*
 * Crops a picked photo, shrinks it, saves it, uploads it and registers the uploaded address as the
 * owner's face image, then opens the pass or fail screen. The upload button stays inert unless the
 * crop view accepted the photo. When tapped, it disables itself and shows a progress dialog. A
 * background thread then runs saveCroppedPic, which feeds resizeBitmap, compressImage, the file
 * save, upload and saveOwnerFaceImage in that order. The event built in saveCroppedPic is kept in
 * a field so that both server callbacks can post it before finishing.
 */
package com.belvabex.applet.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.applet.R;
import com.belvabex.applet.face.bean.FaceInfo;
import com.belvabex.applet.face.service.FacePassageService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

/**
 * desc   : 裁剪图片页面
 */
public class FaceImageCropActivity extends BaseActivity {
    public static final String PATH = "PATH";
    public static final String REQUEST_TAG = "tag";

    private TitleBar titleBar;
    private ClipImageLayout myCropView;
    private CropFaceImageEvent cropImageEvent;

    /**
     * The name is fixed when the activity is created, so every upload attempt from one instance
     * writes to the same file; cropImagePath below is built from the same name and must match
     * where saveCroppedPic stores it.
     */
    private final String cropImageName = System.currentTimeMillis() + ".jpg";
    private final String cropImagePath = Constants.cropFilePath + File.separator + cropImageName;

    private String path;
    private String tag;
    private boolean setViewOk = false;

    @Override
    protected int getLayoutId() {
        return R.layout.face_image_crop_activity;
    }

    @Override
    protected void initialized() {
        path = getIntent().getStringExtra(PATH);
        tag = getIntent().getStringExtra(REQUEST_TAG);

        titleBar = (TitleBar) findViewById(R.id.tb_crop_activity);
        myCropView = (ClipImageLayout) findViewById(R.id.my_crop_view);

        titleBar.rightTv.setText("上传");
        titleBar.rightTv.setTextColor(ContextCompat.getColor(FaceImageCropActivity.this, R.color.common_color_main));
        // Remembers whether the crop view accepted the path; the click handler checks it instead
        // of trying to clip an empty view.
        setViewOk = myCropView.setImagePath(path);

        // 点击上传
        titleBar.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!setViewOk) {
                    ToastUtil.show(mContext, R.string.common_select_picture_failed);
                    return;
                }

                // Blocks a second upload while one is running; only the upload failure branches
                // turn it back on, because success or a server reply ends the activity.
                titleBar.rightTv.setClickable(false);

                ProgressDialogUtils.showWhiteProgress(FaceImageCropActivity.this, "图片正在上传中... 请稍等");

                // 耗时的操作新建线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PermissionUtils.checkExternalPermission(mContext, "", new SuccessListener() {
                            @Override
                            public void success() {
                                saveCroppedPic(myCropView.clip());
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * 重新设置图片大小
     */
    public Bitmap resizeBitmap(float newWidth, float newHeight, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Width and height are scaled separately, so the aspect ratio is not kept: a 960x960
        // bitmap gets factors 0.5 and 0.667 and comes out 480x640.
        float scaleWidth = newWidth / bitmap.getWidth();
        float scaleHeight = newHeight / bitmap.getHeight();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * 压缩图片
     */
    public Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        // Size is checked in whole kilobytes by integer division, so 409,599 bytes counts as 399
        // and passes. A 600 KB first encode at quality 100 is retried at 90, then 80, and so on
        // until it fits.
        while (baos.toByteArray().length / 1024 > 400) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // Decoding the JPEG bytes back gives a bitmap that carries the quality loss; the file save
        // later encodes it again.
        Bitmap bitmap = BitmapFactory.decodeStream(bais, null, null);
        return bitmap;
    }

    private void saveCroppedPic(Bitmap bitmap) {
        // Every crop is forced to 480 by 640 before compression, whatever its shape.
        Bitmap resized = resizeBitmap(480, 640, bitmap);
        Bitmap compressed = compressImage(resized);

        File file = new File(Constants.cropFilePath);
        // Creates the crop folder first so the save below has a directory to write into.
        if (!file.exists()) {
            file.mkdirs();
        }

        FileUtil.saveBitmap(compressed, Constants.cropFilePath, cropImageName);

        // Must be filled in before upload starts, because the server callbacks post this field.
        cropImageEvent = new CropFaceImageEvent();
        cropImageEvent.path = cropImagePath;
        cropImageEvent.tag = tag;

        upload(cropImageEvent.path);
    }

    private void upload(final String path) {
        List<String> files = new ArrayList<String>();
        files.add(path);

        LMImageUploader.upload(files, "user", new UploadListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The uploader's result is read as a JSON array whose first element is the
                    // uploaded image's address. A non-array reply or a non-string first element
                    // lands in the catch, which clears the progress dialog and re-enables the
                    // button.
                    JSONArray jsonArray = new JSONArray(result);
                    result = (String) jsonArray.get(0);
                    saveOwnerFaceImage(result, path);
                } catch (JSONException | ClassCastException e) {
                    e.printStackTrace();
                    ProgressDialogUtils.cancelProgress();
                    titleBar.rightTv.setClickable(true);
                    ToastUtil.show(mContext, "上传失败，请重试");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressDialogUtils.cancelProgress();
                titleBar.rightTv.setClickable(true);
                ToastUtil.show(mContext, "上传失败，请重试");
            }
        });
    }

    /**
     * 保存人脸图片
     */
    private void saveOwnerFaceImage(String facePortrait, final String localPath) {
        // Both callbacks post the crop event and then pass the incoming extras plus the local file
        // path with http false. The next screen therefore loads the photo from disk rather than
        // from the network.
        AdvancedRetrofitHelper.enqueue(FaceImageCropActivity.this,
                RetrofitManager.createService(FacePassageService.class).saveOwnerFaceImage(facePortrait),
                new SimpleRetrofitCallback<SimpleResp<FaceInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<FaceInfo>> call, SimpleResp<FaceInfo> response) {
                        super.onSuccess(call, response);
                        Bundle bundle = getIntent().getExtras();
                        bundle.putString("imageUrl", localPath);
                        bundle.putBoolean("http", false);

                        EventBus.getDefault().post(cropImageEvent);

                        // Only status "100" counts as accepted; a null response or any other
                        // status goes to the fail screen even though the call itself succeeded.
                        if (response == null || !("100").equals(response.getStatus())) {
                            ArouterUtils.startActivity("/applet/FacePassageFailActivity", bundle);
                            FaceImageCropActivity.this.end();
                        } else {
                            ToastUtil.show(mContext, "上传成功");
                            ArouterUtils.startActivity("/applet/FacePassagePassActivity", bundle);
                            FaceImageCropActivity.this.end();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<FaceInfo>> call, BaseResp error) {
                        // A failed request also leads to the fail screen, with the same extras as
                        // a rejected reply.
                        super.onError(call, error);
                        EventBus.getDefault().post(cropImageEvent);
                        Bundle bundle = getIntent().getExtras();
                        bundle.putString("imageUrl", localPath);
                        bundle.putBoolean("http", false);
                        ArouterUtils.startActivity("/applet/FacePassageFailActivity", bundle);
                        FaceImageCropActivity.this.end();
                    }
                });
    }

    /**
     * Every server outcome ends here, so the progress dialog opened on click is closed before the
     * activity finishes.
     */
    private void end() {
        ProgressDialogUtils.cancelProgress();
        finish();
    }
}
