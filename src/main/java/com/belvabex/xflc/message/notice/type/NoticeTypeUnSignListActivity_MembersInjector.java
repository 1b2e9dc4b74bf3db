/*
 * Dagger members injector that fills the activity's injected fields from two providers. It hands a
 * presenter to the MBaseActivity field and a SimpleInject to the SimpleBigTitleActivity field
 * through their own injectors. Each provider is queried on every injectMembers call, so provider
 * scoping decides whether instances are shared. The static create factory only wraps the
 * constructor.
 */
package com.belvabex.xflc.message.notice.type;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeTypeUnSignListActivity_MembersInjector
    implements MembersInjector<NoticeTypeUnSignListActivity> {
  private final Provider<NoticeTypePresenter> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public NoticeTypeUnSignListActivity_MembersInjector(
      Provider<NoticeTypePresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static MembersInjector<NoticeTypeUnSignListActivity> create(
      Provider<NoticeTypePresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new NoticeTypeUnSignListActivity_MembersInjector(
        mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(NoticeTypeUnSignListActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
  }
}
