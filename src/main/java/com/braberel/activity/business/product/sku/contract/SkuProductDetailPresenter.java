/*
 * Fetches a product's detail and the cart count for the detail screen and passes the results to
 * the attached view. Both requests are asynchronous, and each callback checks getView() first
 * because the screen may already be gone when the answer arrives. snapShot does not change the
 * request route; it only decides how a successful detail is shown.
 */
package com.braberel.activity.business.product.sku.contract;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.xflc.MainFramentService;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.product.sku.bean.ShopCartCount;

import retrofit2.Call;

/**
 * Loads the product (or, with a snapshot flag, the product as it was ordered) and the cart count.
 */
public class SkuProductDetailPresenter extends BasePresenter<SkuProductDetailContract.View> {

    /**
     * Nothing here calls showLoading, yet both outcomes call hideLoading, so the view should show
     * loading before calling this.
     */
    public void getProductDetail(String productId, String orderId, final String snapShot) {
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(BusinessApiService.class).getProductDetail(productId, orderId, snapShot),
                new SimpleRetrofitCallback<SimpleResp<ProductDetailInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ProductDetailInfo>> call, SimpleResp<ProductDetailInfo> resp) {
                        if (getView() == null) return;
                        getView().hideLoading();
                        // Missing data is checked before the snapshot flag. With snapShot "1" and
                        // null data, the empty view is shown.
                        if (resp.getData() == null) {
                            getView().showNoDataView();
                        } else if (!TextUtils.isEmpty(snapShot)) {
                            getView().showSnapshot(resp.getData());
                        } else {
                            getView().showNormalProductDetail(resp.getData());
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<ProductDetailInfo>> call, String errorCode, String msg) {
                        if (getView() == null) return;
                        getView().hideLoading();
                        getView().showNoInternet();
                    }
                });
    }

    public void getProductCartsCounts() {
        // No onError is overridden, so a failed count request never calls showShopCartCount.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(MainFramentService.class).getShopCarNum(),
                new SimpleRetrofitCallback<SimpleResp<ShopCartCount>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ShopCartCount>> call, SimpleResp<ShopCartCount> resp) {
                        // Null data skips the update rather than showing 0.
                        if (getView() != null && resp.getData() != null) {
                            getView().showShopCartCount(resp.getData().getOut());
                        }
                    }
                });
    }
}
