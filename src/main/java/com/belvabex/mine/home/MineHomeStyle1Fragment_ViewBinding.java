/*
 * Connects the style-1 "mine" home layout to MineHomeStyle1Fragment. The constructor first lets
 * the base binding handle the shared views, then looks up each required view by id, stores typed
 * references in the fragment's fields and attaches debounced click handlers. Seven views pass the
 * clicked view to onViewClicked, while order, bill, express, interaction, invoice and address each
 * call their own no-argument handler. Every clickable view is also kept privately so unbind can
 * detach its listener; unbind clears the fragment's fields, removes the listeners, lets the base
 * binding clean up last, and may run only once.
 */
package com.belvabex.mine.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.CommonPartyMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;

import com.belvabex.mine.R;

public class MineHomeStyle1Fragment_ViewBinding extends MineHomeFragment_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private MineHomeStyle1Fragment target;

  /**
   * Each view_ field holds one view that received a click listener, kept only so that unbind can
   * remove that listener again.
   */
  private View view_mine_party;

  private View view_user_info_layout;

  private View view_wallet_layout;

  private View view_red_packet_layout;

  private View view_score_layout;

  private View view_cmi_mine_group;

  private View view_cmi_mine_wait_apply;

  private View view_my_order_layout;

  private View view_my_bill_layout;

  private View view_my_express_layout;

  private View view_my_interaction_layout;

  private View view_my_invoice;

  private View view_my_address;

  public MineHomeStyle1Fragment_ViewBinding(final MineHomeStyle1Fragment target, View source) {
    // Runs first so the shared views bound by MineHomeFragment_ViewBinding are in place before the
    // style-1 views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is missing from source, and the
    // description string only names the field and method in that message. castView likewise fails
    // if the view is not a CommonPartyMenuItem.
    view = Utils.findRequiredView(source, R.id.mine_party, "field 'mMineParty' and method 'onViewClicked'");
    target.mMineParty = Utils.castView(view, R.id.mine_party, "field 'mMineParty'", CommonPartyMenuItem.class);
    view_mine_party = view;
    // The debouncing listener ignores a click that follows another debounced click too closely, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is handed over because seven different views share this one handler.
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only, so the fragment gets no field for it; the same holds for the red
    // packet, bill, interaction and address views.
    view = Utils.findRequiredView(source, R.id.user_info_layout, "method 'onViewClicked'");
    view_user_info_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_layout, "field 'walletLayout' and method 'onViewClicked'");
    target.walletLayout = Utils.castView(view, R.id.wallet_layout, "field 'walletLayout'", LinearLayout.class);
    view_wallet_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_packet_layout, "method 'onViewClicked'");
    view_red_packet_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_layout, "field 'scoreLayout' and method 'onViewClicked'");
    target.scoreLayout = Utils.castView(view, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
    view_score_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_mine_group, "field 'cmiMineGroup' and method 'onViewClicked'");
    target.cmiMineGroup = Utils.castView(view, R.id.cmi_mine_group, "field 'cmiMineGroup'", CommonMenuItem.class);
    view_cmi_mine_group = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_mine_wait_apply, "field 'cmiMineWaitApply' and method 'onViewClicked'");
    target.cmiMineWaitApply = Utils.castView(view, R.id.cmi_mine_wait_apply, "field 'cmiMineWaitApply'", CommonMenuItem.class);
    view_cmi_mine_wait_apply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each view calls its own handler, which takes no argument.
    view = Utils.findRequiredView(source, R.id.my_order_layout, "field 'myOrderLayout' and method 'clickOrderLayout'");
    target.myOrderLayout = Utils.castView(view, R.id.my_order_layout, "field 'myOrderLayout'", CommonMenuItem.class);
    view_my_order_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bill_layout, "method 'clickBillLayout'");
    view_my_bill_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBillLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_express_layout, "field 'myExpressLayout' and method 'clickExpressLayout'");
    target.myExpressLayout = Utils.castView(view, R.id.my_express_layout, "field 'myExpressLayout'", CommonMenuItem.class);
    view_my_express_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExpressLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_interaction_layout, "method 'clickInteractionLayout'");
    view_my_interaction_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInteractionLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invoice, "field 'myInvoice' and method 'clickInvoiceLayout'");
    target.myInvoice = Utils.castView(view, R.id.my_invoice, "field 'myInvoice'", CommonMenuItem.class);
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
    // These views only get fields and no click handler, so none of them is kept in a view_ field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rlPortraitGroup = Utils.findRequiredViewAsType(source, R.id.rl_portrait_group, "field 'rlPortraitGroup'", RelativeLayout.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", UamaImageView.class);
    target.tvAccountNameHint = Utils.findRequiredViewAsType(source, R.id.tv_account_name_hint, "field 'tvAccountNameHint'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.redPacketTv = Utils.findRequiredViewAsType(source, R.id.red_packet_tv, "field 'redPacketTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.umRefreshView, "field 'umRefreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    MineHomeStyle1Fragment target = this.target;
    // A second unbind throws here instead of touching listeners through references that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // All seventeen fragment fields this class assigned are nulled, so the fragment stops
    // referring to these views.
    target.titleBar = null;
    target.rlPortraitGroup = null;
    target.avatarImg = null;
    target.tvAccountNameHint = null;
    target.userNameTv = null;
    target.walletLayout = null;
    target.redPacketTv = null;
    target.moneyTv = null;
    target.scoreLayout = null;
    target.scoreTv = null;
    target.myOrderLayout = null;
    target.myExpressLayout = null;
    target.cmiMineGroup = null;
    target.cmiMineWaitApply = null;
    target.myInvoice = null;
    target.umRefreshView = null;
    target.mMineParty = null;

    // Removing each listener drops the anonymous handler that holds the fragment, and the view
    // field is then cleared as well.
    view_mine_party.setOnClickListener(null);
    view_mine_party = null;
    view_user_info_layout.setOnClickListener(null);
    view_user_info_layout = null;
    view_wallet_layout.setOnClickListener(null);
    view_wallet_layout = null;
    view_red_packet_layout.setOnClickListener(null);
    view_red_packet_layout = null;
    view_score_layout.setOnClickListener(null);
    view_score_layout = null;
    view_cmi_mine_group.setOnClickListener(null);
    view_cmi_mine_group = null;
    view_cmi_mine_wait_apply.setOnClickListener(null);
    view_cmi_mine_wait_apply = null;
    view_my_order_layout.setOnClickListener(null);
    view_my_order_layout = null;
    view_my_bill_layout.setOnClickListener(null);
    view_my_bill_layout = null;
    view_my_express_layout.setOnClickListener(null);
    view_my_express_layout = null;
    view_my_interaction_layout.setOnClickListener(null);
    view_my_interaction_layout = null;
    view_my_invoice.setOnClickListener(null);
    view_my_invoice = null;
    view_my_address.setOnClickListener(null);
    view_my_address = null;

    // Runs last so the base binding clears the shared views after this subclass has released its
    // own.
    super.unbind();
  }
}
