/*
 * Looks up the activity's RecyclerView by id and assigns it to selectList, throwing if the view is
 * missing. unbind() clears the field and throws if called a second time.
 */
package com.belvabex.user.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class SelectListPageActivity_ViewBinding implements Unbinder {
  private SelectListPageActivity target;

  public SelectListPageActivity_ViewBinding(SelectListPageActivity target) {
    // When no root view is given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectListPageActivity_ViewBinding(SelectListPageActivity target, View source) {
    this.target = target;

    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectListPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectList = null;
  }
}
