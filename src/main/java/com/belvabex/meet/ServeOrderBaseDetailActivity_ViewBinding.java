/*
 * Binds each annotated view of ServeOrderBaseDetailActivity by looking it up by id under a root
 * view and assigning it to the matching field, then nulls those fields again on unbind. Each
 * lookup uses Butter Knife's findRequiredViewAsType, which throws if the view is missing or of
 * another type, so the layout must already be in place when binding runs. The binder and the
 * activity share the target reference until unbind clears it.
 */
package com.belvabex.meet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LRTextView;

public class ServeOrderBaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; setting it to null there is how a second unbind is detected.
   */
  private ServeOrderBaseDetailActivity target;

  /**
   * Uses the window's decor view as the root, so every bound id must be somewhere in the
   * activity's content.
   */
  public ServeOrderBaseDetailActivity_ViewBinding(ServeOrderBaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches below source; the quoted description names the field in the error if a
   * lookup fails.
   */
  public ServeOrderBaseDetailActivity_ViewBinding(ServeOrderBaseDetailActivity target,
      View source) {
    this.target = target;

    target.frameOrderStatus = Utils.findRequiredViewAsType(source, R.id.frame_order_status, "field 'frameOrderStatus'", FrameLayout.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.orderSubmitTime = Utils.findRequiredViewAsType(source, R.id.order_submit_time, "field 'orderSubmitTime'", TextView.class);
    target.mAfterSaleStatus = Utils.findRequiredViewAsType(source, R.id.after_sale_status, "field 'mAfterSaleStatus'", TextView.class);
    target.mAfterSaleLayout = Utils.findRequiredViewAsType(source, R.id.after_sale_layout, "field 'mAfterSaleLayout'", RelativeLayout.class);
    target.frameAddress = Utils.findRequiredViewAsType(source, R.id.frame_address, "field 'frameAddress'", FrameLayout.class);
    target.lrTotalMoney = Utils.findRequiredViewAsType(source, R.id.lr_total_money, "field 'lrTotalMoney'", LRTextView.class);
    target.lrRelMoney = Utils.findRequiredViewAsType(source, R.id.lr_rel_money, "field 'lrRelMoney'", LRTextView.class);
    target.lrPayType = Utils.findRequiredViewAsType(source, R.id.lr_pay_type, "field 'lrPayType'", LRTextView.class);
    target.lrRefund = Utils.findRequiredViewAsType(source, R.id.lr_refund, "field 'lrRefund'", LRTextView.class);
    target.lrRedPacket = Utils.findRequiredViewAsType(source, R.id.lr_red_packet, "field 'lrRedPacket'", LRTextView.class);
    target.lrInvoiceName = Utils.findRequiredViewAsType(source, R.id.lr_invoice_name, "field 'lrInvoiceName'", LRTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_account_tips = Utils.findRequiredViewAsType(source, R.id.tv_account_tips, "field 'tv_account_tips'", TextView.class);
    target.layoutPublicTransfer = Utils.findRequiredViewAsType(source, R.id.layout_publicTransfer, "field 'layoutPublicTransfer'", LinearLayout.class);
    // Binds the protected frameServeDetail the same way as the package-private fields.
    target.frameServeDetail = Utils.findRequiredViewAsType(source, R.id.frame_serve_detail, "field 'frameServeDetail'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ServeOrderBaseDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any later call.
    this.target = null;

    target.frameOrderStatus = null;
    target.orderState = null;
    target.tvRemainTime = null;
    target.tvOrderNo = null;
    target.orderSubmitTime = null;
    target.mAfterSaleStatus = null;
    target.mAfterSaleLayout = null;
    target.frameAddress = null;
    target.lrTotalMoney = null;
    target.lrRelMoney = null;
    target.lrPayType = null;
    target.lrRefund = null;
    target.lrRedPacket = null;
    target.lrInvoiceName = null;
    target.tv_title = null;
    target.tv_account = null;
    target.tv_bank = null;
    target.tv_account_tips = null;
    target.layoutPublicTransfer = null;
    target.frameServeDetail = null;
  }
}
