/*
 * Requests the signing key through RetrofitManager and stores it in the shared project config as
 * sha_key, reporting back through a SignKeyListener.
 */
package com.braberel.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.SignKeyBean;
import com.belvabex.common.listener.SignKeyListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.xflc.MainFramentService;

import retrofit2.Call;

/**
 * Fetches the key that requests are signed with and keeps it in the project configuration.
 */
public class SignKeyUtils {
    public static void getSignKey(Context context, SignKeyListener listener) {
        Call<SimpleResp<SignKeyBean>> call = RetrofitManager.createService(MainFramentService.class).getSignKey();
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<SimpleResp<SignKeyBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<SignKeyBean>> call, SimpleResp<SignKeyBean> resp) {
                SignKeyBean bean = resp.getData();
                // An absent or empty key leaves the stored sha_key unchanged and skips success, so
                // the caller hears only end.
                if (bean != null && !TextUtils.isEmpty(bean.getSignKey())) {
                    AppUtils.getInstance().getConfig().sha_key = bean.getSignKey();
                    // success runs after sha_key is written, so code it triggers already signs
                    // with the new key.
                    listener.success();
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<SignKeyBean>> call) {
                // end comes from the helper's onEnd callback, whatever the response held.
                listener.end();
            }
        });
    }
}
