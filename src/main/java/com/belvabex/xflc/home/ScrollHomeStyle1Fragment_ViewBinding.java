/*
 * Binds the Style1 home fragment's views and click handling on top of the base home binding. The
 * constructor first lets the base binding attach its views. It then looks up the notice count,
 * title, project name, card container and card views in source and stores them in the fragment's
 * fields. Clicks on the title, project name, scan and message views go to the fragment's
 * onChildViewClicked. unbind clears the fragment fields and detaches the listeners, then hands
 * over to the base unbind.
 */
package com.belvabex.xflc.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class ScrollHomeStyle1Fragment_ViewBinding extends ScrollHomeFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private ScrollHomeStyle1Fragment target;

  private View view7f090bc8;

  private View view7f090f1f;

  private View view7f09042f;

  private View view7f090422;

  @UiThread
  public ScrollHomeStyle1Fragment_ViewBinding(final ScrollHomeStyle1Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when source lacks the id or the view has a
    // different type, so a layout missing any of these views fails at bind time rather than on
    // first use.
    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_title, "field 'textTitle' and method 'onChildViewClicked'");
    target.textTitle = Utils.castView(view, R.id.text_title, "field 'textTitle'", TextView.class);
    view7f090bc8 = view;
    // Each listener is a DebouncingOnClickListener, which drops clicks that follow an earlier one
    // too quickly. It passes the clicked view on so that onChildViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChildViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_project_name, "field 'tx_project_name' and method 'onChildViewClicked'");
    target.tx_project_name = Utils.castView(view, R.id.tx_project_name, "field 'tx_project_name'", TextView.class);
    view7f090f1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChildViewClicked(clicked);
      }
    });
    target.linear_card = Utils.findRequiredViewAsType(source, R.id.linear_card, "field 'linear_card'", LinearLayout.class);
    target.card_layout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'card_layout'", CardView.class);
    // The scan and message images only get a click handler, so no fragment field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onChildViewClicked'");
    view7f09042f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChildViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "method 'onChildViewClicked'");
    view7f090422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChildViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScrollHomeStyle1Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeCount = null;
    target.textTitle = null;
    target.tx_project_name = null;
    target.linear_card = null;
    target.card_layout = null;

    view7f090bc8.setOnClickListener(null);
    view7f090bc8 = null;
    view7f090f1f.setOnClickListener(null);
    view7f090f1f = null;
    view7f09042f.setOnClickListener(null);
    view7f09042f = null;
    view7f090422.setOnClickListener(null);
    view7f090422 = null;

    // Runs last, so the base binding clears its own fields after this class has released its
    // views.
    super.unbind();
  }
}
