package com.belvabex.common.di;

/**
 * The app-level component that the screens' components depend on (AppUtils.getAppComponent()).
 * The screens take nothing from it.
 */
public interface AppComponent {
}
