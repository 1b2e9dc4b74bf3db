/*
 * Stores one of three states and, on every setState, derives the visibility of both children from
 * it. In Normal both are hidden, in Loading the spinner and the loading text show, and in TheEnd
 * only the text shows.
 */
package com.braberel.view.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * The footer under a paged list: a spinner with "loading" while a page loads, or the end text
 * (the given one, else "no more") once the last page is in.
 */
public class LoadingFooter extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;
    private State state = State.Normal;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        addView(progressBar);
        addView(textView);
        // Starting in Normal leaves the footer blank until the first load begins.
        setState(State.Normal, null);
    }

    public State getState() {
        return state;
    }

    public void setState(State state, String message) {
        this.state = state;
        progressBar.setVisibility(state == State.Loading ? VISIBLE : GONE);
        // In Normal the text is only hidden. Both other states rewrite it, so no stale text
        // appears when it is shown again.
        textView.setVisibility(state == State.Normal ? GONE : VISIBLE);
        if (state == State.Loading) {
            textView.setText(R.string.views_loading);
        } else if (state == State.TheEnd) {
            // A null or empty message falls back to the string resource. The message is ignored in
            // the other two states.
            textView.setText(TextUtils.isEmpty(message) ? getContext().getString(R.string.views_the_end) : message);
        }
    }

    public enum State {
        Normal, TheEnd, Loading
    }
}
