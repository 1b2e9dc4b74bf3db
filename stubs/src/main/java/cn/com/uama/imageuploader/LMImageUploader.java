// Stand-in for the maker's cn.com.uama.imageuploader library, written from the app's callers.
package cn.com.uama.imageuploader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.RetrofitManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import uama.com.image.compress.ImageCompressFactory;

/**
 * Uploads files as one multipart POST ("dir" and one "files" part per file) to the app's server,
 * through the client and base address of RetrofitManager, and hands the envelope's data on.
 */
public class LMImageUploader {
    private static final String UPLOAD_PATH = "upload/uploadFiles";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void uploadFiles(List<File> files, String dir, UploadListener listener) {
        uploadFiles(RetrofitManager.getOtherRetrofit().baseUrl() + UPLOAD_PATH, files, dir, listener);
    }

    public static void uploadFiles(String url, List<File> files, String dir, UploadListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("dir", dir);
        for (File file : files) {
            body.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        RetrofitManager.getOtherRetrofit().callFactory().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onError("-1", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                MAIN.post(() -> {
                    try {
                        JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
                        String status = envelope.get("status").getAsString();
                        if ("100".equals(status)) {
                            listener.onSuccess(envelope.get("data").toString());
                        } else {
                            listener.onError(status, envelope.get("msg").getAsString());
                        }
                    } catch (RuntimeException e) {
                        listener.onError(String.valueOf(response.code()), "上传失败");
                    }
                });
            }
        });
    }

    /** Uploads the files at the given paths as they are. */
    public static void upload(List<String> paths, String dir, UploadListener listener) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        uploadFiles(files, dir, listener);
    }

    /** Compresses each image first; a path that can't be read is left out. */
    public static void compressAndUpload(Context context, List<String> paths, String dir, UploadListener listener) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = ImageCompressFactory.getNewFile(context, path);
            if (file != null) {
                files.add(file);
            }
        }
        if (files.isEmpty()) {
            listener.onError("-1", "压缩图片失败");
            return;
        }
        uploadFiles(files, dir, listener);
    }
}
