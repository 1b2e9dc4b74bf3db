package com.braberel.activity.business.paytype;

import java.util.ArrayList;

/**
 * The pay types a community (or place) offers, with its invoice settings and order process.
 */
public class PayTypeResp {
    private ArrayList<PayType> payTypeList;
    private boolean communityCanInvoice;
    private String invoiceMaterial;
    private String orderProcess;

    public ArrayList<PayType> getPayTypeList() {
        return payTypeList;
    }

    public boolean isCommunityCanInvoice() {
        return communityCanInvoice;
    }

    public String getInvoiceMaterial() {
        return invoiceMaterial;
    }

    public String getOrderProcess() {
        return orderProcess;
    }
}
