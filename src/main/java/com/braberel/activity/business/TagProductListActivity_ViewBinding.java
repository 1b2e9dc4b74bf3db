/*
 * Looks up TagProductListActivity's header views, stores them in the activity's fields, and hooks
 * two clickable areas to clickMineCard and carBuy. Every lookup is required, so the constructor
 * must run after the activity's content view exists, or it fails on the first missing id. unbind
 * reverses all of this and can run only once.
 */
package com.braberel.activity.business;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TypeSortView;
import com.belvabex.common.view.UamaImageView;

/**
 * Binds TagProductListActivity's views and clicks (written in the form of the generated bindings
 * beside it). @OnClick(2131296600) is the header's card area, R.id.layout_mine_card here.
 */
public class TagProductListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here is how a second unbind is detected.
   */
  private TagProductListActivity target;

  /**
   * This view and view_carBuy are kept only so unbind can remove their click listeners.
   */
  private View view_layout_mine_card;

  private View view_carBuy;

  public TagProductListActivity_ViewBinding(TagProductListActivity target) {
    // Searches from the window's decor view, so ids are found anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public TagProductListActivity_ViewBinding(final TagProductListActivity target, View source) {
    this.target = target;

    View view;
    // This id comes from another module's R class, unlike the other ids bound here.
    target.tx_name = Utils.findRequiredViewAsType(source, com.belvabex.applet.R.id.tx_name, "field 'tx_name'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.txNumber = Utils.findRequiredViewAsType(source, R.id.tx_number, "field 'txNumber'", TextView.class);
    target.hot_pic_left = Utils.findRequiredViewAsType(source, R.id.hot_pic_left, "field 'hot_pic_left'", UamaImageView.class);
    target.tsvSortTab = Utils.findRequiredViewAsType(source, R.id.tsv_sort_tab, "field 'tsvSortTab'", TypeSortView.class);
    target.layout_head = Utils.findRequiredView(source, R.id.layout_head, "field 'layout_head'");
    view = Utils.findRequiredView(source, R.id.layout_mine_card, "method 'clickMineCard'");
    view_layout_mine_card = view;
    // Butterknife's debouncing listener drops a repeat click that arrives before the first one is
    // handled, so a quick double tap calls clickMineCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMineCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.carBuy, "method 'carBuy'");
    view_carBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carBuy();
      }
    });
  }

  @Override
  public void unbind() {
    TagProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_name = null;
    target.cardNumber = null;
    target.txNumber = null;
    target.hot_pic_left = null;
    target.tsvSortTab = null;
    target.layout_head = null;

    // Removing the listeners also drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    view_layout_mine_card.setOnClickListener(null);
    view_layout_mine_card = null;
    view_carBuy.setOnClickListener(null);
    view_carBuy = null;
  }
}
