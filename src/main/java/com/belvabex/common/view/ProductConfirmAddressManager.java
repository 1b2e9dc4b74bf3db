/*
 * Fetches the user's default receiving address from CommonService, keeps it as the current
 * address, and tells the listener whether to show an address or the empty state. getDefaultAddress
 * and getOrderDefaultAddress start the request. Its success callback and any later caller of
 * updateData both go through updateData, so the stored address and the shown view stay in step.
 * getMyReceiverAddress returns whatever updateData last stored.
 */
package com.belvabex.common.view;

import android.content.Context;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.net.CommonService;

import retrofit2.Call;

/**
 * Holds the address an order is sent to: the user's default one for the order's stores, or the
 * one chosen later, and tells the listener which to show.
 */
public class ProductConfirmAddressManager {
    private final Context context;
    private final ProductConfirmAddressListener listener;
    /**
     * Null until a request succeeds or updateData is called, and null again whenever updateData
     * receives null.
     */
    private MyReceiverAddress myReceiverAddress;

    public ProductConfirmAddressManager(Context context, ProductConfirmAddressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public MyReceiverAddress getMyReceiverAddress() {
        return myReceiverAddress;
    }

    /** Service orders: the default address without store limits. */
    public void getOrderDefaultAddress() {
        getDefaultAddress("");
    }

    public void getDefaultAddress(String storeIds) {
        // Only success is handled here; on any other outcome updateData is not called, so the
        // stored address and the view keep their previous state.
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).getDefaultAddr(storeIds),
                new SimpleRetrofitCallback<SimpleResp<MyReceiverAddress>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MyReceiverAddress>> call, SimpleResp<MyReceiverAddress> resp) {
                        updateData(resp.getData());
                    }
                });
    }

    public void updateData(MyReceiverAddress info) {
        myReceiverAddress = info;
        // A null address is stored too, so a later getMyReceiverAddress call returns null,
        // matching the empty view.
        if (info == null) {
            listener.updateNoAddressView();
        } else {
            listener.updateAddressView(info);
        }
    }

    public interface ProductConfirmAddressListener {
        void updateAddressView(MyReceiverAddress info);

        void updateNoAddressView();
    }
}
