/*
 * Binds the express pickup result screen's views into the activity's fields by id and clears them
 * again on unbind. It builds on the base result binding: the constructor binds the base views
 * first, and unbind clears its own six fields before calling the base unbind.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeResultExpressActivity_ViewBinding extends QRCodeBaseResultActivity_ViewBinding {
  private QRCodeResultExpressActivity target;

  public QRCodeResultExpressActivity_ViewBinding(QRCodeResultExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeResultExpressActivity_ViewBinding(QRCodeResultExpressActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing or holds another view type, and the quoted
    // field name goes into that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QRCodeResultExpressActivity target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.type = null;
    target.status = null;
    target.time = null;
    target.img = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
