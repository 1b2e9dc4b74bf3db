/*
 * Both static helpers build the neighbour API service, enqueue one request with the given context
 * and call listener.success() only from onSuccess. No failure method is overridden, so the
 * listener is never told of an error.
 */
package com.belvabex.neighbours.utils;

import android.content.Context;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.listener.SuccessListener;
import com.belvabex.neighbours.api.NeighboursApiService;

import retrofit2.Call;

/**
 * Like / unlike a topic; the listener hears only of success.
 */
public class NeighbourDetailUtils {

    public static void praise(Context context, String topicId, String type, SuccessListener listener) {
        // type is passed on unchanged as the type query of the like request.
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(NeighboursApiService.class).praise(topicId, type), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                // The response body is not read; reaching onSuccess is enough.
                listener.success();
            }
        });
    }

    public static void cancelPraise(Context context, String topicId, SuccessListener listener) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(NeighboursApiService.class).cancelPraise(topicId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                listener.success();
            }
        });
    }
}
