/*
 * Hands every organisation screen one shared ViewModelFactory. initialize only wires providers:
 * each service feeds its repository, each repository feeds a ViewModel provider, and both
 * ViewModel providers go into the factory's class-keyed map. Nothing is built until an inject call
 * first asks for the factory, and that request builds the factory with its map of providers. Each
 * inject method then writes the factory into the screen's viewModelFactory field, through the
 * base-activity injector for most screens and through their own injectors for
 * MineOrgAddressFragment and PartyOrgSearchActivity.
 */
package com.belvabex.organization;

import androidx.lifecycle.ViewModel;

import com.belvabex.common.kotlin.viewmodel.ViewModelFactory;
import com.belvabex.organization.framework.AuthHardWareActivity;
import com.belvabex.organization.framework.AuthHardWareUserActivity;
import com.belvabex.organization.framework.AuthHardWareUserSearchActivity;
import com.belvabex.organization.framework.OrgAuthHouseActivity;
import com.belvabex.organization.framework.OrgAuthHouseAddActivity;
import com.belvabex.organization.framework.OrgAuthorizationActivity;
import com.belvabex.organization.framework.OrgEditFrameWorkActivity;
import com.belvabex.organization.framework.OrgFrameWorkActivity;
import com.belvabex.organization.framework.OrgFrameWorkSearchActivity;
import com.belvabex.organization.framework.OrgHouseAuthManagerActivity;
import com.belvabex.organization.framework.OrgHouseAuthToActivity;
import com.belvabex.organization.framework.OrgMoveToActivity;
import com.belvabex.organization.framework.OrgNewlyAuthorizationActivity;
import com.belvabex.organization.framework.OrgWaitVerifyActivity;
import com.belvabex.organization.framework.di.FrameWorkModel;
import com.belvabex.organization.framework.di.FrameWorkRepository;
import com.belvabex.organization.framework.di.FrameWorkService;
import com.belvabex.organization.mine.OrgAddressActivity;
import com.belvabex.organization.mine.OrgChangeSuperSearchActivity;
import com.belvabex.organization.mine.OrgVerifyPhoneActivity;
import com.belvabex.organization.mine.OrgInfoStepNextActivity;
import com.belvabex.organization.mine.OrgInfoStepFirstActivity;
import com.belvabex.organization.mine.OrgSearchActivity;
import com.belvabex.organization.mine.OrgOutsideActivity;
import com.belvabex.organization.mine.OrgAccountManagerActivity;
import com.belvabex.organization.mine.MineOrganizationActivity;
import com.belvabex.organization.mine.MineOrgAddressFragment;
import com.belvabex.organization.mine.MineOrgAddressFragment_MembersInjector;
import com.belvabex.organization.mine.MineOrgAddressActivity;
import com.belvabex.organization.mine.OrgChooseHouseSingleActivity;
import com.belvabex.organization.mine.OrgChooseCityActivity;
import com.belvabex.organization.mine.OrgChooseHouseActivity;
import com.belvabex.organization.mine.OrgChooseProjectActivity;
import com.belvabex.organization.mine.OrgSearchProjectActivity;
import com.belvabex.organization.mine.OrgTypeActivity;
import com.belvabex.organization.mine.di.MineOrgRepository;
import com.belvabex.organization.mine.di.MineOrgViewModel;
import com.belvabex.organization.mine.di.MineOrganizationService;
import com.belvabex.organization.party.PartyOrgSearchActivity;
import com.belvabex.organization.party.PartyOrgSearchActivity_MembersInjector;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * Written by hand in the form Dagger generates for OrganizationComponent: the @Singleton bindings
 * (the two services, the two repositories, the ViewModelFactory) are one per component; each
 * ViewModel is made anew from the ViewModel map.
 */
public final class DaggerOrganizationComponent implements OrganizationComponent {
  /**
   * Cached: the first get() creates the service, and every later call returns that one.
   */
  private Provider<MineOrganizationService> mineOrganizationServiceProvider;

  /**
   * Cached repository, built once around the cached service.
   */
  private Provider<MineOrgRepository> bindsMineOrgRepositoryProvider;

  /**
   * Not cached: each get() builds a new MineOrgViewModel over the shared repository.
   */
  private Provider<MineOrgViewModel> mineOrgViewModelProvider;

  /**
   * Cached like the other service, one per component.
   */
  private Provider<FrameWorkService> frameWorkServiceProvider;

  /**
   * Cached repository wrapping the single FrameWorkService.
   */
  private Provider<FrameWorkRepository> bindsFrameWorkRepositoryProvider;

  /**
   * Not cached: each get() yields a new FrameWorkModel over the shared repository.
   */
  private Provider<FrameWorkModel> frameWorkModelProvider;

  /**
   * Cached factory given to every inject call; its map holds the two ViewModel providers.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Private, so instances come only from Builder.build or create.
   */
  private DaggerOrganizationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts a Builder; create() is the shortcut for the same result.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), since the builder takes no modules or arguments.
   */
  public static OrganizationComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider keeps the first get() result behind double-checked locking, so
    // concurrent first calls still create a single service.
    this.mineOrganizationServiceProvider = DoubleCheck.provider(MineOrganizationService::new);
    // Binds the NetWork implementation to the repository type and hands it the cached service.
    this.bindsMineOrgRepositoryProvider = DoubleCheck.provider(() -> new MineOrgRepository.NetWork(mineOrganizationServiceProvider.get()));
    // Plain provider with no caching: two get() calls give two distinct ViewModels that share one
    // repository.
    this.mineOrgViewModelProvider = () -> new MineOrgViewModel(bindsMineOrgRepositoryProvider.get());
    this.frameWorkServiceProvider = DoubleCheck.provider(FrameWorkService::new);
    // Same caching as the mine repository, over the framework service.
    this.bindsFrameWorkRepositoryProvider = DoubleCheck.provider(() -> new FrameWorkRepository.NetWork(frameWorkServiceProvider.get()));
    // Like the mine ViewModel provider: new instance per get(), shared repository.
    this.frameWorkModelProvider = () -> new FrameWorkModel(bindsFrameWorkRepositoryProvider.get());
    this.viewModelFactoryProvider = DoubleCheck.provider(() -> {
      // LinkedHashMap keeps insertion order; the keys are ViewModel classes and the values are the
      // providers that build them.
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
      // The raw Provider cast lets the typed provider sit under Provider<ViewModel>. The map
      // stores the provider itself, not an instance, so each lookup still builds a fresh
      // ViewModel.
      creators.put(MineOrgViewModel.class, (Provider) mineOrgViewModelProvider);
      creators.put(FrameWorkModel.class, (Provider) frameWorkModelProvider);
      // Runs once, on the first inject, because this provider is cached.
      return new ViewModelFactory(creators);
    });
  }

  /**
   * Each inject overload below does the same single field write; they differ only in the parameter
   * type the caller's static type selects.
   */
  @Override
  public void inject(OrgTypeActivity activity) {
    // Writes the cached factory into the activity's field; every screen injected by this component
    // gets the same factory instance.
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgAddressActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgSearchProjectActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgChooseCityActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgChooseProjectActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgChooseHouseActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgChangeSuperSearchActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgVerifyPhoneActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgInfoStepNextActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgInfoStepFirstActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgSearchActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgOutsideActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgAccountManagerActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(MineOrganizationActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(MineOrgAddressFragment activity) {
    // A fragment cannot go through the activity injector, so its own static injector sets its
    // viewModelFactory field with the same shared factory.
    MineOrgAddressFragment_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(MineOrgAddressActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgChooseHouseSingleActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgFrameWorkActivity activity) {
    // The framework screens get the same factory as the mine screens, and its map also holds
    // FrameWorkModel.
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgFrameWorkSearchActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgAuthorizationActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgWaitVerifyActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgHouseAuthManagerActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgAuthHouseActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgHouseAuthToActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgAuthHouseAddActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(AuthHardWareActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(AuthHardWareUserActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(AuthHardWareUserSearchActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgEditFrameWorkActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgMoveToActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(OrgNewlyAuthorizationActivity activity) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
  }

  @Override
  @SuppressWarnings("unchecked")
  public void inject(PartyOrgSearchActivity activity) {
    // Unlike the others, this builds an injector object around the provider and lets it inject;
    // the raw Provider cast lets the factory provider pass through create's generic parameter.
    PartyOrgSearchActivity_MembersInjector.create((Provider) viewModelFactoryProvider).injectMembers(activity);
  }

  /**
   * Carries no settings. Each build makes a new component with its own cached providers, so two
   * components never share services, repositories or factories.
   */
  public static final class Builder {
    private Builder() {
    }

    public OrganizationComponent build() {
      return new DaggerOrganizationComponent(this);
    }
  }
}
