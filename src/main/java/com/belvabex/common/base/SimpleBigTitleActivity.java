/*
 * An MVP screen whose root is a BigTitleContainer built in getRootView(). The helper sets the big
 * title and inflates the content layout into the container. A TitleBar is then inserted at index
 * 0, so it sits above both.
 */
package com.belvabex.common.base;

import android.view.View;

import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

import javax.inject.Inject;

/**
 * An MVP screen with a title bar, a big title (getBigTitle()) and the layout of
 * getContentLayoutId() below it.
 */
public abstract class SimpleBigTitleActivity<V, P extends BasePresenter<V>> extends MBaseActivity<V, P> {
    @Inject
    SimpleInject simpleInject;
    protected TitleBar mTitleBar;
    protected BigTitleContainer mBigTitleContainer;

    @Override
    protected View getRootView() {
        // This runs from BaseActivity.onCreate before initMVP(), so getBigTitle() is called before
        // the presenter and simpleInject are injected.
        mBigTitleContainer = new BigTitleContainer(this);
        new SimpleBigTitleHelper(mBigTitleContainer, getBigTitle(), getContentLayoutId());
        mTitleBar = new TitleBar(this);
        mBigTitleContainer.addView(mTitleBar, 0);
        return mBigTitleContainer;
    }

    @Override
    protected int getLayoutId() {
        return getContentLayoutId();
    }

    public abstract int getContentLayoutId();

    public abstract String getBigTitle();
}
