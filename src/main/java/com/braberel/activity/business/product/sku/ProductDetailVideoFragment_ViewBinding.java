/*
 * Finds the fragment's required video player in its view and stores it in mNiceVideoPlayer. unbind
 * clears the player field and refuses to run a second time.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.videoplayer.NiceVideoPlayer;
import com.braberel.R;

/**
 * Binds ProductDetailVideoFragment's player (written in the form of the generated bindings
 * beside it).
 */
public class ProductDetailVideoFragment_ViewBinding implements Unbinder {
  private ProductDetailVideoFragment target;

  /**
   * No click handlers are bound here, so only the target needs clearing later.
   */
  public ProductDetailVideoFragment_ViewBinding(ProductDetailVideoFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a NiceVideoPlayer.
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  public void unbind() {
    ProductDetailVideoFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNiceVideoPlayer = null;
  }
}
