// Stand-in for the maker's image uploader (cn.com.uama.imageuploader), written from the app's
// callers: the files go as one multipart POST (field "files", folder in "parDir") to the app's
// server, by default to upload/uploadFiles; the answer's data (the file ids) reaches the listener on
// the main thread.
package cn.com.uama.imageuploader;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.List;

import cn.com.uama.retrofitmanager.RetrofitManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LMImageUploader {

    public static void uploadFiles(List<File> files, String parDir, UploadListener listener) {
        uploadFiles(RetrofitManager.getOtherRetrofit().baseUrl() + "upload/uploadFiles", files, parDir, listener);
    }

    public static void uploadFiles(String url, List<File> files, String parDir, UploadListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("parDir", parDir == null ? "" : parDir);
        for (File file : files) {
            body.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).post(body.build()).build();
        ((okhttp3.Call.Factory) RetrofitManager.getOtherRetrofit().callFactory()).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError("", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                try {
                    JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                    String status = json.has("status") ? json.get("status").getAsString() : "";
                    JsonElement data = json.get("data");
                    if ("100".equals(status)) {
                        String ids = data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                        main.post(() -> listener.onSuccess(ids));
                    } else {
                        String msg = json.has("msg") ? json.get("msg").getAsString() : "";
                        main.post(() -> listener.onError(status, msg));
                    }
                } catch (RuntimeException e) {
                    main.post(() -> listener.onError(String.valueOf(response.code()), text));
                }
            }
        });
    }
}
