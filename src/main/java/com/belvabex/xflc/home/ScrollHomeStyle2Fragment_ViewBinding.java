/*
 * Binds the Style2 home fragment's title and top background views on top of the base home binding.
 * Clicks on the title, scan, message and info views go to the fragment's onChildViewClicked. The
 * constructor runs the base binding first. unbind clears the fragment fields and listeners before
 * calling the base unbind, and a second unbind throws.
 */
package com.belvabex.xflc.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class ScrollHomeStyle2Fragment_ViewBinding extends ScrollHomeFragment_ViewBinding {
  private ScrollHomeStyle2Fragment target;

  private View view7f090bc8;

  private View view7f09042f;

  private View view7f090422;

  private View view7f09041d;

  @UiThread
  public ScrollHomeStyle2Fragment_ViewBinding(final ScrollHomeStyle2Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The title lookup serves both the fragment field and the click listener. A missing id or a
    // wrong view type throws here.
    view = Utils.findRequiredView(source, R.id.text_title, "field 'textTitle' and method 'onChildViewClicked'");
    target.textTitle = Utils.castView(view, R.id.text_title, "field 'textTitle'", TextView.class);
    view7f090bc8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChildViewClicked(clicked);
      }
    });
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'mTopBg'", RelativeLayout.class);
    // The scan, message and info views are kept only in this binding so that unbind can detach
    // their listeners.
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
    view = Utils.findRequiredView(source, R.id.img_info, "method 'onChildViewClicked'");
    view7f09041d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChildViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScrollHomeStyle2Fragment target = this.target;
    // The cleared target is captured in a local first, so the fields below can still be nulled,
    // while any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.mTopBg = null;

    view7f090bc8.setOnClickListener(null);
    view7f090bc8 = null;
    view7f09042f.setOnClickListener(null);
    view7f09042f = null;
    view7f090422.setOnClickListener(null);
    view7f090422 = null;
    view7f09041d.setOnClickListener(null);
    view7f09041d = null;

    super.unbind();
  }
}
