/*
 * Builds a center-cropped image view for one banner page and loads each page's url string into it.
 */
package com.belvabex.meet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belvabex.common.view.UamaImageView;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One page of a venue's picture banner: the picture at the url.
 */
public class StringBannerViewHolder implements Holder<String> {
    private UamaImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new UamaImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Uses the view made in createView, so UpdateUI must follow createView on the same holder.
        imageView.setImage(data);
    }
}
