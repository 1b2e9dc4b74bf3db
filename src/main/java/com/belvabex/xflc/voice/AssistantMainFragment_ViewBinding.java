/*
 * Binds the assistant fragment's RecyclerView from its root view and clears the reference on
 * unbind. The lookup fails at construction if the id is missing or the view has another type.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AssistantMainFragment_ViewBinding implements Unbinder {
  private AssistantMainFragment target;

  public AssistantMainFragment_ViewBinding(AssistantMainFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssistantMainFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
