/*
 * Each requestList call fetches the full category list in one request and passes the outcome to
 * the view; the presenter keeps no paging or other state between calls.
 */
package com.belvabex.xflc.message.notice;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Loads the notice categories (notice/getNoticeTypeList).
 */
public class NoticePresenter extends NoticeContract.Presenter {
    private MessageApiService apiService;

    @Inject
    public NoticePresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void requestList(boolean isShowRefresh) {
        // The loading indicator is shown only when isShowRefresh is true, but onEnd calls
        // hideLoading either way.
        if (isShowRefresh) {
            getView().showLoading();
        }
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getNoticeTypeList(), new SimpleRetrofitCallback<SimpleListResp<NoticeTypeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<NoticeTypeInfo>> call, SimpleListResp<NoticeTypeInfo> response) {
                // A null list and an empty list both lead to the empty state rather than an empty
                // list.
                if (response.getData() == null || response.getData().isEmpty()) {
                    getView().showNoData();
                } else {
                    getView().showData(response.getData());
                }
            }

            @Override
            public void onError(Call<SimpleListResp<NoticeTypeInfo>> call, String errorCode, String errorMsg) {
                getView().showMessage(errorMsg);
            }

            @Override
            public void onEnd(Call<SimpleListResp<NoticeTypeInfo>> call) {
                getView().hideLoading();
            }
        });
    }
}
