/*
 * Looks up QRCodeResultActivity's views by id and stores them in the activity's fields, on top of
 * what QRCodeBaseResultActivity_ViewBinding binds. The constructor binds the base class's views
 * first, then the ten fields of this screen; unbind clears this screen's fields first, then lets
 * the base clear its own. Each instance can be unbound only once.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeResultActivity_ViewBinding extends QRCodeBaseResultActivity_ViewBinding {
  private QRCodeResultActivity target;

  public QRCodeResultActivity_ViewBinding(QRCodeResultActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeResultActivity_ViewBinding(QRCodeResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type; the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activityTime'", TextView.class);
    // activityTxt is bound to the id activity; every other field follows its own id name.
    target.activityTxt = Utils.findRequiredViewAsType(source, R.id.activity, "field 'activityTxt'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeResultActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.type = null;
    target.status = null;
    target.time = null;
    target.img = null;
    target.activityTime = null;
    target.activityTxt = null;
    target.location = null;
    target.name = null;
    target.tel = null;

    // Runs last, so the base fields are cleared only after this class is done with target.
    super.unbind();
  }
}
