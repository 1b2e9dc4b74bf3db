/*
 * Opens the share dialog for what a web page asks to share, with its title, link and description.
 * A null entity shows nothing. An entity without an image URL gets the bundled default thumbnail
 * instead of a downloaded one.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belvabex.common.R;
import com.belvabex.common.entity.H5ShareEntity;

import uama.share.ShareDialog;

/**
 * Shares what an H5 page asks to share (_app_share) through the share dialog.
 */
public class ActiveShareManger {

    public void share(Context context, H5ShareEntity entity) {
        if (entity == null) {
            return;
        }
        ShareDialog dialog = new ShareDialog(context)
                .setShareChannels(4113)
                .setTitle(entity.getTitle())
                .setWebpageUrl(entity.getUrl())
                .setDescription(entity.getContent());
        if (TextUtils.isEmpty(entity.getImageUrl())) {
            dialog.setThumbImageResId(R.mipmap.share_default);
        } else {
            dialog.setThumbImageUrl(entity.getImageUrl());
        }
        dialog.show();
    }
}
