/*
 * Binds a list of ProductDetailInfo to RecyclerView cards from item_product_business_circle. Each
 * card shows a formatted price, the name, the sold count and the cover image, plus optional badges
 * for activity type, convertibility, hot, free freight and a give title. Tapping a card opens the
 * SKU detail route with the productId, and tapping the cart icon passes the product and the tapped
 * view to the caller's CartClickListener. The list given to the constructor is displayed as is, so
 * the caller has to notify the adapter when it changes.
 */
package com.braberel.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductItemAdpter extends  RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The empty default is replaced by the constructor argument, so the list passed in must not be
     * null or getItemCount throws.
     */
    private List<ProductDetailInfo> mDataList = new ArrayList<>();
    /**
     * Called on every cart-icon tap without a null check, so the caller must supply a listener.
     */
    private CartClickListener mListener;
    public ProductItemAdpter(Context context, List<ProductDetailInfo> list, CartClickListener listener){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDataList = list;
        mListener = listener;
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Inflating with the parent but attachToRoot false gives the card the RecyclerView's layout
       // params and leaves attaching it to RecyclerView.
       return new ViewHolder(mLayoutInflater.inflate(R.layout.item_product_business_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductDetailInfo item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder)holder;
        // The price string is turned into a double by StringUtils.stringToDouble and then
        // formatted by ProductUtils.getPriceStyle with an empty second argument.
        viewHolder.textView.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(item.getProductPrice()), ""));
        viewHolder.tvProductName.setText(item.getProductName());
        // The solded_count resource is a format string that takes the sold value as its only
        // argument.
        viewHolder.tvSoldCount.setText(String.format(mContext.getString(R.string.solded_count), item.getProductSold()));
        viewHolder.simpleDraweeView.setImageURI(Uri.parse(item.getProductCoverimg()));
        // Activity types 1, 2 and 3 each show their own tag image, and any other value hides it.
        // Every branch sets the visibility, because a recycled holder may still show the previous
        // product's tag.
        if (item.getActivityType() == 1) {
            viewHolder.ivTuanOrKill.setVisibility(View.VISIBLE);
            viewHolder.ivTuanOrKill.setBackgroundResource(R.mipmap.seckill_tag);
        } else if (item.getActivityType() == 2) {
            viewHolder.ivTuanOrKill.setVisibility(View.VISIBLE);
            viewHolder.ivTuanOrKill.setBackgroundResource(R.mipmap.promotion_tag);
        } else if (item.getActivityType() == 3) {
            viewHolder.ivTuanOrKill.setVisibility(View.VISIBLE);
            viewHolder.ivTuanOrKill.setBackgroundResource(R.mipmap.groupbuying_tag);
        } else {
            viewHolder.ivTuanOrKill.setVisibility(View.GONE);
        }
        // Any nonzero related SKU id shows the convert icon; 0 hides it.
        if (item.getSysECardRelationGoodsSkuId() != 0)
            viewHolder.img_can_convert.setVisibility(View.VISIBLE);
        else
            viewHolder.img_can_convert.setVisibility(View.GONE);

        // Only an isHot value of exactly 1 shows the hot icon.
        if (item.getIsHot() == 1)
            viewHolder.iv_hot.setVisibility(View.VISIBLE);
        else
            viewHolder.iv_hot.setVisibility(View.GONE);

        // Both conditions are needed: a free-freight flag of 1 with an empty or null title still
        // hides the label.
        if (item.getIsFreeFreight() == 1 && !TextUtils.isEmpty(item.getFreeFreightTitle())) {
            viewHolder.tvFreeFreight.setVisibility(View.VISIBLE);
            viewHolder.tvFreeFreight.setText(item.getFreeFreightTitle());
        } else {
            viewHolder.tvFreeFreight.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null as empty, so a missing give title hides the label.
        if (TextUtils.isEmpty(item.getGiveTitle())) {
            viewHolder.tvGiveRedPackage.setVisibility(View.GONE);
        } else {
            viewHolder.tvGiveRedPackage.setVisibility(View.VISIBLE);
            viewHolder.tvGiveRedPackage.setText(item.getGiveTitle());
        }
        // Routes by path string and passes productId in a Bundle; item is the product captured for
        // this binding, so a reused holder opens its current product.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("productId",item.getProductId());
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity",bundle);
            }
        });
        viewHolder.iconAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickListener(item,v);
            }
        });
    }

    /**
     * Its own itemView field hides the inherited one but is set to the same view; every lookup
     * runs once per holder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private TextView textView;
        private TextView tvProductName;
        UamaImageView simpleDraweeView;
        ImageView iconAddCart;
        private ImageView iv_hot;
        private ImageView ivTuanOrKill;
        private TextView tvSoldCount;
        TextView tvFreeFreight;
        TextView tvGiveRedPackage;
        ImageView img_can_convert;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = (TextView)itemView.findViewById(R.id.tv_price);
            tvProductName = (TextView)itemView.findViewById(R.id.tv_product_name);
            simpleDraweeView = (UamaImageView)itemView.findViewById(R.id.product_img);
            iconAddCart = (ImageView)itemView.findViewById(R.id.icon_add_cart);
            iv_hot = (ImageView)itemView.findViewById(R.id.iv_hot);
            ivTuanOrKill = (ImageView)itemView.findViewById(R.id.iv_tuan_or_kill);
            tvSoldCount = (TextView)itemView.findViewById(R.id.tv_sold_count);
            tvFreeFreight = (TextView)itemView.findViewById(R.id.tv_categroy_product_free_freight);
            tvGiveRedPackage = (TextView)itemView.findViewById(R.id.tv_categroy_product_give_redpackage);
            // The generic findViewById infers the ImageView type, so no cast is needed here.
            img_can_convert=itemView.findViewById(R.id.img_can_convert);
        }
    }

    /**
     * Implemented by the caller to handle the add-to-cart tap; it gets the bound product and the
     * icon view that was tapped.
     */
    public interface CartClickListener {
        void clickListener(ProductDetailInfo info, View view);
    }
}
