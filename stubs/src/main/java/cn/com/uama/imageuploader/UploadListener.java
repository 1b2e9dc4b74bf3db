// Stand-in for the maker's image uploader (cn.com.uama.imageuploader), written from the app's callers.
package cn.com.uama.imageuploader;

public interface UploadListener {
    void onSuccess(String json);

    void onError(String errorCode, String message);
}
