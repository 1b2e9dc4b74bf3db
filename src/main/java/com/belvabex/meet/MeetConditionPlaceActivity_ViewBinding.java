/*
 * Wires MeetConditionPlaceActivity's annotated fields and the back-button click to views found in
 * the activity's layout, and undoes that wiring on unbind. The one-argument constructor binds
 * against the window's decor view. unbind may run only once.
 */
package com.belvabex.meet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;

public class MeetConditionPlaceActivity_ViewBinding implements Unbinder {
  private MeetConditionPlaceActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131297292;

  @UiThread
  public MeetConditionPlaceActivity_ViewBinding(MeetConditionPlaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetConditionPlaceActivity_ViewBinding(final MeetConditionPlaceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the view id is missing or
    // has the wrong type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'mLoadView'", LoadView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131297292 = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap calls
    // back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MeetConditionPlaceActivity target = this.target;
    // A second unbind is rejected because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.mLoadView = null;
    target.mRecyclerView = null;

    view2131297292.setOnClickListener(null);
    view2131297292 = null;
  }
}
