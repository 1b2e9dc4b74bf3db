/*
 * Binds the three text fields of MeetSessionCompanyDialogActivity and routes clicks on
 * dialog_close and frame_phone, through debounced listeners, to its one onViewClicked. That
 * handler tells the two apart by the view it receives. unbind clears the fields and listeners
 * once, and a second call throws.
 */
package com.belvabex.meet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MeetSessionCompanyDialogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MeetSessionCompanyDialogActivity target;

  /**
   * Both views are kept only so unbind can remove their listeners.
   */
  private View view2131296908;

  private View view2131297145;

  public MeetSessionCompanyDialogActivity_ViewBinding(MeetSessionCompanyDialogActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MeetSessionCompanyDialogActivity_ViewBinding(
      final MeetSessionCompanyDialogActivity target, View source) {
    this.target = target;

    View view;
    target.txCompany = Utils.findRequiredViewAsType(source, R.id.tx_company, "field 'txCompany'", TextView.class);
    target.txSessionTime = Utils.findRequiredViewAsType(source, R.id.tx_session_time, "field 'txSessionTime'", TextView.class);
    target.txSessionPeople = Utils.findRequiredViewAsType(source, R.id.tx_session_people, "field 'txSessionPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onViewClicked'");
    view2131296908 = view;
    // Each listener passes the clicked view on, because the shared handler switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_phone, "method 'onViewClicked'");
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetSessionCompanyDialogActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCompany = null;
    target.txSessionTime = null;
    target.txSessionPeople = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
  }
}
