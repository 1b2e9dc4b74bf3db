/*
 * The Dagger component for the QR code screen. The Builder collects a module and the app
 * component, build() fills in defaults and checks requirements, and inject() puts the module's
 * presenter into the activity's base presenter field.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.di.AppComponent;
import com.belvabex.xflc.main.scan.QRCodeActivity;

import dagger.internal.Preconditions;

/**
 * Every inject call builds a new presenter, so each QR code screen has its own long connection.
 */
public final class DaggerQRCodeComponent implements QRCodeComponent {
  private QRCodeModule qRCodeModule;

  private DaggerQRCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.qRCodeModule = builder.qRCodeModule;
  }

  @Override
  public void inject(QRCodeActivity activity) {
    injectQRCodeActivity(activity);
  }

  private QRCodeActivity injectQRCodeActivity(QRCodeActivity instance) {
    // provideQRCodePresenter runs on each inject. A null result throws NullPointerException with
    // the quoted message instead of injecting null.
    MBaseActivity_MembersInjector.injectMPresenter(instance, Preconditions.checkNotNull(qRCodeModule.provideQRCodePresenter(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private QRCodeModule qRCodeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public QRCodeComponent build() {
      // The module is optional: if none was given, a default QRCodeModule is created here.
      if (qRCodeModule == null) {
        this.qRCodeModule = new QRCodeModule();
      }
      // appComponent is required; if appComponent(...) was never called, build() throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerQRCodeComponent(this);
    }

    public Builder qRCodeModule(QRCodeModule qRCodeModule) {
      this.qRCodeModule = Preconditions.checkNotNull(qRCodeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
