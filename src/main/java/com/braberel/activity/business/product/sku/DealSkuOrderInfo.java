/*
 * Turns the user's choice in the SKU dialog into navigation to the product confirmation screen,
 * either as a group buy or as an immediate purchase. groupBuy reads the group order info set
 * beforehand through setGroupOrderGoodsInfo, then either builds group order data, shows an
 * unpaid-order dialog or shows an existing-group dialog. Both purchase paths fill a Bundle and
 * pass it to goToProductConfirmActivity, which fetches the payment types asynchronously and starts
 * the confirmation screen only once they arrive. The caller hears of each outcome through
 * DealOrderListener codes.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * 处理sku 弹框中： 拼团/立即购买的逻辑
 */
public class DealSkuOrderInfo {
    private Context mContext;
    private ProductDetailInfo productDetailInfo;
    private String groupBuyingId;
    /**
     * Holds the group order status and discount group id; it stays null until
     * setGroupOrderGoodsInfo is called, and groupBuy does nothing while it is null.
     */
    private GroupOrderGoodsInfo info;
    private DealOrderListener mDealOrderListener;
    /**
     * Checked before a new group order goes ahead; buyNow does not consult it.
     */
    private LimitAndStock mLimitAndStock;

    /**
     * Receives 1 after a purchase is dispatched or the existing-group dialog is confirmed, and 0
     * after the user goes to the order list to pay.
     */
    interface DealOrderListener {
        void dealOrderCallback(int target);
    }

    public DealSkuOrderInfo(Context mContext, ProductDetailInfo productDetailInfo, String groupBuyingId, DealOrderListener mDealOrderListener, LimitAndStock mLimitAndStock) {
        this.mContext = mContext;
        this.productDetailInfo = productDetailInfo;
        this.groupBuyingId = groupBuyingId;
        this.mDealOrderListener = mDealOrderListener;
        this.mLimitAndStock = mLimitAndStock;
    }

    /**
     * 设置 拼团的相关信息
     *
     * @param info 拼团的相关信息
     */
    void setGroupOrderGoodsInfo(GroupOrderGoodsInfo info) {
        this.info = info;
    }

    void groupBuy(String movableDetailToken, boolean isGiveOthers, SkuItem mSelectSkuItem) {
        if (info == null || productDetailInfo == null) {
            return;
        }
        // Status 0 goes on to order confirmation, 1 prompts about an unpaid order, and 2 or 3
        // report an existing group; any other value does nothing and the listener is not called.
        if (info.getStatus() == 0) {//可以开团:订单可以跳转到 订单确认
            if (!mLimitAndStock.checkCanBuy(productDetailInfo, mSelectSkuItem)) {
                return;
            }
            jumpToOrderConfirm(movableDetailToken, isGiveOthers, mSelectSkuItem);
            // Fires as soon as the pay-type request is queued, before the confirmation screen
            // opens and even if the request later fails.
            mDealOrderListener.dealOrderCallback(1);

        } else if (info.getStatus() == 1) {//您有个未付款的订单
            hasNotPayOrder();

        } else if (info.getStatus() == 2 || info.getStatus() == 3) {//已有拼团
            hasGroupOrder();
        }
    }

    private void jumpToOrderConfirm(String movableDetailToken, boolean isGiveOthers, SkuItem mSelectSkuItem) {
        ArrayList<OrderListInfo> orderListInfos = Utils.getOrderListInfos(true, productDetailInfo, "", isGiveOthers, mSelectSkuItem);
        // Only the first entry gets the discount group id and the group id, so the list built
        // above must hold at least one item or get(0) throws.
        orderListInfos.get(0).setDiscountGroupId(info.getDiscountGroupId());
        //拼团发起
        if (this.groupBuyingId != null && !TextUtils.isEmpty(this.groupBuyingId)) {
            orderListInfos.get(0).setGroupBuyingId(this.groupBuyingId);
        }
        jumpToOrderConfirm(movableDetailToken, orderListInfos, productDetailInfo.getInvoiceMaterial());
    }

    /**
     * 跳转到 订单确认页
     */
    private void jumpToOrderConfirm(String movableDetailToken, ArrayList<OrderListInfo> orderListInfos, String invoiceMaterial) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OEDER_LIST_INFO", orderListInfos);
        bundle.putBoolean("isGroupBuy", true);//拼团，则为true
        goToProductConfirmActivity(bundle, movableDetailToken, invoiceMaterial, true);
    }

    private void hasNotPayOrder() {
        MessageDialog.showDoubleConfirmDialog(
                mContext,
                mContext.getString(R.string.you_has_no_pay_order),
                mContext.getString(R.string.quick_pay_order),
                mContext.getString(R.string.go_to_pay),
                mContext.getString(R.string.has_know),
                new MessageDialog.DialogDoubleConfirmClickListener() {

                    @Override
                    public void confirm(int target) {
                        // Only target 1 opens the order list screen and reports 0; any other
                        // target leaves the listener uncalled.
                        if (target == 1) {
                            ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mDealOrderListener.dealOrderCallback(0);
                        }
                    }

                });
    }

    private void hasGroupOrder() {
        MessageDialog.showSingleConfirmDialog(
                mContext,
                "",
                mContext.getString(R.string.tips_has_group_buy),
                mContext.getString(R.string.has_know),
                new MessageDialog.DialogConfirmClickListener() {
                    @Override
                    public void confirm() {
                        // Acknowledging this dialog is reported with code 1, the same code as a
                        // dispatched purchase.
                        mDealOrderListener.dealOrderCallback(1);
                    }
                });
    }

    /**
     * 立即购买
     */
    void buyNow(ProductDetailInfo productInfo, SkuItem selectedSkuName, boolean isGive, boolean isGiveOthers) {
        // Unlike groupBuy, this runs no limit or stock check, passes isGive rather than
        // isGiveOthers to the order list builder, and uses the product's bus id as the pay-type
        // lookup key; isGiveOthers goes only into the bundle.
        Bundle bundle = new Bundle();
        ArrayList<OrderListInfo> datas = Utils.getOrderListInfos(false, productInfo, "", isGive, selectedSkuName);
        bundle.putSerializable("OEDER_LIST_INFO", datas);
        bundle.putSerializable("productInfo", productInfo);
        bundle.putBoolean("isGroupBuy", false);
        bundle.putBoolean("isGiveOthers", isGiveOthers);

        goToProductConfirmActivity(bundle, productInfo.getBusId(), productInfo.getInvoiceMaterial(), false);
        mDealOrderListener.dealOrderCallback(1);
    }


    /**
     * Requests the pay types for movableDetailToken, with isGP marking a group purchase, then adds
     * them and invoiceMaterial to the caller's bundle and opens ProductConfirmActivity; an empty
     * response or an error shows only a toast, and no screen opens.
     */
    void goToProductConfirmActivity(final Bundle bundle, String movableDetailToken, final String invoiceMaterial, boolean isGP) {
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(BusinessApiService.class).getPayTypeByObjectId(movableDetailToken, "1", isGP),
                new SimpleRetrofitCallback<SimpleResp<PayTypeResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PayTypeResp>> call, SimpleResp<PayTypeResp> response) {
                        // A missing response, missing data or missing pay type list counts as
                        // failure, even when the call itself succeeded.
                        if (response != null && response.getData() != null &&
                                response.getData().getPayTypeList() != null) {
                            bundle.putString("invoiceMaterial", invoiceMaterial);
                            bundle.putSerializable("payType", (Serializable) response.getData().getPayTypeList());
                            ArouterUtils.startActivity("/uama_main/ProductConfirmActivity", bundle);
                        } else {
                            ToastUtil.show(mContext, R.string.can_not_get_pay_style);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<PayTypeResp>> call, BaseResp response) {
                        super.onError(call, response);
                        ToastUtil.show(mContext, R.string.can_not_get_pay_style);
                    }

                });
    }
}
