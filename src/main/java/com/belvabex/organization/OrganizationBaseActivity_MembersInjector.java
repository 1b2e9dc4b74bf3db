/*
 * Sets an activity's viewModelFactory field in one of two ways: statically, with a factory already
 * in hand, or as a MembersInjector that takes one from its provider on each injectMembers call.
 * The component uses the static form, so how the factory is cached depends on the provider that
 * the caller passes in.
 */
package com.belvabex.organization;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationBaseActivity_MembersInjector implements MembersInjector<OrganizationBaseActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OrganizationBaseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrganizationBaseActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrganizationBaseActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrganizationBaseActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OrganizationBaseActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
