/*
 * Looks up the title bar and recycler by id for ChooseFamilyActivity and attaches a debouncing
 * click listener on add_family that calls addFamily. unbind nulls the fields, detaches the
 * listener and may run only once.
 */
package com.belvabex.user.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;

public class ChooseFamilyActivity_ViewBinding implements Unbinder {
  private ChooseFamilyActivity target;

  private View view2131427410;

  public ChooseFamilyActivity_ViewBinding(ChooseFamilyActivity target) {
    // With no explicit root, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseFamilyActivity_ViewBinding(final ChooseFamilyActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if title_bar is missing from the layout or is not a TitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_family, "method 'addFamily'");
    // The add_family view is kept only so unbind can remove its listener.
    view2131427410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFamily();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseFamilyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw instead of clearing twice.
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;

    view2131427410.setOnClickListener(null);
    view2131427410 = null;
  }
}
