/*
 * Finds the search screen's four fields by id and wires four debouncing click listeners: header
 * text to chooseProject, cancel, jump and add. Each clicked view is kept so unbind can detach its
 * listener. unbind nulls the fields and listeners and throws if called a second time.
 */
package com.belvabex.user.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class ChooseCompanySearchActivity_ViewBinding implements Unbinder {
  private ChooseCompanySearchActivity target;

  private View view2131428201;

  private View view2131428119;

  private View view2131428194;

  private View view2131428182;

  public ChooseCompanySearchActivity_ViewBinding(ChooseCompanySearchActivity target) {
    // Without an explicit root, ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCompanySearchActivity_ViewBinding(final ChooseCompanySearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", RelativeLayout.class);
    // tx_project_name is both a field and a click target, so it is looked up once, then cast to
    // TextView for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tx_project_name, "field 'mProjectText' and method 'chooseProject'");
    target.mProjectText = Utils.castView(view, R.id.tx_project_name, "field 'mProjectText'", TextView.class);
    view2131428201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProject();
      }
    });
    // Throws at bind time if the layout lacks this id or holds a view of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search_comm, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view2131428119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_jump, "method 'jump'");
    view2131428194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_add, "method 'add'");
    view2131428182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCompanySearchActivity target = this.target;
    // A cleared target means bindings were already released, so a repeated unbind fails instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataView = null;
    target.mProjectText = null;
    target.mRecyclerView = null;
    target.mEditText = null;

    // Each of the four stored views loses its listener before the reference is dropped.
    view2131428201.setOnClickListener(null);
    view2131428201 = null;
    view2131428119.setOnClickListener(null);
    view2131428119 = null;
    view2131428194.setOnClickListener(null);
    view2131428194 = null;
    view2131428182.setOnClickListener(null);
    view2131428182 = null;
  }
}
