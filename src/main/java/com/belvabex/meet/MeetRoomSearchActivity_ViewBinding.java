/*
 * Ties MeetRoomSearchActivity to its layout. It finds the title, indicator, condition labels and
 * overlay under a root view and assigns them to the activity's fields. Seven clickable views get
 * debounced listeners, each calling one handler that takes no arguments. unbind clears these
 * fields and listeners and may run only once.
 */
package com.belvabex.meet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MeetRoomSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can be detected.
   */
  private MeetRoomSearchActivity target;

  /**
   * Clickable views, each kept only so unbind can remove its listener.
   */
  private View view2131298840;

  private View view2131296877;

  private View view2131298421;

  private View view2131296848;

  private View view2131299063;

  private View view2131299169;

  private View view2131297292;

  public MeetRoomSearchActivity_ViewBinding(MeetRoomSearchActivity target) {
    // The decor view serves as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MeetRoomSearchActivity_ViewBinding(final MeetRoomSearchActivity target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.view_red = Utils.findRequiredView(source, R.id.view_red, "field 'view_red'");
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", TextView.class);
    target.mPlaceView = Utils.findRequiredViewAsType(source, R.id.place_view, "field 'mPlaceView'", TextView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'mCountView'", TextView.class);
    // loadView is cast to RelativeLayout, so a layout with another type of view for it fails here.
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'mLoadView'", RelativeLayout.class);
    // The handlers take no arguments, so the clicked view is dropped and each view maps to its own
    // method.
    view = Utils.findRequiredView(source, R.id.right_relative, "method 'meetHistory'");
    view2131298840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meetHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_layout, "method 'chooseDate'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.place_layout, "method 'choosePlace'");
    view2131298421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.count_layout, "method 'chooseCount'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_layout, "method 'skip'");
    view2131299063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131299169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MeetRoomSearchActivity target = this.target;
    // The first call sets this.target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.view_red = null;
    target.mDateView = null;
    target.mPlaceView = null;
    target.mCountView = null;
    target.mLoadView = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    view2131298840.setOnClickListener(null);
    view2131298840 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131298421.setOnClickListener(null);
    view2131298421 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131299063.setOnClickListener(null);
    view2131299063 = null;
    view2131299169.setOnClickListener(null);
    view2131299169 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
  }
}
