/*
 * Gives each meeting screen a title bar with a back arrow, a hidden progress bar and the subclass
 * layout below them in one vertical column. onCreate builds that column, inflates getLayoutId into
 * it and binds views with ButterKnife. Only then does it call init, so init can use bound fields.
 * setTitle reaches the bar through onTitleChanged, and showLoading and misLoading show or hide the
 * progress bar.
 */
package com.belvabex.meet.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the meeting screens: a title bar (title from setTitle, back arrow) above the screen's
 * layout, bound with ButterKnife, then init().
 */
public abstract class TownActivity extends AppCompatActivity {
    protected Context mContext;
    private View titleBar;
    private TextView titleView;
    private View loadingView;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("<");
        back.setPadding(30, 20, 30, 20);
        // The arrow acts like the system back key.
        back.setOnClickListener(v -> onBackPressed());
        titleView = new TextView(this);
        bar.addView(back);
        bar.addView(titleView);
        titleBar = bar;
        root.addView(bar);
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView);
        // Attaching to root puts the layout below the bar and the progress bar, so subclasses get
        // the bar without declaring it.
        LayoutInflater.from(this).inflate(getLayoutId(), root, true);
        setContentView(root);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Skips calls that arrive before onCreate has made titleView.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void setTitleVisibility(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void qStartActivity(Intent intent) {
        startActivity(intent);
    }

    public void qStartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public View getLoadMoreBootView(Context context) {
        // Inflated with no parent, so the layout_ attributes on the footer's root are not applied.
        return LayoutInflater.from(context).inflate(com.braberel.R.layout.town_load_more, null);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void misLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
