// Stand-in for the maker's cn.com.uama.imageuploader library, written from the app's callers.
package cn.com.uama.imageuploader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Uploads files as one multipart POST to "upload/uploadFiles" on the app's server (the Retrofit
 * base address); the listener is called on the main thread.
 */
public class LMImageUploader {

    /** The maker's library compresses images first; this stand-in sends them as they are. */
    public static void compressAndUpload(Context context, List<String> paths, String dir, UploadListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("dir", dir);
        for (String path : paths) {
            File file = new File(path);
            body.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Retrofit retrofit = RetrofitManager.getOtherRetrofit();
        Request request = new Request.Builder().url(retrofit.baseUrl() + "upload/uploadFiles").post(body.build()).build();
        Handler main = new Handler(Looper.getMainLooper());
        ((OkHttpClient) retrofit.callFactory()).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError("-1", String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
                String status = envelope.get("status").getAsString();
                if ("100".equals(status)) {
                    String json = envelope.get("data").toString();
                    main.post(() -> listener.onSuccess(json));
                } else {
                    String msg = envelope.has("msg") ? envelope.get("msg").getAsString() : "";
                    main.post(() -> listener.onError(status, msg));
                }
            }
        });
    }
}
