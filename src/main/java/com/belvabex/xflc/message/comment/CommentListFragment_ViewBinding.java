/*
 * Connects the three view fields of CommentListFragment to views found in a given root view, and
 * clears them again on unbind.
 */
package com.belvabex.xflc.message.comment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  @UiThread
  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has the wrong type, and the quoted
    // field name appears in that error.
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.recycle_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    CommentListFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.refreshRecyclerView = null;
    target.refreshView = null;
  }
}
