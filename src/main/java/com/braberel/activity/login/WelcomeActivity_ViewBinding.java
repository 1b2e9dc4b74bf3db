/*
 * Binds the launch screen's advert image and skip text to WelcomeActivity's fields by id from a
 * root view, or from the window's decor view when none is given. unbind nulls both fields and
 * throws if called twice.
 */
package com.braberel.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.welcomeIv = Utils.findRequiredViewAsType(source, R.id.welcome_iv, "field 'welcomeIv'", ImageView.class);
    target.tx_break = Utils.findRequiredViewAsType(source, R.id.tx_break, "field 'tx_break'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeIv = null;
    target.tx_break = null;
  }
}
