/*
 * Turns per-store cart entries (OrderListInfo) and the user's chosen pay style into
 * order-submission payloads. buildBean makes one ProductConfirmBean per store, with a basket of
 * ProductList items and a computed order price. buildWorkBean fills in a single store entry and
 * returns it; buildParkOrderBean builds a new OrderParkInfo from a single store entry. buildBean,
 * buildWorkBean and buildParkOrderBean each sum pay price times buy count through StringUtils, and
 * only for pay style 1 subtract the red-packet money, clamping the result at zero. getMoneyType
 * maps the pay style to a money type, and payByOnline uses that type to decide whether a
 * red-packet id is passed on. checkShopCart and appRedpacketUseProduct only copy cart contents
 * into ProductList baskets.
 */
package com.braberel.domain;

import android.text.TextUtils;

import com.braberel.activity.business.paytype.PayTypeChecked;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.EleCanUseInfo;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.OrderParkInfo;
import com.belvabex.common.entity.ProductDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One store's order as sent for submission; instances are filled through the setters by the static
 * builders below, and the class is Serializable so it can be passed around whole.
 */
public class ProductConfirmBean implements Serializable {
	private static final long serialVersionUID = 1L;
	String communityId;
	String userAddress;
	String addressId;
	ArrayList<ProductList> productInfo;// 商品数据组
	String orderPrice;// 订单金额
	String freightMoney;// 运费
	String minMoney;// 起送金额
	String orderDate;// 上门服务预约日期
	String orderRemark;// 订单备注
	String orderTime;// 上门服务预约时间
	/**
	 * Holds the result of getMoneyType: 9, 0 or 15 for pay styles 1, 2 and 3, or -1 for any other
	 * style.
	 */
	int moneyType;// 支付渠道
	/**
	 * Set by buildBean only when payByOnline is true and the store's id is neither empty nor "-1";
	 * otherwise it stays null.
	 */
	String redPacketId;// 红包ID
	String shopId;
	String storeId;
	String deliveryType;
	String discountGroupId;
	String groupBuyingId;
	LifeOrderInvoice invoiceInfo;// 发票信息
	/**
	 * Filled by buildBean only when the store's delivery type is "3"; for every other delivery
	 * type it stays null.
	 */
	private String pickUpAddress;	//自提订单收货地址(已选择时可用)
	/**
	 * Set by buildBean when the store has chosen an e-card; in that case the product sum is left
	 * out of orderPrice.
	 */
	private String userECardId;//用户的电子卡id

	/**
	 *
	 * @return 自提地址
	 */
	public String getPickUpAddress() {
		return pickUpAddress;
	}

	public void setPickUpAddress(String pickUpAddress) {
		this.pickUpAddress = pickUpAddress;
	}

	public String getUserECardId() {
		return userECardId;
	}

	public void setUserECardId(String userECardId) {
		this.userECardId = userECardId;
	}

	/**
	 * Receives the orderProcess argument of buildBean; the class has only a setter for it.
	 */
	String isGrant;//是否是集团赋权

	/**
	 * Builds one bean per store in storeInfos, in the same order, and returns an empty list if
	 * storeInfos is empty. payTypeChecked must be non-null, because getMoneyType reads it before
	 * the loop. Worked example: two items at 12.50×2 and 3.00×1 sum to 28.0; insurance money of 5
	 * makes 33.0; delivery type "1" with freight 6 makes 39.0; a red packet of 10 with pay style 1
	 * leaves 29.0, which doubleToString turns into orderPrice.
	 */
	public static ArrayList<ProductConfirmBean> buildBean(ArrayList<OrderListInfo> storeInfos, MyReceiverAddress addressInfo,
														  PayTypeChecked payTypeChecked, String orderProcess) {
		// Worked out once and shared by every bean in the loop, so all stores in one call get the
		// same money type.
		int moneyType = getMoneyType(payTypeChecked); // 支付方式
		// True for money type 9 and also for -1, so a pay style outside 1 to 3 still lets a
		// red-packet id through.
		boolean payByOnline = payByOnline(moneyType);

		ArrayList<ProductConfirmBean> contentBean = new ArrayList<>();
		for (OrderListInfo storeInfo : storeInfos) {
			ProductConfirmBean bean = new ProductConfirmBean();
			bean.setCommunityId(DataConstants.getCommunityId());
			// With no address, addressId and userAddress stay null on every bean.
			if (addressInfo != null) {
				bean.setAddressId(addressInfo.getAddrId());
				bean.setUserAddress(addressInfo.getFormatAddress());
			}
			bean.setMoneyType(moneyType);
			bean.setOrderRemark(storeInfo.getOrderRemark());
			bean.setFreightMoney(String.valueOf(storeInfo.getRealFreightMoney()));
			bean.setMinMoney(String.valueOf(storeInfo.getMinMoney()));// 起送金额，单位：元
			bean.setOrderDate(storeInfo.getOrderDate());
			bean.setOrderTime(storeInfo.getOrderTime());
			bean.setStoreId(storeInfo.getStoreId());
			bean.setShopId(storeInfo.getShopId());
			bean.setDeliveryType(storeInfo.getSelectDeliveryType());
			bean.setDiscountGroupId(storeInfo.getDiscountGroupId());
			bean.setGroupBuyingId(storeInfo.getGroupBuyingId());
			bean.setInvoiceInfo(storeInfo.getLifeOrderInvoice());
			//计算订单金额：商品价格+保险价格+运费-红包
			Double totalPrice = Double.valueOf(0);
			ArrayList<ProductList> basket = new ArrayList<>();
			// Each basket item stores the product id in specId and the pay price, not the list
			// price, as itemPrice; the same pay price times buy count goes into the running total.
			for (ProductDetailInfo detailInfo : storeInfo.getProductList()) {// 处理商品列表
				ProductList product = new ProductList();
				product.setItemNum(detailInfo.getBuyCount());
				product.setSpecId(detailInfo.getProductId());
				product.setItemName(detailInfo.getProductName());
				product.setItemPrice(detailInfo.getProductPayPrice());
				totalPrice = StringUtils.add(StringUtils.multiply(detailInfo.getProductPayPrice(), detailInfo.getBuyCount() + ""), totalPrice);
				product.setItemUnit(detailInfo.getProductUnit());
				basket.add(product);
			}
			EleCanUseInfo eleCanUseInfo = storeInfo.getEleCanUseInfo();
			// Resets only the product sum built so far; the product items stay in the basket, and
			// the insurance and freight added further down still count toward orderPrice.
			// eleCanUseInfo is read only on this path.
			if (storeInfo.hasChooseEleCard()){//电子卡优惠以后不需要加商品金额
				totalPrice = 0.0;
				bean.setUserECardId(eleCanUseInfo.getDefaultCardId());//电子卡ID
			}
			// Insurance goes in as an extra basket item with getCountInsurance as its quantity.
			// The total, however, grows by getInsuranceMoney as a whole amount, not by item price
			// times count.
			if (storeInfo.isBuyInsurance() && storeInfo.getInsuranceProductInfo() != null) {// 已经指定保险
				ProductList insuranceProduct = new ProductList();
				insuranceProduct.setItemNum(storeInfo.getCountInsurance());
				insuranceProduct.setSpecId(storeInfo.getInsuranceProductInfo().getId());
				insuranceProduct.setItemName(storeInfo.getInsuranceProductInfo().getProductName());
				insuranceProduct.setItemPrice(storeInfo.getInsuranceProductInfo().getProductPrice());
				insuranceProduct.setItemUnit(storeInfo.getInsuranceProductInfo().getProductUnit());
				totalPrice = StringUtils.add(storeInfo.getInsuranceMoney(), totalPrice);
				basket.add(insuranceProduct);
			}

			// Types "1" and "2" both add the real freight to the total, while "3" adds none and
			// records the pickup address instead. Any other value adds nothing, although
			// freightMoney was already copied earlier in every case.
			String deliveryTypeStr = storeInfo.getSelectDeliveryType();
			if ("1".equals(deliveryTypeStr)) {// 物流配送+运费
				totalPrice = StringUtils.add(storeInfo.getRealFreightMoney(), totalPrice);
			}else if ("2".equals(deliveryTypeStr)) {// 上门取货+运费
				totalPrice = StringUtils.add(storeInfo.getRealFreightMoney(), totalPrice);
			}
			if ("3".equals(deliveryTypeStr)) {// 3是自提，要自提地址
				bean.setPickUpAddress(storeInfo.getPickUpAddress());
			}

			// Only the id is attached here; the amount is taken off separately below under a
			// different condition.
			if (payByOnline && !TextUtils.isEmpty(storeInfo.getRedPacketId()) && !"-1".equals(storeInfo.getRedPacketId())) {
				bean.setRedPacketId(storeInfo.getRedPacketId()); // 红包ID
			}

			// Tests pay style 1 directly rather than payByOnline. With an unrecognised style
			// (money type -1), the id is sent but no amount is taken off. Clamp example: total 8
			// with a packet of 10 gives -2, which is stored as 0.
			if (payTypeChecked.getPayStyle() == 1 && StringUtils.stringToDouble(storeInfo.getRedPacketMoney()) > 0) {// 红包优惠
				double price = StringUtils.sub(totalPrice, StringUtils.stringToDouble(storeInfo.getRedPacketMoney()));
				totalPrice = price > 0 ? price : 0;
			}
			bean.setOrderPrice(StringUtils.doubleToString(totalPrice));

			bean.setProductInfo(basket);
			// The same orderProcess string goes onto every bean built in this call.
			bean.setIsGrant(orderProcess);
			contentBean.add(bean);
		}
		return contentBean;
	}

	/**
	 * Works only when storeInfos holds exactly one entry; null or any other size returns null. It
	 * changes that entry in place and returns the same object, so the caller's list sees every
	 * change. Unlike buildBean, it adds no insurance or freight to the price.
	 */
	public static OrderListInfo buildWorkBean(ArrayList<OrderListInfo> storeInfos, MyReceiverAddress addressInfo,
														  PayTypeChecked payTypeChecked, String orderProcess) {
		int moneyType = getMoneyType(payTypeChecked); // 支付方式

		if (storeInfos != null && storeInfos.size() == 1) {
			OrderListInfo storeInfo = storeInfos.get(0);
			if (addressInfo != null) {
				storeInfo.setHouseName(addressInfo.getFormatAddress());
			}
			storeInfo.setMoneyType(moneyType);
			storeInfo.setPayCategory(payTypeChecked.getPayType());
			Double totalPrice = Double.valueOf(0);

			for (ProductDetailInfo detailInfo : storeInfo.getProductList()) {// 处理商品列表
				totalPrice = StringUtils.add(StringUtils.multiply(detailInfo.getProductPayPrice(), detailInfo.getBuyCount() + ""), totalPrice);
			}

			// Stores the undiscounted product sum; orderMoney, set below, gets the value after any
			// red-packet deduction. Example: a sum of 30 with a packet of 12 gives orderMoneyTotal
			// 30 and orderMoney 18.
			storeInfo.setOrderMoneyTotal(StringUtils.doubleToString(totalPrice));

			if (payTypeChecked.getPayStyle() == 1) {// 在线支付
				if (StringUtils.stringToDouble(storeInfo.getRedPacketMoney()) > 0) {// 红包优惠
					double price = StringUtils.sub(totalPrice, StringUtils.stringToDouble(storeInfo.getRedPacketMoney()));
					totalPrice = price > 0 ? price : 0;
				}
			} else {// 非在线支付不使用红包
				storeInfo.setRedPacketId(""); // 红包ID
				storeInfo.setRedPacketMoney("");
				storeInfo.setRedPacketType("");
				storeInfo.setRedPacketTypeName("");
			}

			// Copies the remark and invoice that the entry already holds into the fields that this
			// payload reads them from.
			storeInfo.setRemark(storeInfo.getOrderRemark());
			storeInfo.setInvoiceInfo(storeInfo.getLifeOrderInvoice());
			storeInfo.setOrderMoney(StringUtils.doubleToString(totalPrice));
			storeInfo.setOrderProcess(orderProcess);
			return storeInfo;
		}
		return null;
	}

	/**
	 * 停车缴费
	 * @param storeInfos
	 * @param addressInfo
	 * @param payTypeChecked
	 * @return
	 */
	public static OrderParkInfo buildParkOrderBean(ArrayList<OrderListInfo> storeInfos, MyReceiverAddress addressInfo,
												   PayTypeChecked payTypeChecked){
		// Like buildWorkBean, this needs exactly one store entry and returns null otherwise, but
		// it builds a new OrderParkInfo instead of changing the entry.
		int moneyType = getMoneyType(payTypeChecked); // 支付方式
		boolean payByOnline = payByOnline(moneyType);

		OrderParkInfo orderInfo;
		ProductDetailInfo pro_info;
		if (storeInfos != null && storeInfos.size() == 1) {
			OrderListInfo storeInfo = storeInfos.get(0);
			// The first product supplies every parking-specific field, so the store's product list
			// must hold at least one item, or get(0) throws.
			pro_info = storeInfo.getProductList().get(0);
			orderInfo = new OrderParkInfo();
			orderInfo.setOrderDate(storeInfo.getOrderDate());
			orderInfo.setOrderTime(storeInfo.getOrderTime());
			orderInfo.setSuitType(com.belvabex.common.utils.StringUtils.String2Int(pro_info.getSubPaytype()));
			orderInfo.setMoneyType(moneyType);
			orderInfo.setPayCategory(payTypeChecked.getPayType());
			orderInfo.setInvoiceInfo(storeInfo.getLifeOrderInvoice());
			orderInfo.setOrderRemark(storeInfo.getOrderRemark());
			Double totalPrice = Double.valueOf(0);

			for (ProductDetailInfo detailInfo : storeInfo.getProductList()) {// 处理商品列表
				totalPrice = StringUtils.add(StringUtils.multiply(detailInfo.getProductPayPrice(), detailInfo.getBuyCount() + ""), totalPrice);
			}
			// Set before any discount, as a Double rather than a formatted string.
			orderInfo.setOrderMoneyTotal(totalPrice);//支付总额

			// The recorded discount is the smaller of the packet money and the total. A packet of
			// 5 against 20 stores the raw string "5"; a packet of 25 against 20 stores the total,
			// formatted by doubleToString.
			if(payByOnline && !TextUtils.isEmpty(storeInfo.getRedPacketId()) && !"-1".equals(storeInfo.getRedPacketId())){
				orderInfo.setRedPacketId(storeInfo.getRedPacketId());//红包id
				orderInfo.setRedPacketMoney(storeInfo.getRedPacketMoney());//红包金额
				if(com.belvabex.common.utils.StringUtils.stringToDouble(storeInfo.getRedPacketMoney()) < totalPrice){
					orderInfo.setOrderMoneyDiscount(storeInfo.getRedPacketMoney());//订单优惠
				} else {
					orderInfo.setOrderMoneyDiscount(StringUtils.doubleToString(totalPrice));//订单优惠
				}

			}

			// The payable amount is reduced whenever the pay style is 1 and the packet money is
			// positive, whether or not the id check above passed, and it is clamped at zero.
			if(payTypeChecked.getPayStyle() == 1 && StringUtils.stringToDouble(storeInfo.getRedPacketMoney()) > 0){// 红包优惠
				double price = StringUtils.sub(totalPrice, StringUtils.stringToDouble(storeInfo.getRedPacketMoney()));
				totalPrice = price > 0 ? price : 0;
			}
			orderInfo.setOrderMoney(totalPrice);//支付金额
			orderInfo.setCarLicenceList(pro_info.getCarLicenceList());
			orderInfo.setStartTime(pro_info.getStartTime());
			orderInfo.setEndTime(pro_info.getEndTime());
			orderInfo.setCarParkSuitId(pro_info.getCarParkSuitId());
			// Car type "1" sends a single room id; any other value sends the room id list instead.
			if("1".equals(pro_info.getCarType())){
				orderInfo.setRoomNumId(pro_info.getRoomNumId());
			} else {
				orderInfo.setRoomNumIdList(pro_info.getRoomNumIdList());
			}

			if (addressInfo != null) {
				orderInfo.setAddressId(addressInfo.getAddrId());
				orderInfo.setUserPhone(addressInfo.getPhone());
				orderInfo.setUserName(addressInfo.getReceiveUser());
				orderInfo.setUserAddress(addressInfo.getFormatAddress());
			}
			orderInfo.setSubCommunityId(storeInfo.getSubCommunityId());
			// Quantity, price and card id come from the first product only, even when the list
			// holds more.
			orderInfo.setPurchaseCount(pro_info.getBuyCount());
			orderInfo.setPrice(pro_info.getProductPrice());
			orderInfo.setCardId(pro_info.getCardId());
			return orderInfo;
		}
		return null;
	}

	/**
	 * 获取支付方式
	 * @param payTypeChecked
	 * @return
	 */
	public static int getMoneyType(PayTypeChecked payTypeChecked){
		// Pay style 1 maps to 9, 2 to 0 and 3 to 15; any other style keeps the starting value of
		// -1.
		int moneyType = -1;

		if (payTypeChecked.getPayStyle() == 1){
			moneyType = 9;
		} else if(payTypeChecked.getPayStyle() == 2){
			moneyType = 0;
		} else if(payTypeChecked.getPayStyle() == 3){
			moneyType = 15;
		}

		return moneyType;
	}

	/**
	 * 能否使用红包
	 * @param moneyType
	 * @return
	 */
	private static boolean payByOnline(int moneyType) {
		// Checks whether a red-packet id may be attached. The result is true for money type 9 and
		// for the fallback -1.
		return 9 == moneyType || -1 == moneyType;
	}

	/**
	 * 检查购物车
	 * @param shopCarts
	 * @return
	 */
	public static ArrayList<ProductConfirmBean> checkShopCart(ArrayList<OrderListInfo> shopCarts) {
		// Returns one bean for each store that has at least one chosen product, and skips stores
		// where nothing is chosen. orderPrice is the store's own order price plus the real
		// freight, and the basket holds only the chosen items.
		ArrayList<ProductConfirmBean> objs = new ArrayList<ProductConfirmBean>();
		ProductConfirmBean obj;
		ProductList productList;
		for (OrderListInfo shopInfo : shopCarts) {
			obj = new ProductConfirmBean();
			if (hasChosenProduct(shopInfo.getProductList())) {
				obj.setFreightMoney(shopInfo.getRealFreightMoney()+ "");
				obj.setOrderPrice(String.valueOf(StringUtils.add(shopInfo.getOrderPrice(), shopInfo.getRealFreightMoney())));
				obj.setShopId(shopInfo.getShopId());
				obj.setStoreId(shopInfo.getStoreId());
				obj.setDeliveryType(shopInfo.getSelectDeliveryType());

				ArrayList<ProductList> productInfos = new ArrayList<ProductList>();
				for (ProductDetailInfo productInfo : shopInfo.getProductList()) {
					if (productInfo.isChosen()) {
						productList = new ProductList();
						productList.setItemNum(productInfo.getBuyCount());
						productList.setSpecId(productInfo.getProductId());
						productList.setItemName(productInfo.getProductName());
						// Uses the list price here, while buildBean uses the pay price.
						productList.setItemPrice(productInfo.getProductPrice());
						productList.setItemUnit(productInfo.getProductUnit());
						productInfos.add(productList);
					}
				}
				obj.setProductInfo(productInfos);
				objs.add(obj);
			}
		}
		return objs;
	}

	/**
	 * Returns false when ListUtils.isNull flags the list; otherwise it returns true at the first
	 * chosen product, or false if none is chosen.
	 */
	private static boolean hasChosenProduct(List<ProductDetailInfo> productList) {
		if (ListUtils.isNull(productList)) {
			return false;
		}
		int count = productList.size();
		for (int i = 0; i < count; i++) {
			if (productList.get(i).isChosen()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取购买红包卡产品
	 * @param productConfirmInfos
	 * @return
	 */
	public static ArrayList<ProductList> appRedpacketUseProduct(ArrayList<OrderListInfo> productConfirmInfos){
		// Flattens the products of every store into one list, whether chosen or not. Each item
		// fills productId rather than specId and uses the list price.
		ArrayList<ProductList> list = new ArrayList<ProductList>();//购买红包卡产品
		ProductList product;
		for(OrderListInfo orderInfo : productConfirmInfos){
			for (ProductDetailInfo productDetailInfo : orderInfo.getProductList()) {// 处理商品列表
				product = new ProductList();
				product.setItemNum(productDetailInfo.getBuyCount());
				product.setProductId(productDetailInfo.getProductId());
				product.setItemName(productDetailInfo.getProductName());
				product.setItemPrice(productDetailInfo.getProductPrice());
				product.setItemUnit(productDetailInfo.getProductUnit());
				list.add(product);
			}
		}

		return list;
	}

	public LifeOrderInvoice getInvoiceInfo() {
		return invoiceInfo;
	}

	public void setInvoiceInfo(LifeOrderInvoice invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}

	public String getDiscountGroupId() {
		return discountGroupId;
	}

	public void setDiscountGroupId(String discountGroupId) {
		this.discountGroupId = discountGroupId;
	}

	public String getGroupBuyingId() {return groupBuyingId;}

	/**
	 * Fills the only setter for isGrant; the class declares no getter for it.
	 */
	public void setIsGrant(String isGrant){this.isGrant = isGrant;}
	public void setGroupBuyingId(String groupBuyingId) {
		this.groupBuyingId = groupBuyingId;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public int getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(int moneyType) {
		this.moneyType = moneyType;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public ArrayList<ProductList> getProductInfo() {
		return productInfo;
	}

	public void setProductInfo(ArrayList<ProductList> productInfo) {
		this.productInfo = productInfo;
	}

	public String getFreightMoney() {
		return freightMoney;
	}

	public void setFreightMoney(String freightMoney) {
		this.freightMoney = freightMoney;
	}

	public String getMinMoney() {
		return minMoney;
	}

	public void setMinMoney(String minMoney) {
		this.minMoney = minMoney;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getRedPacketId() {
		return redPacketId;
	}

	public void setRedPacketId(String redPacketId) {
		this.redPacketId = redPacketId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	/**
	 * A single basket line. itemPrice is kept as a string exactly as the product detail supplies
	 * it, and itemNum is the buy count.
	 */
	public static class ProductList implements Serializable {
		public static final long serialVersionUID = 1456252L;
		/**
		 * Filled only by appRedpacketUseProduct; the other builders put the product id into specId
		 * instead.
		 */
		private String productId;
		private String itemName;
		private int itemNum;// 商品数量
		private String itemPrice;// 商品单价
		private String itemUnit;// 商品单位
		private String specId;// 商品Id
		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public int getItemNum() {
			return itemNum;
		}

		public void setItemNum(int itemNum) {
			this.itemNum = itemNum;
		}

		public String getItemPrice() {
			return itemPrice;
		}

		public void setItemPrice(String itemPrice) {
			this.itemPrice = itemPrice;
		}

		public String getItemUnit() {
			return itemUnit;
		}

		public void setItemUnit(String itemUnit) {
			this.itemUnit = itemUnit;
		}

		public String getSpecId() {
			return specId;
		}

		public void setSpecId(String specId) {
			this.specId = specId;
		}
	}
}
