package com.braberel.activity.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lotuseed.android.Lotuseed;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.adapter.PaymentOrderAdapter;
import com.braberel.activity.business.entity.PaymentSubmitBean;
import com.braberel.activity.business.paytype.PayFragment;
import com.braberel.activity.business.paytype.PayType;
import com.braberel.activity.business.paytype.PayTypeChecked;
import com.braberel.activity.business.paytype.PayTypeDataFormat;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.redpacket.RedPacketEvent;
import com.braberel.activity.business.redpacket.RedPacketManager;
import com.braberel.activity.business.redpacket.RedPacketView;
import com.braberel.activity.server.OrderRemarkActivity;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ProductConfirmBean;
import com.braberel.domain.SpecInfo;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.listen.OrderAtOnceListener;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.DialogBuilder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.BillEntity;
import com.belvabex.common.entity.EleCanUseInfo;
import com.belvabex.common.entity.HouseEntity;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.PaymentPayEntity;
import com.belvabex.common.entity.PostEleInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.RedPacketStatus;
import com.belvabex.common.entity.SubjectEntity;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.ProductConfirmAddressManager;
import com.belvabex.common.view.UamaImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Implements OrderAtOnceListener so the place-order button in PayAccountView calls clickListener
 * once initialized has passed this to payAccountView.registListener. Implements the address
 * manager listener so updateAddressView and updateNoAddressView can turn that button on or off.
 */
public class ProductConfirmActivity extends BaseActivity implements OrderAtOnceListener, ProductConfirmAddressManager.ProductConfirmAddressListener {

    @BindView(R.id.sv)
    ScrollView mScrollView;
    @BindView(R.id.pay_type)
    TextView payTypeView;
    @BindView(R.id.cmi_server_red_package)
    CommonMenuItem cmiServerRedPackage;
    @BindView(R.id.address_view)
    AddressView mAddressView;
    @BindView(R.id.account_view)
    PayAccountView payAccountView;
    @BindView(R.id.pay_layout)
    RelativeLayout payLayout;
    @BindView(R.id.tx_phone)
    TextView tx_phone;
    @BindView(com.belvabex.applet.R.id.tx_name)
    TextView tx_name;
    @BindView(R.id.layout_user_payment)
    View layout_user_payment;
    @BindView(R.id.iv_pay_arrow)
    ImageView arrow;
    /**
     * Holds one row per store group and is found in initialized rather than bound. In bill-payment
     * mode its adapter is attached late, from onResume.
     */
    private MyListView recyclerViewProducts;
    /**
     * Arrow drawn at the end of the package-card row whenever tapping that row can open the card
     * chooser.
     */
    private Drawable rightDraw;

    ProductConfirmAddressManager mProductConfirmAddressManager;
    /**
     * One entry per store group, or a single built entry in bill-payment mode. The same instance
     * is held by mAdapter and put into bundles for the red packet, invoice and chooser screens, so
     * code changes its contents rather than replacing it.
     */
    ArrayList<OrderListInfo> orderListInfos;
    ListCommonAdapter mAdapter;
    /**
     * Red packet that applies to the whole order, read together with isAppRedPackage, which
     * becomes true only when a type-1001 event with eventType 3 arrives. setAppRedPackageCanUse
     * and eventType 2 replace it with an empty MyRedPacketInfo. A pay-type change sets it to null.
     */
    MyRedPacketInfo appRedPacketInfo;
    private boolean isAppRedPackage;
    /**
     * Collects the ids of the red packets picked for single stores (updateRedPacketIds) so they
     * can be handed to the chooser as redPacketIds.
     */
    RedPacketManager mRedPacketManager;
    private boolean isGroupBuy;
    /**
     * 15dp in pixels, set in initialized and used as the side padding of the bill list in payment
     * mode.
     */
    private int commonMargin;
    /**
     * Pay choices from the intent, reshaped by PayTypeDataFormat.packageData for PayFragment. When
     * the intent carries none it stays null and choosePayType only shows a data-error toast.
     */
    private List<PayType> payTypeList;
    private PayTypeChecked mPayTypeChecked;
    /**
     * prePayTypeChecked and prePayStyleChecked hold the pay type and style seen at the last layout
     * pass of the list (-1 before the first). updatePayTypeChecked compares a new choice with them
     * to decide whether red packets, invoices and package cards must be cleared. The row binder
     * compares the pay type to tell RedPacketView to reset.
     */
    private int prePayTypeChecked = -1;
    private int prePayStyleChecked = -1;
    private String invoiceMaterial;
    private String orderProcess;
    /**
     * Position of the row whose remark or time is being edited. onActivityResult request 11 and
     * changeTime write into the group at this index.
     */
    int selectItem = -1;
    /**
     * Sent with the place-order analytics event in clickListener.
     */
    private String selectedProductIds = "";
    /**
     * Server answer for the created order. paySuccess reads its abnormal status, and insertSuccess
     * and the checkout-counter result read its order id, money and pay type.
     */
    PayInfo payInfo;
    /**
     * isOrder marks an on-site service order: the address view is hidden, the address check in
     * clickListener is skipped and addOrder or addParkOrder is used. isParkOrder hides product
     * images and shows the unit in place of the price. isReservationOrder loads the order default
     * address, hides counts and shows the other-services line. isGiveOther locks the pay type and
     * routes through the service-area screen.
     */
    boolean isOrder = false;
    boolean isParkOrder = false;
    boolean isReservationOrder = false;
    boolean isGiveOther = false;
    /**
     * When true, updateServerRedPackage hides the whole-order red packet row.
     */
    boolean isCantMergePay = false;
    /**
     * Non-null only when the intent carried a PaymentPayEntity. It switches the screen to bill
     * payment: no address, a bill list in place of products, goPaymentPay on submit and the
     * chargeOrder business type.
     */
    private PaymentPayEntity paymentPayEntity;
    /**
     * Charge bill ids collected by upsetPayment and sent by goPaymentPay.
     */
    private List<String> billIdList = new ArrayList<>();
    /**
     * Row whose package-card chooser was opened. The 191 branch of onActivityResult does nothing
     * while it is -1.
     */
    private int shopIndex = -1;
    // 已返回的电子套餐查询数
    private int count = 0;
    private boolean hasPayTypeChange = false;
    /**
     * Single product of a gift order, read by clickListener to build the spec list sent to the
     * service-area screen.
     */
    private ProductDetailInfo productBean;
    /**
     * Status of the whole-order red packet row, passed to the chooser. It is set to 0 when a
     * packet can be picked, 1 by eventType 2 or when a package card is chosen, 2 by eventType 1
     * and 3 once a packet is selected.
     */
    private RedPacketStatus appRedPacketStatus = new RedPacketStatus(0);
    private boolean needUpdateInvoice = false;

    @Override
    protected int getLayoutId() {
        return R.layout.product_order_confirm;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        // Registered first so the pay-type, red packet, invoice and address events reach this
        // screen. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        StyleUtil.customStyleWithLeft(this, getString(R.string.order_confirm));
        // For example, on a screen at density 3 this gives 45 pixels.
        commonMargin = Utils.dpToPx(this, 15.0F);

        final Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        invoiceMaterial = intent.getStringExtra("invoiceMaterial");
        orderProcess = intent.getStringExtra("orderProcess");
        selectedProductIds = getIntent().getStringExtra("productIds");

        // The extra key must match the one the launching screen writes. Without it orderListInfos
        // stays null and only bill-payment mode builds its own list.
        orderListInfos = (ArrayList<OrderListInfo>) getIntent().getSerializableExtra("OEDER_LIST_INFO");

        isCantMergePay = getIntent().getBooleanExtra("isCantMergePay", false);
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        isParkOrder = getIntent().getBooleanExtra("isParkOrder", false);
        isReservationOrder = getIntent().getBooleanExtra("isReservationOrder", false);
        isGiveOther = getIntent().getBooleanExtra("isGiveOthers", false);
        productBean = (ProductDetailInfo) getIntent().getSerializableExtra("productInfo");
        // Gift orders cannot change the pay type. The arrow is hidden here and choosePayType
        // returns at once.
        if (isGiveOther) {
            arrow.setVisibility(View.INVISIBLE);
        }
        // Sets mPayTypeChecked, which the later steps of this method and every row binding read.
        initPayType();
        // Starts one package-card query per group for non-service orders. The answers arrive later
        // and finish in setAppRedPackageCanUse.
        getEleCardInfo();
        rightDraw = ContextCompat.getDrawable(getContext(), R.drawable.arrow);
        mProductConfirmAddressManager = new ProductConfirmAddressManager(this, this);
        // 如果是上门服务的 订单
        if (isOrder) {
            if (isReservationOrder) {
                mProductConfirmAddressManager.getOrderDefaultAddress();
            }
            this.mAddressView.setVisibility(View.GONE);
        } else {
            // Both the view and the manager get the store ids as a JSON array, such as
            // ["12","15"], or "" when there are no groups.
            mAddressView.initData(getStoreIds());
            mProductConfirmAddressManager.getDefaultAddress(getStoreIds());
            // Tapping the address row is handed to AddressView.click, which handles choosing an
            // address. The new address comes back through onEventSelectAddress.
            mAddressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddressView.click();
                }
            });
        }
        mRedPacketManager = new RedPacketManager();
        isGroupBuy = bundle.getBoolean("isGroupBuy", false);

        // The scroll view is moved to the top and focus is given to the address view so the page
        // opens on the address rather than on a focused child further down.
        mScrollView.scrollTo(0, 0);
        mAddressView.setFocusable(true);
        mAddressView.setFocusableInTouchMode(true);
        mAddressView.requestFocus();
        if (isGroupBuy) {
            findViewById(R.id.tv_group_buy_tips).setVisibility(View.VISIBLE);
        }

        // Must run before setData and initAdapter: in payment mode it replaces orderListInfos and
        // sets paymentPayEntity, which initAdapter checks before attaching the adapter.
        upsetPayment();

        // The second argument is true only for pay style 1, the pure-online style handled in
        // insertSuccess.
        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
        payAccountView.registListener(this);
        recyclerViewProducts = findViewById(R.id.recyclerView_products);
        // Each layout pass of the list records the current pay type and style. This is the
        // baseline that the next PayTypeChecked event and the next row binding compare against.
        recyclerViewProducts.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                prePayTypeChecked = mPayTypeChecked.getPayType();
                prePayStyleChecked = mPayTypeChecked.getPayStyle();
            }
        });
        initAdapter();
        // Page-view analytics event. The map holds fixed key strings, not real subject data.
        HashMap<String, String> param = new HashMap<>();
        param.put("serviceName", "subjectName");
        param.put("serviceId", "subjectId");
        LotuseeAndUmengUtils.onMapEvent(mContext, "Make_sure_order_page", param);
    }

    /**
     * Does nothing for service orders or an empty list. In that case setAppRedPackageCanUse is not
     * reached from here, and the red packet row keeps the state set up earlier in initialized.
     */
    private void getEleCardInfo() {
        if (ListUtils.listSize(orderListInfos) > 0) {
            for (final OrderListInfo orderListInfo : orderListInfos) {
                if (!isOrder) {
                    // The progress dialog is shown once per group but closed only once, when the
                    // onEnd count reaches the group count.
                    ProgressDialogUtils.showProgress(mContext);
                    getOrderCardInfo(orderListInfo.getPostEleInfo(), orderListInfo);
                }
            }
        }
    }

    /**
     * Posts the group's PostEleInfo and stores the returned EleCanUseInfo on that same group, so
     * each row later knows whether a package card can be used and which card is the default.
     */
    private void getOrderCardInfo(PostEleInfo infos, final OrderListInfo orderListInfo) {
        AdvancedRetrofitHelper.enqueue(
                mContext,
                RetrofitManager.createService(BusinessApiService.class).getUserECardInfoByProductIds(infos),
                new SimpleRetrofitCallback<SimpleResp<EleCanUseInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<EleCanUseInfo>> call, SimpleResp<EleCanUseInfo> response) {
                        orderListInfo.setEleCanUseInfo(response.getData());
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<EleCanUseInfo>> call) {
                        super.onEnd(call);
                        ProductConfirmActivity.this.count++;
                        // For example, with three groups the third onEnd makes count 3, which
                        // equals the list size, so the dialog closes and the red packet row is
                        // recomputed once for all groups.
                        if (ProductConfirmActivity.this.count == orderListInfos.size()) {
                            ProgressDialogUtils.cancelProgress();
                            ProductConfirmActivity.this.setAppRedPackageCanUse();
                        }
                    }
                });
    }

    /**
     * If any group has chosen a package card, the whole-order red packet row shows "can not use"
     * with no arrow and status 1. Otherwise it shows the prompt with the arrow and status 0. In
     * both cases any whole-order packet is dropped, because this method replaces the packet info
     * and clears the flag before refreshing rows and totals.
     */
    private void setAppRedPackageCanUse() {
        int size = ListUtils.listSize(orderListInfos);
        boolean hasEleCard = false;
        if (size > 0) {
            for (OrderListInfo orderListInfo : orderListInfos) {
                if (orderListInfo.hasChooseEleCard()) {
                    hasEleCard = true;
                }
            }
        }
        if (hasEleCard) {
            cmiServerRedPackage.setRightInfoTV(getString(R.string.can_not_use));
            cmiServerRedPackage.setRightImgVisibility(View.GONE);
            appRedPacketStatus.setStatus(1);
        } else {
            cmiServerRedPackage.setRightInfoTV(getString(R.string.please_use_app_packet));
            cmiServerRedPackage.setRightImgVisibility(View.VISIBLE);
            appRedPacketStatus.setStatus(0);
        }
        cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        appRedPacketInfo = new MyRedPacketInfo();
        isAppRedPackage = false;
        mAdapter.notifyDataSetChanged();
        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
    }

    /**
     * Builds the adapter for the store rows. convert rebuilds each row on every bind, including a
     * fresh product adapter and fresh click listeners, so all lasting state must live in the
     * OrderListInfo items and the activity fields, not in the views.
     */
    private void initAdapter() {
        mAdapter = new ListCommonAdapter<OrderListInfo>(mContext, orderListInfos, R.layout.item_order_confirm_product_list) {
            @Override
            public void convert(ListCommonViewHolder holder, final OrderListInfo item, final int position) {
                holder.setText(R.id.confirm_title, item.getStoreName());

                ProductConfirmStoreView productConfirmView = holder.getView(R.id.productConfirmStoreView);
                // Only normal product orders wire up the store view. Changing logistics or
                // insurance there recomputes the totals with the current red packet state.
                if (paymentPayEntity == null) {
                    productConfirmView.setOnDataChangeListener(new ProductConfirmStoreView.OnDataChangeListener() {
                        @Override
                        public void onChangeLogistics(String method) {
                            payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
                        }

                        @Override
                        public void onChangeInsurance(boolean insured) {
                            payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
                        }
                    });
                    productConfirmView.setData(mContext, isOrder, item, item.getStoreId(), position);
                    // Hands the outer adapter to the store view so it can refresh the list itself.
                    productConfirmView.setAdapter(mAdapter);
                }

                final View layout_order_remark = holder.getView(R.id.layout_order_remark);
                final TextView tv_subtotal = holder.getView(R.id.tv_subtotal);
                final LinearLayout layout_invoice = holder.getView(R.id.layout_invoice);
                final View line_inovice = holder.getView(R.id.line_inovice);
                final TextView tv_invoice = holder.getView(R.id.tv_invoice);
                boolean canInvoice = false;
                // In product mode a group can take an invoice if any of its products has isInvoice
                // 1. In payment mode both the intent flag canInvoice and the entity's isInvoice
                // must be true.
                if (paymentPayEntity == null) {
                    for (ProductDetailInfo productDetailInfo : item.getProductList()) {
                        if (productDetailInfo.getIsInvoice() == 1) {
                            canInvoice = true;
                            break;
                        }
                    }
                } else {
                    boolean canInvoiceParam = getIntent().getBooleanExtra("canInvoice", false);
                    if (canInvoiceParam && paymentPayEntity.isInvoice()) {
                        canInvoice = true;
                    } else {
                        canInvoice = false;
                    }
                }
                if (canInvoice) {
                    layout_invoice.setVisibility(View.VISIBLE);
                    line_inovice.setVisibility(View.VISIBLE);
                } else {
                    line_inovice.setVisibility(View.GONE);
                    layout_invoice.setVisibility(View.GONE);
                }

                // Invoice type "1" and "2" choose the personal or company text, and material "1"
                // picks the _e string while any other material picks the _p string. Type "3" has
                // one text whatever the material. With no invoice the row prompts for one.
                LifeOrderInvoice LifeOrderInvoice = item.getLifeOrderInvoice();
                if (LifeOrderInvoice != null) {
                    if ("1".equals(LifeOrderInvoice.getInvoiceType())) {
                        if ("1".equalsIgnoreCase(LifeOrderInvoice.getInvoiceMaterial())) {
                            tv_invoice.setText(R.string.business_normal_personal_invoice_e);
                        } else {
                            tv_invoice.setText(R.string.business_normal_personal_invoice_p);
                        }
                    } else if ("2".equals(item.getLifeOrderInvoice().getInvoiceType())) {
                        if ("1".equalsIgnoreCase(LifeOrderInvoice.getInvoiceMaterial())) {
                            tv_invoice.setText(R.string.business_normal_company_invoice_e);
                        } else {
                            tv_invoice.setText(R.string.business_normal_company_invoice_p);
                        }
                    } else if ("3".equals(item.getLifeOrderInvoice().getInvoiceType())) {
                        tv_invoice.setText(R.string.business_company_invoice);
                    }
                } else {
                    tv_invoice.setText(R.string.business_chose_invoice);
                }

                final LinearLayout otherServiceViewLayout = (LinearLayout) holder.getView(R.id.other_service_view_layout);
                otherServiceViewLayout.setVisibility(View.GONE);

                // Only reservation service orders show the other-services line. An empty
                // otherServiceStr extra hides it again.
                if (isOrder && isReservationOrder) {
                    otherServiceViewLayout.setVisibility(View.VISIBLE);
                    final TextView otherServiceView = (TextView) holder.getView(R.id.other_service_view);
                    String otherServiceStr = getIntent().getStringExtra("otherServiceStr");
                    if (!TextUtils.isEmpty(otherServiceStr)) {
                        otherServiceView.setText(otherServiceStr);
                    } else {
                        otherServiceViewLayout.setVisibility(View.GONE);
                        otherServiceView.setText("其他服务：无");
                    }
                }

                MyListView productListView = holder.getView(R.id.ll_confirm_item);
                // The product list inside the row. Park orders show the unit where others show the
                // formatted pay price, and reservation orders hide the count.
                ListCommonAdapter productAdapter = new ListCommonAdapter<ProductDetailInfo>(mContext, item.getProductList(), R.layout.product_confrim_item) {
                    @Override
                    public void convert(ListCommonViewHolder holder, ProductDetailInfo productDetailInfo, int position) {

                        TextView name = holder.getView(R.id.order_item_name);
                        TextView price = holder.getView(R.id.order_item_price);
                        TextView count = holder.getView(R.id.order_item_count);
                        TextView skuInfo = holder.getView(R.id.sku_info_tv);
                        UamaImageView icon = holder.getView(R.id.sdView_product_img);
                        icon.setVisibility(isParkOrder ? View.GONE : View.VISIBLE);
                        if (productDetailInfo != null) {
                            name.setText(productDetailInfo.getProductName());
                            price.setText("¥" + (isParkOrder ? productDetailInfo.getProductUnit() : ProductUtils.getPriceString(productDetailInfo.getProductPayPrice())));
                            count.setText("x" + productDetailInfo.getBuyCount());
                            count.setVisibility(isReservationOrder ? View.GONE : View.VISIBLE);

                            icon.setImageURI(Uri.parse(StringUtils.newString(productDetailInfo.getProductImg())));
                            skuInfo.setText(productDetailInfo.getSkuProperties());
                        }
                        // The separator is hidden only under the last product. With three
                        // products, position 2 has none.
                        holder.setViewVisible(R.id.line, position == (item.getProductList().size() - 1) ? false : true);
                    }
                };
                productListView.setAdapter(productAdapter);

                final RedPacketView redPacketView = holder.getView(R.id.red_packet_view);
                // The first argument is true when the pay type differs from the last layout
                // snapshot, which tells RedPacketView to reset its display.
                redPacketView.resetView(prePayTypeChecked != mPayTypeChecked.getPayType(), mPayTypeChecked, item, isAppRedPackage);

                // The tap action depends on the pay type. 0 opens the per-store red packet
                // chooser, 1 opens the user's red packet list for the current org, and -1 asks for
                // a pay style first. Every branch does nothing while the group has a package card
                // chosen.
                if (mPayTypeChecked.getPayType() == 0) {
                    redPacketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.hasChooseEleCard()) {
                                return;
                            }
                            //线上优惠券
                            double prices = 0;
                            for (int i = 0; i < item.getProductList().size(); i++) {
                                double counts = item.getProductList().get(i).getBuyCount();
                                double price = com.belvabex.common.utils.StringUtils.stringToDouble(item.getProductList().get(i).getProductPayPrice());
                                prices = prices + counts * price;
                            }
                            Bundle bundle = new Bundle();
                            // Ids already used by other stores are passed along, and the group's
                            // own current id only when no whole-order packet is active.
                            String redPacketIds = mRedPacketManager.getRedPacketIds();
                            bundle.putString("redPacketIds", redPacketIds);
                            if (!isAppRedPackage) {
                                bundle.putString("currentRedPacketId", item.getRedPacketId());
                            }
                            bundle.putString("prices", prices + "");
                            bundle.putString("shopId", item.getShopId());
                            bundle.putString("payCategory", mPayTypeChecked.getPayType() + "");
                            bundle.putString("storeId", item.getStoreId());
                            bundle.putSerializable("orderListInfos", orderListInfos);
                            // Type 1000 marks the result as per-store, and updateItemPosition lets
                            // updateRedPacketInfo write the chosen packet back to this row.
                            RedPacketEvent redPacketEvent = new RedPacketEvent();
                            redPacketEvent.redPacketType = 1000;
                            redPacketEvent.updateItemPosition = position;
                            bundle.putSerializable("RedPacketEvent", redPacketEvent);
                            ArouterUtils.startActivity("/uama_lift/CanUseRedPackActivity", bundle);
                        }
                    });
                } else if (mPayTypeChecked.getPayType() == 1) {
                    redPacketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.hasChooseEleCard()) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("orgId", DataConstants.getOrgId());
                            ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity", bundle);
                        }
                    });
                } else if (mPayTypeChecked.getPayType() == -1) {
                    redPacketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.hasChooseEleCard()) {
                                return;
                            }
                            ToastUtil.show(ProductConfirmActivity.this, R.string.business_choose_pay_style);
                        }
                    });
                }

                final View eleLayout = holder.getView(R.id.ele_layout);
                final TextView tvEleCard = holder.getView(R.id.tx_ele_card);
                final EleCanUseInfo eleCanUseInfo = item.getEleCanUseInfo();
                // The package-card row appears only when the server marked a card usable, and only
                // for pay style 1 or -1.
                if (eleCanUseInfo != null && eleCanUseInfo.getCanUser()) {
                    if (mPayTypeChecked.getPayStyle() == 1 || mPayTypeChecked.getPayStyle() == -1) {
                        eleLayout.setVisibility(View.VISIBLE);
                    } else {
                        eleLayout.setVisibility(View.GONE);
                    }
                    // With no default card, the row says it cannot be used when a store or
                    // whole-order red packet is active (no arrow), and otherwise prompts for a
                    // package with the arrow. With a default card it shows the group's product
                    // total count.
                    if (TextUtils.isEmpty(eleCanUseInfo.getDefaultCardId())) {
                        if (!TextUtils.isEmpty(item.getRedPacketId()) || isAppRedPackage) {
                            tvEleCard.setText("不可使用");
                            tvEleCard.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        } else {
                            tvEleCard.setText("请选择套餐");
                            tvEleCard.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDraw, null);
                        }
                        tvEleCard.setTextColor(getResources().getColor(R.color.common_color_font_gray));
                    } else {
                        tvEleCard.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDraw, null);
                        tvEleCard.setText(item.getPostEleInfo().getProductTotalCount() + "件");
                        tvEleCard.setTextColor(getResources().getColor(R.color.font_color_black));
                    }
                    eleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chooser opens only when neither kind of red packet is in use,
                            // and it is refused while the group has an invoice. shopIndex records
                            // the row so the 191 branch of onActivityResult can store the chosen
                            // card id on it.
                            if (TextUtils.isEmpty(item.getRedPacketId()) && !isAppRedPackage) {
                                // 电子卡和发票不能同时使用
                                if (item.getLifeOrderInvoice() != null) {
                                    ToastUtil.show(ProductConfirmActivity.this.getContext(), "优惠套餐兑换商品不支持开票，如要使用优惠套餐请取消发票选项");
                                    return;
                                }
                                shopIndex = position;
                                EleCardChooseActivity.Companion.startEleCardChooseActivityForResult(
                                        ProductConfirmActivity.this,
                                        eleCanUseInfo.getUserCardList(),
                                        eleCanUseInfo.getDefaultCardId(),
                                        item.getPostEleInfo().getProductTotalCount()
                                );
                            }
                        }
                    });
                    // Each bind of a row with a usable card refreshes the totals, so a cleared or
                    // changed default card is reflected in the amounts.
                    payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
                } else {
                    eleLayout.setVisibility(View.GONE);
                }
                // Store subtotal from pay price times count. For example, 12.5 × 2 plus 3 × 1
                // gives 28, shown after "¥ ". In payment mode this text is overwritten below with
                // the amount due.
                double storeSubtotal = 0;
                for (ProductDetailInfo productDetailInfo : item.getProductList()) {
                    storeSubtotal += com.belvabex.common.utils.StringUtils.stringToDouble(productDetailInfo.getProductPayPrice()) * productDetailInfo.getBuyCount();
                }
                tv_subtotal.setText("¥ " + (ProductUtils.getPriceString(storeSubtotal)));
                //订单备注
                final TextView tv_mark = (TextView) holder.getView(R.id.order_remark);
                if (TextUtils.isEmpty(item.getOrderRemark())) {
                    tv_mark.setText("");
                } else {
                    tv_mark.setText(item.getOrderRemark());
                }
                final View layout_overdue = holder.getView(R.id.layout_overdue);
                final TextView tv_overdue_money = (TextView) holder.getView(R.id.tx_overdue_money);
                // In bill-payment mode the row hides the remark, red packet and store views. It
                // shows the amount due and, only when above zero, the overdue fee, and it swaps
                // the product list for the bill list.
                if (paymentPayEntity != null) {
                    layout_order_remark.setVisibility(View.GONE);
                    tv_subtotal.setText(String.format("%s %s", "¥", ProductUtils.getPriceString(item.getNeedPayMoney())));
                    if (item.getOverdueMoney() > 0) {
                        layout_overdue.setVisibility(View.VISIBLE);
                    } else {
                        layout_overdue.setVisibility(View.GONE);
                    }
                    tv_overdue_money.setText(String.format("%s %s", "¥", ProductUtils.getPriceString(item.getOverdueMoney())));
                    redPacketView.setVisibility(View.GONE);
                    setPaymentAdapter(productListView, item);
                    productConfirmView.setVisibility(View.GONE);
                } else {
                    layout_order_remark.setVisibility(View.VISIBLE);
                    layout_overdue.setVisibility(View.GONE);
                    redPacketView.setVisibility(View.VISIBLE);
                    productConfirmView.setVisibility(View.VISIBLE);
                }
                // Remembers the row and opens the remark screen with the current text. Request 11
                // in onActivityResult writes the result into the group at selectItem.
                tv_mark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LotuseeAndUmengUtils.onEvent(ProductConfirmActivity.this, "OrderConfirm_Remark_Click");
                        selectItem = position;
                        Bundle bundle = new Bundle();
                        bundle.putString("mark", tv_mark.getText().toString());
                        qStartActivityForResult(OrderRemarkActivity.class, bundle, 11);
                    }
                });
                // The invoice screen is refused while a package card is chosen or no pay type is
                // set. It receives the whole list, the row position, the pay type as
                // kind_of_invoice and the invoice material from the intent.
                layout_invoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.hasChooseEleCard()) {
                            ToastUtil.show(ProductConfirmActivity.this, "优惠套餐兑换商品不支持开票，如要开票请取消优惠套餐选项");
                            return;
                        }
                        if (mPayTypeChecked.getPayType() == -1) {
                            ToastUtil.show(ProductConfirmActivity.this, R.string.business_choose_pay_style);
                            return;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderListInfos", orderListInfos);
                            bundle.putInt("position", position);
                            bundle.putInt("kind_of_invoice", mPayTypeChecked.getPayType());
                            bundle.putString("invoiceMaterial", invoiceMaterial);
                            ArouterUtils.startActivity("/uama_invoice/InvInvoiceInfoActivity", bundle);
                        }
                    }
                });
            }
        };
        // In payment mode the adapter is attached by onResume after a short delay rather than
        // here.
        if (paymentPayEntity == null) {
            recyclerViewProducts.setAdapter(mAdapter);
        }
    }

    /**
     * Attaches the adapter 100 ms after resume only in payment mode and only while none is
     * attached, so later resumes do not attach it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (recyclerViewProducts.getAdapter() == null && mAdapter != null) {
            if (paymentPayEntity != null) {
                DelayUtils.doAfterDelay(100, () -> {
                    recyclerViewProducts.setAdapter(mAdapter);
                });
            }
        }
    }

    /**
     * Builds the single bill-payment group when the intent carries a PaymentPayEntity. It walks
     * subjects, houses and bills, counting bills, summing bill amounts into the order total and
     * each subject's total, summing late fees separately and collecting bill ids.
     */
    private void upsetPayment() {
        Serializable serializable = getIntent().getSerializableExtra("paymentPayEntity");
        if (serializable instanceof PaymentPayEntity) {
            paymentPayEntity = (PaymentPayEntity) serializable;
            mAddressView.setVisibility(View.GONE);
            layout_user_payment.setVisibility(View.VISIBLE);
            orderListInfos = new ArrayList<>();
            OrderListInfo orderListInfo = new OrderListInfo();
            orderListInfo.setStoreName(paymentPayEntity.getCommunityName());
            tx_name.setText(String.format(getString(R.string.payment_people), DataConstants.getCurrentUser().getUserName()));
            tx_phone.setText(DataConstants.getUserInvisPhone());
            List<SubjectEntity> entityList = paymentPayEntity.getSubjectList();
            // With no subject list the method returns before the built group is added, so
            // orderListInfos stays empty.
            if (entityList == null) {
                return;
            }
            int billCount = 0;
            double lateFeeMoney = 0D, totalMoney = 0D;
            billIdList = new ArrayList<>();
            // For example, bills of 100.5 and 20 with late fees 1 and 0 give billCount 2,
            // totalMoney 120.5 and lateFeeMoney 1. The amount due is set to the bill total alone,
            // and the late fee is shown on its own row.
            for (SubjectEntity subjectEntity : entityList) {
                double subjectTotalMoney = 0D;
                for (HouseEntity houseEntity : subjectEntity.getHouseList()) {
                    for (BillEntity bill : houseEntity.getBillList()) {
                        ++billCount;
                        totalMoney = com.belvabex.common.utils.StringUtils.add(String.valueOf(totalMoney), bill.getBillMoney());
                        lateFeeMoney = com.belvabex.common.utils.StringUtils.add(String.valueOf(lateFeeMoney), bill.getLateFee());
                        subjectTotalMoney = com.belvabex.common.utils.StringUtils.add(subjectTotalMoney, Utils.getDoubleByString(bill.getBillMoney()));
                        billIdList.add(bill.getChargeBillId());
                    }
                }
                subjectEntity.setSubjectTotalMoney(subjectTotalMoney);
            }
            orderListInfo.setOverdueMoney(lateFeeMoney);
            orderListInfo.setPaymentTotalPrice(totalMoney);
            orderListInfo.setNeedPayMoney(totalMoney);
            // An empty product list keeps the product-based loops in the row binder and elsewhere
            // from failing on this group.
            orderListInfo.setProductList(new ArrayList<>());
            orderListInfo.setPaymentList(entityList);
            orderListInfos.add(orderListInfo);
            payAccountView.setPaymentData(billCount, orderListInfo.getPaymentTotalPrice());
        }
    }

    /**
     * Replaces the product list in the row with the bills grouped by subject, padded by
     * commonMargin on both sides.
     */
    private void setPaymentAdapter(MyListView productListView, OrderListInfo item) {
        productListView.setPadding(commonMargin, 0, commonMargin, 0);
        PaymentOrderAdapter adapter = new PaymentOrderAdapter(mContext, item.getPaymentList());
        productListView.setAdapter(adapter);
    }

    /**
     * The event's position picks the group whose pickup address is set. clickListener later
     * requires that address for delivery type "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseSelfAddress(ProductSelfAddressEvent event) {
        orderListInfos.get(event.position).setPickUpAddress(event.info);
        mAdapter.notifyDataSetChanged();
    }

    // 判断当前订单是普通开票还是个人开票
    private boolean isPersonOrCompany(OrderListInfo orderListInfo) {
        if (orderListInfo.getLifeOrderInvoice() == null) {
            return true;
        } else {
            return !"2".equals(orderListInfo.getLifeOrderInvoice().getInvoiceType());
        }
    }


    /**
     * Applies a newly chosen payment. The choice is also stored through
     * PayTypeChecked.updatePayTypeChecked. If the pay type differs from the last snapshot, every
     * group loses its red packet and invoice and the whole-order packet is cleared. If the pay
     * style differs, chosen package cards are cleared. Then the red packet row, totals and list
     * are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePayTypeChecked(PayTypeChecked payTypeChecked) {
        mPayTypeChecked = payTypeChecked;
        payTypeView.setText(mPayTypeChecked.getPayTypeText(mContext, isGiveOther));
        PayTypeChecked.updatePayTypeChecked(mContext, payTypeChecked);
        if (prePayTypeChecked != mPayTypeChecked.getPayType()) {
            for (OrderListInfo orderListInfo : orderListInfos) {
                orderListInfo.setRedPacketId("");
                orderListInfo.setRedPacketType(null);
                orderListInfo.setRedPacketTypeName(null);
                orderListInfo.setRedPacketMoney(null);
                orderListInfo.setRedPacketStatus(new RedPacketStatus(0));
            }
            for (OrderListInfo orderListInfo : orderListInfos) {
                orderListInfo.setLifeOrderInvoice(null);
                orderListInfo.setInvoiceInfo(null);
            }
            //异常统计总红包的显示
            if (appRedPacketInfo != null) {
                appRedPacketInfo = null;
                isAppRedPackage = false;
                appRedPacketStatus.setStatus(0);
                cmiServerRedPackage.setRightInfoTV(getString(R.string.please_use_app_packet));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
            }
        }
        if (prePayStyleChecked != mPayTypeChecked.getPayStyle()) {
            clearEleInfo();
        }
        updateServerRedPackage();
        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Setting the default card id to "" returns each usable row to its choose-a-package state on
     * the next bind.
     */
    private void clearEleInfo() {
        for (OrderListInfo orderListInfo : orderListInfos) {
            EleCanUseInfo eleCanUseInfo = orderListInfo.getEleCanUseInfo();
            if (eleCanUseInfo != null) {
                eleCanUseInfo.setDefaultCardId("");
            }
        }
    }

    /**
     * The whole-order red packet row shows only for non-service orders whose pay style is 1 or -1
     * and that allow merged pay. For example, style 2 hides it.
     */
    private void updateServerRedPackage() {
        cmiServerRedPackage.setVisibility((isOrder || ((mPayTypeChecked.getPayStyle() != 1 && mPayTypeChecked.getPayStyle() != -1) || isCantMergePay)) ? View.GONE : View.VISIBLE);
    }

    /**
     * validPayTypeChecked picks the current choice from the intent's list, and packageData
     * reshapes the list for PayFragment. The row visibility is updated even when no list was
     * passed.
     */
    private void initPayType() {
        payTypeList = (List<PayType>) getIntent().getSerializableExtra("payType");
        if (payTypeList != null) {
            mPayTypeChecked = PayTypeChecked.validPayTypeChecked(mContext, payTypeList);
            payTypeView.setText(mPayTypeChecked.getPayTypeText(mContext, isGiveOther));
            payTypeList = PayTypeDataFormat.packageData(payTypeList, mPayTypeChecked);
        }
        updateServerRedPackage();
    }

    @Override
    protected void requestFailure(String msg) {
        super.requestFailure(msg);
    }

    /**
     * Adds PayFragment without a container. commitAllowingStateLoss lets the add go through even
     * after the activity state has been saved, and any failure while adding is dropped.
     */
    @OnClick(R.id.pay_layout)
    public void choosePayType() {
        if (isGiveOther) {
            return;
        }
        if (payTypeList != null) {
            final Context context = getContext();
            FragmentActivity activity;
            try {
                activity = (FragmentActivity) context;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                PayFragment mPayFragment = PayFragment.newInstance(payTypeList, mPayTypeChecked);
                fragmentManager.beginTransaction().add(mPayFragment, "mPayFragment")
                        .commitAllowingStateLoss();
            } catch (Exception e) {
            }
        } else {
            ToastUtil.show(this, R.string.common_data_error);
        }
    }

    /**
     * Returns the store ids as a JSON array, for example ["12","15"] for two groups, or "" when
     * there are none.
     */
    private String getStoreIds() {
        List<String> storeIds = new ArrayList<>();
        if (!CollectionUtils.hasData(orderListInfos)) {
            return "";
        }
        for (OrderListInfo orderListInfo : orderListInfos) {
            storeIds.add(orderListInfo.getStoreId());
        }
        return new Gson().toJson(storeIds);
    }

    /**
     * A dialog that cannot be dismissed and whose only button opens the order list and finishes
     * this screen. paySuccess shows it for abnormal status 5 or 6.
     */
    private void showAbnormalStatusAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.tips));
        builder.setMessage(R.string.business_order_hint);
        builder.setNegativeButton(R.string.business_to_mine_order, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finish();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Chooses where to go once the order exists. Gift orders always go to the checkout counter.
     * Pay styles 2 and 3, and any style other than 1, go straight to the success screen. Style 1
     * goes to the checkout counter unless the order money or the shown price is zero or less.
     */
    private void insertSuccess() {
        ToastUtil.show(this, R.string.insert_order_success);
        if (isGiveOther) {
            ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", CheckoutCounterActivity.Companion.createParamBundle(payInfo.getOrderId(), "product", mPayTypeChecked.getPayType() + "", payAccountView.getTotalMoney() + "", payInfo.getPayType(), false, true), this, 1001);
        } else {
            if (mPayTypeChecked.getPayStyle() == 2 || mPayTypeChecked.getPayStyle() == 3) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReservationOrder", isReservationOrder);
                bundle.putBoolean("isParkOrder", isParkOrder);
                bundle.putBoolean("isPaymentOrder", paymentPayEntity != null);
                ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                finish();
            } else if (mPayTypeChecked.getPayStyle() == 1) { // 纯在线支付
                if (com.belvabex.common.utils.StringUtils.stringToDouble(payInfo.getOrderMoney()) <= 0 || com.belvabex.common.utils.StringUtils.stringToDouble(payAccountView.getOrderPrice()) <= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isReservationOrder", isReservationOrder);
                    bundle.putBoolean("isParkOrder", isParkOrder);
                    bundle.putBoolean("isPaymentOrder", paymentPayEntity != null);
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    finish();
                } else {
                    // The business type tells the checkout counter what kind of order it is
                    // paying: group buy first, then parking or reservation for service orders,
                    // else product, and chargeOrder overrides all of these in payment mode. For
                    // example, isOrder true with isParkOrder false gives "reservation".
                    String bussinessType = "product";
                    if (isGroupBuy) { //团购
                        bussinessType = "groupOrder";
                    } else if (isOrder) { //上门预约
                        if (isParkOrder) { //车位
                            bussinessType = "carParking";
                        } else {
                            bussinessType = "reservation";
                        }
                    }

                    if (paymentPayEntity != null) {
                        bussinessType = "chargeOrder";
                    }
                    // Request 1001 brings the counter's outcome back to onActivityResult.
                    ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", CheckoutCounterActivity.Companion.createParamBundle(payInfo.getOrderId(), bussinessType, mPayTypeChecked.getPayType() + "", payAccountView.getTotalMoney() + "", payInfo.getPayType(), false, true), this, 1001);

                    HashMap<String, String> param = new HashMap<>();
                    param.put("serviceName", "subjectName");
                    param.put("serviceId", "subjectId");
                    param.put("orderId", payInfo.getOrderId());
                    LotuseeAndUmengUtils.onMapEvent(mContext, "Pay_order", param);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReservationOrder", isReservationOrder);
                bundle.putBoolean("isParkOrder", isParkOrder);
                bundle.putBoolean("isPaymentOrder", paymentPayEntity != null);
                ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                finish();
            }

        }
    }

    /**
     * Only the case where day is "0" is handled: the year and month arguments are then passed on
     * as the date and time of the row at selectItem.
     */
    @Override
    protected void createBundle(String year, String month, String day) {
        super.createBundle(year, month, day);
        if (day.equals("0")) {
            changeTime(year, month);

        }
    }

    /**
     * The order time written here is what clickListener checks before it allows a time-bound group
     * to be submitted.
     */
    private void changeTime(String date, String time) {
        orderListInfos.get(selectItem).setOrderDate(date);
        orderListInfos.get(selectItem).setOrderTime(time);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the whole-order red packet chooser. It is ignored while any group has a package card
     * and refused until a pay type is set. It sends the groups, the row status, the current packet
     * id when one is selected, the pay type and a type-1001 event so the result is routed back
     * here.
     */
    @OnClick(R.id.cmi_server_red_package)
    public void serverRedPackageClick() {
        int size = ListUtils.listSize(orderListInfos);
        boolean hasEleCard = false;
        if (size > 0) {
            for (OrderListInfo orderListInfo : orderListInfos) {
                if (orderListInfo.hasChooseEleCard()) {
                    hasEleCard = true;
                }
            }
        }
        if (hasEleCard) {
            return;
        }
        if (mPayTypeChecked.getPayType() == -1 || TextUtils.isEmpty(payTypeView.getText())) {
            ToastUtil.show(this, R.string.business_choose_pay_style);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderListInfos", orderListInfos);
            bundle.putSerializable("appRedPacketStatus", appRedPacketStatus);
            if (isAppRedPackage && appRedPacketInfo != null) {
                bundle.putString("currentRedPacketId", appRedPacketInfo.getRedPacketId());
            }
            bundle.putString("payCategory", mPayTypeChecked.getPayType() + "");
            bundle.putInt("redpackageType", 1);
            RedPacketEvent redPacketEvent = new RedPacketEvent();
            redPacketEvent.redPacketType = 1001;
            bundle.putSerializable("RedPacketEvent", redPacketEvent);
            ArouterUtils.startActivity("/uama_lift/CanUseRedPackActivity", bundle);
        }
    }


    /**
     * Handles chooser results. eventType 1 sets status 2, eventType 2 sets status 1 and removes
     * the packet, and eventType 3 sets status 3 and stores the chosen packet. Type 1001 updates
     * the whole-order row, and type 1000 updates the group at updateItemPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedPacketInfo(RedPacketEvent redPacketEvent) {
        if (redPacketEvent.eventType == 1) {
            if (redPacketEvent.redPacketType == 1001) {
                cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_can_use_app_packet));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                appRedPacketStatus.setStatus(2);
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
            } else if (redPacketEvent.redPacketType == 1000) {
                orderListInfos.get(redPacketEvent.updateItemPosition).setRedPacketStatus(new RedPacketStatus(2));
                mAdapter.notifyDataSetChanged();
            }
        } else if (redPacketEvent.eventType == 2) {
            if (redPacketEvent.redPacketType == 1001) {
                cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_use_app_packet));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                appRedPacketStatus.setStatus(1);
                appRedPacketInfo = new MyRedPacketInfo();
                isAppRedPackage = false;
                mAdapter.notifyDataSetChanged();
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
            } else if (redPacketEvent.redPacketType == 1000) {
                orderListInfos.get(redPacketEvent.updateItemPosition).setRedPacketStatus(new RedPacketStatus(1));
                updateRedPacket(new MyRedPacketInfo(), redPacketEvent.updateItemPosition);
            }
        } else if (redPacketEvent.eventType == 3) {
            if (redPacketEvent.redPacketType == 1001) {
                // Choosing a whole-order packet and choosing a per-store packet each turn the
                // other off: this branch sets the flag, and the 1000 branch of eventType 3 clears
                // it.
                isAppRedPackage = true;
                appRedPacketInfo = redPacketEvent.info;
                cmiServerRedPackage.setRightInfoTV("¥" + ProductUtils.getPriceString(appRedPacketInfo.getMoney()));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_money));
                appRedPacketStatus.setStatus(3);
                mAdapter.notifyDataSetChanged();
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
            } else if (redPacketEvent.redPacketType == 1000) {
                isAppRedPackage = false;
                orderListInfos.get(redPacketEvent.updateItemPosition).setRedPacketStatus(new RedPacketStatus(3));
                updateRedPacket(redPacketEvent.info, redPacketEvent.updateItemPosition);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the packet's id, type, name and money onto the group, with an empty info for a
     * removed packet, then rebuilds the used-id list. When the group now has a packet (status 3)
     * and whole-order info exists, the whole-order row goes back to its prompt with status 0.
     */
    private void updateRedPacket(MyRedPacketInfo info, int updateItemPosition) {
        if (info != null && updateItemPosition >= 0) {
            orderListInfos.get(updateItemPosition).setRedPacketId(info.getRedPacketId());
            orderListInfos.get(updateItemPosition).setRedPacketType(info.getRedPacketType());
            orderListInfos.get(updateItemPosition).setRedPacketTypeName(info.getRedPacketTypeName());
            orderListInfos.get(updateItemPosition).setRedPacketMoney(info.getMoney());
        }

        mRedPacketManager.updateRedPacketIds(orderListInfos);
        mAdapter.notifyDataSetChanged();

        if (appRedPacketInfo != null && orderListInfos.get(updateItemPosition).getRedPacketStatus().getStatus() == 3) {
            appRedPacketStatus.setStatus(0);
            cmiServerRedPackage.setRightInfoTV(getString(R.string.please_use_app_packet));
            cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        }

        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
    }

    /**
     * Results: 11 is the remark editor, 1001 the checkout counter, 1003 the service-area screen
     * for gift orders and 191 the package-card chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //服务市场备注回传
        if (resultCode == RESULT_OK && requestCode == 11) {
            String mark = data.getStringExtra("mark");
            orderListInfos.get(selectItem).setOrderRemark(mark);
            mAdapter.notifyDataSetChanged();
        }
        //收银台回传
        if (requestCode == 1001) {
            switch (resultCode) {
                // Payment succeeded. Gift orders open the share screen with payInfo, and other
                // orders open the success screen with the paid amount. This screen then finishes.
                case Activity.RESULT_OK:
                    if (isGiveOther) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderInfo", payInfo);
                        ArouterUtils.startActivity("/uama_main/GiveShareActivity", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(PaySucessActivity.REAL_PAY, payInfo.getOrderMoney());
                        bundle.putBoolean("isParkOrder", isParkOrder);
                        bundle.putBoolean("isReservationOrder", isReservationOrder);
                        bundle.putBoolean("isPaymentOrder", paymentPayEntity != null);
                        ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    }
                    finish();
                    break;
                // Result 1 goes back to the bill web page in payment mode, and otherwise to the
                // main screen, finishing this one.
                case 1:
                    if (paymentPayEntity != null) {
                        goPayment(true);
                        break;
                    }
                    ArouterUtils.startActivity("/uama_main/MainActivity");
                    finish();
                    break;
                case 3: // 错误信息
                    if (data != null) {
                        String message = data.getStringExtra("errorMessage");
                        showPayExceptionDialog(mContext, message);
                    }
                    break;

            }
        }

        //服务地区回传
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            requestInsertOrderInShoppingCart();
        }

        // Stores the chosen card on the row saved in shopIndex. setAppRedPackageCanUse then drops
        // any whole-order packet and updates that row, because a chosen card rules it out.
        if (requestCode == 191 && resultCode == RESULT_OK) {
            if (shopIndex != -1) {
                String cardId = data.getStringExtra("cardId");
                orderListInfos.get(shopIndex).getEleCanUseInfo().setDefaultCardId(cardId);
                mAdapter.notifyDataSetChanged();
                setAppRedPackageCanUse();
            }
        }
    }

    /**
     * Opens the bill web page with flags that clear screens above it. goOrder tells the page which
     * of the two entry points was used.
     */
    private void goPayment(boolean goOrder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("goOrder", goOrder);
        bundle.putBoolean("isPayment", true);
        ArouterUtils.startActivity(this, "/uama_main/SSWebView", bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Offers a way back home or to the orders list. In payment mode both buttons go to the bill
     * web page instead, with goOrder false or true.
     */
    public void showPayExceptionDialog(final Context context, final String message) {
        DialogBuilder.showDialog(context, getString(R.string.tips), message,
                getString(R.string.business_back_main_page), new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (paymentPayEntity != null) {
                            goPayment(false);
                        } else {
                            ArouterUtils.startActivity("/uama_main/MainActivity");
                            ((Activity) context).finish();
                        }

                    }
                }, getString(R.string.my_order), new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (paymentPayEntity != null) {
                            goPayment(true);
                        } else {
                            ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            ((Activity) context).finish();
                        }
                    }
                }, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here keeps PayAccountView and EventBus from calling into a destroyed activity.
        payAccountView.removeListener();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Place-order handler. Repeated fast taps are dropped. The checks run in order: address for
     * non-service orders, pay type, then either the bill-payment submit or the per-group time and
     * pickup checks, and finally the gift route or the order request.
     */
    @Override
    public void clickListener() {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        LotuseeAndUmengUtils.onV40MapEvent(this, "OrderConfirm_PlaceOrder_Click", "productIds", selectedProductIds);
        // sum tracks the vertical offset of the row being checked, starting below the address view
        // and its margin, so a group missing its time can be scrolled into view.
        int sum = mAddressView.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.common_margin);

        if (!isOrder && mProductConfirmAddressManager.getMyReceiverAddress() == null) {
            //没有获取到地址信息
            mScrollView.smoothScrollTo(0, 0);
            ToastUtil.show(this, R.string.business_chose_address);
            return;
        }
        if (mPayTypeChecked.getPayType() == -1 || TextUtils.isEmpty(payTypeView.getText())) {
            ToastUtil.show(this, R.string.business_choose_pay_style);
        } else {
            if (paymentPayEntity != null) {
                goPaymentPay();
                return;
            }
            for (int i = 0; i < orderListInfos.size(); i++) {
                // Reads each row's measured height from the list's child at the same index.
                final View child = recyclerViewProducts.getChildAt(i);
                int h = child.getMeasuredHeight();
                //判断预约时间
                boolean pickOrder = false, serviceMarketOrDeliveryOrder;
                // A time is required for pickup groups (delivery type "3"), for delivery type "2"
                // with onsite time open, and for service orders with onsite time open.
                if ("3".equals(orderListInfos.get(i).getSelectDeliveryType())) {
                    pickOrder = true;
                }
                if (("2".equals(orderListInfos.get(i).getSelectDeliveryType()) && orderListInfos.get(i).getOnsiteIsOpenTime() == 1)) {
                    serviceMarketOrDeliveryOrder = true;
                } else {
                    serviceMarketOrDeliveryOrder = false;
                }
                if ((isOrder && orderListInfos.get(i).getOnsiteIsOpenTime() == 1) || pickOrder || serviceMarketOrDeliveryOrder) {
                    if (TextUtils.isEmpty(orderListInfos.get(i).getOrderTime())) {
                        //结算时间为空,定位到时间栏
                        ToastUtil.show(this, R.string.business_chose_server_time);
                        sum += h;
                        //获取屏幕高度
                        int scrollHei = sum - (DeviceUtils.getDisplayHeight(mContext) / 2);
                        mScrollView.smoothScrollTo(0, scrollHei);
                        return;
                    }
                }
                sum += h;
                //自提地址
                if ("3".equals(orderListInfos.get(i).getSelectDeliveryType())) {
                    if (TextUtils.isEmpty(orderListInfos.get(i).getPickUpAddress())) {
                        //未选择自提地址
                        ToastUtil.show(this, R.string.business_chose_pick_address);
                        return;
                    }
                }
            }
            // A gift order sends its single product as a one-item spec list to the service-area
            // screen. Only an OK result (request 1003) goes on to
            // requestInsertOrderInShoppingCart.
            if (isGiveOther) {
                List<SpecInfo> specInfoList = new ArrayList<>();
                SpecInfo specInfo = new SpecInfo();
                specInfo.setSpecId(productBean.getProductId());
                specInfo.setItemNum(productBean.getBuyCount());
                specInfo.setItemName(productBean.getProductName());
                specInfo.setItemPrice(productBean.getProductPrice());
                specInfo.setItemUnit(productBean.getProductUnit());
                specInfoList.add(specInfo);
                String specList = new Gson().toJson(specInfoList);
                Bundle bundle = new Bundle();
                bundle.putString("storeId", productBean.getStoreId());
                bundle.putString("specList", specList);
                ArouterUtils.startActivityForResult("/uama_main/ServiceAreaActivity", bundle, (Activity) mContext, 1003);
            } else {
                requestInsertOrderInShoppingCart();
            }
        }
    }

    /**
     * Submits the bill-payment order: the collected bill ids, the community, the total sent as
     * both amount fields, the pay type and the money type from ProductConfirmBean. With an empty
     * list nothing is sent. onEnd closes the progress dialog and a success goes to paySuccess.
     */
    private void goPaymentPay() {
        int type = ProductConfirmBean.getMoneyType(mPayTypeChecked);
        if (orderListInfos.size() > 0) {
            ProgressDialogUtils.showProgress(ProductConfirmActivity.this);
            OrderListInfo orderListInfo = orderListInfos.get(0);
            PaymentSubmitBean paymentSubmitBean = new PaymentSubmitBean(
                    billIdList,
                    paymentPayEntity.getCommunityId(),
                    orderListInfo.getPaymentTotalPrice().toString(),
                    orderListInfo.getPaymentTotalPrice().toString(),
                    mPayTypeChecked.getPayType() + "",
                    type + "",
                    orderListInfo.getLifeOrderInvoice(),
                    "0");
            AdvancedRetrofitHelper.enqueue(mContext,
                    RetrofitManager.createService(BusinessApiService.class).addPaymentOrder(paymentSubmitBean),
                    new SimpleRetrofitCallback<SimpleResp<PayInfo>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<PayInfo>> call, SimpleResp<PayInfo> response) {
                            payInfo = response.getData();
                            paySuccess();
                        }

                        @Override
                        public void onError(Call<SimpleResp<PayInfo>> call, BaseResp response) {
                            super.onError(call, response);

                        }

                        @Override
                        public void onEnd(Call<SimpleResp<PayInfo>> call) {
                            super.onEnd(call);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
        }

    }

    /**
     * Picks the endpoint: group buy uses addGroupOrder, service orders use addParkOrder or
     * addOrder (the latter with orderProcess), and all others use insertOrderInShoppingCart. Each
     * sends the pay type and a JSON orderInfo built from the groups, address and payment.
     */
    private void requestInsertOrderInShoppingCart() {
        Map<String, String> params = new HashMap<>();
        Call<SimpleResp<PayInfo>> call = null;
        OrderService service = RetrofitManager.createService(OrderService.class);
        Gson gson = new GsonBuilder().create();
        String productInfo = gson.toJson(ProductConfirmBean.buildBean(orderListInfos, mProductConfirmAddressManager.getMyReceiverAddress(), mPayTypeChecked, isGiveOther ? "1" : "0"));
        params.put("payCategory", mPayTypeChecked.getPayType() + "");
        // The whole-order packet and the total are sent only when a packet is active and the pay
        // style is 1.
        if (isAppRedPackage) {
            if (mPayTypeChecked.getPayStyle() == 1) {
                params.put("totalMoney", com.belvabex.common.utils.StringUtils.doubleToString(payAccountView.getTotalMoney()));
                params.put("subjectCommonRedPacketId", appRedPacketInfo.getRedPacketId());
            }
        }
        if (isGroupBuy) {
            params.put("orderInfo", productInfo);
            call = service.addGroupOrder(params);
        } else if (isOrder) {
            if (isParkOrder) {
                String orderInfo = gson.toJson(ProductConfirmBean.buildParkOrderBean(orderListInfos, mProductConfirmAddressManager.getMyReceiverAddress(), mPayTypeChecked));
                params.put("orderInfo", orderInfo);
                call = service.addParkOrder(params);
            } else {
                String orderInfo = gson.toJson(ProductConfirmBean.buildWorkBean(orderListInfos, mProductConfirmAddressManager.getMyReceiverAddress(), mPayTypeChecked, orderProcess));
                params.put("orderInfo", orderInfo);
                call = service.addOrder(params);
            }
        } else {
            params.put("orderInfo", productInfo);
            call = service.insertOrderInShoppingCart(params);
        }
        ProgressDialogUtils.showProgress(mContext);
        // Success and error both close the progress dialog. A success stores payInfo and hands off
        // to paySuccess.
        AdvancedRetrofitHelper.enqueue(this, call,
                new SimpleRetrofitCallback<SimpleResp<PayInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PayInfo>> call, SimpleResp<PayInfo> response) {
                        super.onSuccess(call, response);
                        ProgressDialogUtils.cancelProgress();
                        payInfo = response.getData();
                        paySuccess();
                    }

                    @Override
                    public void onError(Call<SimpleResp<PayInfo>> call, String errCode, String errMessage) {
                        super.onError(call, errCode, errMessage);
                        ProgressDialogUtils.cancelProgress();
                    }

                });
    }

    /**
     * Abnormal status 0 means a normal order: it goes on to insertSuccess and records the order
     * amount for analytics when one is present. Status 5 or 6 shows the blocking alert. Any other
     * status shows the server message, returns RESULT_OK to the caller and closes the screen.
     */
    private void paySuccess() {
        if (payInfo == null) {
            return;
        }
        if (payInfo.getAbnormalStauts() == 0) {
            insertSuccess();
            if (!TextUtils.isEmpty(payInfo.getOrderMoney())) {
                Lotuseed.onOrder(DataConstants.getCurrentUser().getUserId(), payInfo.getOrderId(), com.belvabex.common.utils.StringUtils.stringToDouble(payInfo.getOrderMoney()));
            }
        } else if (payInfo.getAbnormalStauts() == 5
                || payInfo.getAbnormalStauts() == 6) {
            showAbnormalStatusAlert();
        } else {
            ToastUtil.showLong(this, payInfo.getAbnormalMsg());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent event) {
        // The manager takes the chosen address, and the shown address is updated through
        // updateAddressView.
        mProductConfirmAddressManager.updateData(event.getInfo());
    }

    /**
     * Replaces the contents rather than the list itself, because mAdapter and the other views hold
     * this same instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInvoice(final EventUtils.InvoiceEvent event) {
        orderListInfos.clear();
        needUpdateInvoice = true;
        orderListInfos.addAll(event.getInfo());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Placing the order is allowed only once an address is known. updateNoAddressView blocks it
     * again.
     */
    @Override
    public void updateAddressView(MyReceiverAddress info) {
        mAddressView.updateAddressView(info);
        payAccountView.setOrderAtOnceEnable(true);
    }

    @Override
    public void updateNoAddressView() {
        mAddressView.updateNoAddressView();
        payAccountView.setOrderAtOnceEnable(false);
    }
}
