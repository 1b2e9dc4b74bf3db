/*
 * Finds the title bar, list, refresh view and load view of GiveOfferActivity in a root view and
 * stores them in its fields. unbind clears those fields and refuses a second call.
 */
package com.belvabex.setting.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.setting.R;

public class GiveOfferActivity_ViewBinding implements Unbinder {
  private GiveOfferActivity target;

  @UiThread
  public GiveOfferActivity_ViewBinding(GiveOfferActivity target) {
    // Without an explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveOfferActivity_ViewBinding(GiveOfferActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    GiveOfferActivity target = this.target;
    // Throws if unbind has already cleared this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind fail fast at the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mLoadView = null;
  }
}
