/*
 * Binds a list of ProductDetailInfo to RecyclerView rows from item_product_business_charge_item,
 * showing only each product's name and cover image. Tapping a row opens the SKU detail route with
 * the product's productId in a Bundle. The list passed to the constructor is displayed directly.
 */
package com.braberel.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductItemChargeAdpter extends  RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced by the constructor argument, so a null list makes getItemCount throw.
     */
    private List<ProductDetailInfo> mDataList = new ArrayList<>();
    public ProductItemChargeAdpter(Context context, List<ProductDetailInfo> list){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDataList = list;
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return new ViewHolder(mLayoutInflater.inflate(R.layout.item_product_business_charge_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductDetailInfo item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.tvProductName.setText(item.getProductName());
        viewHolder.simpleDraweeView.setImageURI(Uri.parse(item.getProductCoverimg()));
        // The lambda captures this binding's item, so a recycled holder always opens the product
        // it currently shows.
        viewHolder.itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("productId",item.getProductId());
            ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity",bundle);
        });
    }

    /**
     * Its own itemView field hides the inherited one and is assigned the same view.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private TextView tvProductName;
        UamaImageView simpleDraweeView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvProductName = (TextView)itemView.findViewById(R.id.tv_product_name);
            simpleDraweeView = (UamaImageView)itemView.findViewById(R.id.product_img);
        }
    }

    /**
     * Has the same shape as the cart callback in ProductItemAdpter: the product and the tapped
     * view.
     */
    public interface CartClickListener {
        void clickListener(ProductDetailInfo info, View view);
    }
}
