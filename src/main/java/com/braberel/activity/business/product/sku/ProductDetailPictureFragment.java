/*
 * Shows a list of picture URLs as equal-width images in one horizontal row. The list comes from
 * the arguments, or from refresh when refresh has already supplied one. Every display rebuilds the
 * row from scratch.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;

/**
 * The product's pictures, side by side.
 */
public class ProductDetailPictureFragment extends Fragment {
    private ArrayList<String> pictures;
    private LinearLayout layout;

    public static ProductDetailPictureFragment newInstance(ArrayList<String> pictures) {
        ProductDetailPictureFragment fragment = new ProductDetailPictureFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("pictures", pictures);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Can be called before the view exists. The list is then stored, and onCreateView draws it.
     */
    public void refresh(ArrayList<String> pictures) {
        this.pictures = pictures;
        show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = new LinearLayout(inflater.getContext());
        // A list passed to refresh before the view is created takes priority over the arguments.
        if (pictures == null) {
            pictures = getArguments().getStringArrayList("pictures");
        }
        show();
        return layout;
    }

    private void show() {
        // Returns without drawing until onCreateView has created the layout.
        if (layout == null) {
            return;
        }
        // Clears the row first, so a refresh replaces the old images instead of adding to them.
        layout.removeAllViews();
        for (String url : pictures) {
            UamaImageView image = new UamaImageView(layout.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImage(url);
            // Zero width with weight 1 splits the row evenly; for example, three URLs get a third
            // of the width each, and an empty list leaves the row blank.
            layout.addView(image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
