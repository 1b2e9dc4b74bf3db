/*
 * Implements MineComponent. The Builder takes an optional ApiModule, and each inject call builds a
 * new MineHomePresenter around a freshly provided ApiService and stores it in the fragment through
 * MBaseFragment_MembersInjector.
 */
package com.belvabex.mine.di;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.mine.home.MineHomeFragment;
import com.belvabex.mine.home.MineHomePresenter;

import dagger.internal.Preconditions;

public final class DaggerMineComponent implements MineComponent {
  private ApiModule apiModule;

  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MineComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.apiModule = builder.apiModule;
  }

  @Override
  public void inject(MineHomeFragment fragment) {
    injectMineHomeFragment(fragment);
  }

  private MineHomeFragment injectMineHomeFragment(MineHomeFragment instance) {
    // checkNotNull turns a null ApiService from the module into an immediate exception carrying
    // this message, before the presenter is built.
    MBaseFragment_MembersInjector.injectMPresenter(instance, new MineHomePresenter(Preconditions.checkNotNull(apiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {
    }

    public MineComponent build() {
      // Without an explicit module a default one is created, so create() and builder().build()
      // behave the same.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerMineComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      // A null module is rejected here at once.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
