/*
 * Holds the values of a property-fee payment order in one Serializable object built in a single
 * step. The constructor takes every field, and the class exposes no setters or getters.
 */
package com.braberel.activity.business.entity;

import com.belvabex.common.entity.LifeOrderInvoice;

import java.io.Serializable;
import java.util.List;

/**
 * A property-fee payment order: the bills paid, their community, the amounts, how it is paid and
 * the invoice asked for.
 */
public class PaymentSubmitBean implements Serializable {
    /**
     * The ids of the bills being paid. The constructor keeps the caller's list object itself, not
     * a copy.
     */
    private List<String> billIds;
    private String communityId;
    /**
     * Both amounts and the codes below are kept as strings exactly as passed, with no parsing or
     * checks.
     */
    private String orderMoney;
    private String orderMoneyTotal;
    private String payCategory;
    private String moneyType;
    private LifeOrderInvoice invoiceInfo;
    private String isGiving;

    /**
     * The arguments follow field order, and each one is stored unchanged.
     */
    public PaymentSubmitBean(List<String> billIds, String communityId, String orderMoney, String orderMoneyTotal,
                             String payCategory, String moneyType, LifeOrderInvoice invoiceInfo, String isGiving) {
        this.billIds = billIds;
        this.communityId = communityId;
        this.orderMoney = orderMoney;
        this.orderMoneyTotal = orderMoneyTotal;
        this.payCategory = payCategory;
        this.moneyType = moneyType;
        this.invoiceInfo = invoiceInfo;
        this.isGiving = isGiving;
    }
}
