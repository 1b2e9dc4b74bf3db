// Stand-in for the maker's cn.com.uama.imageuploader library, written from the app's callers.
package cn.com.uama.imageuploader;

/** The result of one upload, on the main thread. */
public interface UploadListener {
    /** @param json the server's data: a JSON array with the address of each uploaded file */
    void onSuccess(String json);

    void onError(String errorCode, String message);
}
