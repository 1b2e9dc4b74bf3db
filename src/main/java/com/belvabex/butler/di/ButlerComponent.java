package com.belvabex.butler.di;

import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.common.di.AppComponent;

import dagger.Component;

/**
 * Dagger component that injects ETCIdentityActivity with ButlerModule's bindings and requires an
 * AppComponent.
 */
@Component(dependencies = AppComponent.class, modules = ButlerModule.class)
public interface ButlerComponent {
    void inject(ETCIdentityActivity activity);
}
