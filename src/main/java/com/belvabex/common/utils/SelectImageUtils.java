/*
 * Opens the Matisse image picker once a runtime permission check passes, so the user can pick
 * JPEG, PNG or WebP images or take a photo. All three entry points configure the picker the same
 * way. They differ only in the host, Activity or Fragment, and in the permission path. Two of them
 * rely on PermissionUtils.checkCameraPermission with only a success callback. The fail-callback
 * variant requests camera and storage permissions itself and reports a refusal. The chosen images
 * come back to the host through forResult under the caller's request code.
 */
package com.belvabex.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;

import uama.hangzhou.image.R;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.album.MimeType;
import uama.hangzhou.image.album.engine.impl.GlideEngine;
import uama.hangzhou.image.album.internal.entity.CaptureStrategy;

public class SelectImageUtils {

    //跳转到第三方相册或者相机 --- 在Activity中使用
    public static void goToChooseImageInActivity(final Activity context, final int maxNum, final boolean canSkip, final int RequestCode) {
        // The picker is built only inside the success callback, so nothing opens unless permission
        // is granted; no failure handling is supplied on this path.
        PermissionUtils.checkCameraPermission(context, null, new SuccessListener() {
            @Override
            public void success() {
                Matisse.from(context)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true,
                                        AppUtils.getInstance().
                                                getApplicationId() + ".provider"))
                        .theme(com.belvabex.common.R.style.MatisseTheme)
                        .maxSelectable(maxNum)
                        .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())
                        .forResult(RequestCode);
            }
        });
    }

    /**
     * Lets callers of goToChooseImageWithFailCallBack react when the requested permissions are
     * refused.
     */
    public interface PermissionFailListener {
        void fail();
    }


    //跳转到第三方相册或者相机 --- 在Activity中使用
    public static void goToChooseImageWithFailCallBack(final Activity context, final int maxNum, final boolean canSkip, final int RequestCode, final PermissionFailListener mPermissionFailListener) {
        // Requests CAMERA, WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE together; on success
        // it opens the same picker configuration as goToChooseImageInActivity.
        PermissionUtils.checkPermission(context, new SuccessOrFailListener() {
            @Override
            public void success() {
                Matisse.from(context)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true,
                                        AppUtils.getInstance().
                                                getApplicationId() + ".provider"))
                        .theme(com.belvabex.common.R.style.MatisseTheme)
                        .maxSelectable(maxNum)
                        .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())
                        .forResult(RequestCode);
            }

            @Override
            public void fail() {
                // The caller's listener is optional and runs before the refusal tip, and the tip
                // is shown whether or not a listener was given.
                if (mPermissionFailListener != null) {
                    mPermissionFailListener.fail();
                }
                PermissionUtils.rejectPermissionTip(context, "如果不允许,您将无法选择相册中的图片，也无法在App中拍摄照片，也将无法使用扫一扫功能");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    //跳转到第三方相册或者相机 --- 在Fragment中使用
    public static void goToChooseImageInFragment(final Fragment context, final int maxNum, final boolean canSkip, final int RequestCode) {
        // Permission is checked against the Fragment's Context, while Matisse.from below takes the
        // Fragment itself so the result is returned to the Fragment rather than to its Activity.
        PermissionUtils.checkCameraPermission(context.getContext(), null, new SuccessListener() {
            @Override
            public void success() {
                Matisse.from(context)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true,
                                        AppUtils.getInstance().
                                                getApplicationId() + ".provider"))
                        .theme(com.belvabex.common.R.style.MatisseTheme)
                        .maxSelectable(maxNum)
                        .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())
                        .forResult(RequestCode);
            }
        });
    }
}
