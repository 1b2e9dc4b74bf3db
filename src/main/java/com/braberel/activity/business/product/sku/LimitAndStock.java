package com.braberel.activity.business.product.sku;

import android.content.Context;

import com.belvabex.common.entity.ProductDetailInfo;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.uamautil.common.ToastUtil;

/**
 * Whether the chosen count may be bought: a product with limit -1 can't be bought, a positive
 * limit caps the count, and a chosen specification can't exceed its stock.
 */
public class LimitAndStock {
    private Context context;

    public LimitAndStock(Context context) {
        this.context = context;
    }

    public boolean checkCanBuy(ProductDetailInfo info, SkuItem sku) {
        int count = sku == null ? 1 : sku.getCount();
        if (info.getProductLimitopt() == -1) {
            ToastUtil.show(context, "商品暂不支持购买");
            return false;
        }
        if (info.getProductLimitopt() > 0 && count > info.getProductLimitopt()) {
            ToastUtil.show(context, "每人限购" + info.getProductLimitopt() + "件");
            return false;
        }
        if (sku != null && count > sku.getStock()) {
            ToastUtil.show(context, "库存不足");
            return false;
        }
        return true;
    }
}
