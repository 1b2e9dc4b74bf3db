/*
 * Base for screens that follows a fixed startup order. It applies window flags, sets the layout,
 * finds the optional title bar, binds ButterKnife views, and then calls setupViews and
 * initialized. It also has helpers for the keyboard, a progress dialog and starting activities.
 * Its v36 request path adds the common parameters and posts. A reply goes to requestSuccess, which
 * accepts status "100" and shows the server's message otherwise. Bindings are released in
 * onDestroy.
 */
package com.braberel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.belvabex.common.view.TitleBar;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds the views, then calls setupViews() and
 * initialized().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Reports the runtime subclass's name, not BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected TitleBar mTitleBar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isFullScreen()) {
            // The flags are set before setContentView so the first layout already uses the full
            // screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (statusBarIsDark()) {
            // The light status bar flag gives dark icons. setSystemUiVisibility replaces any other
            // UI flags set earlier.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Returning 0 skips setContentView for screens that build their content themselves.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        View titleBar = findViewById(R.id.title_bar);
        // mTitleBar stays null when the layout has no title_bar view or it is another type.
        mTitleBar = titleBar instanceof TitleBar ? (TitleBar) titleBar : null;
        // Binding runs after the content view exists and before the subclass hooks use the fields.
        unbinder = ButterKnife.bind(this);
        setupViews();
        initialized();
    }

    protected abstract int getLayoutId();

    protected abstract void setupViews();

    protected abstract void initialized();

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean statusBarIsDark() {
        return false;
    }

    public Context getContext() {
        return mContext;
    }

    protected void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles, so calling it while the keyboard is shown hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    protected void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showProgressWin(String message) {
        ProgressDialogUtils.showProgress(this, message);
    }

    protected void dismissDig() {
        ProgressDialogUtils.cancelProgress();
    }

    public void qStartActivity(Class<?> cls) {
        qStartActivity(cls, null);
    }

    public void qStartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void qStartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Screens whose title is set with setBitTitle. */
    public boolean isBigTitle() {
        return false;
    }

    protected void setBitTitle(String title) {
        // Needs a TitleBar with id title_bar in the layout, since mTitleBar is used without a
        // check.
        mTitleBar.setTitle(title);
    }

    /** The token and current community that every v36 request carries. */
    protected void addCommonParams(RequestParams params) {
        RequestParams common = V36CommonParamsUtils.getV36CommonParams(this);
        // The common parameters are read back from their "key=value&key=value" text. Each pair
        // splits at its first '=', so "a=b=c" gives key a and value "b=c". Pairs with no key
        // before '=' are skipped.
        for (String pair : common.toString().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    protected void post(String url, RequestParams params) {
        post(url, params, false);
    }

    /** Posts to a v36 address; the answer comes to requestSuccess on the main thread. */
    protected void post(String url, RequestParams params, boolean showProgress) {
        if (showProgress) {
            showProgressWin("");
        }
        HttpUtilsV36.post(url, params, new HttpUtilsV36.CallBackV36() {
            @Override
            public void requestSuccess(JSONObject response, String url) {
                // Called whether or not a progress dialog was shown.
                dismissDig();
                // The overridable requestSuccess gets the reply; its boolean is not used here.
                BaseActivity.this.requestSuccess(response, url);
            }

            @Override
            public void requestFailure(String url) {
                dismissDig();
                ToastUtil.show(mContext, R.string.common_network_error);
            }
        });
    }

    /** A failed request's message, shown as a toast. */
    protected void requestFailure(String msg) {
        ToastUtil.show(mContext, msg);
    }

    /** Called with the date a picker of this screen chose; screens with a picker override it. */
    protected void createBundle(String year, String month, String day) {
    }

    /** True for status 100; any other status shows the server's message. */
    protected boolean requestSuccess(JSONObject response, String url) {
        // optString also turns a numeric 100 into "100". For {"status":"101","msg":"x"} it shows
        // "x" and returns false.
        if ("100".equals(response.optString("status"))) {
            return true;
        }
        ToastUtil.show(mContext, response.optString("msg"));
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate did not reach the bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
