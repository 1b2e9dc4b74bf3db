/*
 * Binds the type row holder's GridView from its inflated row view and clears it again on unbind.
 * The lookup fails at construction if the id is missing or the view has another type.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AssistantAdapter$TypeHolder_ViewBinding implements Unbinder {
  private AssistantAdapter.TypeHolder target;

  public AssistantAdapter$TypeHolder_ViewBinding(AssistantAdapter.TypeHolder target, View source) {
    this.target = target;

    target.gvType = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'gvType'", GridView.class);
  }

  @Override
  public void unbind() {
    AssistantAdapter.TypeHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvType = null;
  }
}
