/*
 * Finds the fragment's three views in the given root view and assigns them to its fields, then
 * clears them again on unbind. findRequiredViewAsType fails when a view is missing or has the
 * wrong type, so the layout must contain all three ids.
 */
package com.belvabex.xflc.message.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;

/**
 * recycle_view comes from the base module's R class, while the other two ids come from
 * com.braberel.R.
 */
public class NoticeMainFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the bindings were already cleared.
   */
  private NoticeMainFragment target;

  public NoticeMainFragment_ViewBinding(NoticeMainFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, com.braberel.R.id.refresh_view, "field 'refreshView'", UamaRefreshView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, com.braberel.R.id.no_data_view, "field 'noDataView'", LoadView.class);
  }

  @Override
  public void unbind() {
    NoticeMainFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the released view hierarchy.
    target.recycleView = null;
    target.refreshView = null;
    target.noDataView = null;
  }
}
