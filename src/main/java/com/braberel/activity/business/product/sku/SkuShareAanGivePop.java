/*
 * A focusable pop-up menu with two entries. Each entry first closes the menu and then calls the
 * listener's share or giveGift. Building the menu dims the host activity's window through
 * setBackground. Nothing in this class undoes the dim, so setBackground(true) has to be called
 * when the menu goes away.
 */
package com.braberel.activity.business.product.sku;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.braberel.R;

/**
 * The title bar's menu: share the product, or give it to a friend.
 */
public class SkuShareAanGivePop extends PopupWindow {

    public interface ShareAndGiveSelectListener {
        void share();

        void giveGift();
    }

    private Context context;

    public SkuShareAanGivePop(Context context, final ShareAndGiveSelectListener listener) {
        // The last argument makes the window focusable, so it takes key input such as back.
        super(LayoutInflater.from(context).inflate(R.layout.sku_share_give_pop, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        getContentView().findViewById(R.id.pop_share).setOnClickListener(v -> {
            // Dismissing before the callback means whatever the callback opens never appears on
            // top of this menu.
            dismiss();
            listener.share();
        });
        getContentView().findViewById(R.id.pop_give).setOnClickListener(v -> {
            dismiss();
            listener.giveGift();
        });
        setBackground(false);
    }

    /**
     * Dims the screen behind the menu while it shows; true restores it.
     */
    public void setBackground(boolean light) {
        // Only an Activity has a window to change. With any other context the call does nothing.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            // The alpha applies to the whole activity window: 0.7 dims it behind the menu, and 1
            // makes it fully opaque again.
            params.alpha = light ? 1f : 0.7f;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }
}
