/*
 * Dagger component that injects MineHomeFragment's dependencies using ApiModule's providers.
 */
package com.belvabex.mine.di;

import com.belvabex.mine.home.MineHomeFragment;

import dagger.Component;

@Component(modules = ApiModule.class)
public interface MineComponent {
    void inject(MineHomeFragment fragment);
}
