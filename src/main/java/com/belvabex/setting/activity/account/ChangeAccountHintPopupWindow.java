/*
 * Shows a wrap-content hint popup on a transparent background whose ok button dismisses it and
 * then routes to the switch-account screen. Dismissing fires the listener that restores the window
 * alpha. The dimming acts on the host activity's window, so the context given must be an Activity.
 */
package com.belvabex.setting.activity.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.setting.R;

public class ChangeAccountHintPopupWindow extends PopupWindow {
    Context context;
    View view;

    public ChangeAccountHintPopupWindow(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.setting_activity_switch_account_hint, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Dims the host window as soon as the popup is built; dismissing it brings it back.
        setBackground(false);
        setOnDismissListener(() -> setBackground(true));
        view.findViewById(R.id.ok).setOnClickListener(view -> {
            dismiss();
            ArouterUtils.startActivity("/setting/SwitchAccountActivity");
        });
    }

    //设置pop的背景透明度
    public void setBackground(boolean isShow) {
        // Casts the stored context to Activity, so a non-Activity context throws
        // ClassCastException here. Alpha 0.4 dims the whole host window and 1 restores it.
        WindowManager.LayoutParams wl = ((Activity) context).getWindow().getAttributes();
        wl.alpha = isShow ? 1f : 0.4f;
        ((Activity) context).getWindow().setAttributes(wl);
    }
}
