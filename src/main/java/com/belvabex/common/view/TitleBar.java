package com.belvabex.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvabex.common.R;

/**
 * The screens' title bar: a back button on the left (it finishes the screen unless a style gives
 * it another action), the title in the middle and an optional text or image button on the right.
 */
public class TitleBar extends RelativeLayout {
    public LinearLayout leftLayout;
    public ImageView backIv;
    public TextView titleTv;
    public LinearLayout rightLayout;
    public TextView rightTv;
    public ImageView rightIv;
    private TextView leftTv;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_title_bar, this);
        leftLayout = findViewById(R.id.title_bar_left);
        backIv = findViewById(R.id.title_bar_back);
        leftTv = findViewById(R.id.title_bar_left_text);
        titleTv = findViewById(R.id.title_bar_title);
        rightLayout = findViewById(R.id.title_bar_right);
        rightTv = findViewById(R.id.title_bar_right_text);
        rightIv = findViewById(R.id.title_bar_right_image);
        leftLayout.setOnClickListener(v -> ((Activity) getContext()).finish());
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTitle(int resId) {
        titleTv.setText(resId);
    }

    public void setBgColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setHasBack(boolean hasBack) {
        leftLayout.setVisibility(hasBack ? VISIBLE : GONE);
    }

    /**
     * Title with a back button that finishes the activity.
     */
    public void customStyleWithLeft(Activity activity, String title) {
        titleTv.setText(title);
        leftLayout.setVisibility(VISIBLE);
        leftLayout.setOnClickListener(v -> activity.finish());
    }

    /**
     * Title with the left button showing leftRes and doing leftListener.
     */
    public void customStyleWithLeft(Activity activity, String title, int leftRes, View.OnClickListener leftListener) {
        titleTv.setText(title);
        leftLayout.setVisibility(VISIBLE);
        backIv.setImageResource(leftRes);
        leftLayout.setOnClickListener(leftListener);
    }

    /**
     * Back button and title, plus a text button on the right.
     */
    public void customStyleWithRightText(Activity activity, String title, String rightText, View.OnClickListener rightListener) {
        customStyleWithLeft(activity, title);
        rightLayout.setVisibility(VISIBLE);
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(rightText);
        rightIv.setVisibility(GONE);
        rightLayout.setOnClickListener(rightListener);
    }

    /**
     * Back button and title, plus an image button on the right.
     */
    public void customStyleWithRight(Activity activity, String title, int rightRes, View.OnClickListener rightListener) {
        customStyleWithLeft(activity, title);
        customStyleWithRight(rightRes, rightListener);
    }

    /**
     * An image button on the right; the rest of the bar is left as it is.
     */
    public void customStyleWithRight(int rightRes, View.OnClickListener rightListener) {
        rightLayout.setVisibility(VISIBLE);
        rightTv.setVisibility(GONE);
        rightIv.setVisibility(VISIBLE);
        rightIv.setImageResource(rightRes);
        rightLayout.setOnClickListener(rightListener);
    }

    /**
     * Text buttons on both sides, each with its own action.
     */
    public void customStyleWithBoth1(String title, String leftText, View.OnClickListener leftListener, String rightText, View.OnClickListener rightListener) {
        titleTv.setText(title);
        leftLayout.setVisibility(VISIBLE);
        backIv.setVisibility(GONE);
        leftTv.setVisibility(VISIBLE);
        leftTv.setText(leftText);
        leftLayout.setOnClickListener(leftListener);
        rightLayout.setVisibility(VISIBLE);
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(rightText);
        rightIv.setVisibility(GONE);
        rightLayout.setOnClickListener(rightListener);
    }
}
