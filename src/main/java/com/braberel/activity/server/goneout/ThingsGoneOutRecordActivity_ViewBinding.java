/*
 * Fills the four view fields of ThingsGoneOutRecordActivity by looking up their ids under a root
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root, so the content must already be set. unbind may be called only once per
 * binding.
 */
package com.braberel.activity.server.goneout;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class ThingsGoneOutRecordActivity_ViewBinding implements Unbinder {
  private ThingsGoneOutRecordActivity target;

  public ThingsGoneOutRecordActivity_ViewBinding(ThingsGoneOutRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThingsGoneOutRecordActivity_ViewBinding(ThingsGoneOutRecordActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the required view is absent
    // or has another type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RefreshRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.load_view, "field 'loadView'", LoadView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, com.braberel.R.id.material_style_ptr_frame, "field 'refreshView'", UamaRefreshView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.all_layout, "field 'allLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ThingsGoneOutRecordActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.recycleView = null;
    target.loadView = null;
    target.refreshView = null;
    target.allLayout = null;
  }
}
