/*
 * Creates presenters for the message screens and sets them on those screens. The Builder supplies
 * a MessageApiModule, creating a default one when none was given, and the component stores it.
 * Each public inject call goes to a private helper. The helper asks the module for an API, rejects
 * a null result, wraps the API in a new presenter and assigns it through the base classes' members
 * injectors. Nothing is cached: every inject call builds a new presenter and calls provideApi
 * again.
 */
package com.belvabex.xflc.message.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.xflc.message.comment.CommentListFragment;
import com.belvabex.xflc.message.comment.CommentListPresenter;
import com.belvabex.xflc.message.notice.NoticeMainFragment;
import com.belvabex.xflc.message.notice.NoticePresenter;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;
import com.belvabex.xflc.message.notice.type.NoticeTypePresenter;
import com.belvabex.xflc.message.notice.type.NoticeTypeUnSignListActivity;

import dagger.internal.Preconditions;

public final class DaggerMessageComponent implements MessageComponent {
  /**
   * Copied from the builder, and non-null after build() because build() fills in a default module.
   */
  private MessageApiModule messageApiModule;

  private DaggerMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), so the component always uses a default MessageApiModule.
   */
  public static MessageComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.messageApiModule = builder.messageApiModule;
  }

  @Override
  public void inject(NoticeMainFragment fragment) {
    injectNoticeMainFragment(fragment);
  }

  @Override
  public void inject(NoticeTypeListActivity activity) {
    injectNoticeTypeListActivity(activity);
  }

  @Override
  public void inject(CommentListFragment fragment) {
    injectCommentListFragment(fragment);
  }

  @Override
  public void inject(NoticeTypeUnSignListActivity activity) {
    injectNoticeTypeUnSignListActivity(activity);
  }

  private NoticeMainFragment injectNoticeMainFragment(NoticeMainFragment instance) {
    // checkNotNull throws a NullPointerException with this message if provideApi returns null, so
    // a screen never gets a presenter without an API.
    MBaseFragment_MembersInjector.injectMPresenter(instance, new NoticePresenter(Preconditions.checkNotNull(messageApiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private NoticeTypeListActivity injectNoticeTypeListActivity(NoticeTypeListActivity instance) {
    // Activities also receive a new SimpleInject through the SimpleBigTitleActivity injector, in
    // addition to the presenter from the MBaseActivity injector.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new NoticeTypePresenter(Preconditions.checkNotNull(messageApiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new CommentListPresenter(Preconditions.checkNotNull(messageApiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private NoticeTypeUnSignListActivity injectNoticeTypeUnSignListActivity(NoticeTypeUnSignListActivity instance) {
    // Uses the same presenter class as NoticeTypeListActivity, so both notice type activities
    // share one contract.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new NoticeTypePresenter(Preconditions.checkNotNull(messageApiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  public static final class Builder {
    private MessageApiModule messageApiModule;

    private Builder() {
    }

    public MessageComponent build() {
      // A default module is created only when none was set, so a module passed to the builder is
      // kept as is.
      if (messageApiModule == null) {
        this.messageApiModule = new MessageApiModule();
      }
      return new DaggerMessageComponent(this);
    }

    public Builder messageApiModule(MessageApiModule messageApiModule) {
      // A null module is rejected here rather than being silently replaced by the default in
      // build().
      this.messageApiModule = Preconditions.checkNotNull(messageApiModule);
      return this;
    }
  }
}
