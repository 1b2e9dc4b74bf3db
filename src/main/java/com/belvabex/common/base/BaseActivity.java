/*
 * Common setup for screens. onCreate sets the status-bar flags from isFullScreen() and
 * statusBarIsDark(), installs getRootView(), binds the ButterKnife views, then calls initMVP() and
 * initialized() in that order. Subclasses therefore have bound views and any presenter before
 * their own setup runs. onDestroy clears compositeDisposable and unbinds the views.
 */
package com.belvabex.common.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens: sets the root view, binds the views, then calls initMVP() and
 * initialized().
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Starts from the current visibility flags, so the OR-ed additions keep any flags already
        // set.
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        if (isFullScreen()) {
            // The content runs under a transparent status bar.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (statusBarIsDark()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
        // setContentView must run before ButterKnife.bind, which looks up the views in the content
        // set here.
        setContentView(getRootView());
        unbinder = ButterKnife.bind(this);
        initMVP();
        initialized();
    }

    /**
     * The screen's view; by default the layout of getLayoutId().
     */
    protected View getRootView() {
        return LayoutInflater.from(this).inflate(getLayoutId(), null);
    }

    protected abstract int getLayoutId();

    protected abstract void initialized();

    protected void initMVP() {
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean statusBarIsDark() {
        return false;
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() disposes every subscription that subclasses added but leaves the container
        // usable.
        compositeDisposable.clear();
        unbinder.unbind();
    }
}
