/*
 * Connects ScrollHomeFragment's fields to views in an inflated layout, and later releases them.
 * The constructor looks up each view by id in source and assigns it to a field of target. Three
 * views get debounced click listeners that forward to target.onViewClicked. Those clickable views
 * are also kept here so unbind can remove their listeners. unbind clears every field it set and
 * may run only once.
 */
package com.belvabex.xflc.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class ScrollHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null state is what makes a second unbind
   * fail.
   */
  private ScrollHomeFragment target;

  /**
   * Kept only so unbind can remove the click listener. The same applies to the two fields below.
   */
  private View btnH5cardRefreshView;
  private View cardUnReadView;
  private View txMainSearchView;

  public ScrollHomeFragment_ViewBinding(final ScrollHomeFragment target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing from source or the view has the wrong type.
    // The quoted text names the field in that error message.
    target.mainRefreshView = Utils.findRequiredViewAsType(source, R.id.main_refresh_view, "field 'mainRefreshView'", UamaRefreshView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner_main, "field 'convenientBanner'", ConvenientBanner.class);
    target.recyclerViewHotServer = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot_server, "field 'recyclerViewHotServer'", RecyclerView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", BridgeWebView.class);
    View view;
    // This view is used both for the field and for the click handler, so it is looked up once and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh' and method 'onViewClicked'");
    target.btnH5cardRefresh = Utils.castView(view, R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh'", Button.class);
    btnH5cardRefreshView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingFooter = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingFooter'", LoadingFooter.class);
    target.scPreloadingIndex = Utils.findRequiredViewAsType(source, R.id.sc_preloading_index, "field 'scPreloadingIndex'", NestedScrollView.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'observableScrollView'", ObservableScrollView.class);
    target.frame_banner = Utils.findRequiredViewAsType(source, R.id.frame_banner, "field 'frame_banner'", FrameLayout.class);
    target.img_place = Utils.findRequiredViewAsType(source, R.id.img_place, "field 'img_place'", SimpleDraweeView.class);
    target.tx_un_read = Utils.findRequiredViewAsType(source, R.id.tx_un_read, "field 'tx_un_read'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_un_read, "field 'card_un_read' and method 'onViewClicked'");
    // This field is typed as a plain View, so no cast is done.
    target.card_un_read = view;
    cardUnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from com.belvabex.fcfordt.R rather than com.braberel.R.
    target.mTopGap = Utils.findRequiredViewAsType(source, com.belvabex.fcfordt.R.id.top_gap, "field 'mTopGap'", RelativeLayout.class);
    // This view is bound only for clicks. No fragment field holds it.
    view = Utils.findRequiredView(source, R.id.tx_main_search, "method 'onViewClicked'");
    txMainSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScrollHomeFragment target = this.target;
    // A second unbind, or one after the target is gone, fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRefreshView = null;
    target.convenientBanner = null;
    target.recyclerViewHotServer = null;
    target.mWebview = null;
    target.btnH5cardRefresh = null;
    target.loadingFooter = null;
    target.scPreloadingIndex = null;
    target.observableScrollView = null;
    target.frame_banner = null;
    target.img_place = null;
    target.tx_un_read = null;
    target.card_un_read = null;
    target.mTopGap = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // forwarding callbacks.
    btnH5cardRefreshView.setOnClickListener(null);
    btnH5cardRefreshView = null;
    cardUnReadView.setOnClickListener(null);
    cardUnReadView = null;
    txMainSearchView.setOnClickListener(null);
    txMainSearchView = null;
  }
}
