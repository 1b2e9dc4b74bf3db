/*
 * Draws the red-packet row of an order confirmation screen. Everything happens in resetView, which
 * reads the pay choice and the order's stored red-packet status and decides what to show. It shows
 * either a prompt or the chosen packet's type and value. When the pay type has just changed, it
 * also writes status 0 back into the OrderListInfo, so later calls show the prompt until the
 * status is set again elsewhere. A chosen electronic card overrides the prompt text at the end.
 */
package com.braberel.activity.business.redpacket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.R;
import com.braberel.activity.business.paytype.PayTypeChecked;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.RedPacketStatus;
import com.belvabex.common.utils.ProductUtils;

/**
 * 商品下单红包视图
 */
public class RedPacketView extends RelativeLayout {

    /**
     * Outer row whose visibility follows the pay style; the other views are its children in the
     * inflated layout.
     */
    private LinearLayout mRedPacketLayout;
    private TextView mLeftTxtView;
    private TextView mAutoStateTxtView;
    private LinearLayout mRedInfoLayout;
    private TextView mRedPacketTypeView;
    private TextView mValueView;
    /**
     * Arrow icon, loaded once, shown at the end of the state text unless an electronic card has
     * been chosen.
     */
    private Drawable drawable;

    public RedPacketView(Context context) {
        super(context);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the layout with no parent, caches the child views, then adds the layout as a
        // child of this view. resetView uses these fields, and only this constructor sets them.
        View view = View.inflate(context, R.layout.product_confirm_red_packet_view, null);

        mRedPacketLayout = ((LinearLayout) view.findViewById(R.id.layout_red_package));
        mLeftTxtView = (TextView) view.findViewById(R.id.left_txt);
        mAutoStateTxtView = (TextView) view.findViewById(R.id.auto_state_txt);
        mRedInfoLayout = (LinearLayout) view.findViewById(R.id.layout_red_info);
        mRedPacketTypeView = (TextView) view.findViewById(R.id.red_packet_type);
        mValueView = (TextView) view.findViewById(R.id.red_packet_value);
        drawable = ContextCompat.getDrawable(getContext(), R.drawable.arrow);
        addView(view);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resetView(boolean isPayTypeChanged, PayTypeChecked payTypeChecked, OrderListInfo orderListInfo, boolean canUsePackage) {

        // The row is shown only for pay style 1 or -1 and hidden for any other value. The steps
        // below still update the hidden children.
        if (payTypeChecked.getPayStyle() == 1 || payTypeChecked.getPayStyle() == -1) {
            mRedPacketLayout.setVisibility(View.VISIBLE);
        } else {
            mRedPacketLayout.setVisibility(View.GONE);
        }
        // Pay type 0 and 1 each get their own label; any other pay type keeps the label from the
        // previous call.
        if (isPayTypeChanged) { // 选择支付方式，重置红包状态为未设置
            if (payTypeChecked.getPayType() == 0) {
                mLeftTxtView.setText("普通红包：");
            } else if (payTypeChecked.getPayType() == 1) {
                mLeftTxtView.setText("组织红包：");
            }
            mRedInfoLayout.setVisibility(GONE);
            mAutoStateTxtView.setVisibility(VISIBLE);
            mAutoStateTxtView.setText(R.string.business_chose_packet);
            // Resets the shared order state, so a later call with isPayTypeChanged false takes the
            // status 0 branch and shows the prompt again.
            orderListInfo.setRedPacketStatus(new RedPacketStatus(0));

        } else { // 如果不是点击选择支付方式，则判断红包状态
            // canUsePackage wins over any stored status. For example, status 3 with canUsePackage
            // true still shows the prompt and hides the packet info.
            if (canUsePackage || orderListInfo.getRedPacketStatus().getStatus() == 0) { // canUsePackage 为 true 或状态未设置，提示点击选择红包
                mAutoStateTxtView.setText(R.string.business_chose_packet);
                mAutoStateTxtView.setVisibility(VISIBLE);
                mRedInfoLayout.setVisibility(GONE);
            } else {// 按红包状态显示
                // Statuses 1 and 2 show fixed texts and status 3 shows the packet details. Any
                // other value leaves the views as the last call left them.
                if (orderListInfo.getRedPacketStatus().getStatus() == 1) {
                    mAutoStateTxtView.setText(R.string.do_not_use_packet);
                    mAutoStateTxtView.setVisibility(VISIBLE);
                    mRedInfoLayout.setVisibility(GONE);
                } else if (orderListInfo.getRedPacketStatus().getStatus() == 2) {
                    mAutoStateTxtView.setText(R.string.do_not_can_use_packet);
                    mAutoStateTxtView.setVisibility(VISIBLE);
                    mRedInfoLayout.setVisibility(GONE);
                } else if (orderListInfo.getRedPacketStatus().getStatus() == 3) {
                    mRedInfoLayout.setVisibility(VISIBLE);
                    mAutoStateTxtView.setVisibility(GONE);

                    // The money is formatted by ProductUtils and prefixed with the yuan sign.
                    mValueView.setText("¥" + ProductUtils.getPriceString(orderListInfo.getRedPacketMoney()));
                    mRedPacketTypeView.setText(orderListInfo.getRedPacketTypeName());
                }
            }
        }

        // 如果选择了电子卡，红包不可用
        if (orderListInfo.hasChooseEleCard()) {
            // Runs after every branch, so it replaces whatever prompt text was set above. With
            // status 3 the state text is hidden, so only the arrow removal has any effect.
            mAutoStateTxtView.setText(R.string.can_not_use);
            mAutoStateTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
        } else {
            // Puts the arrow back, because an earlier call may have removed it.
            mAutoStateTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,null);
        }
    }
}
