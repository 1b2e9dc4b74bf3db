// Stand-in for the maker's uama.com.image.compress library, written from the app's callers.
package uama.com.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageCompressUtils {
    /** The picture at path; null when it is no readable image. */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
