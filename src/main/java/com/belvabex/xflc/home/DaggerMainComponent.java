/*
 * Puts together ScrollHomeFragment's one dependency: inject hands the fragment a new
 * MainFramentPresenter through MBaseFragment_MembersInjector. The Builder holds no modules, so
 * builder().build() and create() give equivalent components, and a component keeps no state
 * between inject calls.
 */
package com.belvabex.xflc.home;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

public final class DaggerMainComponent implements MainComponent {
  private DaggerMainComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MainComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(ScrollHomeFragment fragment) {
    injectScrollHomeFragment(fragment);
  }

  private ScrollHomeFragment injectScrollHomeFragment(ScrollHomeFragment instance) {
    // A new presenter on each call, so two fragments never share one.
    MBaseFragment_MembersInjector.injectMPresenter(instance, new MainFramentPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public MainComponent build() {
      return new DaggerMainComponent(this);
    }
  }
}
