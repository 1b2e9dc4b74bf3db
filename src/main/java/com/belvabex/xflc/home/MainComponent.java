/*
 * Dagger component whose only job is injecting a ScrollHomeFragment.
 */
package com.belvabex.xflc.home;

import dagger.Component;

@Component
public interface MainComponent {
    void inject(ScrollHomeFragment fragment);
}
