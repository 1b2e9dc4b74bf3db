/*
 * Writes a ButlerService into ETCIdentityActivity's mService field in one of two ways: through
 * injectMembers, which pulls a service from the Provider on each call, or through the static
 * injectMService, which the component calls with a service it already has.
 */
package com.belvabex.butler.etc;

import com.belvabex.butler.api.ButlerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETCIdentityActivity_MembersInjector implements MembersInjector<ETCIdentityActivity> {
  private final Provider<ButlerService> mServiceProvider;

  public ETCIdentityActivity_MembersInjector(Provider<ButlerService> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<ETCIdentityActivity> create(Provider<ButlerService> mServiceProvider) {
    return new ETCIdentityActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(ETCIdentityActivity instance) {
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(ETCIdentityActivity instance, ButlerService mService) {
    // A direct field write, so mService must be accessible from this package.
    instance.mService = mService;
  }
}
