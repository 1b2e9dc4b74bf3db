package com.belvabex.meet;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtil {
    /**
     * An empty address leaves the view as it is.
     */
    public static void loadNetUrl(SimpleDraweeView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            view.setImageURI(Uri.parse(url));
        }
    }
}
