/*
 * Fills ThingsGoneOutQrActivity's two TextView fields from their layout ids and clears them again
 * on unbind. The one-argument constructor searches the whole window, starting from its decor view.
 * findRequiredViewAsType fails when an id is missing or has another type, and the quoted text
 * names the field in that error. unbind may run once, because a second call finds target already
 * cleared and throws.
 */
package com.braberel.activity.server.goneout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class ThingsGoneOutQrActivity_ViewBinding implements Unbinder {
  private ThingsGoneOutQrActivity target;

  public ThingsGoneOutQrActivity_ViewBinding(ThingsGoneOutQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThingsGoneOutQrActivity_ViewBinding(ThingsGoneOutQrActivity target, View source) {
    this.target = target;

    target.tvThingsName = Utils.findRequiredViewAsType(source, R.id.tv_things_name, "field 'tvThingsName'", TextView.class);
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_rood_number, "field 'tvRoomNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ThingsGoneOutQrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThingsName = null;
    target.tvRoomNumber = null;
  }
}
