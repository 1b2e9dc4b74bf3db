/*
 * Lists the four screens whose fields the message component fills, one inject overload for each,
 * with MessageApiModule as its only module for their dependencies.
 */
package com.belvabex.xflc.message.di;

import com.belvabex.xflc.message.comment.CommentListFragment;
import com.belvabex.xflc.message.notice.NoticeMainFragment;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;
import com.belvabex.xflc.message.notice.type.NoticeTypeUnSignListActivity;

import dagger.Component;

@Component(modules = MessageApiModule.class)
public interface MessageComponent {
    void inject(NoticeMainFragment fragment);

    void inject(NoticeTypeListActivity activity);

    void inject(CommentListFragment activity);

    void inject(NoticeTypeUnSignListActivity activity);
}
