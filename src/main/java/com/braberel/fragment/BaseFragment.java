package com.braberel.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Base of the app's fragments.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    public void qStartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** The token and current community that every v36 request carries. */
    protected void addCommonParams(RequestParams params) {
        RequestParams common = V36CommonParamsUtils.getV36CommonParams(mActivity);
        for (String pair : common.toString().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    /** Posts to a v36 address; the answer comes to requestSuccess on the main thread. */
    protected void post(String url, RequestParams params) {
        HttpUtilsV36.post(url, params, new HttpUtilsV36.CallBackV36() {
            @Override
            public void requestSuccess(JSONObject response, String url) {
                BaseFragment.this.requestSuccess(response, url);
            }

            @Override
            public void requestFailure(String url) {
                ToastUtil.show(mActivity, R.string.common_network_error);
            }
        });
    }

    /** A failed request's message, shown as a toast. */
    protected void requestFailure(int requestId, String message) {
        ToastUtil.show(mActivity, message);
    }

    /** True for status 100; any other status shows the server's message. */
    protected boolean requestSuccess(JSONObject response, String url) {
        if ("100".equals(response.optString("status"))) {
            return true;
        }
        ToastUtil.show(mActivity, response.optString("msg"));
        return false;
    }
}
