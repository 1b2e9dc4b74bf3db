/*
 * Looks up QRCodeResultDepositActivity's twelve views by id, a RecyclerView among them, and stores
 * them in the activity's fields, on top of the views bound by
 * QRCodeBaseResultActivity_ViewBinding. Binding works from the base class down and unbinding works
 * from this class up, and each instance can be unbound only once.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeResultDepositActivity_ViewBinding extends QRCodeBaseResultActivity_ViewBinding {
  private QRCodeResultDepositActivity target;

  public QRCodeResultDepositActivity_ViewBinding(QRCodeResultDepositActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeResultDepositActivity_ViewBinding(QRCodeResultDepositActivity target, View source) {
    // Runs first, so the base class's views are bound before this screen's.
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.mode, "field 'mode'", TextView.class);
    target.house = Utils.findRequiredViewAsType(source, R.id.house, "field 'house'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // depositTime and mRecyclerView map to deposit_time and recycler_view; any missing id throws
    // during the lookup.
    target.depositTime = Utils.findRequiredViewAsType(source, R.id.deposit_time, "field 'depositTime'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QRCodeResultDepositActivity target = this.target;
    // Clearing target first is what makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.type = null;
    target.status = null;
    target.time = null;
    target.mode = null;
    target.house = null;
    target.img = null;
    target.name = null;
    target.remark = null;
    target.depositTime = null;
    target.location = null;
    // Only the field is cleared; the RecyclerView's adapter is left as it is.
    target.mRecyclerView = null;

    // The base unbinds after this class, the reverse of the constructor's order.
    super.unbind();
  }
}
