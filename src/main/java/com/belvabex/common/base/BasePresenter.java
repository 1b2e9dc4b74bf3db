package com.belvabex.common.base;

import android.content.Context;

/**
 * Base of the presenters. The screen attaches itself when it starts and detaches when it is
 * destroyed, after which getView() returns null.
 */
public abstract class BasePresenter<V> {
    protected Context mContext;
    private V mView;

    public void attachView(V view, Context context) {
        mView = view;
        mContext = context;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
