/*
 * Shows a ProductDetailInfo's cover image, name and formatted price in one inflated view.
 * newInstance puts the info into the fragment's arguments, and each call to onCreateView reads it
 * back from there. The fragment has no fields of its own, so the arguments are its only state.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.UamaImageView;
import com.braberel.R;

/**
 * The product as it was when ordered: cover, name and price.
 */
public class SkuProductSnapshotFragment extends Fragment {

    public static SkuProductSnapshotFragment newInstance(ProductDetailInfo info) {
        SkuProductSnapshotFragment fragment = new SkuProductSnapshotFragment();
        Bundle args = new Bundle();
        // ProductDetailInfo must be Serializable to go into the Bundle. It is read back under the
        // same "info" key.
        args.putSerializable("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sku_product_snapshot, container, false);
        // A fragment not made by newInstance, or made with a null info, throws on the lines that
        // follow.
        ProductDetailInfo info = (ProductDetailInfo) getArguments().getSerializable("info");
        ((UamaImageView) view.findViewById(R.id.product_img)).setImage(info.getProductCoverimg());
        ((TextView) view.findViewById(R.id.product_name_tv)).setText(info.getProductName());
        ((TextView) view.findViewById(R.id.product_price_tv)).setText(ProductUtils.getPriceStyle(info.getProductPrice(), info.getProductUnit()));
        return view;
    }
}
