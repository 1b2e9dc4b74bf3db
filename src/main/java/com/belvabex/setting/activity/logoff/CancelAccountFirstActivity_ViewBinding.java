/*
 * Connects CancelAccountFirstActivity's annotated fields and click handler to its views. Each
 * required view is looked up in the source view, cast to the field's type and stored on the
 * activity. Five clickable views get a debouncing listener that forwards to onViewClicked, and
 * their references are kept in this object's fields so unbind() can detach them. unbind() may run
 * once; a second call throws.
 */
package com.belvabex.setting.activity.logoff;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;

public class CancelAccountFirstActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs; a null value marks the bindings as already
   * cleared.
   */
  private CancelAccountFirstActivity target;

  private View view2131428198;

  private View view2131428196;

  private View view2131428179;

  private View view2131428199;

  private View view2131428197;

  public CancelAccountFirstActivity_ViewBinding(CancelAccountFirstActivity target) {
    // Binds against the window's decor view, so the content view must already be set; otherwise
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountFirstActivity_ViewBinding(final CancelAccountFirstActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the source view or the view is not of
    // the given class; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
    // Views that are both a field and a click target are found once, cast for the field, and then
    // kept in a reference for unbind().
    view = Utils.findRequiredView(source, R.id.tv_has_order, "field 'tvHasOrder' and method 'onViewClicked'");
    target.tvHasOrder = Utils.castView(view, R.id.tv_has_order, "field 'tvHasOrder'", TextView.class);
    view2131428198 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one it handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupOrder = Utils.findRequiredViewAsType(source, R.id.group_order, "field 'groupOrder'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_has_money, "field 'tvHasMoney' and method 'onViewClicked'");
    target.tvHasMoney = Utils.castView(view, R.id.tv_has_money, "field 'tvHasMoney'", TextView.class);
    view2131428196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupMoney = Utils.findRequiredViewAsType(source, R.id.group_money, "field 'groupMoney'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_apply, "field 'tvCancelApply' and method 'onViewClicked'");
    target.tvCancelApply = Utils.castView(view, R.id.tv_cancel_apply, "field 'tvCancelApply'", TextView.class);
    view2131428179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTipLast = Utils.findRequiredViewAsType(source, R.id.tv_tip_last, "field 'tvTipLast'", TextView.class);
    // The tip views have no field on the activity, so only a listener and the stored reference are
    // set.
    view = Utils.findRequiredView(source, R.id.tv_has_order_tip, "method 'onViewClicked'");
    view2131428199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_money_tip, "method 'onViewClicked'");
    view2131428197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and then nulled before anything else, so a repeated call sees null and
    // throws instead of clearing twice.
    CancelAccountFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBar = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.group1 = null;
    target.tvHasOrder = null;
    target.groupOrder = null;
    target.tvHasMoney = null;
    target.groupMoney = null;
    target.tvCancelApply = null;
    target.tvTipLast = null;

    // Each listener captures the target, so removing it and dropping the view reference breaks
    // that link to the activity.
    view2131428198.setOnClickListener(null);
    view2131428198 = null;
    view2131428196.setOnClickListener(null);
    view2131428196 = null;
    view2131428179.setOnClickListener(null);
    view2131428179 = null;
    view2131428199.setOnClickListener(null);
    view2131428199 = null;
    view2131428197.setOnClickListener(null);
    view2131428197 = null;
  }
}
