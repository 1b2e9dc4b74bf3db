/*
 * Connects ProductConfirmActivity's fields to views found under a given root and forwards two
 * taps: the pay layout to choosePayType and the server red packet item to serverRedPackageClick.
 * The constructor looks up and type-checks every view and throws if one is missing or of the wrong
 * type. unbind nulls the fields, detaches both listeners and may be called only once.
 */
package com.braberel.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.CommonMenuItem;

public class ProductConfirmActivity_ViewBinding implements Unbinder {
  private ProductConfirmActivity target;

  private View view7f090849;

  private View view7f0901ea;

  public ProductConfirmActivity_ViewBinding(ProductConfirmActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ProductConfirmActivity_ViewBinding(final ProductConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_layout, "field 'payLayout' and method 'choosePayType'");
    target.payLayout = Utils.castView(view, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
    view7f090849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler calls choosePayType without passing the tapped view.
        target.choosePayType();
      }
    });
    target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payTypeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cmi_server_red_package, "field 'cmiServerRedPackage' and method 'serverRedPackageClick'");
    target.cmiServerRedPackage = Utils.castView(view, R.id.cmi_server_red_package, "field 'cmiServerRedPackage'", CommonMenuItem.class);
    view7f0901ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serverRedPackageClick();
      }
    });
    // PayAccountView comes from XML, so its attribute constructor runs and its child views exist
    // before the activity uses it.
    target.payAccountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'payAccountView'", PayAccountView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mScrollView'", ScrollView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", AddressView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.layout_user_payment = Utils.findRequiredView(source, R.id.layout_user_payment, "field 'layout_user_payment'");
    // This id comes from com.belvabex.applet.R, unlike the others from com.braberel.R. The inflated
    // layout must still contain a TextView with it, or binding throws.
    target.tx_name = Utils.findRequiredViewAsType(source, com.belvabex.applet.R.id.tx_name, "field 'tx_name'", TextView.class);
    target.tx_phone = Utils.findRequiredViewAsType(source, R.id.tx_phone, "field 'tx_phone'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.iv_pay_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductConfirmActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payLayout = null;
    target.payTypeView = null;
    target.cmiServerRedPackage = null;
    target.payAccountView = null;
    target.mScrollView = null;
    target.mAddressView = null;
    target.layout_user_payment = null;
    target.tx_name = null;
    target.tx_phone = null;
    target.arrow = null;

    // Only the two clickable views were kept, so only they need their listeners removed.
    view7f090849.setOnClickListener(null);
    view7f090849 = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
  }
}
