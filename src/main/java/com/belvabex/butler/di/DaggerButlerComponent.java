/*
 * Builds ButlerComponent. The Builder collects an optional ButlerModule and a required
 * AppComponent, and build() fills in a default module and rejects a missing AppComponent. inject
 * then hands ETCIdentityActivity a ButlerService obtained from the module at that moment.
 */
package com.belvabex.butler.di;

import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.butler.etc.ETCIdentityActivity_MembersInjector;
import com.belvabex.common.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerButlerComponent implements ButlerComponent {
  private ButlerModule butlerModule;

  private DaggerButlerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.butlerModule = builder.butlerModule;
  }

  @Override
  public void inject(ETCIdentityActivity activity) {
    injectETCIdentityActivity(activity);
  }

  private ETCIdentityActivity injectETCIdentityActivity(ETCIdentityActivity instance) {
    // provideService is called on every inject, and a null return throws a NullPointerException
    // with this message instead of injecting null.
    ETCIdentityActivity_MembersInjector.injectMService(instance, Preconditions.checkNotNull(butlerModule.provideService(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private ButlerModule butlerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ButlerComponent build() {
      // A missing module is replaced by a new default one, while a missing AppComponent ends in an
      // IllegalStateException naming its class.
      if (butlerModule == null) {
        this.butlerModule = new ButlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerButlerComponent(this);
    }

    public Builder butlerModule(ButlerModule butlerModule) {
      this.butlerModule = Preconditions.checkNotNull(butlerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
