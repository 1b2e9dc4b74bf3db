/*
 * Connects the fragment's name and organization text views and its cancel and ok buttons to a root
 * view, and routes clicks to cancel() and ok() through debouncing listeners. unbind() reverses
 * this, clearing the fields and listeners, and a second call throws.
 */
package com.belvabex.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class RegisterResultFragment_ViewBinding implements Unbinder {
  private RegisterResultFragment target;

  /**
   * The button views are kept so unbind() can later remove their click listeners.
   */
  private View view882;

  private View view897;

  public RegisterResultFragment_ViewBinding(final RegisterResultFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes this lookup throw, naming the field in the
    // message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.org = Utils.findRequiredViewAsType(source, R.id.org, "field 'org'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    view897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterResultFragment target = this.target;
    // A null target marks bindings that were already cleared, so unbind() succeeds only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.org = null;

    view882.setOnClickListener(null);
    view882 = null;
    view897.setOnClickListener(null);
    view897 = null;
  }
}
