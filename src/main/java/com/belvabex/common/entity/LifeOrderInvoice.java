/*
 * Holds one invoice title with personal fields (name, phone, email, address) and company fields
 * (company name, taxpayer number, registered address and phone, bank and account), and in lists
 * also an issued order invoice with its serial number, amount, PDF link and status. Every field is
 * a string except the checked flag, and each has a getter and a setter. The two static helpers map
 * a status code to a status text and to a colour resource using the same three-way split, so text
 * and colour stay in step.
 */
package com.belvabex.common.entity;

import android.content.Context;
import com.belvabex.common.R;
import java.io.Serializable;

/**
 * An invoice title (personal, company or special) and, in lists, an issued order invoice.
 */
public class LifeOrderInvoice implements Serializable {
    private String id;
    private String orderInvoiceId;
    private String orderId;
    private String serialNumber;
    /**
     * Invoice type and material are codes held as text; unlike the status, this class gives no
     * mapping for them.
     */
    private String invoiceType;
    private String invoiceMaterial;
    private String invoiceTitle;
    /**
     * Two separate status strings; the static helpers take the code as an argument, so either one
     * can be passed to them.
     */
    private String invoiceStatus;
    /**
     * The amount is kept as text, so no rounding happens here; format or parse it where it is
     * used.
     */
    private String invoiceMoney;
    /**
     * Only the link text is stored; nothing here checks or fetches it.
     */
    private String invoicePdfUrl;
    private String intime;
    private String businessType;
    private String orderDetailH5Url;
    private String userName;
    private String userPhone;
    private String userEmail;
    private String userAddress;
    private String companyName;
    private String taxpayerNumber;
    private String registeredAddress;
    private String registeredPhone;
    private String bank;
    private String bankAccount;
    private String status;
    /**
     * Selection flag that defaults to false; it is not transient, so it is serialized along with
     * the other fields.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderInvoiceId() {
        return orderInvoiceId;
    }

    public void setOrderInvoiceId(String orderInvoiceId) {
        this.orderInvoiceId = orderInvoiceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceMaterial() {
        return invoiceMaterial;
    }

    public void setInvoiceMaterial(String invoiceMaterial) {
        this.invoiceMaterial = invoiceMaterial;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public String getInvoicePdfUrl() {
        return invoicePdfUrl;
    }

    public void setInvoicePdfUrl(String invoicePdfUrl) {
        this.invoicePdfUrl = invoicePdfUrl;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getOrderDetailH5Url() {
        return orderDetailH5Url;
    }

    public void setOrderDetailH5Url(String orderDetailH5Url) {
        this.orderDetailH5Url = orderDetailH5Url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getRegisteredPhone() {
        return registeredPhone;
    }

    public void setRegisteredPhone(String registeredPhone) {
        this.registeredPhone = registeredPhone;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Status "0" is being issued, "1" issued, anything else failed. */
    public static String getOrderInvoiceStatus(Context context, String status) {
        // equals is called on the literal, so a null status never throws and falls through to the
        // failed text. Example: status "2" returns the failed text.
        if ("0".equals(status)) return context.getString(R.string.invoice_status_issuing);
        if ("1".equals(status)) return context.getString(R.string.invoice_status_issued);
        return context.getString(R.string.invoice_status_failed);
    }

    /**
     * Returns a colour resource id, not a colour value, so resolve it through a Context before
     * using it as a text colour. The split is the same as in getOrderInvoiceStatus: "0", "1", and
     * anything else, including null.
     */
    public static int getOrderInvoiceStatusColor(String status) {
        if ("0".equals(status)) return R.color.invoice_status_issuing;
        if ("1".equals(status)) return R.color.invoice_status_issued;
        return R.color.invoice_status_failed;
    }

}
