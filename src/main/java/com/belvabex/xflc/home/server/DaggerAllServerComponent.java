/*
 * Supplies AllServerActivity's presenter, putting a new AllServerPresenter into its mPresenter
 * through MBaseActivity_MembersInjector.
 */
package com.belvabex.xflc.home.server;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

/**
 * Every inject call builds a new presenter with nothing cached.
 */
public final class DaggerAllServerComponent {
  private DaggerAllServerComponent() {
  }

  /**
   * create() is the only way to get a component; there is no builder.
   */
  public static DaggerAllServerComponent create() {
    return new DaggerAllServerComponent();
  }

  public void inject(AllServerActivity activity) {
    injectAllServerActivity(activity);
  }

  private AllServerActivity injectAllServerActivity(AllServerActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new AllServerPresenter());
    return instance;
  }
}
