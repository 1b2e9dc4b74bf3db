/*
 * Binds the notice type list activity's recycler view, refresh view and empty-state view by id,
 * and sets those fields to null on unbind so the activity drops its view references.
 */
package com.belvabex.xflc.message.notice.type;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.braberel.R;

public class NoticeTypeListActivity_ViewBinding implements Unbinder {
  private NoticeTypeListActivity target;

  public NoticeTypeListActivity_ViewBinding(NoticeTypeListActivity target) {
    // Using the window's decor view as the root searches the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeTypeListActivity_ViewBinding(NoticeTypeListActivity target, View source) {
    this.target = target;

    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_type_rv, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
  }

  @Override
  public void unbind() {
    NoticeTypeListActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
    target.umRefreshView = null;
    target.noDataView = null;
  }
}
