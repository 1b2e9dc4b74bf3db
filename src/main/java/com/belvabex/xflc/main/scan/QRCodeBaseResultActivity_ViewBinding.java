/*
 * Connects the close view of QRCodeBaseResultActivity to its finishPage method through a
 * debouncing click listener. unbind detaches the listener and throws if it is called a second
 * time.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeBaseResultActivity_ViewBinding implements Unbinder {
  private QRCodeBaseResultActivity target;

  private View closeView;

  public QRCodeBaseResultActivity_ViewBinding(QRCodeBaseResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeBaseResultActivity_ViewBinding(final QRCodeBaseResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no close view.
    view = Utils.findRequiredView(source, R.id.close, "method 'finishPage'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishPage();
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeBaseResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
