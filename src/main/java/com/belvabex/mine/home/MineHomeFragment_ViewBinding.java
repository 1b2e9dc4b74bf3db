/*
 * Binds the top spacer from the inflated view as a RelativeLayout; unbind clears it and releases
 * the fragment.
 */
package com.belvabex.mine.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.mine.R;

public class MineHomeFragment_ViewBinding implements Unbinder {
  private MineHomeFragment target;

  public MineHomeFragment_ViewBinding(MineHomeFragment target, View source) {
    this.target = target;

    target.mTopGap = Utils.findRequiredViewAsType(source, R.id.top_gap, "field 'mTopGap'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineHomeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopGap = null;
  }
}
