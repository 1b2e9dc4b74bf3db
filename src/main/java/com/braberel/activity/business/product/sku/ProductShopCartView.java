package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.entity.ProductDetailInfo;
import com.braberel.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The product detail's bottom bar: the cart count and "buy now", which goes on to the order
 * confirm page; a group buy joins the group it is opened with.
 */
public class ProductShopCartView extends LinearLayout {
    private TextView cartNum;
    private ProductDetailInfo productDetailInfo;

    public ProductShopCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.product_shop_cart_view, this, true);
        cartNum = findViewById(R.id.shop_cart_num);
        findViewById(R.id.buy_now_btn).setOnClickListener(v -> buyNow(false));
    }

    public void setProductDetail(ProductDetailInfo info) {
        productDetailInfo = info;
    }

    public void setProductCartNum(int count) {
        cartNum.setText(String.valueOf(count));
    }

    /**
     * Buys the product at once; isGive buys it as a gift for a friend.
     */
    public void buyNow(boolean isGive) {
        if (productDetailInfo == null) {
            return;
        }
        LimitAndStock limitAndStock = new LimitAndStock(getContext());
        if (!limitAndStock.checkCanBuy(productDetailInfo, null)) {
            return;
        }
        new DealSkuOrderInfo(getContext(), productDetailInfo, null, target -> {
        }, limitAndStock).buyNow(productDetailInfo, null, isGive, isGive);
    }

    /**
     * Opens or joins a group buy (groupBuyingId of the group joined, or empty to open one).
     */
    public void openBucket(String groupBuyingId) {
        if (productDetailInfo == null) {
            return;
        }
        DealSkuOrderInfo deal = new DealSkuOrderInfo(getContext(), productDetailInfo, groupBuyingId, target -> {
        }, new LimitAndStock(getContext()));
        deal.setGroupOrderGoodsInfo(EventBus.getDefault().getStickyEvent(GroupOrderGoodsInfo.class));
        deal.groupBuy(productDetailInfo.getBusId(), false, null);
    }
}
