/*
 * The screen callbacks SkuProductDetailPresenter uses: hideLoading, the normal or snapshot detail,
 * the empty and no-network states, and the cart count.
 */
package com.braberel.activity.business.product.sku.contract;

import com.belvabex.common.entity.ProductDetailInfo;

/**
 * The product detail screen as its presenter drives it.
 */
public interface SkuProductDetailContract {
    interface View {
        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showNormalProductDetail(ProductDetailInfo info);

        void showNoInternet();

        void showSnapshot(ProductDetailInfo info);

        void showNoDataView();

        void showShopCartCount(int count);
    }
}
