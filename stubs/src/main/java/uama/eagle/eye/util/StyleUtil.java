package uama.eagle.eye.util;

import android.app.Activity;

/**
 * Stand-in for the maker's uama.eagle.eye title helper (members the meet screens call): the title
 * goes to the activity, whose title bar shows it and whose back arrow goes back.
 */
public class StyleUtil {
    public static void titleBackKey(Activity activity, String title) {
        activity.setTitle(title);
    }
}
