/*
 * Fills the two TextViews and the LinearLayout root of RechargeCardAdapter.ViewHolder from the row
 * view by id, and nulls them in unbind. Butter Knife's findRequiredViewAsType throws if an id is
 * absent or its view has the wrong class, naming the quoted field in the message.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class RechargeCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeCardAdapter.ViewHolder target;

  public RechargeCardAdapter$ViewHolder_ViewBinding(RechargeCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDenomination = Utils.findRequiredViewAsType(source, R.id.tv_denomination, "field 'tvDenomination'", TextView.class);
    target.tvGiveRedPackage = Utils.findRequiredViewAsType(source, R.id.tv_give_red_package, "field 'tvGiveRedPackage'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargeCardAdapter.ViewHolder target = this.target;
    // Since target is nulled just after this check, a repeated unbind throws here rather than
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDenomination = null;
    target.tvGiveRedPackage = null;
    target.rootView = null;
  }
}
