package com.belvabex.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ContentUtil {

    /**
     * The file path behind a picked file's uri: the path of a file uri, the stored path of a
     * content uri, else the uri's own path.
     */
    public static String getPath(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        return path;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uri.getPath();
    }
}
