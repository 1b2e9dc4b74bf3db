/*
 * Connects each view field of ServiceFragment to its view in the inflated layout and clears the
 * fields again. The constructor looks up every id under the given root and assigns the view, cast
 * to the field's type, to the matching field; unbind sets the same fields to null, so the fragment
 * keeps no references to these views after its view is destroyed.
 * ServiceStyle1Fragment_ViewBinding extends this class to add the subclass's own field.
 */
package com.belvabex.service;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; it is null once unbind has run, and unbind uses that to
   * detect a second call.
   */
  private ServiceFragment target;

  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is missing from the
    // layout or has a different view type, so all 13 views must exist in every subclass layout.
    target.serviceSearchBar = Utils.findRequiredViewAsType(source, R.id.service_search_bar, "field 'serviceSearchBar'", TextView.class);
    target.rlLifeHomeCart = Utils.findRequiredViewAsType(source, R.id.rl_life_home_cart, "field 'rlLifeHomeCart'", RelativeLayout.class);
    target.linearCard = Utils.findRequiredViewAsType(source, R.id.linear_card, "field 'linearCard'", LinearLayout.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", CardView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", BridgeWebView.class);
    target.loadingFooter = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingFooter'", LoadingFooter.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'observableScrollView'", ObservableScrollView.class);
    target.mainRefreshView = Utils.findRequiredViewAsType(source, R.id.main_refresh_view, "field 'mainRefreshView'", UamaRefreshView.class);
    target.scPreloadingIndex = Utils.findRequiredViewAsType(source, R.id.sc_preloading_index, "field 'scPreloadingIndex'", NestedScrollView.class);
    target.tvLifeHomeCartNum = Utils.findRequiredViewAsType(source, R.id.tv_life_home_cart_num, "field 'tvLifeHomeCartNum'", TextView.class);
    target.btnH5cardRefresh = Utils.findRequiredViewAsType(source, R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh'", Button.class);
    target.serviceTitleLayout = Utils.findRequiredViewAsType(source, R.id.service_title_layout, "field 'serviceTitleLayout'", LinearLayout.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // Clearing target before the fields makes a second call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceSearchBar = null;
    target.rlLifeHomeCart = null;
    target.linearCard = null;
    target.cardLayout = null;
    target.mWebview = null;
    target.loadingFooter = null;
    target.observableScrollView = null;
    target.mainRefreshView = null;
    target.scPreloadingIndex = null;
    target.tvLifeHomeCartNum = null;
    target.btnH5cardRefresh = null;
    target.serviceTitleLayout = null;
    target.mTopLayout = null;
  }
}
