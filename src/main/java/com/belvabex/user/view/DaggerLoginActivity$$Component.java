/*
 * Gives LoginActivity its presenter: create() returns an empty component, and inject() passes the
 * activity to injectLoginActivity, which hands it a LoginPresenter through
 * MBaseActivity_MembersInjector before returning it.
 */
package com.belvabex.user.view;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.user.presenter.LoginPresenter;

/**
 * Every inject call builds a new presenter with nothing cached.
 */
public final class DaggerLoginActivity$$Component {
  private DaggerLoginActivity$$Component() {
  }

  public static DaggerLoginActivity$$Component create() {
    return new DaggerLoginActivity$$Component();
  }

  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
    return instance;
  }
}
