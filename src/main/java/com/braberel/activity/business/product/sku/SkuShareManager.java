/*
 * Opens the share dialog for a product. callback has to be called from the hosting activity's
 * onActivityResult so the sharing library gets the result.
 */
package com.braberel.activity.business.product.sku;

import android.app.Activity;
import android.content.Intent;

import com.belvabex.common.entity.ProductDetailInfo;

import uama.share.ShareDialog;
import uama.share.UamaShare;

/**
 * Shares a product (name, price, cover) through the share dialog.
 */
public class SkuShareManager {

    public void share(Activity activity, ProductDetailInfo info) {
        new ShareDialog(activity)
                .setShareChannels(16)
                .setTitle(info.getProductName())
                .setDescription("¥" + info.getProductPrice())
                .setThumbImageUrl(info.getProductCoverimg())
                .show();
    }

    public void callback(int requestCode, int resultCode, Intent data) {
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }
}
