/*
 * Fills both @Inject fields of a SimpleBigTitleActivity. injectMembers sets the presenter through
 * MBaseActivity_MembersInjector's static setter, then sets simpleInject through its own, each from
 * a fresh provider value.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimpleBigTitleActivity_MembersInjector<V, P extends BasePresenter<V>>
    implements MembersInjector<SimpleBigTitleActivity<V, P>> {
  private final Provider<P> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public SimpleBigTitleActivity_MembersInjector(Provider<P> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static <V, P extends BasePresenter<V>> MembersInjector<SimpleBigTitleActivity<V, P>> create(
      Provider<P> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
    return new SimpleBigTitleActivity_MembersInjector<V, P>(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(SimpleBigTitleActivity<V, P> instance) {
    // Reusing the base injector's setter means the presenter field is set the same way for this
    // subclass as for a plain MBaseActivity.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectSimpleInject(instance, simpleInjectProvider.get());
  }

  public static <V, P extends BasePresenter<V>> void injectSimpleInject(
      SimpleBigTitleActivity<V, P> instance, SimpleInject simpleInject) {
    instance.simpleInject = simpleInject;
  }
}
