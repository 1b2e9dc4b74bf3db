package uama.share;

import android.content.Intent;

/**
 * Stand-in for the maker's share library (uama.share): no share flow runs here, so no result is
 * waited for.
 */
public class UamaShare {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
