package com.braberel.activity.business.product.sku;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays the labels out in one row; the flag lets the list size itself to them.
 */
public class FlowLayoutManager extends LinearLayoutManager {
    public FlowLayoutManager(Context context, boolean autoMeasure) {
        super(context, HORIZONTAL, false);
        setAutoMeasureEnabled(autoMeasure);
    }
}
