/*
 * Supplies SkuProductDetailActivity's presenter. builder().build() returns a component whose
 * inject passes a new SkuProductDetailPresenter to MBaseActivity_MembersInjector.injectMPresenter.
 */
package com.braberel.activity.business.product.sku.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.business.product.sku.contract.SkuProductDetailPresenter;

/**
 * Every inject call builds a new presenter with nothing cached.
 */
public final class DaggerBusinessComponent {
  private DaggerBusinessComponent() {
  }

  /**
   * The Builder takes no settings and exists only to create the component.
   */
  public static Builder builder() {
    return new Builder();
  }

  public void inject(SkuProductDetailActivity activity) {
    injectSkuProductDetailActivity(activity);
  }

  private SkuProductDetailActivity injectSkuProductDetailActivity(SkuProductDetailActivity instance) {
    // Each call creates a new presenter, so calling inject twice on one activity replaces the
    // first presenter.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new SkuProductDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public DaggerBusinessComponent build() {
      return new DaggerBusinessComponent();
    }
  }
}
