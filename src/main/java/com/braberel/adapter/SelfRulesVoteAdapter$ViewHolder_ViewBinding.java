/*
 * Fills tvTitle and tvDate of SelfRulesVoteAdapter.ViewHolder from tv_title and tv_date when
 * ButterKnife.bind runs in the holder constructor. Missing or mistyped views throw with the quoted
 * field name, and unbind nulls both fields.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class SelfRulesVoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelfRulesVoteAdapter.ViewHolder target;

  public SelfRulesVoteAdapter$ViewHolder_ViewBinding(SelfRulesVoteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfRulesVoteAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
  }
}
