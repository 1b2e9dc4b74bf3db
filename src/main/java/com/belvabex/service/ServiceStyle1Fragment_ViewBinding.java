/*
 * Binds the grid field that ServiceStyle1Fragment adds, after the parent constructor has bound the
 * shared fields.
 */
package com.belvabex.service;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.R;

public class ServiceStyle1Fragment_ViewBinding extends ServiceFragment_ViewBinding {
  /**
   * Keeps its own reference because the parent's target is private.
   */
  private ServiceStyle1Fragment target;

  public ServiceStyle1Fragment_ViewBinding(ServiceStyle1Fragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerViewHotServer = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot_server, "field 'recyclerViewHotServer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clears its own field first and then lets super.unbind clear the shared ones; a second call
    // throws here, before the parent is reached.
    ServiceStyle1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewHotServer = null;

    super.unbind();
  }
}
