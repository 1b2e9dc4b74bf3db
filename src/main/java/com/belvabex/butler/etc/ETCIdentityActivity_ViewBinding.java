/*
 * Connects ETCIdentityActivity to its layout. The constructor finds each required view under the
 * source view, stores it in the activity's bound fields, and attaches debounced click listeners
 * that call idFrontClick, idBackClick and submit. The three clickable views are kept in fields so
 * that unbind can detach their listeners. unbind then nulls every bound field and the target, and
 * a second call throws.
 */
package com.belvabex.butler.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;

import uama.hangzhou.image.widget.MyGridView;

public class ETCIdentityActivity_ViewBinding implements Unbinder {
  private ETCIdentityActivity target;

  private View view2131427709;

  private View view2131427704;

  private View view2131428054;

  /**
   * With no source view given, lookups start from the activity window's decor view.
   */
  public ETCIdentityActivity_ViewBinding(ETCIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ETCIdentityActivity_ViewBinding(final ETCIdentityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the view is absent or of another type; the quoted text names the
    // field or method in that error.
    target.mKind = Utils.findRequiredViewAsType(source, R.id.kind, "field 'mKind'", ChooseTwoView.class);
    target.mIdentity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'mIdentity'", EditTextWithDel.class);
    target.mIdLayout = Utils.findRequiredViewAsType(source, R.id.id_layout, "field 'mIdLayout'", LinearLayout.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'mOtherLayout'", LinearLayout.class);
    target.mIdFront = Utils.findRequiredViewAsType(source, R.id.id_front, "field 'mIdFront'", ImageView.class);
    target.mIdBack = Utils.findRequiredViewAsType(source, R.id.id_back, "field 'mIdBack'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.layout_front, "method 'idFrontClick'");
    // Stored so that unbind can later remove this listener.
    view2131427709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idFrontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'idBackClick'");
    view2131427704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131428054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ETCIdentityActivity target = this.target;
    // Because target is cleared next, any repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKind = null;
    target.mIdentity = null;
    target.mIdLayout = null;
    target.mOtherLayout = null;
    target.mIdFront = null;
    target.mIdBack = null;
    target.mGridView = null;

    // Removing the listeners stops later clicks from calling into the activity after unbinding.
    view2131427709.setOnClickListener(null);
    view2131427709 = null;
    view2131427704.setOnClickListener(null);
    view2131427704 = null;
    view2131428054.setOnClickListener(null);
    view2131428054 = null;
  }
}
