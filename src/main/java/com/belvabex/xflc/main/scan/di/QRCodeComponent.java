/*
 * A Dagger component that depends on AppComponent; its single inject method fills QRCodeActivity
 * from QRCodeModule.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.common.di.AppComponent;
import com.belvabex.xflc.main.scan.QRCodeActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = QRCodeModule.class)
public interface QRCodeComponent {
    void inject(QRCodeActivity activity);
}
