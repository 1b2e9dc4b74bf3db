package com.braberel.listen;

import android.view.View;

/**
 * A click listener: either overridden in place, or handing each click on to the listener it wraps.
 */
public class MyOnClickListener implements View.OnClickListener {
    private View.OnClickListener listener;

    public MyOnClickListener() {
    }

    public MyOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
