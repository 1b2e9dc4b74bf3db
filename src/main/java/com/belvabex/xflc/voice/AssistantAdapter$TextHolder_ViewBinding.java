/*
 * Binds the text row holder's description TextView from its inflated row view and clears it again
 * on unbind. The lookup fails at construction if the id is missing or the view has another type.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AssistantAdapter$TextHolder_ViewBinding implements Unbinder {
  private AssistantAdapter.TextHolder target;

  public AssistantAdapter$TextHolder_ViewBinding(AssistantAdapter.TextHolder target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AssistantAdapter.TextHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
  }
}
