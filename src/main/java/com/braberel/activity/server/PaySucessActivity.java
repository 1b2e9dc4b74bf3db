/*
 * Shows the result page after an order is submitted or paid, and routes the user onward.
 * initialized reads order-kind flags, a card count and the paid amount from the launching intent,
 * then sets the title, tips, amount line and the two button labels. onClick later reads the same
 * flags to choose each button's destination and always finishes the page. The back key is
 * disabled, so these two buttons are the only way out.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.NoticeCheckUtil;

/**
 * 支付成功
 */
public class PaySucessActivity extends BaseActivity {
    /**
     * Intent extra key for the amount actually paid; the launching screen must use this same key.
     */
    public static String REAL_PAY = "REAL_PAY";

    @BindView(R.id.tv_goto_index)
    TextView tvGotoIndex;
    @BindView(R.id.tv_goto_myorder)
    TextView tvGotoMyorder;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.mid_icon)
    ImageView mMidIcon;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;

    /**
     * The flags are read independently, so several can be true at once, and each method settles
     * that through its own order of checks.
     */
    boolean isReservationOrder = false;
    boolean isParkOrder = false;
    boolean isPartyOrder = false;
    boolean isPaymentOrder = false;
    /**
     * Only values above zero make the card-number line visible.
     */
    int cardNumber = 0;

    String realPayMoney;

    @Override
    protected void initialized() {

        isReservationOrder = getIntent().getBooleanExtra("isReservationOrder", false);
        isParkOrder = getIntent().getBooleanExtra("isParkOrder", false);
        isPaymentOrder = getIntent().getBooleanExtra("isPaymentOrder", false);
        isPartyOrder = getIntent().getBooleanExtra("isPartyOrder", false);
        cardNumber = getIntent().getIntExtra("cardNumber", 0);
        realPayMoney = getIntent().getStringExtra(REAL_PAY);
        // Zero is also the default when the extra is missing, so the line is then hidden; a value
        // of 3 shows the formatted text with "3".
        if (cardNumber > 0) {
            tv_card_number.setVisibility(View.VISIBLE);
            tv_card_number.setText(String.format(getString(R.string.water_card_number), "" + cardNumber));
        } else {
            tv_card_number.setVisibility(View.GONE);
        }
        // Null and "" both count as no payment. A value such as "12.50" yields the paid label
        // followed by "¥12.50".
        if (TextUtils.isEmpty(realPayMoney)) {
            //金额为空，表示无需实际支付
            StyleUtil.customStyleWithHome(this, getString(R.string.submit_success));
            tvRealPay.setVisibility(View.GONE);
            tvTips.setText(R.string.your_order_confirm_success);
        } else {
            //金额非空，表示需要实际支付
            StyleUtil.customStyleWithHome(this, getString(R.string.checkout_counter_pay_success));
            tvRealPay.setText(getString(R.string.actually_paid_counts) + "¥" + realPayMoney);
            tvRealPay.setVisibility(View.VISIBLE);
            tvTips.setText(R.string.pay_success);
        }
        // These blocks run in sequence and each overwrites the button labels, so the last true
        // flag wins. With party and payment both set, the labels end as back-to-main and payment
        // history, while the party backgrounds and icon remain.
        if (isPartyOrder) {
            tvGotoIndex.setText("回首页");
            tvGotoIndex.setBackgroundResource(R.drawable.common_party_180dp);
            tvGotoIndex.setTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
            tvGotoMyorder.setTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
            tvGotoMyorder.setBackgroundResource(R.drawable.common_party_180dp);
            tvGotoMyorder.setText("回应用");
            mMidIcon.setBackgroundResource(R.mipmap.icon_party_pay_success);
            tvTips.setText("付款成功");
        }
        if (isParkOrder) {
            tvGotoIndex.setText(R.string.apply_continue);
            tvGotoMyorder.setText(R.string.goto_index);
        }
        if (isReservationOrder) {
            tvGotoIndex.setText(R.string.reserve_continue);
            tvGotoMyorder.setText(R.string.goto_index);
        }
        if (isPaymentOrder) {
            tvGotoIndex.setText(R.string.business_back_main_page);
            tvGotoMyorder.setText(R.string.payment_history);
        }
        NoticeCheckUtil.check(this, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_sucess_layout;
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键，只能通过页面按钮离开
    }

    @Override
    protected void setupViews() {

    }

    @OnClick({R.id.tv_goto_index, R.id.tv_goto_myorder})
    public void onClick(View view) {
        switch (view.getId()) {
            // The checks here run reservation, then park, then payment. A party order falls to the
            // final branch, which logs the home-click event and opens the main screen with
            // TAB_SELECT 1.
            case R.id.tv_goto_index:

                //跳转到预约页
                if (isReservationOrder) {
                    ArouterUtils.startActivity("/uama_main/MeetRoomSearchActivity");
                }
                //停车费-跳转到停车卡界面
                else if (isParkOrder) {
                    ArouterUtils.startActivity("/uama_main/ParkingCardActivity",
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if (isPaymentOrder) {
                    goPayment(false);
                } else {
                    LotuseeAndUmengUtils.onEvent(PaySucessActivity.this, "PaymentSuccess_BackHome_Click");
                    Bundle bundle = new Bundle();
                    bundle.putInt("TAB_SELECT", 1);
                    ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                }
                // finish runs after every branch, so the page never stays in the back stack once a
                // button is pressed.
                finish();
                break;
            // Unlike the first button, a party order here opens nothing and only closes this page.
            case R.id.tv_goto_myorder:
                //预约-回首页
                if (isReservationOrder) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TAB_SELECT", 1);
                    ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                }
                //停车费-回首页
                else if (isParkOrder) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TAB_SELECT", 1);
                    ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                } else if (isPaymentOrder) {
                    goPayment(true);
                } else if (isPartyOrder) {
                    // 回应用：仅关闭当前页
                } else {
                    LotuseeAndUmengUtils.onEvent(PaySucessActivity.this, "PaymentSuccess_BackOrderlist_Click");
                    ArouterUtils.startActivity("/uama_main/MyOrderActivity");
                }
                finish();
                break;
        }
    }

    /**
     * Both payment buttons use the same web page route: goOrder is true from the second button and
     * false from the first. SINGLE_TOP with CLEAR_TOP brings an existing instance of that page
     * forward and removes the activities above it, instead of stacking a new copy.
     */
    private void goPayment(boolean goOrder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("goOrder", goOrder);
        bundle.putBoolean("isPayment", true);
        ArouterUtils.startActivity(this, "/uama_main/SSWebView", bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

}
