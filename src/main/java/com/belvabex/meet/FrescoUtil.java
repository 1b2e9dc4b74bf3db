package com.belvabex.meet;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtil {
    /**
     * An empty address clears the view, so a reused row shows no earlier picture.
     */
    public static void loadNetUrl(SimpleDraweeView view, String url) {
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }
}
