/*
 * Finds and stores every view SkuProductDetailTopFragment uses on the product detail's upper page,
 * such as the media pager, price and promotion rows, group, comment, store and card areas. It also
 * wires eight clickable views to the fragment. The two media toggles call onViewClickedToggle, and
 * the six other views call onViewClicked. Each handler gets the tapped view, so the fragment tells
 * the clicks apart by view. Each lookup is required, so the layout must contain every id. unbind
 * clears every field and listener once, and a second call throws.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.belvabex.common.view.UamaImageView;
import com.braberel.view.CustomDigitalClock;
import com.braberel.view.StarsLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

/**
 * Binds SkuProductDetailTopFragment's views and clicks (written in the form of the generated
 * bindings beside it).
 */
public class SkuProductDetailTopFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind. After that, a second call finds null here and throws.
   */
  private SkuProductDetailTopFragment target;

  /**
   * The view_ fields hold the clickable views only so unbind can detach their listeners.
   * all_comment_btn has no fragment field, so its view is known only here.
   */
  private View view_toggle_video_tv;

  private View view_toggle_picture_tv;

  private View view_all_comment_btn;

  private View view_enter_the_store_btn;

  private View view_share_btn;

  private View view_customer_service_phone_btn;

  private View view_product_parameter_tv;

  private View view_store_info_layout;

  /**
   * The only constructor takes an explicit source view, which should be the fragment's inflated
   * root.
   */
  public SkuProductDetailTopFragment_ViewBinding(final SkuProductDetailTopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails fast: it throws when the id is missing or when the view cannot
    // be cast to the given class.
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
    target.videoPictureLayout = Utils.findRequiredViewAsType(source, R.id.video_picture_layout, "field 'videoPictureLayout'", FrameLayout.class);
    target.toggleLayout = Utils.findRequiredViewAsType(source, R.id.toggle_layout, "field 'toggleLayout'", LinearLayout.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.productPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'productPriceTv'", TextView.class);
    target.productOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.product_original_price_tv, "field 'productOriginalPriceTv'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freightTv'", TextView.class);
    // Bound with findRequiredView alone, so this field is a plain View and no type is checked.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.promotionStateTv = Utils.findRequiredViewAsType(source, R.id.promotion_state_tv, "field 'promotionStateTv'", TextView.class);
    // The countdown clock and the promotion views are bound the same way as plain fields. Showing
    // or hiding them is left to the fragment.
    target.clockCountDown = Utils.findRequiredViewAsType(source, R.id.clock_count_down, "field 'clockCountDown'", CustomDigitalClock.class);
    target.promotionPriceTv = Utils.findRequiredViewAsType(source, R.id.promotion_price_tv, "field 'promotionPriceTv'", TextView.class);
    target.promotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'promotionLayout'", LinearLayout.class);
    target.postFreeMsgTv = Utils.findRequiredViewAsType(source, R.id.post_free_msg_tv, "field 'postFreeMsgTv'", TextView.class);
    target.postFreeKeyTv = Utils.findRequiredViewAsType(source, R.id.post_free_key_tv, "field 'postFreeKeyTv'", TextView.class);
    target.postFreeLayout = Utils.findRequiredViewAsType(source, R.id.post_free_layout, "field 'postFreeLayout'", LinearLayout.class);
    target.limitBuyMsgTv = Utils.findRequiredViewAsType(source, R.id.limit_buy_msg_tv, "field 'limitBuyMsgTv'", TextView.class);
    target.limitBuyLayout = Utils.findRequiredViewAsType(source, R.id.limit_buy_layout, "field 'limitBuyLayout'", LinearLayout.class);
    target.supportInvoiceTv = Utils.findRequiredViewAsType(source, R.id.support_invoice_tv, "field 'supportInvoiceTv'", TextView.class);
    target.supportInvoiceKeyTv = Utils.findRequiredViewAsType(source, R.id.support_invoice_key_tv, "field 'supportInvoiceKeyTv'", TextView.class);
    target.supportInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.support_invoice_layout, "field 'supportInvoiceLayout'", LinearLayout.class);
    target.enoughGiftMsgTv = Utils.findRequiredViewAsType(source, R.id.enough_gift_msg_tv, "field 'enoughGiftMsgTv'", TextView.class);
    target.enoughGiftKeyTv = Utils.findRequiredViewAsType(source, R.id.enough_gift_key_tv, "field 'enoughGiftKeyTv'", TextView.class);
    target.enoughGiftLayout = Utils.findRequiredViewAsType(source, R.id.enough_gift_layout, "field 'enoughGiftLayout'", LinearLayout.class);
    target.soldNumberTv = Utils.findRequiredViewAsType(source, R.id.sold_number_tv, "field 'soldNumberTv'", TextView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    // Both recycler views below are only found here; their layout managers and adapters are set
    // elsewhere.
    target.groupRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recycler_view, "field 'groupRecyclerView'", RecyclerView.class);
    target.groupNum = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'groupNum'", TextView.class);
    target.starsLayout = Utils.findRequiredViewAsType(source, R.id.stars_layout, "field 'starsLayout'", StarsLayout.class);
    target.lastCommentNumTv = Utils.findRequiredViewAsType(source, R.id.last_comment_num_tv, "field 'lastCommentNumTv'", TextView.class);
    target.commentatorHeadPortraitImg = Utils.findRequiredViewAsType(source, R.id.commentator_head_portrait_img, "field 'commentatorHeadPortraitImg'", UamaImageView.class);
    target.commentatorNameTv = Utils.findRequiredViewAsType(source, R.id.commentator_name_tv, "field 'commentatorNameTv'", TextView.class);
    target.commentMsgTv = Utils.findRequiredViewAsType(source, R.id.comment_msg_tv, "field 'commentMsgTv'", TextView.class);
    target.lastCommentLayout = Utils.findRequiredViewAsType(source, R.id.last_comment_layout, "field 'lastCommentLayout'", LinearLayout.class);
    target.goodCommentRateTv = Utils.findRequiredViewAsType(source, R.id.good_comment_rate_tv, "field 'goodCommentRateTv'", TextView.class);
    target.storeCoverImg = Utils.findRequiredViewAsType(source, R.id.store_cover_img, "field 'storeCoverImg'", UamaImageView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.storeTag1Tv = Utils.findRequiredViewAsType(source, R.id.store_tag1_tv, "field 'storeTag1Tv'", TextView.class);
    target.storeTag2Tv = Utils.findRequiredViewAsType(source, R.id.store_tag2_tv, "field 'storeTag2Tv'", TextView.class);
    target.storeTag3Tv = Utils.findRequiredViewAsType(source, R.id.store_tag3_tv, "field 'storeTag3Tv'", TextView.class);
    target.mLabelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'mLabelRecyclerView'", RecyclerView.class);
    // Another untyped binding, like line: any view type with this id is accepted.
    target.card_add_layout = Utils.findRequiredView(source, R.id.card_add_layout, "field 'card_add_layout'");
    target.tx_see_all = Utils.findRequiredViewAsType(source, R.id.tx_see_all, "field 'tx_see_all'", TextView.class);
    target.tx_card_hint = Utils.findRequiredViewAsType(source, R.id.tx_card_hint, "field 'tx_card_hint'", TextView.class);
    // This id is resolved from another module's R class, so that module's layout ids must be
    // present in the merged layout.
    target.recycle_view = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    // For the views that are both fields and click targets, the view is found once and then cast
    // for the field. The same object gets the listener, so the field and the click source are the
    // same view.
    view = Utils.findRequiredView(source, R.id.toggle_video_tv, "field 'toggleVideoTv' and method 'onViewClickedToggle'");
    target.toggleVideoTv = Utils.castView(view, R.id.toggle_video_tv, "field 'toggleVideoTv'", TextView.class);
    view_toggle_video_tv = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a double tap on a toggle switches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, so the fragment can tell the video toggle from the picture
        // toggle.
        target.onViewClickedToggle(p0);
      }
    });
    // Goes to the same handler as the video toggle, so onViewClickedToggle has to check which view
    // was tapped.
    view = Utils.findRequiredView(source, R.id.toggle_picture_tv, "field 'togglePictureTv' and method 'onViewClickedToggle'");
    target.togglePictureTv = Utils.castView(view, R.id.toggle_picture_tv, "field 'togglePictureTv'", TextView.class);
    view_toggle_picture_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedToggle(p0);
      }
    });
    // The only click target without a field: the fragment sees this button only as the view passed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.all_comment_btn, "method 'onViewClicked'");
    view_all_comment_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, every clickable view goes to onViewClicked, which therefore has to branch on
    // the passed view to tell the store, share, phone, parameter and store-info taps apart.
    view = Utils.findRequiredView(source, R.id.enter_the_store_btn, "field 'enterTheStoreBtn' and method 'onViewClicked'");
    target.enterTheStoreBtn = Utils.castView(view, R.id.enter_the_store_btn, "field 'enterTheStoreBtn'", TextView.class);
    view_enter_the_store_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", TextView.class);
    view_share_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_phone_btn, "field 'customerServicePhoneBtn' and method 'onViewClicked'");
    target.customerServicePhoneBtn = Utils.castView(view, R.id.customer_service_phone_btn, "field 'customerServicePhoneBtn'", TextView.class);
    view_customer_service_phone_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_parameter_tv, "field 'productParameterTv' and method 'onViewClicked'");
    target.productParameterTv = Utils.castView(view, R.id.product_parameter_tv, "field 'productParameterTv'", TextView.class);
    view_product_parameter_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The store info area is cast to RelativeLayout, so the layout must declare it as one or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.store_info_layout, "field 'storeInfoLayout' and method 'onViewClicked'");
    target.storeInfoLayout = Utils.castView(view, R.id.store_info_layout, "field 'storeInfoLayout'", RelativeLayout.class);
    view_store_info_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, after the fragment's view is gone, so the fragment no longer
   * holds views from a destroyed hierarchy.
   */
  @Override
  public void unbind() {
    SkuProductDetailTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields means a listener or a second unbind never finds a
    // half-cleared binding through this object.
    this.target = null;

    // Fields are cleared in a different order than they were bound, and nothing depends on that
    // order.
    target.vPager = null;
    target.videoPictureLayout = null;
    target.enterTheStoreBtn = null;
    target.shareBtn = null;
    target.customerServicePhoneBtn = null;
    target.storeInfoLayout = null;
    target.toggleVideoTv = null;
    target.togglePictureTv = null;
    target.toggleLayout = null;
    target.productNameTv = null;
    target.productPriceTv = null;
    target.productOriginalPriceTv = null;
    target.freightTv = null;
    target.line = null;
    target.productParameterTv = null;
    target.promotionStateTv = null;
    target.clockCountDown = null;
    target.promotionPriceTv = null;
    target.promotionLayout = null;
    target.postFreeMsgTv = null;
    target.postFreeKeyTv = null;
    target.postFreeLayout = null;
    target.limitBuyMsgTv = null;
    target.limitBuyLayout = null;
    target.supportInvoiceTv = null;
    target.supportInvoiceKeyTv = null;
    target.supportInvoiceLayout = null;
    target.enoughGiftMsgTv = null;
    target.enoughGiftKeyTv = null;
    target.enoughGiftLayout = null;
    target.soldNumberTv = null;
    target.groupLayout = null;
    target.groupRecyclerView = null;
    target.groupNum = null;
    target.starsLayout = null;
    target.lastCommentNumTv = null;
    target.commentatorHeadPortraitImg = null;
    target.commentatorNameTv = null;
    target.commentMsgTv = null;
    target.lastCommentLayout = null;
    target.goodCommentRateTv = null;
    target.storeCoverImg = null;
    target.storeNameTv = null;
    target.storeTag1Tv = null;
    target.storeTag2Tv = null;
    target.storeTag3Tv = null;
    target.mLabelRecyclerView = null;
    target.card_add_layout = null;
    target.tx_see_all = null;
    target.tx_card_hint = null;
    target.recycle_view = null;
    // Removing each listener drops the anonymous listener's captured reference to the fragment. A
    // view that outlives unbind therefore does not keep the fragment reachable.
    view_toggle_video_tv.setOnClickListener(null);
    view_toggle_video_tv = null;
    view_toggle_picture_tv.setOnClickListener(null);
    view_toggle_picture_tv = null;
    view_all_comment_btn.setOnClickListener(null);
    view_all_comment_btn = null;
    view_enter_the_store_btn.setOnClickListener(null);
    view_enter_the_store_btn = null;
    view_share_btn.setOnClickListener(null);
    view_share_btn = null;
    view_customer_service_phone_btn.setOnClickListener(null);
    view_customer_service_phone_btn = null;
    view_product_parameter_tv.setOnClickListener(null);
    view_product_parameter_tv = null;
    // Last of the eight; after this the binding holds no views and no target.
    view_store_info_layout.setOnClickListener(null);
    view_store_info_layout = null;
  }
}
