/*
 * Binds tvInviteTimeEnd and connects the send_code and tv_rebuild_code clicks to
 * MyInviteQRCodeActivity.onViewClicked. The one-argument constructor searches from the window's
 * decor view. Both views are kept in view7f090ab4 and view7f090dd9 so that unbind can detach their
 * listeners later.
 */
package com.braberel.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MyInviteQRCodeActivity_ViewBinding implements Unbinder {
  private MyInviteQRCodeActivity target;

  private View view7f090ab4;

  private View view7f090dd9;

  public MyInviteQRCodeActivity_ViewBinding(MyInviteQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInviteQRCodeActivity_ViewBinding(final MyInviteQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvInviteTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_invite_time_end, "field 'tvInviteTimeEnd'", TextView.class);
    // The lookup fails if the layout has no send_code view, because the click method requires it.
    view = Utils.findRequiredView(source, R.id.send_code, "method 'onViewClicked'");
    view7f090ab4 = view;
    // Clicks pass through DebouncingOnClickListener, which calls doClick, before reaching
    // onViewClicked's own Tool.isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rebuild_code, "method 'onViewClicked'");
    view7f090dd9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInviteQRCodeActivity target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteTimeEnd = null;

    // Removing both listeners drops their references to the activity, and nulling the fields
    // releases the views.
    view7f090ab4.setOnClickListener(null);
    view7f090ab4 = null;
    view7f090dd9.setOnClickListener(null);
    view7f090dd9 = null;
  }
}
