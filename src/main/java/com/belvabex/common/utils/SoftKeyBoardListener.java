/*
 * Detects the soft keyboard opening and closing in an Activity by checking the decor view's
 * visible frame on every global layout. The constructor measures the status bar and navigation bar
 * heights once, then registers a listener that compares the screen height with the visible height.
 * A gap larger than both bars together counts as a shown keyboard. The state flips between shown
 * and hidden, so each callback fires only on a change, and setListener is the public way to attach
 * the callback.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

/**
 * 监听软键盘弹出收齐
 */

public class SoftKeyBoardListener {
    private int statusBarHeight;
    private int softButtonsBarHeight;
    private View rootView;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    //标记键盘状态   true 监听键盘弹出 false 监听键盘收起
    private boolean isShowKeyboard = false;

    /**
     * Measured on the first layout where the gap exceeds both bars, then reported unchanged to
     * both callbacks.
     */
    int keyboardHeight = 0;

    public SoftKeyBoardListener(Activity activity) {
        //获取Activity的根视图
        rootView = activity.getWindow().getDecorView();
        //获取状态栏高度
        statusBarHeight = getStatusBarHeight(activity);
        //获取虚拟导航控制按钮高度
        softButtonsBarHeight = getSoftButtonsBarHeight(activity);
        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //视图现试区域的大小
                Rect rect = new Rect();
                //获取当前界面可视部分
                rootView.getWindowVisibleDisplayFrame(rect);
                //返回屏幕的高度
                int screenHeight = rootView.getRootView().getHeight();
                //屏幕高度与可视区域高度之差
                int heightDifference = screenHeight - (rect.bottom - rect.top);
                // For example, with a screen of 2340, a visible height of 1300, a status bar of 80
                // and no navigation bar, the gap is 1040 and the keyboard height becomes 960.
                if (keyboardHeight == 0 && (heightDifference > statusBarHeight + softButtonsBarHeight)) {
                    keyboardHeight = heightDifference - statusBarHeight - softButtonsBarHeight;
                }
                if (isShowKeyboard) { //如果软键盘是弹出的状态，并且heightDifference小于等于某个值,就认为软键盘被隐藏
                    if (heightDifference <= statusBarHeight + softButtonsBarHeight) {
                        isShowKeyboard = false;
                        if (onSoftKeyBoardChangeListener != null){
                            onSoftKeyBoardChangeListener.keyBoardHide(keyboardHeight);
                        }
                    }
                } else { //说明键盘没有弹出，并且heightDifference满足条件，就认为键盘弹出
                    if (heightDifference > statusBarHeight + softButtonsBarHeight) {
                        //软键盘此时弹出的状态
                        isShowKeyboard = true;
                        if (onSoftKeyBoardChangeListener != null){
                            onSoftKeyBoardChangeListener.keyBoardShow(keyboardHeight);
                        }
                    }
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The instance stays alive only through the layout listener its constructor registered on
        // the activity's view tree.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the platform's internal status_bar_height dimension id through reflection; any
            // failure leaves the height at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getSoftButtonsBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        int usableHeight;
        try {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            usableHeight = metrics.heightPixels;
            //获取当前屏幕的真实高度
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            // The real height minus the usable height is taken as the navigation bar: 2400 real
            // and 2270 usable gives 130, and equal heights give 0.
            if (realHeight > usableHeight) {
                return realHeight - usableHeight;
            } else {
                return 0;
            }
        } catch (Exception ignored) {
        }
        return 0;
    }
}
