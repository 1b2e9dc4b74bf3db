/*
 * Wires the address-entry screen's views to fields of its activity by finding each one by id in a
 * root view and casting it. It also sends clicks on the address chooser and the submit button to
 * the activity's single onClick. The one-argument constructor uses the window's decor view as that
 * root. unbind nulls all six fields and removes both listeners, and a second call throws.
 */
package com.braberel.activity.location;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

public class MyReceiverAddressAddActivity_ViewBinding implements Unbinder {
  private MyReceiverAddressAddActivity target;

  /**
   * Kept so unbind can remove the click listener from the address chooser view.
   */
  private View view2131755327;

  /**
   * Kept so unbind can remove the click listener from the submit button.
   */
  private View view2131756232;

  public MyReceiverAddressAddActivity_ViewBinding(MyReceiverAddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReceiverAddressAddActivity_ViewBinding(final MyReceiverAddressAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditTextWithDel.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditTextWithDel.class);
    // This view backs both a field and a click handler, so it is looked up once and reused for
    // both.
    view = Utils.findRequiredView(source, R.id.choose_address_tv, "field 'tvAddressCity' and method 'onClick'");
    target.tvAddressCity = Utils.castView(view, R.id.choose_address_tv, "field 'tvAddressCity'", TextView.class);
    view2131755327 = view;
    // Debounced so a rapid repeat click is ignored; the clicked view is passed on, so the shared
    // onClick can tell the two views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", FusionTextView.class);
    view2131756232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
  }

  @Override
  public void unbind() {
    MyReceiverAddressAddActivity target = this.target;
    // Clearing target first makes any second unbind fail here instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etTel = null;
    target.tvAddressCity = null;
    target.btnSubmit = null;
    target.allLayout = null;
    target.etAddressDetail = null;

    view2131755327.setOnClickListener(null);
    view2131755327 = null;
    view2131756232.setOnClickListener(null);
    view2131756232 = null;
  }
}
