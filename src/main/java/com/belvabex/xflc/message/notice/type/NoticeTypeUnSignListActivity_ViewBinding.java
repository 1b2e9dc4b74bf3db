/*
 * ButterKnife binder for the activity's three list views. It looks up the recycler, the
 * swipe-refresh view and the empty view by id. The lookup uses the window's decor view by default,
 * or a given root, and findRequiredViewAsType throws if an id is missing or has the wrong type.
 * unbind nulls those fields and clears its target, so a second unbind throws
 * IllegalStateException.
 */
package com.belvabex.xflc.message.notice.type;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class NoticeTypeUnSignListActivity_ViewBinding implements Unbinder {
  private NoticeTypeUnSignListActivity target;

  public NoticeTypeUnSignListActivity_ViewBinding(NoticeTypeUnSignListActivity target) {
    // The decor view is only available once the activity has a window with its content set, so
    // this constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeTypeUnSignListActivity_ViewBinding(NoticeTypeUnSignListActivity target, View source) {
    this.target = target;

    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_type_rv, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
  }

  @Override
  public void unbind() {
    NoticeTypeUnSignListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
    target.umRefreshView = null;
    target.noDataView = null;
  }
}
