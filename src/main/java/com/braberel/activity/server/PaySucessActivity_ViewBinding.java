/*
 * Connects PaySucessActivity's view fields and its click handler to views found by id, and undoes
 * that on unbind. Each button gets a debouncing listener that forwards to the activity's onClick.
 * The button views are kept so that their listeners can be removed later.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class PaySucessActivity_ViewBinding implements Unbinder {
  private PaySucessActivity target;

  private View viewTvGotoIndex;
  private View viewTvGotoMyorder;

  /**
   * Without an explicit source the window's decor view is searched, so the content view must
   * already be set.
   */
  public PaySucessActivity_ViewBinding(PaySucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySucessActivity_ViewBinding(final PaySucessActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and the method if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_goto_index, "field 'tvGotoIndex' and method 'onClick'");
    target.tvGotoIndex = Utils.castView(view, R.id.tv_goto_index, "field 'tvGotoIndex'", TextView.class);
    viewTvGotoIndex = view;
    // The debouncing wrapper drops a repeat tap that comes in too quickly, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_myorder, "field 'tvGotoMyorder' and method 'onClick'");
    target.tvGotoMyorder = Utils.castView(view, R.id.tv_goto_myorder, "field 'tvGotoMyorder'", TextView.class);
    viewTvGotoMyorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.mMidIcon = Utils.findRequiredViewAsType(source, R.id.mid_icon, "field 'mMidIcon'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySucessActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGotoIndex = null;
    target.tvGotoMyorder = null;
    target.tvRealPay = null;
    target.mMidIcon = null;
    target.tvTips = null;
    target.tv_card_number = null;

    // Removing the listeners means the views no longer hold the listener objects that reference
    // the activity.
    viewTvGotoIndex.setOnClickListener(null);
    viewTvGotoIndex = null;
    viewTvGotoMyorder.setOnClickListener(null);
    viewTvGotoMyorder = null;
  }
}
