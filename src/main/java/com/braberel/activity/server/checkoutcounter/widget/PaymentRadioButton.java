/*
 * Shows one pay method as a row with an icon, name, hint and check mark. Each setter stores its
 * value and pushes it into the inflated child view at once, so a getter returns what was last set.
 * setChecked is the one path for the checked state: taps, the constructor and callers all go
 * through it. It tells the listener only when the state actually changes.
 */
package com.braberel.activity.server.checkoutcounter.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;

/**
 * One pay method of the checkout counter: icon, name, hint and a check mark. A tap checks it;
 * the listener hears every change of the checked state.
 */
public class PaymentRadioButton extends LinearLayout {
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView hintView;
    private final ImageView checkView;
    private int style = 1;
    private Drawable paymentIcon;
    private String paymentName;
    private String paymentHint;
    private boolean checked;
    private OnCheckedChangeListener listener;

    public PaymentRadioButton(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.payment_radio_button, this, true);
        iconView = findViewById(R.id.img_payment_icon);
        nameView = findViewById(R.id.tx_payment_name);
        hintView = findViewById(R.id.tx_payment_hint);
        checkView = findViewById(R.id.img_payment_check);
        // A tap only ever checks the row. Tapping a row that is already checked changes nothing
        // and fires no callback, so unchecking is left to callers.
        setOnClickListener(v -> setChecked(true));
        // checked already starts false, so this call fires no callback and only puts the unchecked
        // image in place.
        setChecked(false);
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Drawable getPaymentIcon() {
        return paymentIcon;
    }

    public void setPaymentIcon(Drawable paymentIcon) {
        this.paymentIcon = paymentIcon;
        iconView.setImageDrawable(paymentIcon);
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
        nameView.setText(paymentName);
    }

    public String getPaymentHint() {
        return paymentHint;
    }

    public void setPaymentHint(String paymentHint) {
        this.paymentHint = paymentHint;
        hintView.setText(paymentHint);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // The comparison comes before the store. With checked already true, setChecked(true) gives
        // changed false and skips the listener, but the image is still set again.
        boolean changed = this.checked != checked;
        this.checked = checked;
        checkView.setImageResource(checked ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
        if (changed && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(PaymentRadioButton button, boolean isChecked);
    }
}
