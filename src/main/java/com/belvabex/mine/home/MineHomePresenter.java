/*
 * Implements the home presenter over the injected ApiService. Each request is enqueued through
 * AdvancedRetrofitHelper together with the current view, and the callbacks pass the response data
 * or the error message back to that view.
 */
package com.belvabex.mine.home;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Loads the user header (user/getMineHomeInfo) and the order badge counts.
 */
public class MineHomePresenter extends MineHomeContract.Presenter {
    private ApiService apiService;

    @Inject
    public MineHomePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getOrderCount() {
        // Only onSuccess is overridden here, so errors and completion take
        // SimpleRetrofitCallback's own handling, and this request sends the view no message and no
        // hideLoading.
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getOrderCount(), new SimpleRetrofitCallback<SimpleResp<MineUpdateNum>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MineUpdateNum>> call, SimpleResp<MineUpdateNum> response) {
                getView().updateNumber(response.getData());
            }
        });
    }

    @Override
    public void getUserInfo() {
        // On success the view shows the data, on an error it shows the server's message, and onEnd
        // hides the loading indicator.
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getUserInfo(), new SimpleRetrofitCallback<SimpleResp<MineHomeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MineHomeInfo>> call, SimpleResp<MineHomeInfo> response) {
                getView().showInfo(response.getData());
            }

            @Override
            public void onError(Call<SimpleResp<MineHomeInfo>> call, String errorCode, String errorMsg) {
                getView().showMessage(errorMsg);
            }

            @Override
            public void onEnd(Call<SimpleResp<MineHomeInfo>> call) {
                getView().hideLoading();
            }
        });
    }
}
