// Stand-in for the maker's cn.com.uama.imageuploader library, written from the app's callers.
package cn.com.uama.imageuploader;

/**
 * Result of an upload: on success the server's JSON array of the stored files' addresses.
 */
public interface UploadListener {
    void onSuccess(String json);

    void onError(String errorCode, String message);
}
