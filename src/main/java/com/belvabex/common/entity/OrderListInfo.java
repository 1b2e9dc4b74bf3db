/*
 * Holds one store's part of an order being confirmed: the store, its product list, delivery choice
 * and times, insurance, the chosen e-card, invoice details, red packet, group ids, money figures
 * and payment items. It is Serializable, so the nested product, invoice, e-card, red packet status
 * and payment types must be serializable too for a whole object to be written. Nearly every field
 * has a plain getter and setter. The two derived methods at the end read the product list and the
 * e-card info: getPostEleInfo gives the input for the e-card lookup, and hasChooseEleCard reports
 * on the lookup result once it has been stored with setEleCanUseInfo.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * One store's part of an order being confirmed: its goods, delivery, e-card, red packet, invoice and totals.
 */
public class OrderListInfo implements Serializable {
    private String storeId;
    private String storeName;
    private String shopId;
    private String busId;
    private String subCommunityId;
    /**
     * May stay null; getPostEleInfo then reports no ids and a count of 0 instead of failing.
     */
    private java.util.ArrayList<ProductDetailInfo> productList;
    /**
     * Amounts come in mixed types: orderPrice, insuranceMoney, redPacketMoney, orderMoney and
     * orderMoneyTotal are strings, while the freight, minimum, need-pay and overdue amounts are
     * doubles that default to 0.0, so convert the strings before adding them together.
     */
    private String orderPrice;
    private double realFreightMoney;
    private double minMoney;
    /**
     * The delivery choice is kept as a text code; this class does not check it against
     * onsiteIsOpenTime or pickUpAddress, which are set on their own.
     */
    private String selectDeliveryType;
    private int onsiteIsOpenTime;
    private String pickUpAddress;
    /**
     * The order's date and time are two separate strings, not one parsed value, so both must be
     * set for a full slot.
     */
    private String orderDate;
    private String orderTime;
    private String orderRemark;
    private String remark;
    /**
     * The insurance flag, count, money and product are set independently; nothing here ties them,
     * so whoever turns the flag off also resets the count and money.
     */
    private boolean buyInsurance;
    private int countInsurance;
    private String insuranceMoney;
    private ProductDetailInfo insuranceProductInfo;
    /**
     * Null until an e-card lookup result is stored with setEleCanUseInfo; hasChooseEleCard treats
     * null as no card chosen.
     */
    private EleCanUseInfo eleCanUseInfo;
    /**
     * Two invoice slots of the same type; setting one leaves the other untouched, so read the slot
     * the caller filled.
     */
    private LifeOrderInvoice lifeOrderInvoice;
    private LifeOrderInvoice invoiceInfo;
    /**
     * The red packet's id, money, type and type name are separate strings set one by one, so
     * dropping a packet means clearing each of them.
     */
    private String redPacketId;
    private String redPacketMoney;
    private String redPacketType;
    private String redPacketTypeName;
    /**
     * Created with RedPacketStatus(0) when the object is constructed, so a new object never
     * returns null here unless setRedPacketStatus(null) is called.
     */
    private RedPacketStatus redPacketStatus = new RedPacketStatus(0);
    private String discountGroupId;
    private String groupBuyingId;
    private String houseName;
    /**
     * Int codes that default to 0; this class stores them without reading their meaning.
     */
    private int moneyType;
    private int payCategory;
    private String orderMoney;
    private String orderMoneyTotal;
    private String orderProcess;
    private double needPayMoney;
    private double overdueMoney;
    /**
     * A boxed Double, unlike the other amounts, so it can be null when unset; unboxing it to a
     * double without a null check throws NullPointerException.
     */
    private Double paymentTotalPrice;
    private java.util.List<SubjectEntity> paymentList;
    private String placeId;
    private String placeName;
    /**
     * Service ids and schedule ids are stored as the lists passed to the setters, not as copies,
     * so later edits to those lists show here.
     */
    private java.util.List<Integer> otherServiceIds;
    private java.util.List<String> scheduleIdList;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public java.util.ArrayList<ProductDetailInfo> getProductList() {
        return productList;
    }

    /**
     * Keeps the caller's list itself, so items added to it later also change what getPostEleInfo
     * returns.
     */
    public void setProductList(java.util.ArrayList<ProductDetailInfo> productList) {
        this.productList = productList;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getRealFreightMoney() {
        return realFreightMoney;
    }

    public void setRealFreightMoney(double realFreightMoney) {
        this.realFreightMoney = realFreightMoney;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public String getSelectDeliveryType() {
        return selectDeliveryType;
    }

    public void setSelectDeliveryType(String selectDeliveryType) {
        this.selectDeliveryType = selectDeliveryType;
    }

    public int getOnsiteIsOpenTime() {
        return onsiteIsOpenTime;
    }

    public void setOnsiteIsOpenTime(int onsiteIsOpenTime) {
        this.onsiteIsOpenTime = onsiteIsOpenTime;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isBuyInsurance() {
        return buyInsurance;
    }

    public void setBuyInsurance(boolean buyInsurance) {
        this.buyInsurance = buyInsurance;
    }

    public int getCountInsurance() {
        return countInsurance;
    }

    public void setCountInsurance(int countInsurance) {
        this.countInsurance = countInsurance;
    }

    public String getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(String insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }

    public ProductDetailInfo getInsuranceProductInfo() {
        return insuranceProductInfo;
    }

    public void setInsuranceProductInfo(ProductDetailInfo insuranceProductInfo) {
        this.insuranceProductInfo = insuranceProductInfo;
    }

    public EleCanUseInfo getEleCanUseInfo() {
        return eleCanUseInfo;
    }

    /**
     * hasChooseEleCard reads exactly what is stored here; pass null to drop the e-card choice.
     */
    public void setEleCanUseInfo(EleCanUseInfo eleCanUseInfo) {
        this.eleCanUseInfo = eleCanUseInfo;
    }

    public LifeOrderInvoice getLifeOrderInvoice() {
        return lifeOrderInvoice;
    }

    public void setLifeOrderInvoice(LifeOrderInvoice lifeOrderInvoice) {
        this.lifeOrderInvoice = lifeOrderInvoice;
    }

    public LifeOrderInvoice getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(LifeOrderInvoice invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(String redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public String getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(String redPacketType) {
        this.redPacketType = redPacketType;
    }

    public String getRedPacketTypeName() {
        return redPacketTypeName;
    }

    public void setRedPacketTypeName(String redPacketTypeName) {
        this.redPacketTypeName = redPacketTypeName;
    }

    public RedPacketStatus getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(RedPacketStatus redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public String getDiscountGroupId() {
        return discountGroupId;
    }

    public void setDiscountGroupId(String discountGroupId) {
        this.discountGroupId = discountGroupId;
    }

    public String getGroupBuyingId() {
        return groupBuyingId;
    }

    public void setGroupBuyingId(String groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public int getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(int payCategory) {
        this.payCategory = payCategory;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(String orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public String getOrderProcess() {
        return orderProcess;
    }

    public void setOrderProcess(String orderProcess) {
        this.orderProcess = orderProcess;
    }

    public double getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(double needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public double getOverdueMoney() {
        return overdueMoney;
    }

    public void setOverdueMoney(double overdueMoney) {
        this.overdueMoney = overdueMoney;
    }

    public Double getPaymentTotalPrice() {
        return paymentTotalPrice;
    }

    /**
     * Accepts null, which getPaymentTotalPrice then returns as is.
     */
    public void setPaymentTotalPrice(Double paymentTotalPrice) {
        this.paymentTotalPrice = paymentTotalPrice;
    }

    public java.util.List<SubjectEntity> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(java.util.List<SubjectEntity> paymentList) {
        this.paymentList = paymentList;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public java.util.List<Integer> getOtherServiceIds() {
        return otherServiceIds;
    }

    public void setOtherServiceIds(java.util.List<Integer> otherServiceIds) {
        this.otherServiceIds = otherServiceIds;
    }

    public java.util.List<String> getScheduleIdList() {
        return scheduleIdList;
    }

    public void setScheduleIdList(java.util.List<String> scheduleIdList) {
        this.scheduleIdList = scheduleIdList;
    }

    /** A store has an e-card chosen when the lookup gave one and its default card id is set ("" means switched off). */
    public boolean hasChooseEleCard() {
        // Example: with no lookup result stored the answer is false; a result whose default card
        // id is null or empty gives false; a result with a non-empty id gives true.
        return eleCanUseInfo != null && !TextUtils.isEmpty(eleCanUseInfo.getDefaultCardId());
    }

    /** The product ids and the total count of this store's goods, for the e-card lookup. */
    public PostEleInfo getPostEleInfo() {
        // Builds a fresh id list on each call, so the caller may change it without affecting
        // productList.
        java.util.List<String> ids = new java.util.ArrayList<>();
        int count = 0;
        // A null product list yields an empty id list and a count of 0, still wrapped in a new
        // PostEleInfo rather than null.
        if (productList != null) {
            // Ids keep list order and repeats, and buy counts add up. Example: products with buy
            // counts 2 and 3 give two ids and a count of 5. Elements must not be null, or the
            // getter calls throw.
            for (ProductDetailInfo info : productList) {
                ids.add(info.getProductId());
                count += info.getBuyCount();
            }
        }
        return new PostEleInfo(ids, count);
    }

}
