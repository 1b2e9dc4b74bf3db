package com.belvabex.butler.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.belvabex.butler.api.ButlerService;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module providing ButlerService; the method is unscoped, so each injection calls
 * createService again.
 */
@Module
public class ButlerModule {
    @Provides
    ButlerService provideService() {
        return RetrofitManager.createService(ButlerService.class);
    }
}
