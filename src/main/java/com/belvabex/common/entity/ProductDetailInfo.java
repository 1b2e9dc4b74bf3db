/*
 * Holds one product's data for display and for order confirmation, as a serializable bean with
 * plain fields. Most fields have both a getter and a setter, but lastComment, specificationList,
 * giveDetail, realFreightMoney and redPacketMoney have only getters, so plain code can read them
 * but not replace them. Money is kept in mixed types: some prices are Strings and others doubles,
 * so arithmetic needs parsing first. Lists and the nested comment are handed out and taken in by
 * reference, so a caller that edits a returned list changes this object too. With no declared
 * serialVersionUID, the version id is computed from the class shape and changes when fields are
 * added.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A product as the shop services send it, and one line of an order being confirmed (buyCount, chosen).
 */
public class ProductDetailInfo implements Serializable {
    private String id;
    private String productId;
    private String goodsId;
    private String productName;
    private String productImg;
    private String productCoverimg;
    /**
     * The cover image list and the single productCoverimg String are independent fields; updating
     * one does not change the other.
     */
    private java.util.List<String> productCoverimgs;
    private String productVideoUrl;
    /**
     * productPrice and productPayPrice are Strings, while productOriginalPrice and discountPrice
     * are doubles. Compare or sum them only after parsing, e.g. Double.parseDouble("9.90") gives
     * 9.9; a null String makes it throw NullPointerException and a non-numeric one
     * NumberFormatException.
     */
    private String productPrice;
    private String productPayPrice;
    /**
     * Primitive doubles default to 0.0 when the source leaves them out, so a missing price cannot
     * be told apart from a real zero.
     */
    private double productOriginalPrice;
    private double discountPrice;
    private String productUnit;
    /**
     * productSold and productLimitopt are ints that read 0 when unset.
     */
    private int productSold;
    private int productLimitopt;
    /**
     * buyCount and chosen hold the state of one order line being confirmed. They start at 0 and
     * false and change only through their setters.
     */
    private int buyCount;
    private boolean chosen;
    private boolean groupBuy;
    /**
     * activityStatus, activityType and isJoinActivity are int codes that are not checked here; any
     * int is stored as given.
     */
    private int activityStatus;
    private int activityType;
    private int isJoinActivity;
    /**
     * Kept as a String, so any ordering against other times needs parsing by the caller.
     */
    private String discountCompareTime;
    private String discountProductId;
    /**
     * Both getAllowShare and isAllowShare return this same field, so either getter can be used.
     */
    private boolean allowShare;
    /**
     * With no setter, this starts as null and each call to getLastComment returns the same
     * ProductComment instance.
     */
    private ProductComment lastComment;
    private java.util.List<String> specificationList;
    private java.util.List<GiveDetailBean> giveDetail;
    /**
     * isGrant, isHot and isInvoice are int flags, not booleans, so test them against a code rather
     * than treating them as true or false.
     */
    private int isGrant;
    private int isHot;
    private int isInvoice;
    private String invoiceMaterial;
    /**
     * isFreeFreight is an int flag; freightMoney and minMoney below it are doubles that read 0.0
     * when unset.
     */
    private int isFreeFreight;
    private String freeFreightTitle;
    private double freightMoney;
    private double minMoney;
    /**
     * onsiteServiceExpense is a String while onsiteFreeService is a double, so comparing them
     * needs the first one parsed.
     */
    private String onsiteServiceExpense;
    private double onsiteFreeService;
    private int onsiteIsOpenTime;
    private String deliverySetting;
    private String deliveryType;
    private String giveTitle;
    private java.util.List<String> labelList;
    private String favorableRate;
    private String specialDeclare;
    /**
     * The only id held as an int: when unset it reads 0, unlike the String ids, which read null.
     */
    private int sysECardRelationGoodsSkuId;
    private String busId;
    private String storeId;
    private String storeName;
    private String storeLogo;
    private String storePhone;
    private java.util.List<String> storeLabelList;
    private String skuProperties;
    private String subPaytype;
    /**
     * carLicenceList, startTime, endTime, carParkSuitId, roomNumId, roomNumIdList and cardId match
     * fields of OrderParkInfo in name and type, so each can be passed straight to that class's
     * setters; carType has no counterpart there.
     */
    private java.util.List<String> carLicenceList;
    private String startTime;
    private String endTime;
    private String carParkSuitId;
    private String roomNumId;
    private java.util.List<String> roomNumIdList;
    private String carType;
    private String cardId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductCoverimg() {
        return productCoverimg;
    }

    public void setProductCoverimg(String productCoverimg) {
        this.productCoverimg = productCoverimg;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this product's
     * list.
     */
    public java.util.List<String> getProductCoverimgs() {
        return productCoverimgs;
    }

    /**
     * Stores the given list without copying it; later changes the caller makes to that list show
     * up here.
     */
    public void setProductCoverimgs(java.util.List<String> productCoverimgs) {
        this.productCoverimgs = productCoverimgs;
    }

    public String getProductVideoUrl() {
        return productVideoUrl;
    }

    public void setProductVideoUrl(String productVideoUrl) {
        this.productVideoUrl = productVideoUrl;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductPayPrice() {
        return productPayPrice;
    }

    public void setProductPayPrice(String productPayPrice) {
        this.productPayPrice = productPayPrice;
    }

    public double getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public void setProductOriginalPrice(double productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public int getProductSold() {
        return productSold;
    }

    public void setProductSold(int productSold) {
        this.productSold = productSold;
    }

    public int getProductLimitopt() {
        return productLimitopt;
    }

    public void setProductLimitopt(int productLimitopt) {
        this.productLimitopt = productLimitopt;
    }

    public int getBuyCount() {
        return buyCount;
    }

    /**
     * No range is enforced, so zero or negative counts are stored as given.
     */
    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public boolean isChosen() {
        return chosen;
    }

    /**
     * Only this setter changes the chosen flag; nothing here ties it to buyCount.
     */
    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public boolean isGroupBuy() {
        return groupBuy;
    }

    public void setGroupBuy(boolean groupBuy) {
        this.groupBuy = groupBuy;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getIsJoinActivity() {
        return isJoinActivity;
    }

    public void setIsJoinActivity(int isJoinActivity) {
        this.isJoinActivity = isJoinActivity;
    }

    public String getDiscountCompareTime() {
        return discountCompareTime;
    }

    public void setDiscountCompareTime(String discountCompareTime) {
        this.discountCompareTime = discountCompareTime;
    }

    public String getDiscountProductId() {
        return discountProductId;
    }

    public void setDiscountProductId(String discountProductId) {
        this.discountProductId = discountProductId;
    }

    public boolean getAllowShare() {
        return allowShare;
    }

    public ProductComment getLastComment() {
        return lastComment;
    }

    public java.util.List<String> getSpecificationList() {
        return specificationList;
    }

    /**
     * Returns the stored list directly, or null when none was filled in, since no setter exists.
     */
    public java.util.List<GiveDetailBean> getGiveDetail() {
        return giveDetail;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    public int getIsGrant() {
        return isGrant;
    }

    public void setIsGrant(int isGrant) {
        this.isGrant = isGrant;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getInvoiceMaterial() {
        return invoiceMaterial;
    }

    public void setInvoiceMaterial(String invoiceMaterial) {
        this.invoiceMaterial = invoiceMaterial;
    }

    public int getIsFreeFreight() {
        return isFreeFreight;
    }

    public void setIsFreeFreight(int isFreeFreight) {
        this.isFreeFreight = isFreeFreight;
    }

    public String getFreeFreightTitle() {
        return freeFreightTitle;
    }

    public void setFreeFreightTitle(String freeFreightTitle) {
        this.freeFreightTitle = freeFreightTitle;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public String getOnsiteServiceExpense() {
        return onsiteServiceExpense;
    }

    public void setOnsiteServiceExpense(String onsiteServiceExpense) {
        this.onsiteServiceExpense = onsiteServiceExpense;
    }

    public double getOnsiteFreeService() {
        return onsiteFreeService;
    }

    public void setOnsiteFreeService(double onsiteFreeService) {
        this.onsiteFreeService = onsiteFreeService;
    }

    public int getOnsiteIsOpenTime() {
        return onsiteIsOpenTime;
    }

    public void setOnsiteIsOpenTime(int onsiteIsOpenTime) {
        this.onsiteIsOpenTime = onsiteIsOpenTime;
    }

    public String getDeliverySetting() {
        return deliverySetting;
    }

    public void setDeliverySetting(String deliverySetting) {
        this.deliverySetting = deliverySetting;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getGiveTitle() {
        return giveTitle;
    }

    public void setGiveTitle(String giveTitle) {
        this.giveTitle = giveTitle;
    }

    public java.util.List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(java.util.List<String> labelList) {
        this.labelList = labelList;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

    public String getSpecialDeclare() {
        return specialDeclare;
    }

    public void setSpecialDeclare(String specialDeclare) {
        this.specialDeclare = specialDeclare;
    }

    public int getSysECardRelationGoodsSkuId() {
        return sysECardRelationGoodsSkuId;
    }

    public void setSysECardRelationGoodsSkuId(int sysECardRelationGoodsSkuId) {
        this.sysECardRelationGoodsSkuId = sysECardRelationGoodsSkuId;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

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

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public java.util.List<String> getStoreLabelList() {
        return storeLabelList;
    }

    public void setStoreLabelList(java.util.List<String> storeLabelList) {
        this.storeLabelList = storeLabelList;
    }

    public String getSkuProperties() {
        return skuProperties;
    }

    public void setSkuProperties(String skuProperties) {
        this.skuProperties = skuProperties;
    }

    public String getSubPaytype() {
        return subPaytype;
    }

    public void setSubPaytype(String subPaytype) {
        this.subPaytype = subPaytype;
    }

    /**
     * Returns the same list instance that setCarLicenceList stored.
     */
    public java.util.List<String> getCarLicenceList() {
        return carLicenceList;
    }

    public void setCarLicenceList(java.util.List<String> carLicenceList) {
        this.carLicenceList = carLicenceList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCarParkSuitId() {
        return carParkSuitId;
    }

    public void setCarParkSuitId(String carParkSuitId) {
        this.carParkSuitId = carParkSuitId;
    }

    public String getRoomNumId() {
        return roomNumId;
    }

    public void setRoomNumId(String roomNumId) {
        this.roomNumId = roomNumId;
    }

    public java.util.List<String> getRoomNumIdList() {
        return roomNumIdList;
    }

    public void setRoomNumIdList(java.util.List<String> roomNumIdList) {
        this.roomNumIdList = roomNumIdList;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * These two are declared after the accessors and have getters only, so in plain Java code they
     * stay at 0.0 and null.
     */
    private double realFreightMoney;
    private String redPacketMoney;

    /**
     * realFreightMoney is separate from freightMoney; nothing here derives one from the other.
     */
    public double getRealFreightMoney() {
        return realFreightMoney;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
    }
}
