/*
 * Shows the product's detail image in a single image view. The product comes from the arguments,
 * or from the latest refresh when that ran first. refresh can be called at any time; it updates
 * the image only once the view exists.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.view.UamaImageView;

/**
 * The lower page of the product detail (dragged up to): the product's detail picture.
 */
public class SkuProductDetailBottomFragment extends Fragment {
    private ProductDetailInfo info;
    private UamaImageView image;

    public static SkuProductDetailBottomFragment newInstance(ProductDetailInfo info) {
        SkuProductDetailBottomFragment fragment = new SkuProductDetailBottomFragment();
        Bundle args = new Bundle();
        // Stored as Serializable, so the product can be restored with the fragment's arguments.
        args.putSerializable("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always keeps the product, so that onCreateView can draw it when the view did not exist yet.
     */
    public void refresh(ProductDetailInfo info) {
        this.info = info;
        if (image != null) {
            image.setImage(info.getProductImg());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        image = new UamaImageView(inflater.getContext());
        // Prefers a product given through refresh over the one in the arguments. It goes through
        // refresh so that both paths set the image the same way.
        refresh(info != null ? info : (ProductDetailInfo) getArguments().getSerializable("info"));
        return image;
    }
}
