/*
 * Supplies HomeSearchActivity's presenter: builder().build() gives a component, and inject puts a
 * HomeSearchPresenter into the activity's mPresenter through MBaseActivity_MembersInjector. It
 * implements no component interface, so callers use this class directly.
 */
package com.belvabex.xflc.home.search;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

/**
 * Every inject call builds a new presenter with nothing cached.
 */
public final class DaggerHomeSearchComponent {
  private DaggerHomeSearchComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(HomeSearchActivity activity) {
    injectHomeSearchActivity(activity);
  }

  private HomeSearchActivity injectHomeSearchActivity(HomeSearchActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new HomeSearchPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * The Builder carries no settings; each build gives an independent component.
     */
    public DaggerHomeSearchComponent build() {
      return new DaggerHomeSearchComponent();
    }
  }
}
