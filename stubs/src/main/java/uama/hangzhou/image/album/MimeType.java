// Stand-in for the maker's uama.hangzhou.image library, written from the app's callers.
package uama.hangzhou.image.album;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG, PNG, WEBP;

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }
}
