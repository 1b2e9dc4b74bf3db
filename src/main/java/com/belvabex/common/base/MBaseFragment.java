package com.belvabex.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

/**
 * Base of the MVP fragments: initInject() lets Dagger set mPresenter, which is attached to the
 * fragment before initialized().
 */
public abstract class MBaseFragment<V, P extends BasePresenter<V>> extends BaseFragment {
    @Inject
    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initInject();
        mPresenter.attachView((V) this, mContext);
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract void initInject();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }
}
