/*
 * Connects UnifiedWebActivity's annotated view fields and click handlers to views found under a
 * root view, which defaults to the window's decor view. Each view is required, and the three
 * clickable ones all route to onViewClicked through debouncing listeners. Those views are also
 * kept here so unbind can detach their listeners after nulling the activity's fields. unbind may
 * run only once.
 */
package com.belvabex.common.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.R;

public class UnifiedWebActivity_ViewBinding implements Unbinder {
  private UnifiedWebActivity target;

  private View lerSaveView;

  private View webCloseBtnView;

  private View backPressBtnView;

  public UnifiedWebActivity_ViewBinding(UnifiedWebActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UnifiedWebActivity_ViewBinding(final UnifiedWebActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing or the view has
    // another type.
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.webTitle, "field 'webTitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.headInfo = Utils.findRequiredViewAsType(source, R.id.head_info, "field 'headInfo'", ImageView.class);
    target.headRightTv = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.ler_save, "field 'lerSave' and method 'onViewClicked'");
    target.lerSave = Utils.castView(view, R.id.ler_save, "field 'lerSave'", LinearLayout.class);
    lerSaveView = view;
    // The debouncing listener drops a click that arrives right after another, so onViewClicked is
    // not fired twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_simple_h5, "field 'progressBar'", ProgressBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.webCloseBtn, "field 'webCloseBtn' and method 'onViewClicked'");
    target.webCloseBtn = Utils.castView(view, R.id.webCloseBtn, "field 'webCloseBtn'", TextView.class);
    webCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is only a click target, so it has no field in the activity, just a reference
    // kept here.
    view = Utils.findRequiredView(source, R.id.back_press_btn, "method 'onViewClicked'");
    backPressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UnifiedWebActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webTitle = null;
    target.rightImg = null;
    target.headInfo = null;
    target.headRightTv = null;
    target.lerSave = null;
    target.progressBar = null;
    target.frameLayout = null;
    target.webCloseBtn = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    lerSaveView.setOnClickListener(null);
    lerSaveView = null;
    webCloseBtnView.setOnClickListener(null);
    webCloseBtnView = null;
    backPressBtnView.setOnClickListener(null);
    backPressBtnView = null;
  }
}
