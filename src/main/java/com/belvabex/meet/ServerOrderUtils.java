/*
 * Turns a meeting-room or parking reservation into order data and opens the product confirmation
 * screen with it. meetOrderConfirm and parkOrderConfirm first look up the business for a
 * sub-community id, wrap the reservation in a one-element list of OrderListInfo, and then request
 * the pay types. Meetings use object type "5" and the place-specific pay type call; parking uses
 * "6" and the general call. dealPayTypeData then stamps invoice flags on the products, packs
 * everything into the Bundle and routes to the confirmation page by path. All methods are static
 * and share no state between calls.
 */
package com.belvabex.meet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.server.park.ParkSessionItemBean;
import com.braberel.domain.BusinessBean;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.meet.bean.MeetSessionBean;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.MeetTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ServerOrderUtils {
    public static void goToProductConfirmActivity(Context mContext, Bundle extras, String communityId, String invoiceMaterial, String objectType) {
        // Sends an empty order list and an empty otherServiceStr, so dealPayTypeData's product
        // loop does nothing and the screen receives an empty list. Only communityId, objectType
        // and invoiceMaterial come from the caller.
        goToProductConfirmActivity(mContext, extras, "", communityId, objectType, new ArrayList<OrderListInfo>(), "", invoiceMaterial);
    }

    public static void goToProductConfirmActivity(Context mContext, Bundle extras, String orderProcess, String objectType, ArrayList<OrderListInfo> temp, String otherServiceStr) {
        // Passes empty communityId and invoiceMaterial. The full overload then falls back to the
        // stored community id and to the invoice material returned by the server.
        goToProductConfirmActivity(mContext, extras, orderProcess, "", objectType, temp, otherServiceStr, "");
    }

    public static void placeToProductConfirmActivity(Context mContext, Bundle extras, String orderProcess, String objectType, ArrayList<OrderListInfo> temp, String otherServiceStr, String placeIdTemp) {
        // Same defaults as the overload above, but it goes through the place-specific pay type
        // request, which also sends placeIdTemp.
        placeToProductConfirmActivity(mContext, extras, orderProcess, "", objectType, temp, otherServiceStr, "", placeIdTemp);
    }

    /**
     * 1、获取支付方式
     * 2、跳转
     *
     * @param mContext
     * @param extras
     * @param orderProcess
     * @param communityId
     * @param objectType
     * @param temp
     * @param otherServiceStr
     * @param invoiceMaterial
     */
    public static void goToProductConfirmActivity(final Context mContext, final Bundle extras, String orderProcess, String communityId, String objectType, final ArrayList<OrderListInfo> temp, final String otherServiceStr, final String invoiceMaterial) {
        // The dialog is opened before the request is queued and closed only in onEnd below. Any
        // early return added before enqueue would leave it showing.
        ProgressDialogUtils.showProgress(mContext);
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the community id
        // kept in PreferenceUtils.
        if (TextUtils.isEmpty(communityId)) communityId = PreferenceUtils.getCommunityId();

        BusinessApiService businessApiService = RetrofitManager.createService(BusinessApiService.class);
        AdvancedRetrofitHelper.enqueue(mContext, businessApiService.getPayTypeByObjectId(communityId, objectType, false), new SimpleRetrofitCallback<SimpleResp<PayTypeResp>>() {
            @Override
            public void onError(Call<SimpleResp<PayTypeResp>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                // A failed request only shows a toast. The confirmation screen is not opened.
                ToastUtil.show(mContext, R.string.can_not_get_pay_style);
            }

            @Override
            public void onSuccess(Call<SimpleResp<PayTypeResp>> call, SimpleResp<PayTypeResp> response) {
                // A missing response, missing data or null pay type list is handled like a
                // failure. An empty but non-null list still continues to the confirmation screen.
                if (response == null || response.getData() == null || response.getData().getPayTypeList() == null) {
                    ToastUtil.show(mContext, R.string.can_not_get_pay_style);
                } else {
                    // This path always hands an empty orderProcess to dealPayTypeData, whatever
                    // was passed in.
                    dealPayTypeData(extras, temp, otherServiceStr, invoiceMaterial, response.getData(), "");
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<PayTypeResp>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });

    }

    /**
     * Differs from goToProductConfirmActivity in two ways: it calls getPlacePayTypeByObjectId with
     * placeIdTemp, and it takes orderProcess from the pay type response.
     */
    public static void placeToProductConfirmActivity(final Context mContext, final Bundle extras, String orderProcess, String communityId, String objectType, final ArrayList<OrderListInfo> temp, final String otherServiceStr, final String invoiceMaterial, final String placeIdTemp) {
        ProgressDialogUtils.showProgress(mContext);
        if (TextUtils.isEmpty(communityId)) communityId = PreferenceUtils.getCommunityId();

        BusinessApiService businessApiService = RetrofitManager.createService(BusinessApiService.class);
        AdvancedRetrofitHelper.enqueue(mContext, businessApiService.getPlacePayTypeByObjectId(communityId, objectType, false, placeIdTemp), new SimpleRetrofitCallback<SimpleResp<PayTypeResp>>() {
            @Override
            public void onError(Call<SimpleResp<PayTypeResp>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                ToastUtil.show(mContext, R.string.can_not_get_pay_style);
            }

            @Override
            public void onSuccess(Call<SimpleResp<PayTypeResp>> call, SimpleResp<PayTypeResp> response) {
                if (response == null || response.getData() == null || response.getData().getPayTypeList() == null) {
                    ToastUtil.show(mContext, R.string.can_not_get_pay_style);
                } else {
                    // The orderProcess written to the extras is the one the server returned for
                    // this place, not the method argument.
                    dealPayTypeData(extras, temp, otherServiceStr, invoiceMaterial, response.getData(), response.getData().getOrderProcess());
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<PayTypeResp>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });

    }

    /**
     * Mutates the products inside temp in place and writes into the caller's Bundle, so flags the
     * caller set earlier (isReservationOrder, isParkOrder) reach the screen unchanged. Bundle keys
     * are fixed strings, and a reader must use exactly the same spelling, including
     * "OEDER_LIST_INFO".
     */
    private static void dealPayTypeData(Bundle extras, ArrayList<OrderListInfo> temp, String otherServiceStr, String invoiceMaterial, PayTypeResp payTypeData, String orderProcess) {
        for (OrderListInfo orderListInfo : temp) {
            if (orderListInfo.getProductList() != null) {
                for (ProductDetailInfo productInfo : orderListInfo.getProductList()) {
                    // Every product gets the same invoice flag from the community setting. For
                    // example, when isCommunityCanInvoice() is true, each product's isInvoice
                    // becomes 1; otherwise it becomes 0.
                    productInfo.setIsInvoice(payTypeData.isCommunityCanInvoice() ? 1 : 0);
                }
            }
        }
        extras.putBoolean("canInvoice", payTypeData.isCommunityCanInvoice());
        // A non-empty caller value wins. For example, an empty invoiceMaterial from the park path
        // takes the server's getInvoiceMaterial().
        if (TextUtils.isEmpty(invoiceMaterial)) {
            extras.putString("invoiceMaterial", payTypeData.getInvoiceMaterial());
        } else {
            extras.putString("invoiceMaterial", invoiceMaterial);
        }
        extras.putSerializable("OEDER_LIST_INFO", temp);
        // putSerializable needs a Serializable, so the list is cast. If the list object were not
        // Serializable, this would throw ClassCastException at runtime.
        extras.putSerializable("payType", (Serializable) payTypeData.getPayTypeList());
        // These two flags are fixed for every route through this class: it is an order and never a
        // group buy.
        extras.putBoolean("isOrder", true);
        extras.putBoolean("isGroupBuy", false);
        extras.putString("otherServiceStr", otherServiceStr);
        extras.putString("orderProcess", orderProcess);
        // Navigation happens inside the network callback, after all extras are filled. Nothing is
        // returned to the caller.
        ArouterUtils.startActivity("/uama_main/ProductConfirmActivity", extras);
    }

    /**
     * 会议室确认下单
     *
     * @param mContext
     * @param meetTypeNames
     * @param meetDate
     * @param artificialServiceIds
     */
    public static void meetOrderConfirm(Context mContext, String meetTypeNames, MeetSessionBean meetSessionBean, final String subId,
                                        MeetTypeBean meetTypeBean, String productPic, List<MeetSessionItemBean> meetDate, String artificialServiceIds) {
        // meetTypeNames becomes the product name on every time slot of the order.
        getBusinessInfo(mContext, meetTypeNames, meetSessionBean, subId, meetTypeBean, productPic, meetDate, artificialServiceIds);
    }

    /**
     * 停车场确认
     *
     * @param mContext
     * @param parkName
     * @param subCommunityId
     * @param parkSession
     */
    public static void parkOrderConfirm(Context mContext, String parkName, String subCommunityId, ParkSessionItemBean parkSession) {
        // subCommunityId is used both to look up the business and as the sub-community id stored
        // on the order.
        getParkBusinessInfo(mContext, parkName, subCommunityId, parkSession);
    }

    /**
     * A two-step chain: this business lookup runs without a progress dialog, and its success
     * starts the place pay type request. onError adds nothing to the parent behaviour, so a
     * failure here shows no toast from this class.
     */
    public static void getBusinessInfo(final Context mContext, final String productName, final MeetSessionBean meetSessionBean, final String subId,
                                       final MeetTypeBean meetTypeBean, final String productPic, final List<MeetSessionItemBean> meetDate, final String artificialServiceIds) {
        BusinessCircleService businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        AdvancedRetrofitHelper.enqueue(mContext, businessCircleService.getBusinessInfoOld(subId), new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> response) {
                super.onSuccess(call, response);
                // Missing business data ends the flow silently, without opening the screen.
                if (response == null || response.getData() == null) return;
                Bundle extras = new Bundle();
                extras.putBoolean("isReservationOrder", true);
                // meetSessionBean must be non-null. It is dereferenced here through
                // getOrderListInfos and again for getPlaceId below.
                ArrayList<OrderListInfo> temp = getOrderListInfos(productName, meetSessionBean, subId, meetTypeBean, productPic, response.getData(), meetDate);
                String businessId = response.getData().getBusId();
                // The business id goes into the orderProcess position, but the place path replaces
                // it with the server's orderProcess. artificialServiceIds travels on as
                // otherServiceStr.
                placeToProductConfirmActivity(mContext, extras, businessId, "5", temp, artificialServiceIds, meetSessionBean.getPlaceId());
            }

            @Override
            public void onError(Call<SimpleResp<BusinessBean>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
            }
        });
    }

    /**
     * Parking counterpart of getBusinessInfo. The difference is that it continues with object type
     * "6" through the general pay type request rather than the place one.
     */
    public static void getParkBusinessInfo(final Context mContext, final String productName, final String subId, final ParkSessionItemBean parkSession) {
        BusinessCircleService businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        AdvancedRetrofitHelper.enqueue(mContext, businessCircleService.getBusinessInfoOld(subId), new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> response) {
                super.onSuccess(call, response);
                if (response == null || response.getData() == null) return;
                Bundle extras = new Bundle();
                ArrayList<OrderListInfo> temp = getParkOrderListInfos(productName, subId, response.getData(), parkSession);
                extras.putBoolean("isParkOrder", true);
                // The six-argument overload uses the stored community id and the server's invoice
                // material. The business id passed as orderProcess does not reach the extras,
                // because the general path sends "".
                goToProductConfirmActivity(mContext, extras, response.getData().getBusId(), "6", temp, "");
            }

            @Override
            public void onError(Call<SimpleResp<BusinessBean>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
            }
        });
    }

    /**
     * Builds one order holding exactly one product from parkSession. The schedule id list stays
     * empty because parking has no schedules.
     */
    public static ArrayList<OrderListInfo> getParkOrderListInfos(String productName, String subId, BusinessBean bussBean, ParkSessionItemBean parkSession) {
        ArrayList<OrderListInfo> temp = new ArrayList<>();
        ArrayList<ProductDetailInfo> productList = new ArrayList<>();
        ArrayList<String> scheduleIdList = new ArrayList<>();
        ProductDetailInfo productDetailInfo = new ProductDetailInfo();
        productDetailInfo.setGroupBuy(false);
        productDetailInfo.setFreightMoney(bussBean.getFreightMoney());
        productDetailInfo.setMinMoney(bussBean.getMinMoney());
        productDetailInfo.setStoreId(bussBean.getStoreId());
        productDetailInfo.setStoreName(bussBean.getStoreName());
        productDetailInfo.setBusId(bussBean.getBusId());
        productDetailInfo.setOnsiteIsOpenTime(bussBean.getOnsiteIsOpenTime());
        // The same session price is used as both list price and pay price, so no discount is
        // applied here.
        productDetailInfo.setProductPrice(parkSession.getPrice());
        productDetailInfo.setProductPayPrice(parkSession.getPrice());
        productDetailInfo.setProductName(productName);
        // The purchase count arrives as a string and is converted with StringUtils.String2Int.
        productDetailInfo.setBuyCount(StringUtils.String2Int(parkSession.getPurchaseCount()));
        productDetailInfo.setCarLicenceList(parkSession.getCarLicenceList());
        productDetailInfo.setStartTime(parkSession.getStartTime());
        productDetailInfo.setEndTime(parkSession.getEndTime());
        productDetailInfo.setCarParkSuitId(parkSession.getCarParkSuitId());
        productDetailInfo.setRoomNumId(parkSession.getRoomNumId());
        productDetailInfo.setRoomNumIdList(parkSession.getRoomNumIdList());
        productDetailInfo.setCarType(parkSession.getCarType());
        productDetailInfo.setSkuProperties(parkSession.getSkuProperties());
        productDetailInfo.setProductUnit(parkSession.getParkingUnit());
        productDetailInfo.setCardId(parkSession.getCardId());
        productList.add(productDetailInfo);
        OrderListInfo orderListInfo = new OrderListInfo();
        orderListInfo.setScheduleIdList(scheduleIdList);
        orderListInfo.setStoreId(bussBean.getStoreId());
        orderListInfo.setBusId(bussBean.getBusId());
        // The flag is inverted from getIsOpenTime: 0 becomes 1 and any other value becomes 0. The
        // product above, by contrast, copies getOnsiteIsOpenTime directly.
        orderListInfo.setOnsiteIsOpenTime(bussBean.getIsOpenTime() == 0 ? 1 : 0);
        orderListInfo.setStoreName(bussBean.getStoreName());
        orderListInfo.setSubCommunityId(subId);
        orderListInfo.setProductList(productList);
        temp.add(orderListInfo);
        return temp;
    }

    /**
     * Creates one product per meeting slot, each with buy count 1 and priced at that slot's
     * schedulePrice. Schedule ids are collected in the same order as the products. An empty
     * meetDate yields one order with no products and no schedule ids.
     */
    public static ArrayList<OrderListInfo> getOrderListInfos(String productName, MeetSessionBean meetSessionBean, String subId, MeetTypeBean meetTypeBean, String productPic, BusinessBean bussBean, List<MeetSessionItemBean> meetDate) {
        ArrayList<OrderListInfo> temp = new ArrayList<>();
        ArrayList<ProductDetailInfo> productList = new ArrayList<>();
        List<String> scheduleIdList = new ArrayList<>();
        for (MeetSessionItemBean data : meetDate) {
            ProductDetailInfo productDetailInfo = new ProductDetailInfo();
            productDetailInfo.setGroupBuy(false);
            productDetailInfo.setFreightMoney(bussBean.getFreightMoney());
            productDetailInfo.setMinMoney(bussBean.getMinMoney());
            productDetailInfo.setStoreId(bussBean.getStoreId());
            productDetailInfo.setStoreName(bussBean.getStoreName());
            productDetailInfo.setBusId(bussBean.getBusId());
            productDetailInfo.setOnsiteIsOpenTime(bussBean.getOnsiteIsOpenTime());
            productDetailInfo.setProductPayPrice(data.getSchedulePrice());
            productDetailInfo.setProductName(productName);
            productDetailInfo.setProductImg(productPic);
            productDetailInfo.setBuyCount(1);
            // Makes the slot label from date, begin and end. For example, begin 09:00 and end
            // 10:00 give a label that ends in "09:00-10:00", after the date and a space.
            productDetailInfo.setSkuProperties(data.getDate() + " " + data.getBegin() + "-" + data.getEnd());
            scheduleIdList.add(data.getScheduleId());
            productList.add(productDetailInfo);
        }
        OrderListInfo orderListInfo = new OrderListInfo();
        orderListInfo.setScheduleIdList(scheduleIdList);
        orderListInfo.setPlaceId(meetSessionBean.getPlaceId());
        orderListInfo.setPlaceName(meetSessionBean.getPlaceName());
        List<Integer> artificialService = new ArrayList<>();
        // getOtherServiceIds must not be null. Ids that are not integers are dropped silently, so
        // ["3", "x", "7"] becomes [3, 7].
        for (String id : meetSessionBean.getOtherServiceIds()
                ) {
            try {
                artificialService.add(Integer.parseInt(id));
            } catch (NumberFormatException e) {
            }
        }
        orderListInfo.setOtherServiceIds(artificialService);
        orderListInfo.setStoreId(bussBean.getStoreId());
        orderListInfo.setBusId(bussBean.getBusId());
        // Same inversion as in the parking order: getIsOpenTime of 0 gives 1, and anything else
        // gives 0.
        orderListInfo.setOnsiteIsOpenTime(bussBean.getIsOpenTime() == 0 ? 1 : 0);
        orderListInfo.setStoreName(bussBean.getStoreName());
        orderListInfo.setSubCommunityId(subId);
        // All slot products share this single order, so the confirmation screen receives a list
        // holding one order, whatever the number of slots.
        orderListInfo.setProductList(productList);
        temp.add(orderListInfo);
        return temp;
    }
}
