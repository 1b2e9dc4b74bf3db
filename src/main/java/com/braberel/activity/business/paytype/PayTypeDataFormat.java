package com.braberel.activity.business.paytype;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders the ways to pay for the picker: the chosen one first, then the others as offered.
 */
public class PayTypeDataFormat {
    public static List<PayType> packageData(List<PayType> payTypes, PayTypeChecked checked) {
        List<PayType> list = new ArrayList<>();
        for (PayType type : payTypes) {
            if (type.getPayType() == checked.getPayType() && type.getPayStyle() == checked.getPayStyle()) {
                list.add(0, type);
            } else {
                list.add(type);
            }
        }
        return list;
    }
}
