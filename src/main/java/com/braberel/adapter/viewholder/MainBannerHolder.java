/*
 * Builds one banner page view for ConvenientBanner and loads a FocusBean's picture into it.
 * createView must run before UpdateUI, which fills the view that createView stored.
 */
package com.braberel.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.view.UamaImageView;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One page of the home banner: the focus picture.
 */
public class MainBannerHolder implements Holder<FocusBean> {
    private UamaImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new UamaImageView(context);
        // CENTER_CROP fills the whole page and crops the picture to fit.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, FocusBean data) {
        // The picture address comes from newsUrl.
        ImageLoader.getInstance().load(imageView, data.getNewsUrl());
    }
}
