/*
 * Wires MeetHistoryActivity's tab layout and view pager fields to views in its layout and clears
 * them on unbind. There are no click handlers to attach.
 */
package com.belvabex.meet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.braberel.R;

public class MeetHistoryActivity_ViewBinding implements Unbinder {
  private MeetHistoryActivity target;

  @UiThread
  public MeetHistoryActivity_ViewBinding(MeetHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetHistoryActivity_ViewBinding(MeetHistoryActivity target, View source) {
    this.target = target;

    // Required lookups fail with an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MeetHistoryActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
