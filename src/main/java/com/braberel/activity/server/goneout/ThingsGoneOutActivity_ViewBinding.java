/*
 * Binds ThingsGoneOutActivity's fields and click handlers by view id, and clears them again in
 * unbind. Clicks on tx_time and tx_submit are both routed to target.onClick through debouncing
 * listeners. The two views are kept in fields so unbind can detach their listeners.
 */
package com.braberel.activity.server.goneout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;

import uama.hangzhou.image.widget.MyGridView;

public class ThingsGoneOutActivity_ViewBinding implements Unbinder {
  private ThingsGoneOutActivity target;

  private View txTimeView;
  private View txSubmitView;

  public ThingsGoneOutActivity_ViewBinding(ThingsGoneOutActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ThingsGoneOutActivity_ViewBinding(final ThingsGoneOutActivity target, View source) {
    this.target = target;

    View view;
    target.surName = Utils.findRequiredViewAsType(source, R.id.surName, "field 'surName'", EditTextWithDel.class);
    // The required lookup throws when the id is absent, and the description string names what
    // needed it in the error.
    view = Utils.findRequiredView(source, R.id.tx_time, "field 'txTime' and method 'onClick'");
    target.txTime = Utils.castView(view, R.id.tx_time, "field 'txTime'", TextView.class);
    txTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridViewPublishPhoto = Utils.findRequiredViewAsType(source, R.id.grid_view_publish_photo, "field 'gridViewPublishPhoto'", MyGridView.class);
    // tx_submit has no field, only a click binding, so its view is held here just for unbind.
    view = Utils.findRequiredView(source, R.id.tx_submit, "method 'onClick'");
    txSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThingsGoneOutActivity target = this.target;
    // unbind can run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields so they no longer point at views after unbinding.
    target.surName = null;
    target.txTime = null;
    target.gridViewPublishPhoto = null;

    txTimeView.setOnClickListener(null);
    txTimeView = null;
    txSubmitView.setOnClickListener(null);
    txSubmitView = null;
  }
}
