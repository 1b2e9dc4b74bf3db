/*
 * Connects CancelAccountPhoneActivity's fields and click handler to its views. The title bar,
 * phone field, code button and code input are looked up and cast. The code button and the apply
 * button forward clicks through debouncing listeners to onViewClicked, and both are kept so
 * unbind() can detach them.
 */
package com.belvabex.setting.activity.logoff;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;

public class CancelAccountPhoneActivity_ViewBinding implements Unbinder {
  private CancelAccountPhoneActivity target;

  private View view2131427640;

  private View view2131428179;

  public CancelAccountPhoneActivity_ViewBinding(CancelAccountPhoneActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountPhoneActivity_ViewBinding(final CancelAccountPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'etPhoneNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_msg, "field 'getMsg' and method 'onViewClicked'");
    target.getMsg = Utils.castView(view, R.id.get_msg, "field 'getMsg'", FusionTextView.class);
    view2131427640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputShortMsg = Utils.findRequiredViewAsType(source, R.id.input_short_msg, "field 'inputShortMsg'", EditTextWithDel.class);
    // The apply button has no field on the activity, so only its listener and stored reference are
    // set.
    view = Utils.findRequiredView(source, R.id.tv_cancel_apply, "method 'onViewClicked'");
    view2131428179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountPhoneActivity target = this.target;
    // target is nulled right after this check, so a second unbind() call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etPhoneNo = null;
    target.getMsg = null;
    target.inputShortMsg = null;

    // Removing the listeners releases their captured reference to the activity.
    view2131427640.setOnClickListener(null);
    view2131427640 = null;
    view2131428179.setOnClickListener(null);
    view2131428179 = null;
  }
}
