/*
 * Connects OnlineShoppingActivity's view fields to views found under a given root view and routes
 * their taps back to the activity. The constructor looks up each required view by id, casts it to
 * the field's type, keeps every clickable view in a private field and attaches a debouncing click
 * listener to it. unbind later nulls the activity fields and detaches those listeners. Construct
 * the binding after the activity's content is inflated, and call unbind only once when the views
 * are no longer needed.
 */
package com.braberel.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

public class OnlineShoppingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private OnlineShoppingActivity target;

  /**
   * Each private View field holds one clicked view so unbind can still remove its listener after
   * the activity fields are cleared. Three of them (click layout, search button, about text) have
   * no matching activity field at all.
   */
  private View view7f090492;

  private View view7f0904fd;

  private View view7f090759;

  private View view7f090ae0;

  private View view7f090f34;

  private View view7f090449;

  private View view7f090ad8;

  private View view7f0904b6;

  private View view7f0909a9;

  private View view7f0901cc;

  private View view7f090639;

  private View view7f090c33;

  public OnlineShoppingActivity_ViewBinding(OnlineShoppingActivity target) {
    // Searches from the window's decor view, so any view in the activity's hierarchy can be found.
    // The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineShoppingActivity_ViewBinding(final OnlineShoppingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not the
    // field's type. Both use this description in the message, so a layout change fails here rather
    // than with a null later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090492 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. The tapped view is passed on, so the
    // single onClick in the activity can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    view7f0904fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no click handler, so no private field is kept
    // for them.
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_photo, "field 'sdvShopperPortrait' and method 'onClick'");
    target.sdvShopperPortrait = Utils.castView(view, R.id.my_photo, "field 'sdvShopperPortrait'", UamaImageView.class);
    view7f090759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopper_name_tv, "field 'tvShopperName' and method 'onClick'");
    target.tvShopperName = Utils.castView(view, R.id.shopper_name_tv, "field 'tvShopperName'", TextView.class);
    view7f090ae0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_serviceStop_explain, "field 'tvNotification' and method 'onClick'");
    target.tvNotification = Utils.castView(view, R.id.tx_serviceStop_explain, "field 'tvNotification'", TextView.class);
    view7f090f34 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoContent = Utils.findRequiredViewAsType(source, R.id.info_content, "field 'infoContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_mask, "field 'infoLayout' and method 'onClick'");
    target.infoLayout = Utils.castView(view, R.id.info_mask, "field 'infoLayout'", RelativeLayout.class);
    view7f090449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingTrolley' and method 'onClick'");
    // ShopCartView is cast just like the platform widgets. The layout must therefore declare that
    // class for shop_cart_view, or castView throws.
    target.shoppingTrolley = Utils.castView(view, R.id.shop_cart_view, "field 'shoppingTrolley'", ShopCartView.class);
    view7f090ad8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotShopper = Utils.findRequiredViewAsType(source, R.id.hot_shopper, "field 'hotShopper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_goto_top, "field 'ivGotoTop' and method 'onClick'");
    target.ivGotoTop = Utils.castView(view, R.id.iv_goto_top, "field 'ivGotoTop'", ImageView.class);
    view7f0904b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestdeScrollView = Utils.findRequiredViewAsType(source, R.id.nestdeScrollView, "field 'nestdeScrollView'", NestedScrollView.class);
    target.rlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'rlTopView'", RelativeLayout.class);
    target.mRedRecyclerView = Utils.findRequiredViewAsType(source, R.id.red_recycler_view, "field 'mRedRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.red_layout, "field 'mRedLayout' and method 'redClick'");
    target.mRedLayout = Utils.castView(view, R.id.red_layout, "field 'mRedLayout'", RelativeLayout.class);
    view7f0909a9 = view;
    // This view calls redClick with no argument instead of the shared onClick, so its taps never
    // go through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redClick();
      }
    });
    target.mRedLayout2 = Utils.findRequiredViewAsType(source, R.id.red_layout2, "field 'mRedLayout2'", RelativeLayout.class);
    // These bindings are click-only: the activity has no field for these views, so the private
    // field is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.click_layout, "method 'onClick'");
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_btn, "method 'onClick'");
    view7f090639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    view7f090c33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineShoppingActivity target = this.target;
    // A second unbind throws here because target was nulled the first time. target is cleared
    // before anything else so that this state is recorded.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivTitleBack = null;
    target.titleBg = null;
    target.sdvShopperPortrait = null;
    target.tvShopperName = null;
    target.tvFreight = null;
    target.tvNotification = null;
    target.infoContent = null;
    target.infoLayout = null;
    target.shoppingTrolley = null;
    target.hotShopper = null;
    target.ivGotoTop = null;
    target.nestdeScrollView = null;
    target.rlTopView = null;
    target.mRedRecyclerView = null;
    target.mRedLayout = null;
    target.mRedLayout2 = null;

    // Removing the listeners drops the reference each anonymous listener captured to the activity.
    // Without this, views that outlive the binding would keep the activity reachable.
    view7f090492.setOnClickListener(null);
    view7f090492 = null;
    view7f0904fd.setOnClickListener(null);
    view7f0904fd = null;
    view7f090759.setOnClickListener(null);
    view7f090759 = null;
    view7f090ae0.setOnClickListener(null);
    view7f090ae0 = null;
    view7f090f34.setOnClickListener(null);
    view7f090f34 = null;
    view7f090449.setOnClickListener(null);
    view7f090449 = null;
    view7f090ad8.setOnClickListener(null);
    view7f090ad8 = null;
    view7f0904b6.setOnClickListener(null);
    view7f0904b6 = null;
    view7f0909a9.setOnClickListener(null);
    view7f0909a9 = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f090639.setOnClickListener(null);
    view7f090639 = null;
    view7f090c33.setOnClickListener(null);
    view7f090c33 = null;
  }
}
