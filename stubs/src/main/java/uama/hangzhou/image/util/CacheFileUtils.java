// Stand-in for the maker's uama.hangzhou.image library, written from the app's callers.
package uama.hangzhou.image.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * File helpers of the image library.
 */
public class CacheFileUtils {

    /** True for an address on a server rather than a local file path. */
    public static boolean isHttpUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** A new file path for a photo to upload. */
    public static String getUpLoadPhotosPath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /** The file path of a file or media-store Uri. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null || "file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri == null ? null : uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
