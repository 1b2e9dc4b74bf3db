/*
 * Compresses local images and uploads them with LMImageUploader, reporting the outcome through a
 * two-method listener. An empty URL selects the uploader's own default endpoint; otherwise the
 * given URL is used.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.imageuploader.LMImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.com.image.compress.ImageCompressFactory;

public class UpLoadImagesUtil {

    public interface UploadListener {
        void success(String json);

        void error(String message);
    }

    /**
     * Empty input and total compression failure are both reported through error before any upload
     * starts.
     */
    public static void uploadImage(Context context, String httpUrl, List<String> paths, String parDir, UploadListener uploadListener) {
        if (!CollectionUtils.hasData(paths)) {
            uploadListener.error("路径为空");
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        for (String url : paths) {
            // Images that fail to compress are skipped, and the rest are still uploaded.
            File compressFile = ImageCompressFactory.getNewFile(context, url);
            if (compressFile != null) {
                files.add(compressFile);
            }
        }
        if (!CollectionUtils.hasData(files)) {
            uploadListener.error("压缩图片失败");
            return;
        }
        // A null or empty URL selects the overload without an address.
        if (TextUtils.isEmpty(httpUrl)) {
            LMImageUploader.uploadFiles(files, parDir, new cn.com.uama.imageuploader.UploadListener() {
                @Override
                public void onSuccess(String json) {
                    uploadListener.success(json);
                }

                @Override
                public void onError(String errorCode, String message) {
                    // The error code is dropped; only the message reaches the caller.
                    uploadListener.error(message);
                }
            });
        } else {
            LMImageUploader.uploadFiles(httpUrl, files, parDir, new cn.com.uama.imageuploader.UploadListener() {
                @Override
                public void onSuccess(String json) {
                    uploadListener.success(json);
                }

                @Override
                public void onError(String errorCode, String message) {
                    uploadListener.error(message);
                }
            });
        }
    }

}
