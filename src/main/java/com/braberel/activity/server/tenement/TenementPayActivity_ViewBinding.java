/*
 * Binds the views of TenementPayActivity's layout to the activity's fields and attaches two click
 * handlers, and unbind undoes both. The constructor looks up each required view under the source
 * view, casts it to the field's type, and fails if a view is missing or has the wrong type. The
 * ll_balance and tx_surePay views are also kept in this object's fields so that unbind can detach
 * their listeners. unbind may be called once per binding; a second call throws.
 */
package com.braberel.activity.server.tenement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.switch_button.SwitchButton;

public class TenementPayActivity_ViewBinding implements Unbinder {
  private TenementPayActivity target;

  private View view7f090600;

  private View view7f090f43;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this constructor runs, or the required lookups fail.
   */
  public TenementPayActivity_ViewBinding(TenementPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TenementPayActivity_ViewBinding(final TenementPayActivity target, View source) {
    this.target = target;

    View view;
    target.txOrderNum = Utils.findRequiredViewAsType(source, R.id.tx_orderNum, "field 'txOrderNum'", TextView.class);
    target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tv_my_money'", TextView.class);
    target.balance_choose = Utils.findRequiredViewAsType(source, R.id.balance_choose, "field 'balance_choose'", ImageView.class);
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", MyListView.class);
    target.txPayMoney = Utils.findRequiredViewAsType(source, R.id.tx_payMoney, "field 'txPayMoney'", TextView.class);
    target.editBillHead = Utils.findRequiredViewAsType(source, R.id.edit_bill_head, "field 'editBillHead'", EditText.class);
    target.lvPayType = Utils.findRequiredViewAsType(source, R.id.lv_pay_type, "field 'lvPayType'", MyListView.class);
    target.liner_bill_can_open = Utils.findRequiredViewAsType(source, R.id.liner_bill_can_open, "field 'liner_bill_can_open'", LinearLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    // ll_balance is both stored on the target and given a click handler, so it is fetched once as
    // a plain View and cast afterwards, with one description naming both uses for error messages.
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'll_balance' and method 'clickBalance'");
    target.ll_balance = Utils.castView(view, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
    view7f090600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBalance();
      }
    });
    // tx_surePay is bound only for its click; no target field receives it, and onClick is handed
    // the clicked view itself.
    view = Utils.findRequiredView(source, R.id.tx_surePay, "method 'onClick'");
    view7f090f43 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TenementPayActivity target = this.target;
    // Clearing target before the fields means a repeated unbind fails fast with
    // IllegalStateException instead of nulling everything a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txOrderNum = null;
    target.tv_my_money = null;
    target.balance_choose = null;
    target.lst = null;
    target.txPayMoney = null;
    target.editBillHead = null;
    target.lvPayType = null;
    target.liner_bill_can_open = null;
    target.switchButton = null;
    target.ll_balance = null;

    // Removing the listeners drops the anonymous handlers, and with them their references to the
    // target activity.
    view7f090600.setOnClickListener(null);
    view7f090600 = null;
    view7f090f43.setOnClickListener(null);
    view7f090f43 = null;
  }
}
