/*
 * Renders a service order's detail screen from a ReservationPlaceBean and leaves loading, the
 * detail body, leaving the screen, cancelling and paying to subclasses. init asks the subclass for
 * the order and wires the title bar; once setUiData receives the order it fills the info, detail,
 * money, invoice and status sections in that order. The status section inflates one of two action
 * layouts, chosen by the status string and isCancelBook, and routes its buttons back to the
 * abstract cancel and pay methods. servicePhone is the only state shared between the display code
 * and the title bar: the contact action does nothing until setUiData has stored a non-empty store
 * phone.
 */
package com.belvabex.meet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braberel.R;
import com.braberel.uamautil.datatype.MoneyUtils;
import com.braberel.utils.OrderUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.LRTextView;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.ReservationPlaceBean;

public abstract class ServeOrderBaseDetailActivity extends TownActivity {

    /**
     * Its children are replaced on each setOrderStatusData call by one freshly inflated action
     * layout.
     */
    @BindView(R.id.frame_order_status)
    FrameLayout frameOrderStatus;

    @BindView(R.id.order_state)
    TextView orderState;

    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @BindView(R.id.order_submit_time)
    TextView orderSubmitTime;

    @BindView(R.id.after_sale_status)
    TextView mAfterSaleStatus;

    @BindView(R.id.after_sale_layout)
    RelativeLayout mAfterSaleLayout;

    /**
     * setUiData hides this section on every call.
     */
    @BindView(R.id.frame_address)
    FrameLayout frameAddress;

    @BindView(R.id.lr_total_money)
    LRTextView lrTotalMoney;

    @BindView(R.id.lr_rel_money)
    LRTextView lrRelMoney;

    @BindView(R.id.lr_pay_type)
    LRTextView lrPayType;

    @BindView(R.id.lr_refund)
    LRTextView lrRefund;

    @BindView(R.id.lr_red_packet)
    LRTextView lrRedPacket;

    @BindView(R.id.lr_invoice_name)
    LRTextView lrInvoiceName;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_account)
    TextView tv_account;

    @BindView(R.id.tv_bank)
    TextView tv_bank;

    @BindView(R.id.tv_account_tips)
    TextView tv_account_tips;

    @BindView(R.id.layout_publicTransfer)
    LinearLayout layoutPublicTransfer;

    /**
     * Unlike the other bound views this one is protected, so subclasses can reach it from their
     * own code, such as setDetailData.
     */
    @BindView(R.id.frame_serve_detail)
    protected FrameLayout frameServeDetail;

    /**
     * Created in init and used only by callServicePhone.
     */
    private PhoneUtils phoneUtils;
    /**
     * Null until setUiData runs with a non-null order; refreshed from the store phone on each such
     * call.
     */
    private String servicePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.serve_order_base_detail;
    }

    @Override
    protected void init() {
        // Runs before phoneUtils and the title bar exist; nothing here displays the order until
        // setUiData is called.
        getOrderDetail();
        phoneUtils = new PhoneUtils(this);
        // The left action goes through doActivityBack, the same path as the system back key, and
        // the right text action dials customer service.
        StyleUtil.titleBackListenerWithRightTextListener(this, getString(R.string.order_detail),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doActivityBack();
                    }
                }, "联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callServicePhone();
                    }
                });
    }

    /**
     * Shared exit path for both the title bar back action and onBackPressed.
     */
    protected abstract void doActivityBack();

    protected abstract void getOrderDetail();

    /**
     * Silently ignored while no store phone is known, for example if tapped before the order has
     * loaded.
     */
    protected void callServicePhone() {
        if (TextUtils.isEmpty(servicePhone)) {
            return;
        }
        phoneUtils.makeCall(getString(R.string.customer_service), servicePhone, false);
    }

    /**
     * A null order returns at once, leaving every view and the stored phone from any earlier call
     * unchanged.
     */
    protected void setUiData(ReservationPlaceBean orderDetail) {

        if (null == orderDetail) {
            return;
        }

        // Stored first, so the contact action uses the phone of the most recently shown order.
        servicePhone = orderDetail.getStorePhone();

        //订单信息
        setInfomationData(orderDetail);

        //地址
        frameAddress.setVisibility(View.GONE);

        //服务内容
        setDetailData(orderDetail);

        //订单金额，支付金额，支付方式
        setOrderMoneyData(orderDetail);

        // 订单发票
        setOrderInvoiceData(orderDetail);

        //状态返回数据
        setOrderStatusData(orderDetail);

    }

    /**
     * Fills the service content section; called between the info and money sections.
     */
    protected abstract void setDetailData(ReservationPlaceBean orderDetail);

    /**
     * The default back behaviour is not invoked, so leaving the screen depends entirely on the
     * subclass's doActivityBack.
     */
    @Override
    public void onBackPressed() {
        doActivityBack();
    }

    /**
     * Only status "1" (compared ignoring case) shows the remaining-time text and uses the 50dp
     * aaa background. Any other status clears that text and uses the d8d8d8 background.
     */
    private void setInfomationData(ReservationPlaceBean order) {
        // The status text is shown in every case; only the remaining-time text and background
        // depend on the status.
        orderState.setText(order.getStatusString());
        if ("1".equalsIgnoreCase(order.getStatus())) {
            tvRemainTime.setText(order.getStrPayTime());
            orderState.setBackground(getResources().getDrawable(R.drawable.common_aaa_50dp));
        }else{
            tvRemainTime.setText("");
            orderState.setBackground(getResources().getDrawable(R.drawable.common_d8d8d8_50dp));
        }
        tvOrderNo.setText(order.getSerialNumber());
        orderSubmitTime.setText(order.getReferTime());
        // The bank-transfer block is refreshed as part of the info section.
        setPublicTransfer(order);
    }

    /**
     * Protected so subclasses can refresh the transfer block; it is shown only when the bean
     * carries transfer details and hidden otherwise.
     */
    protected void setPublicTransfer(ReservationPlaceBean bean) {

        if (bean.getPublicTransfer() != null) {
            layoutPublicTransfer.setVisibility(View.VISIBLE);
            tv_title.setText(bean.getPublicTransfer().getAccountName());
            tv_account.setText(bean.getPublicTransfer().getAccount());
            tv_bank.setText(bean.getPublicTransfer().getBank());
            // The HTML puts a red asterisk between the remark label and the remark text.
            tv_account_tips.setText(Html.fromHtml(getString(R.string.remark_colon) + "<font color=#FF6648>*</font>" + bean.getPublicTransfer().getRemarks()));
        } else {
            layoutPublicTransfer.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the address frame and inflates a fresh person-address view into it, filling name,
     * phone and house name.
     */
    private void setAddressView(ReservationPlaceBean order) {
        frameAddress.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.serve_order_detail_address_person, null);
        frameAddress.addView(view);
        ((TextView) view.findViewById(R.id.tx_consignee_name))
                .setText(String.format(getString(R.string.delivery_user), order.getUserName()));
        ((TextView) view.findViewById(R.id.tx_consignee_phone)).setText(order.getPhoneNum());
        ((TextView) view.findViewById(R.id.tx_consignee_address)).setText(
                String.format(mContext.getString(R.string.delivery_address), order.getHouseName()));
    }

    /**
     * When isPay equals "1" the paid row shows the real paid amount with the paid label; any other
     * value, including null, shows the order amount with the payable label.
     */
    private void setOrderMoneyData(ReservationPlaceBean order) {
        lrTotalMoney.setTvRight(MoneyUtils.withSpaceMoney(order.getOrderMoneyTotal()));

        if ("1".equals(order.getIsPay())) {
            lrRelMoney.setTvLeft("实付金额：");
            lrRelMoney.setTvRight(MoneyUtils.withSpaceMoney(order.getOrderMoneyReal()));
        } else {
            lrRelMoney.setTvLeft("应付金额：");
            lrRelMoney.setTvRight(MoneyUtils.withSpaceMoney(order.getOrderMoney()));
        }

        // Any parse failure, including a null string, leaves 0; for example "3" gives 3, and "" or
        // "abc" gives 0.
        int payCategory = 0;
        try {
            payCategory = Integer.parseInt(order.getPayCategory());
        } catch (Exception e) {
        }

        // Defaults to 9 when the money type is missing or not numeric, the same way payCategory
        // falls back to 0.
        int moneyType = 9;
        try {
            moneyType = Integer.parseInt(order.getMoneyType());
        } catch (Exception e) {
        }
        lrPayType.setTvRight(OrderUtils.getOrderPayStyle(payCategory, moneyType, 2));
        // With two red packets worth 5, the string resource gets "2" and "¥5"; zero or fewer shows
        // the unused text.
        if (order.getDiscountNum() > 0) {
            lrRedPacket.setTvRight(getString(R.string.use_redpackage_info, String.valueOf(order.getDiscountNum()),
                    "¥" + order.getOrderMoneyDiscount()));
        } else {
            lrRedPacket.setTvRight(getString(R.string.unused));
        }
    }


    /**
     * The invoice row is visible only when isInvoice equals "1", but its text is set in both
     * cases.
     */
    private void setOrderInvoiceData(ReservationPlaceBean order) {
        if ("1".equals(order.getIsInvoice())) {
            lrInvoiceName.setVisibility(View.VISIBLE);
        } else {
            lrInvoiceName.setVisibility(View.GONE);
        }
        lrInvoiceName.setTvRight(Utils.getRealInvoiceInfo(order.getInvoiceStatus(), order.getInvoiceNumber()));
    }


    /**
     * The refund row and after-sale block are hidden first, so values from an earlier order cannot
     * linger. After-sale status 1 shows an in-progress label in orange, 2 a refund-done label plus
     * the refund amount, 3 a closed label; any other value keeps both hidden.
     */
    private void setOrderStatusData(ReservationPlaceBean order) {
        lrRefund.setVisibility(View.GONE);
        mAfterSaleLayout.setVisibility(View.GONE);
        if (order.getAftersaleStatus() == 1) {
            mAfterSaleLayout.setVisibility(View.VISIBLE);
            mAfterSaleStatus.setText("售后中");
            mAfterSaleStatus.setTextColor(Color.parseColor("#FF6648"));
        } else if (order.getAftersaleStatus() == 2) {
            mAfterSaleLayout.setVisibility(View.VISIBLE);
            mAfterSaleStatus.setText("完成退款");
            mAfterSaleStatus.setTextColor(Color.parseColor("#333333"));
            lrRefund.setVisibility(View.VISIBLE);
            lrRefund.setTvRight(MoneyUtils.withSpaceMoney(order.getRefundAmount()));
        } else if (order.getAftersaleStatus() == 3) {
            mAfterSaleLayout.setVisibility(View.VISIBLE);
            mAfterSaleStatus.setText("售后关闭");
            mAfterSaleStatus.setTextColor(Color.parseColor("#333333"));
        }

        // Cleared so that calling setUiData again does not stack several action layouts.
        frameOrderStatus.removeAllViews();
        View view;
        // Status "1" is checked before isCancelBook, so such an order always gets the
        // cancel-and-pay layout.
        if ("1".equalsIgnoreCase(order.getStatus())) {
            view = getLayoutInflater().inflate(R.layout.serve_order_detail_status, null);
            frameOrderStatus.addView(view);
            View invoicesView = view.findViewById(R.id.btn_invoices);
            setInvoicesView(invoicesView, order.getIsInvoice(), order.getAftersaleStatus());
            // Opens the invoice screen through the router, passing this order's invoice id.
            invoicesView.setOnClickListener(view1 -> {
                Bundle bundle = new Bundle();
                bundle.putString("orderInvoiceId", order.getOrderInvoiceId());
                ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
            });
            // Cancelling asks for confirmation; only the positive button calls cancelOrder.
            view.findViewById(R.id.tx_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(ServeOrderBaseDetailActivity.this).content(R.string.be_sure_cancel_order_infomation)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    cancelOrder();
                                }
                            }).positiveText(R.string.common_confirm2)
                            .negativeText(R.string.common_cancel)
                            .show();
                }
            });
            // Pay goes straight to the subclass with no confirmation dialog.
            view.findViewById(R.id.tx_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payOrder();
                }
            });
        } else if (order.isCancelBook()) {
            // Orders that can cancel a booking get the second layout, whose cancel button calls
            // cancelTheOrder after confirmation.
            view = getLayoutInflater().inflate(R.layout.serve_order_detail_status2, null);
            frameOrderStatus.addView(view);
            View invoicesView = view.findViewById(R.id.btn_invoices);
            setInvoicesView(invoicesView, order.getIsInvoice(), order.getAftersaleStatus());
            invoicesView.setOnClickListener(view1 -> {
                Bundle bundle = new Bundle();
                bundle.putString("orderInvoiceId", order.getOrderInvoiceId());
                ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
            });
            view.findViewById(R.id.tx_cancel_order).setOnClickListener(view1 ->
            {
                new MaterialDialog.Builder(this).content("确定取消订单吗")
                        .onPositive((dialog1, which) -> {
                            cancelTheOrder();
                        }).positiveText(R.string.common_confirm2)
                        .negativeText(R.string.common_cancel)
                        .show();
            });
        } else {
            // Every other order reuses the first layout with cancel and pay hidden, leaving at
            // most the invoice button.
            view = getLayoutInflater().inflate(R.layout.serve_order_detail_status, null);
            frameOrderStatus.addView(view);
            View invoicesView = view.findViewById(R.id.btn_invoices);
            setInvoicesView(invoicesView, order.getIsInvoice(), order.getAftersaleStatus());
            invoicesView.setOnClickListener(view1 -> {
                Bundle bundle = new Bundle();
                bundle.putString("orderInvoiceId", order.getOrderInvoiceId());
                ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
            });
            view.findViewById(R.id.tx_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.tx_pay).setVisibility(View.GONE);
        }
    }

    /**
     * The button is visible only when isInvoice equals "1", ignoring case.
     */
    private void setInvoicesView(View invoicesView, String isInvoice, int aftersaleStatus) {
        if ("1".equalsIgnoreCase(isInvoice)) {
            invoicesView.setVisibility(View.VISIBLE);
        } else {
            invoicesView.setVisibility(View.GONE);
        }
    }

    /**
     * Invoked after confirming in the cancel-booking layout.
     */
    protected abstract void cancelTheOrder();

    /**
     * Invoked after confirming in the status "1" layout.
     */
    protected abstract void cancelOrder();

    /**
     * Invoked directly by the pay button in the status "1" layout.
     */
    protected abstract void payOrder();
}
