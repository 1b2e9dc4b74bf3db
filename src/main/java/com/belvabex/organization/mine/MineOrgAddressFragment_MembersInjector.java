/*
 * Writes a ViewModelProvider.Factory into the fragment's viewModelFactory field. The static method
 * needs a factory already obtained, while an instance made by create keeps a provider and asks it
 * for a factory on every injectMembers call. The component calls the static method with its cached
 * factory.
 */
package com.belvabex.organization.mine;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineOrgAddressFragment_MembersInjector implements MembersInjector<MineOrgAddressFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MineOrgAddressFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MineOrgAddressFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MineOrgAddressFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MineOrgAddressFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MineOrgAddressFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
