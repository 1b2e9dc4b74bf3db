package com.belvabex.common.base;

import javax.inject.Inject;

/**
 * Base of the MVP screens: initInject() lets Dagger set mPresenter, which is then attached to the
 * screen before initialized().
 */
public abstract class MBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity {
    @Inject
    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void initMVP() {
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView((V) this, this);
        }
    }

    protected abstract void initInject();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
