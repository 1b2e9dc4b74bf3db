/*
 * Dagger members injector for PartyOrgSearchActivity that sets the activity's view-model factory
 * by delegating to the base activity's injector. The factory is taken from the provider on every
 * injectMembers call, so whether activities share one instance depends on how that provider is
 * bound.
 */
package com.belvabex.organization.party;

import androidx.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartyOrgSearchActivity_MembersInjector implements MembersInjector<PartyOrgSearchActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public PartyOrgSearchActivity_MembersInjector(Provider<ViewModelProvider.Factory> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<PartyOrgSearchActivity> create(Provider<ViewModelProvider.Factory> provider) {
        return new PartyOrgSearchActivity_MembersInjector(provider);
    }

    public void injectMembers(PartyOrgSearchActivity instance) {
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }
}
