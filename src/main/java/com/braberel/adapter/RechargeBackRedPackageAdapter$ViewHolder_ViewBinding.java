/*
 * Fills the three TextView fields of RechargeBackRedPackageAdapter.ViewHolder from the row view by
 * id, and clears them again in unbind. Butter Knife's findRequiredViewAsType throws if an id is
 * missing or has the wrong type, naming the quoted field in its message.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class RechargeBackRedPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeBackRedPackageAdapter.ViewHolder target;

  public RechargeBackRedPackageAdapter$ViewHolder_ViewBinding(RechargeBackRedPackageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRedPackageCounts = Utils.findRequiredViewAsType(source, R.id.tv_red_package_counts, "field 'tvRedPackageCounts'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeBackRedPackageAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind work only once; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedPackageCounts = null;
    target.tvType = null;
    target.tvIntroduce = null;
  }
}
