package com.belvabex.xflc.main.scan.di;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.main.scan.QRCodePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class QRCodeModule {
    /**
     * The presenter opens its long connection with the signed-in user's token.
     */
    @Provides
    QRCodePresenter provideQRCodePresenter() {
        return new QRCodePresenter(PreferenceUtils.getToken());
    }
}
