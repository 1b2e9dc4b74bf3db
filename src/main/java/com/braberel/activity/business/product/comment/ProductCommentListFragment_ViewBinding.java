/*
 * Binds three views of a ProductCommentListFragment layout into its fields by id lookup in the
 * given root view, and unbind() clears them again; each binding can be unbound only once.
 */
package com.braberel.activity.business.product.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.update.R;

public class ProductCommentListFragment_ViewBinding implements Unbinder {
  private ProductCommentListFragment target;

  public ProductCommentListFragment_ViewBinding(ProductCommentListFragment target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.recycle_view, "field 'recycleView'", RefreshRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, com.braberel.R.id.refresh_view, "field 'refreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    ProductCommentListFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call reaches this
    // check and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.recycleView = null;
    target.refreshView = null;
  }
}
