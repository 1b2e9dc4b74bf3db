package com.braberel.activity.business.paytype;

import android.content.Context;

import com.belvabex.common.utils.PreferenceUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The pay type and pay style chosen for an order. -1 means none chosen.
 */
public class PayTypeChecked implements Serializable {
    private static final String KEY_PAY_TYPE = "checkedPayType";
    private static final String KEY_PAY_STYLE = "checkedPayStyle";

    private int payType = -1;
    private int payStyle = -1;
    private String name;

    public PayTypeChecked(int payType, int payStyle) {
        this.payType = payType;
        this.payStyle = payStyle;
    }

    public PayTypeChecked(PayType type) {
        this(type.getPayType(), type.getPayStyle());
        this.name = type.getName();
    }

    public int getPayType() {
        return payType;
    }

    public int getPayStyle() {
        return payStyle;
    }

    /** The chosen way's name; empty while none is chosen. */
    public String getPayTypeText(Context context, boolean isGiveOther) {
        return name == null ? "" : name;
    }

    /**
     * The way last chosen (saved by updatePayTypeChecked) when the order offers it, else the only
     * way offered; with several ways and no saved one nothing is chosen.
     */
    public static PayTypeChecked validPayTypeChecked(Context context, List<PayType> payTypes) {
        int savedType = PreferenceUtils.getPrefInt(context, KEY_PAY_TYPE, -1);
        int savedStyle = PreferenceUtils.getPrefInt(context, KEY_PAY_STYLE, -1);
        for (PayType type : payTypes) {
            if (type.getPayType() == savedType && type.getPayStyle() == savedStyle) {
                return new PayTypeChecked(type);
            }
        }
        return payTypes.size() == 1 ? new PayTypeChecked(payTypes.get(0)) : new PayTypeChecked(-1, -1);
    }

    public static void updatePayTypeChecked(Context context, PayTypeChecked checked) {
        PreferenceUtils.setPrefInt(context, KEY_PAY_TYPE, checked.getPayType());
        PreferenceUtils.setPrefInt(context, KEY_PAY_STYLE, checked.getPayStyle());
    }
}
