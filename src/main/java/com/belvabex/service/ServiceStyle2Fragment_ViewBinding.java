/*
 * Finds the fragment's two hot service lists in the root view and stores them in its fields. It
 * lets the parent binding fill the inherited fields first, and it clears all of them on unbind.
 */
package com.belvabex.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.R;

public class ServiceStyle2Fragment_ViewBinding extends ServiceFragment_ViewBinding {
  private ServiceStyle2Fragment target;

  @UiThread
  public ServiceStyle2Fragment_ViewBinding(ServiceStyle2Fragment target, View source) {
    // The parent binds its fields before this class binds its own.
    super(target, source);

    this.target = target;

    target.mHotServerLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHotServerLeftRecyclerView, "field 'mHotServerLeftRecyclerView'", RecyclerView.class);
    target.mHotServerRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHotServerRightRecyclerView, "field 'mHotServerRightRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceStyle2Fragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotServerLeftRecyclerView = null;
    target.mHotServerRightRecyclerView = null;

    // The parent clears its fields only after this class has cleared its own.
    super.unbind();
  }
}
