/*
 * Base for order detail screens that show number, status, timing, money, invoice and bank-transfer
 * info in one shared layout. Subclasses supply loading, refreshing, going back, cancelling and
 * paying through five abstract methods. The setters here fill the layout from a
 * ServeOrderDetailBean, or from a ParkOrderDetailBean converted first with transform. setUiData
 * stores the store phone that the call-service title action reads later. The cancel and pay
 * buttons in the status area call back into the subclass, and both the back key and the title's
 * back button go to doActivityBack.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braberel.R;
import com.braberel.domain.ParkOrderDetailBean;
import com.braberel.domain.ServeOrderDetailBean;
import com.braberel.uamautil.datatype.MoneyUtils;
import com.braberel.utils.OrderUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LRTextView;

public abstract class ServeOrderBaseDetailActivity extends BaseActivity {
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.frame_serve_detail)
    protected FrameLayout frameServeDetail;
    @BindView(R.id.frame_address)
    FrameLayout frameAddress;
    @BindView(R.id.order_submit_time)
    TextView orderSubmitTime;
    @BindView(R.id.lr_total_money)
    LRTextView lrTotalMoney;
    @BindView(R.id.lr_rel_money)
    LRTextView lrRelMoney;
    @BindView(R.id.lr_pay_type)
    LRTextView lrPayType;
    @BindView(R.id.lr_red_packet)
    LRTextView lrRedPacket;
    @BindView(R.id.lr_invoice_name)
    LRTextView lrInvoiceName;
    @BindView(R.id.frame_order_status)
    FrameLayout frameOrderStatus;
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
     * Created in init, after getOrderDetail has already been called.
     */
    private PhoneUtils phoneUtils;
    /**
     * Stays null until setUiData receives a bean, so the call-service action does nothing before
     * then.
     */
    private String storePhone;

    @Override
    protected void initialized() {
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.serve_order_parking_base_detail;
    }

    /**
     * 各自请求订单详情
     */
    protected abstract void getOrderDetail();

    /**
     * 各自刷新订单
     */
    protected abstract void refreshData();

    /**
     * 各自返回上一页
     */
    protected abstract void doActivityBack();

    /**
     * 各自取消订单
     */
    protected abstract void cancelOrder();

    /**
     * 各自支付
     */
    protected abstract void payOrder();

    /**
     * getOrderDetail is called before phoneUtils and the title bar are set up. The title's back
     * action defers to doActivityBack, and its right-hand text starts the service call.
     */
    protected void init() {
        getOrderDetail();
        phoneUtils = new PhoneUtils(this);
        StyleUtil.titleBackListenerWithRightTextListener(
                ServeOrderBaseDetailActivity.this,
                getString(R.string.order_detail),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doActivityBack();
                    }
                },
                getString(R.string.call_service),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callServicePhone();
                    }
                });
    }

    /**
     * 拨打电话
     */
    protected void callServicePhone() {
        // A rapid repeat tap or a missing phone number makes this a no-op.
        if (!Tool.isFastDoubleClick() && !TextUtils.isEmpty(storePhone))
            phoneUtils.makeCall(getString(R.string.customer_service), storePhone, false);
    }

    /**
     * 根据详情设置UI数据
     */
    protected void setUiData(ServeOrderDetailBean serveOrderDetailBean) {
        // A null bean leaves every view as it was, including the stored phone.
        if (serveOrderDetailBean == null)
            return;
        storePhone = serveOrderDetailBean.getStorePhone();
        setInfomationData(serveOrderDetailBean);
        // The address frame is always hidden here, whatever the bean holds.
        frameAddress.setVisibility(View.GONE);
        setOrderInvoiceData(serveOrderDetailBean);
        setPublicTransfer(serveOrderDetailBean);

    }

    /**
     * Expects a non-null bean, which setUiData ensures through its null check. When transfer
     * details exist, the remarks line shows the remark label, a coloured asterisk from inline
     * HTML, and then the remark text.
     */
    protected void setPublicTransfer(ServeOrderDetailBean serveOrderDetailBean) {
        if (serveOrderDetailBean.getPublicTransfer() != null) {
            layoutPublicTransfer.setVisibility(View.VISIBLE);
            tv_title.setText(serveOrderDetailBean.getPublicTransfer().getAccountName());
            tv_account.setText(serveOrderDetailBean.getPublicTransfer().getAccount());
            tv_bank.setText(serveOrderDetailBean.getPublicTransfer().getBank());
            tv_account_tips.setText(Html.fromHtml(getString(R.string.remark_colon) + "<font color=#FF6648>*</font>" + serveOrderDetailBean.getPublicTransfer().getRemarks()));
        } else {
            layoutPublicTransfer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same path as the title's back button.
        doActivityBack();
    }

    /**
     * 设置顶部订单信息
     */
    private void setInfomationData(ServeOrderDetailBean serveOrderDetailBean) {
        orderState.setText(serveOrderDetailBean.getOrderStatusStr(mContext));
        tvRemainTime.setText(serveOrderDetailBean.getEmptyPayTime());
        tvOrderNo.setText(serveOrderDetailBean.getOrderNumber());
        orderSubmitTime.setText(serveOrderDetailBean.getSubmitOrderTime());
    }

    /**
     * 设置地址信息
     */
    private void setAddressView(ServeOrderDetailBean serveOrderDetailBean) {
        frameAddress.removeAllViews();
        View rootView = getLayoutInflater().inflate(R.layout.order_user_info_view, null);
        frameAddress.addView(rootView);
        ServeOrderDetailBean.PersonAddressBean personAddressBean = serveOrderDetailBean.getPersonAddressBean();
        ((TextView) rootView.findViewById(R.id.name)).setText(String.format(getString(R.string.delivery_user), personAddressBean.getConsigneePeople()));
        ((TextView) rootView.findViewById(R.id.phone)).setText(StringUtils.phoneAsterisk(personAddressBean.getConsigneePhone()));
        ((TextView) rootView.findViewById(R.id.tv_address)).setText(String.format(getString(R.string.delivery_address), personAddressBean.getConsigneeAddress()));
    }

    /**
     * Amounts come from the transformed bean, but pay status, pay category and money type are read
     * from the park bean directly. A pay status of "1" labels the second line as actually paid and
     * shows the real amount; any other value, including null, shows the amount still due. A
     * discount of exactly 0.0 shows "unused"; a discount of 5.0 with a count of 1 fills the format
     * with 1 and the spaced amount.
     */
    protected void setOrderMoneyData(ParkOrderDetailBean parkOrderDetailBean) {
        ServeOrderDetailBean serveOrderDetailBean = parkOrderDetailBean.transform();
        // 1. 总计
        lrTotalMoney.setTvRight(MoneyUtils.withSpaceMoney(serveOrderDetailBean.getOrderMoneyTotal()));

        // 2. 实际支付
        if ("1".equals(parkOrderDetailBean.getPayStatus())) {
            lrRelMoney.setTvLeft(getString(R.string.actually_paid_counts));
            lrRelMoney.setTvRight(MoneyUtils.withSpaceMoney(serveOrderDetailBean.getOrderMoneyReal()));
        } else {
            lrRelMoney.setTvLeft(getString(R.string.should_pay_money_colon));
            lrRelMoney.setTvRight(MoneyUtils.withSpaceMoney(serveOrderDetailBean.getOrderMoney()));
        }
        // 3. 支付方式
        lrPayType.setTvRight(OrderUtils.getOrderPayStyle(parkOrderDetailBean.getPayCategory(), parkOrderDetailBean.getMoneyType(), 2));

        // 4. 红包
        lrRedPacket.setTvRight(serveOrderDetailBean.getOrderMoneyDiscount() == 0.0 ? getString(R.string.unused) : String.format(getString(R.string.use_redpackage_info), serveOrderDetailBean.getDiscountNum(), MoneyUtils.withSpaceMoney(serveOrderDetailBean.getOrderMoneyDiscount())));
    }

    private void setOrderInvoiceData(ServeOrderDetailBean serveOrderDetailBean) {
        // Only isInvoice equal to 1 shows the invoice row; any other value hides it.
        if (serveOrderDetailBean.getIsInvoice() == 1) {
            lrInvoiceName.setTvRight(Utils.getRealInvoiceInfo(serveOrderDetailBean.getInvoiceStatus(), serveOrderDetailBean.getInvoiceNumber()));
            lrInvoiceName.setVisibility(View.VISIBLE);
        } else {
            lrInvoiceName.setVisibility(View.GONE);
        }
    }

    /**
     * The frame is emptied first, so repeated calls after a refresh replace the status view rather
     * than stack it. Status "1" shows cancel and pay. Other statuses reuse the same layout with
     * both hidden, leaving only the invoice button, which is visible when isInvoice is 1.
     */
    public void setOrderStatusData(final ParkOrderDetailBean selectedBean) {
        final ServeOrderDetailBean serveOrderDetailBean = selectedBean.transform();
        frameOrderStatus.removeAllViews();
        if ("1".equalsIgnoreCase(serveOrderDetailBean.getOrderStatus())) {
            View rootView = getLayoutInflater().inflate(R.layout.serve_order_detail_status, null);
            frameOrderStatus.addView(rootView);
            rootView.findViewById(R.id.tx_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling goes through a confirm dialog; only the positive button reaches
                    // the subclass's cancelOrder, and the negative one just dismisses.
                    new MaterialDialog.Builder(ServeOrderBaseDetailActivity.this)
                            .content(R.string.be_sure_cancel_order_infomation)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    cancelOrder();
                                }
                            })
                            .positiveText(R.string.common_confirm2)
                            .negativeText(mContext.getString(R.string.common_cancel))
                            .show();
                }
            });
            rootView.findViewById(R.id.tx_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payOrder();
                }
            });
        } else {
            View includeStatus = getLayoutInflater().inflate(R.layout.serve_order_detail_status, null);
            frameOrderStatus.addView(includeStatus);
            View invoicesView = includeStatus.findViewById(R.id.btn_invoices);
            setInvoicesView(invoicesView, serveOrderDetailBean.getIsInvoice());
            // The invoice id is taken from this call's bean; a later call builds a new view with
            // its own listener.
            invoicesView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("orderInvoiceId", serveOrderDetailBean.getOrderInvoiceId());
                ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
            });
            includeStatus.findViewById(R.id.tx_cancel).setVisibility(View.GONE);
            includeStatus.findViewById(R.id.tx_pay).setVisibility(View.GONE);
        }
    }

    /**
     * 是否展示开发票的按钮
     */
    private void setInvoicesView(View view, int isInvoice) {
        if (isInvoice == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 2008 triggers a reload; other results are ignored once the
        // superclass has handled them.
        if (requestCode == 2008 && resultCode == RESULT_OK)
            refreshData();
    }
}
