/*
 * Sets the @Inject presenter field of an MBaseFragment from the provider each time injectMembers
 * runs. The provider must supply a non-null presenter, because MBaseFragment calls attachView on
 * it right after initInject() without a check.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MBaseFragment_MembersInjector<V, P extends BasePresenter<V>>
    implements MembersInjector<MBaseFragment<V, P>> {
  private final Provider<P> mPresenterProvider;

  public MBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V, P extends BasePresenter<V>> MembersInjector<MBaseFragment<V, P>> create(
      Provider<P> mPresenterProvider) {
    return new MBaseFragment_MembersInjector<V, P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MBaseFragment<V, P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <V, P extends BasePresenter<V>> void injectMPresenter(
      MBaseFragment<V, P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
