/*
 * Connects the style-2 "mine" home layout to MineHomeStyle2Fragment for clicks only. After the
 * base binding handles the shared views, the constructor looks up fourteen required views by id
 * and gives each a debounced listener that calls a no-argument handler on the fragment; no
 * fragment fields are assigned. Each view is kept privately so unbind can remove its listener;
 * unbind works only once, and the base binding then cleans up its own part.
 */
package com.belvabex.mine.home;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.mine.R;

public class MineHomeStyle2Fragment_ViewBinding extends MineHomeFragment_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind, which uses the null to reject a second call.
   */
  private MineHomeStyle2Fragment target;

  private View view_checkOrganizationLayout;

  private View view_organizationLayout;

  private View view_mScoreLayout;

  private View view_mRedPacketLayout;

  private View view_mWalletLayout;

  private View view_mUserName;

  private View view_mHeadIcon;

  private View view_mAccountLayout;

  private View view_my_order;

  private View view_my_bill;

  private View view_my_express;

  private View view_my_interaction;

  private View view_my_invoice;

  private View view_my_address;

  public MineHomeStyle2Fragment_ViewBinding(final MineHomeStyle2Fragment target, View source) {
    // The base binding runs first so its shared views are bound before these lookups.
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with an exception whose message uses the
    // description string. Each debounced listener ignores a click that comes too soon after
    // another.
    view = Utils.findRequiredView(source, R.id.checkOrganizationLayout, "method 'clickCheckOrganizationLayout'");
    view_checkOrganizationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCheckOrganizationLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.organizationLayout, "method 'clickOrganizationLayout'");
    view_organizationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrganizationLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.mScoreLayout, "method 'clickScoreLayout'");
    view_mScoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScoreLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRedPacketLayout, "method 'clickRedPacketLayout'");
    view_mRedPacketLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRedPacketLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.mWalletLayout, "method 'clickWalletLayout'");
    view_mWalletLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWalletLayout();
      }
    });
    // User name, head icon and account layout are three separate views that all call
    // clickAccountLayout, so a tap on any of them runs the same handler.
    view = Utils.findRequiredView(source, R.id.mUserName, "method 'clickAccountLayout'");
    view_mUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccountLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.mHeadIcon, "method 'clickAccountLayout'");
    view_mHeadIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccountLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.mAccountLayout, "method 'clickAccountLayout'");
    view_mAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccountLayout();
      }
    });
    // Order, bill, express and interaction use the ids my_order, my_bill, my_express and
    // my_interaction, which differ from style 1's ids ending in _layout, while my_invoice and
    // my_address are the same ids in both styles.
    view = Utils.findRequiredView(source, R.id.my_order, "method 'clickOrderLayout'");
    view_my_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bill, "method 'clickBillLayout'");
    view_my_bill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBillLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_express, "method 'clickExpressLayout'");
    view_my_express = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExpressLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_interaction, "method 'clickInteractionLayout'");
    view_my_interaction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInteractionLayout();
      }
    });
    // No field is assigned here, unlike style 1, where my_invoice is also stored as myInvoice; the
    // view is kept only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.my_invoice, "method 'clickInvoiceLayout'");
    view_my_invoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvoiceLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_address, "method 'clickAddressLayout'");
    view_my_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddressLayout();
      }
    });
  }

  @Override
  public void unbind() {
    MineHomeStyle2Fragment target = this.target;
    // A second unbind throws here before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed because its anonymous handler holds the fragment, and the reference
    // is then dropped. Nothing is nulled on the fragment, since this binding set no fragment
    // fields.
    view_checkOrganizationLayout.setOnClickListener(null);
    view_checkOrganizationLayout = null;
    view_organizationLayout.setOnClickListener(null);
    view_organizationLayout = null;
    view_mScoreLayout.setOnClickListener(null);
    view_mScoreLayout = null;
    view_mRedPacketLayout.setOnClickListener(null);
    view_mRedPacketLayout = null;
    view_mWalletLayout.setOnClickListener(null);
    view_mWalletLayout = null;
    view_mUserName.setOnClickListener(null);
    view_mUserName = null;
    view_mHeadIcon.setOnClickListener(null);
    view_mHeadIcon = null;
    view_mAccountLayout.setOnClickListener(null);
    view_mAccountLayout = null;
    view_my_order.setOnClickListener(null);
    view_my_order = null;
    view_my_bill.setOnClickListener(null);
    view_my_bill = null;
    view_my_express.setOnClickListener(null);
    view_my_express = null;
    view_my_interaction.setOnClickListener(null);
    view_my_interaction = null;
    view_my_invoice.setOnClickListener(null);
    view_my_invoice = null;
    view_my_address.setOnClickListener(null);
    view_my_address = null;

    // Runs last so the base binding releases the shared views after this subclass has released its
    // own.
    super.unbind();
  }
}
