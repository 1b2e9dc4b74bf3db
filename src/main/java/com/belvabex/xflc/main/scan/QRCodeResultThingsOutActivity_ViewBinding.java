/*
 * Butter Knife binding for the goods-out result screen. The constructor lets the base binding bind
 * its own views, then finds each required view by id under the source view and assigns it to the
 * matching activity field. unbind clears those fields and then lets the base binding clear its
 * own.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeResultThingsOutActivity_ViewBinding extends QRCodeBaseResultActivity_ViewBinding {
  private QRCodeResultThingsOutActivity target;

  public QRCodeResultThingsOutActivity_ViewBinding(QRCodeResultThingsOutActivity target) {
    // Without an explicit root, views are looked up under the activity's window decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeResultThingsOutActivity_ViewBinding(QRCodeResultThingsOutActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.depositTime = Utils.findRequiredViewAsType(source, R.id.deposit_time, "field 'depositTime'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeResultThingsOutActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.type = null;
    target.status = null;
    target.time = null;
    target.img = null;
    target.mRecyclerView = null;
    target.depositTime = null;
    target.remark = null;

    // This class clears its own fields before the base binding releases its fields.
    super.unbind();
  }
}
