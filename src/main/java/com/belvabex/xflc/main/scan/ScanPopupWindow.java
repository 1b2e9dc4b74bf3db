/*
 * Popup menu with two scan entries. Constructing it inflates the popup layout, makes it focusable
 * with a transparent background and immediately dims the host activity's window to 40% opacity;
 * setBackground(true) restores full opacity. The first entry checks camera permission and, inside
 * the callback, opens the capture route with "strMain" set to "main". The second entry opens the
 * QR code route directly. Each entry logs a click event.
 */
package com.belvabex.xflc.main.scan;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.braberel.R;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.ArouterUtils;

public class ScanPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, because setBackground casts it to reach its window.
     */
    Context context;
    View view;

    public ScanPopupWindow(Context mContext) {
        super();
        this.context = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.main_scan_popup, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Fully transparent colour, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x0000000);
        setBackgroundDrawable(dw);
        // Dimming happens at construction, not when the popup is shown.
        setBackground(false);
        View tab1 = view.findViewById(R.id.tabs1);
        View tab2 = view.findViewById(R.id.tabs2);

        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        // Tapping above the popup content dismisses the window
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Compared in the root view's coordinates: with pop_layout starting at y = 200, a
                // release at y = 150 dismisses and one at y = 250 does not. Returning true
                // consumes every touch, so the root keeps receiving the gesture through ACTION_UP.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    public void setBackground(boolean isOn) {
        final Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Alpha 0.4 dims the whole activity window behind the popup; 1.0 makes it fully opaque
        // again.
        lp.alpha = isOn ? 1.0f : 0.4f;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tabs1:
                // Dismissing, navigating and logging all happen inside the callback handed to the
                // permission check, so the popup stays open until that callback runs.
                PermissionUtils.checkCameraPermission(context, null, () -> {
                    dismiss();
                    Bundle bundle=new Bundle();
                    bundle.putString("strMain", "main");
                    ArouterUtils.startActivity("/uama_main/CaptureActivity", bundle);
                    LotuseeAndUmengUtils.onV40Event(context,"main_qrcode_click");
                });
                break;
            case R.id.tabs2:
                // This entry needs no permission, so the popup closes at once.
                dismiss();
                ArouterUtils.startActivity("/uama_main/QRCodeActivity");
                LotuseeAndUmengUtils.onV40Event(context,"main_universal_qrcode_click");
                break;
        }
    }
}
