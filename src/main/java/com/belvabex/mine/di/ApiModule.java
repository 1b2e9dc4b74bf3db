/*
 * Dagger module whose unscoped provider asks RetrofitManager for an ApiService implementation each
 * time it is called.
 */
package com.belvabex.mine.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.belvabex.mine.api.ApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class ApiModule {
    @Provides
    ApiService provideApi() {
        return RetrofitManager.createService(ApiService.class);
    }
}
