/*
 * Binds SelectMyAddressActivity's recycler view field by id, searching the window decor view when
 * no source is given. unbind nulls the field, and a second unbind throws because the target is
 * cleared first.
 */
package com.braberel.activity.server;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;

public class SelectMyAddressActivity_ViewBinding implements Unbinder {
  private SelectMyAddressActivity target;

  public SelectMyAddressActivity_ViewBinding(SelectMyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMyAddressActivity_ViewBinding(SelectMyAddressActivity target, View source) {
    this.target = target;

    // The id comes from the base module's R class, not the app's own R.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectMyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
