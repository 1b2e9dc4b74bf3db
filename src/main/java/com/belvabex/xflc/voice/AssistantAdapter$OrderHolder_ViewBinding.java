/*
 * Binds a holder's service-content field, photo grid and commit button by id from the item view
 * passed as source, and clears them on unbind.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import uama.hangzhou.image.widget.MyGridView;

public class AssistantAdapter$OrderHolder_ViewBinding implements Unbinder {
  private AssistantAdapter.OrderHolder target;

  /**
   * There is no one-argument form because a holder has no window, so the caller must pass the
   * item's root view.
   */
  public AssistantAdapter$OrderHolder_ViewBinding(AssistantAdapter.OrderHolder target, View source) {
    this.target = target;

    target.etServiceContent = Utils.findRequiredViewAsType(source, R.id.et_service_content, "field 'etServiceContent'", EditText.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", MyGridView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    AssistantAdapter.OrderHolder target = this.target;
    // A second unbind on the same binding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etServiceContent = null;
    target.gvPhoto = null;
    target.tvCommit = null;
  }
}
