/*
 * Finds the activity's recycler and load views by id and assigns them to its fields. It also
 * attaches a debouncing click listener on search_layout that calls clickSearchBtn. unbind clears
 * all of these and may run only once.
 */
package com.belvabex.user.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.user.R;

public class ChooseCompanyActivity_ViewBinding implements Unbinder {
  private ChooseCompanyActivity target;

  private View view2131427996;

  public ChooseCompanyActivity_ViewBinding(ChooseCompanyActivity target) {
    // With no explicit root, the window's decor view is the tree searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCompanyActivity_ViewBinding(final ChooseCompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change here fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'clickSearchBtn'");
    // The clicked view is kept only so unbind can remove its listener later.
    view2131427996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchBtn();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCompanyActivity target = this.target;
    // Clearing target first makes any second unbind call throw instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadView = null;

    view2131427996.setOnClickListener(null);
    view2131427996 = null;
  }
}
