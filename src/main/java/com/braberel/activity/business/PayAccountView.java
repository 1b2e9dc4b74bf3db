/*
 * Shows an order summary bar with an item count, an optional discount row, the amount payable and
 * an order button whose taps go to a registered OrderAtOnceListener. One of setPaymentData,
 * setData, setGiveOthersData or setAppRedpackUseData computes the totals, writes the text views
 * and stores totalMoney. The last three also store redPackgeCount, and setGiveOthersData also
 * updates orderMoney; callers read these back through the getters and getOrderPrice. Once
 * setPaymentData has run, the four-argument setData returns immediately for the rest of the view's
 * life. Child views exist only when the attribute constructor inflated the layout.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.R;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.listen.OrderAtOnceListener;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;

import java.util.ArrayList;

public class PayAccountView extends LinearLayout{
    TextView tvCounts;
    TextView tvAccountPay;
    LinearLayout layoutFavorable;
    TextView tvFavorableCount;
    private double totalMoney;
    TextView tvOrderAtOnce;
    OrderAtOnceListener orderAtOnceListener;

    /**
     * Discount applied by the last calculation. setAppRedpackUseData writes this field directly,
     * while the other calculators go through the setter.
     */
    double redPackgeCount = 0;

    private double orderMoney;//订单支付总价(不使用优惠金额)

    /**
     * Set by setPaymentData and never cleared. It makes every later four-argument setData call
     * return without changes.
     */
    private boolean isPayment = false;

    /**
     * Inflates nothing, so every child view field stays null. Methods that write text need the
     * attribute constructor.
     */
    public PayAccountView(Context context) {
        super(context);
    }

    public double getRedPackgeCount() {
        return redPackgeCount;
    }

    public void setRedPackgeCount(double redPackgeCount) {
        this.redPackgeCount = redPackgeCount;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public PayAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with a null parent and then added through addView, so the layout root's XML
        // layout parameters are not applied.
        View view = View.inflate(context, R.layout.order_account_view, null);
        tvCounts = view.findViewById(R.id.tv_counts);
        tvAccountPay = view.findViewById(R.id.tv_account_pay);
        layoutFavorable = view.findViewById(R.id.layout_favorable);
        tvFavorableCount = view.findViewById(R.id.tv_favorable_count);
        tvOrderAtOnce = view.findViewById(R.id.tv_order_at_once);
        // Forwards taps to the listener last passed to registListener. removeListener sets that
        // field to null.
        tvOrderAtOnce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                orderAtOnceListener.clickListener();
            }
        });
        this.addView(view);
    }

    public void registListener(OrderAtOnceListener orderAtOnceListener) {
        this.orderAtOnceListener = orderAtOnceListener;
    }

    public void removeListener() {
        if (orderAtOnceListener != null) {
            orderAtOnceListener = null;
        }
    }

    /**
     * Payment mode shows the given count and amount as they are, with no discount calculation, and
     * leaves the discount row untouched.
     */
    public void setPaymentData(int productCount, Double payMoney) {
        isPayment = true;
        tvCounts.setText(String.format(getContext().getString(R.string.payment_total_count), productCount + ""));
        totalMoney = payMoney;
        tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(payMoney, ""));
    }

    public void setData(ArrayList<OrderListInfo> mData, boolean isUseRedPack, MyRedPacketInfo myRedPacketInfo, boolean isUseAppRedpack) {
        // Nothing changes when CollectionUtils reports no orders or when payment mode is on.
        if (!CollectionUtils.hasData(mData) || isPayment) {
            return;
        }
        // The app red packet path runs only when both flags are set. With both set but no packet
        // info, nothing is recalculated and the previous display stays.
        if (isUseRedPack && isUseAppRedpack) {
            if (myRedPacketInfo != null) {
                setAppRedpackUseData(mData, myRedPacketInfo);
            }

        } else {
            setData(mData, isUseRedPack);
        }
    }

    public void setData(ArrayList<OrderListInfo> mData, boolean isUseRedPack) {
        // For each order this adds product price times count, freight and insurance, and caps that
        // order's red packet at that order total. It then sums both across orders. The discount is
        // subtracted only when isUseRedPack is true, and the result is clamped at zero.
        double payTotal = 0;
        double redPackCount = 0;
        int totalCount = 0;
        for (OrderListInfo data : mData) {
            double productMonkey = 0;
            if (CollectionUtils.hasData(data.getProductList())) {
                for (ProductDetailInfo productDetailInfo : data.getProductList()) {
                    totalCount += productDetailInfo.getBuyCount();
                    productMonkey = StringUtils.add(StringUtils.multiply(productDetailInfo.getProductPayPrice(), String.valueOf(productDetailInfo.getBuyCount())), productMonkey);
                    // 选了电子卡时商品金额不计入
                    if (data.hasChooseEleCard()) {
                        // Resetting after every product means an order with an electronic card
                        // contributes no product money, only its freight and insurance.
                        productMonkey = 0;
                    }
                }
            }
            double freightAmount = StringUtils.add(data.getRealFreightMoney(), productMonkey);
            double totalAmount = StringUtils.add(data.getInsuranceMoney(), freightAmount);
            // Example: products 2 × 30 = 60, freight 10 and insurance 5 give 75. A red packet of
            // 100 counts as 75 and leaves 0 to pay; one of 20 counts as 20 and leaves 55.
            if (StringUtils.stringToDouble(data.getRedPacketMoney()) > totalAmount) {//红包超过订单金额时，按订单金额计入优惠
                redPackCount = StringUtils.add(totalAmount, redPackCount);
            } else {
                redPackCount = StringUtils.add(data.getRedPacketMoney(), StringUtils.doubleToString(redPackCount));
            }
            payTotal = StringUtils.add(totalAmount, payTotal);
        }
        tvCounts.setText(String.format(getContext().getString(R.string.business_total_count), totalCount + ""));
        // The discount row shows only when there is a discount and it is in use. The amount shown
        // is capped at payTotal.
        if ((redPackCount > 0) && isUseRedPack) {
            layoutFavorable.setVisibility(VISIBLE);
            if (redPackCount > payTotal) {
                tvFavorableCount.setText("¥" + ProductUtils.getPriceString(payTotal));
            } else {
                tvFavorableCount.setText("¥" + ProductUtils.getPriceString(redPackCount));
            }
        } else {
            layoutFavorable.setVisibility(GONE);
        }
        if (isUseRedPack) {
            payTotal = StringUtils.sub(payTotal, redPackCount) > 0 ? StringUtils.sub(payTotal, redPackCount) : 0;
        }
        setTotalMoney(payTotal);
        setOrderMoney(orderMoney);
        setRedPackgeCount(redPackCount);
        tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(payTotal, ""));
    }

    public void setGiveOthersData(ProductDetailInfo info, MyRedPacketInfo myRedPacketInfo, boolean isUseRedPack) {
        // Handles a single product given to someone else. With a packet in use, the packet money
        // is taken off the goods alone and freight is added back afterwards. Otherwise freight is
        // included and the product's own red packet money is subtracted, whatever isUseRedPack
        // says.
        int totalCount = info.getBuyCount();
        double productMoney = StringUtils.multiply(info.getProductPayPrice(), String.valueOf(info.getBuyCount()));
        double payTotal = StringUtils.add(productMoney, 0);
        double redPackeCount;
        if (isUseRedPack && myRedPacketInfo != null) {
            redPackeCount = StringUtils.stringToDouble(myRedPacketInfo.getMoney());
        } else {
            payTotal = StringUtils.add(info.getRealFreightMoney(), payTotal);
            redPackeCount = StringUtils.stringToDouble(info.getRedPacketMoney());
        }
        tvCounts.setText(String.format(getContext().getString(R.string.business_total_count), "" + totalCount));
        if (redPackeCount > 0) {
            layoutFavorable.setVisibility(VISIBLE);
            if (redPackeCount > payTotal) {
                tvFavorableCount.setText("¥" + ProductUtils.getPriceString(payTotal));
            } else {
                tvFavorableCount.setText("¥" + ProductUtils.getPriceString(redPackeCount));
            }
        } else {
            layoutFavorable.setVisibility(GONE);
        }
        // Example with packet: 2 × 50 = 100, freight 8, packet 120. The row shows ¥100, realPay is
        // 0 + 8 = 8 and orderMoney becomes 100.
        double realPay = StringUtils.sub(payTotal, redPackeCount) > 0 ? StringUtils.sub(payTotal, redPackeCount) : 0;
        if (isUseRedPack && myRedPacketInfo != null) {
            realPay = StringUtils.add(realPay, info.getRealFreightMoney());
        }
        setTotalMoney(realPay);
        // orderMoney gets the total before discount, which excludes freight in the packet branch
        // and includes it otherwise.
        setOrderMoney(payTotal);
        setRedPackgeCount(redPackeCount);
        tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(realPay, ""));
    }

    /**
     * app优惠券数据处理
     */
    public void setAppRedpackUseData(ArrayList<OrderListInfo> mData, MyRedPacketInfo redPacketInfo) {
        // The discount is the packet money capped at the money of the products whose ids the
        // packet lists. Freight is summed separately and added after the discount, so it is never
        // reduced. Example: product A at 2 × 30 = 60 is listed, product B at 1 × 40 = 40 is not,
        // freight is 10 and the packet is 80. The discount is min(80, 60) = 60 and the amount
        // payable is (100 − 60) + 10 = 50.
        double productMoneyTotal = 0;
        double redPackageProductsMoney = 0;
        int totalCount = 0;
        double freightTotal = 0;
        for (OrderListInfo order : mData) {
            double productMoney = 0;
            if (CollectionUtils.hasData(order.getProductList())) {
                for (ProductDetailInfo info : order.getProductList()) {
                    totalCount += info.getBuyCount();
                    if (CollectionUtils.hasData(redPacketInfo.getProductIds()) && redPacketInfo.getProductIds().contains(info.getProductId())) {
                        redPackageProductsMoney += StringUtils.multiply(info.getProductPayPrice(), String.valueOf(info.getBuyCount()));
                    }
                    productMoney = StringUtils.add(StringUtils.multiply(info.getProductPayPrice(), String.valueOf(info.getBuyCount())), productMoney);
                }
            }
            freightTotal = StringUtils.add(freightTotal, order.getRealFreightMoney());
            productMoneyTotal = StringUtils.add(productMoney, productMoneyTotal);
        }
        // If the packet lists no product ids, the capped amount is 0 and the discount row is
        // hidden.
        if (StringUtils.stringToDouble(redPacketInfo.getMoney()) > redPackageProductsMoney) {
            redPackgeCount = redPackageProductsMoney;
        } else {
            redPackgeCount = StringUtils.stringToDouble(redPacketInfo.getMoney());
        }
        tvCounts.setText(String.format(getContext().getString(R.string.business_total_count), "" + totalCount));
        if (redPackgeCount > 0) {
            layoutFavorable.setVisibility(VISIBLE);
            if (redPackgeCount > productMoneyTotal) {
                tvFavorableCount.setText("¥" + ProductUtils.getPriceString(productMoneyTotal));
            } else {
                tvFavorableCount.setText("¥" + ProductUtils.getPriceString((redPackgeCount)));
            }
        } else {
            layoutFavorable.setVisibility(GONE);
        }
        double productRedMoneyTotal = StringUtils.sub(productMoneyTotal, redPackgeCount) > 0 ? StringUtils.sub(productMoneyTotal, redPackgeCount) : 0;
        productRedMoneyTotal = StringUtils.add(productRedMoneyTotal, freightTotal);
        setTotalMoney(productRedMoneyTotal);
        setOrderMoney(orderMoney);
        setRedPackgeCount(redPackgeCount);
        tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(productRedMoneyTotal, ""));
    }

    public String getOrderPrice() {
        // Returns totalMoney as text, so it reflects whichever calculation ran last.
        return StringUtils.doubleToString(totalMoney);
    }


    public void setOrderAtOnceEnable(boolean canClick) {
        // Changes only the colours. The tap listener stays attached, so a button that looks
        // disabled still calls the listener.
        if (canClick) {
            tvOrderAtOnce.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_color_main));
            tvOrderAtOnce.setTextColor(ContextCompat.getColor(getContext(), R.color.font_color_black));
        } else {
            tvOrderAtOnce.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_divide_line));
            tvOrderAtOnce.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_back_white));
        }
    }

}
