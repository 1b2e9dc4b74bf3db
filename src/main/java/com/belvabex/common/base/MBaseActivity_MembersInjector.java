/*
 * Sets the @Inject presenter field of an MBaseActivity. injectMembers takes a fresh value from the
 * provider and hands it to the static injectMPresenter. Other injectors, such as
 * SimpleBigTitleActivity's, call that method directly to fill the same field.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MBaseActivity_MembersInjector<V, P extends BasePresenter<V>>
    implements MembersInjector<MBaseActivity<V, P>> {
  private final Provider<P> mPresenterProvider;

  public MBaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V, P extends BasePresenter<V>> MembersInjector<MBaseActivity<V, P>> create(
      Provider<P> mPresenterProvider) {
    return new MBaseActivity_MembersInjector<V, P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MBaseActivity<V, P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <V, P extends BasePresenter<V>> void injectMPresenter(
      MBaseActivity<V, P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
