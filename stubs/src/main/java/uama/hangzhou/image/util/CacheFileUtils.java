// Stand-in for the maker's uama.hangzhou.image library, written from the app's callers.
package uama.hangzhou.image.util;

/**
 * File helpers of the image library.
 */
public class CacheFileUtils {

    /** True for an address on a server rather than a local file path. */
    public static boolean isHttpUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
