/*
 * Renders the upper part of a product detail screen from a ProductDetailInfo that newInstance
 * stores in the fragment arguments. initialized reads the product back and calls
 * showProductDetail, which fills the picture/video pager, the price and service rows, the store
 * block, the latest comment and the exchange-card list. Two network calls fill parts of the screen
 * later: one fills the exchange-card list, and one fills the group-buy section. The fragment
 * registers on the default EventBus in onCreate and unregisters in onDestroy, so it receives
 * toggle-layout events and GroupJoinEvent in between. joinGroup can act only after the group-buy
 * response has stored mGroupOrderGoodsInfo.
 */
package com.braberel.activity.business.product.sku;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.activity.business.OnlineShoppingActivity;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.product.sku.event.GroupJoinEvent;
import com.braberel.activity.business.product.sku.event.OpenBucketEvent;
import com.braberel.activity.business.product.sku.event.ProductEvent;
import com.braberel.adapter.ProductItemChargeAdpter;
import com.braberel.net.BusinessCircleService;
import com.belvabex.common.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.view.CustomDigitalClock;
import com.belvabex.common.view.MessageDialog;
import com.braberel.view.StarsLayout;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.GiveDetailBean;
import com.belvabex.common.entity.ProductComment;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.TypeSortView;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 商品详情界面上面的内容部分
 */
public class SkuProductDetailTopFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance, which writes the product, and initialized, which reads it
     * back; the two must use the same key.
     */
    private static final String ARG_PRODUCT_INFO = "product_info";


    @BindView(R.id.vPager)
    ViewPager vPager;
    @BindView(R.id.video_picture_layout)
    FrameLayout videoPictureLayout;
    @BindView(R.id.enter_the_store_btn)
    TextView enterTheStoreBtn;
    @BindView(R.id.share_btn)
    TextView shareBtn;
    @BindView(R.id.customer_service_phone_btn)
    TextView customerServicePhoneBtn;
    @BindView(R.id.store_info_layout)
    RelativeLayout storeInfoLayout;
    /**
     * Pager pages created lazily by showPictureAndVideo and reused through refresh on later calls;
     * showVideoPage also drives the video page directly.
     */
    ProductDetailVideoFragment videoFragment;
    ProductDetailPictureFragment pictureFragment;
    @BindView(R.id.toggle_video_tv)
    TextView toggleVideoTv;
    @BindView(R.id.toggle_picture_tv)
    TextView togglePictureTv;
    @BindView(R.id.toggle_layout)
    LinearLayout toggleLayout;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.product_price_tv)
    TextView productPriceTv;
    @BindView(R.id.product_original_price_tv)
    TextView productOriginalPriceTv;
    @BindView(R.id.freight_tv)
    TextView freightTv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.product_parameter_tv)
    TextView productParameterTv;
    /**
     * Product currently shown, set from the arguments in initialized or replaced by refresh; the
     * show methods and click handlers all read from it.
     */
    private ProductDetailInfo productDetailInfo;
    /**
     * Private copy of the product cover images that is handed to the picture page.
     */
    private ArrayList<String> picturesList;
    private String videoUrl;
    private ProductEvent.SetToggleLayoutParamsEvent event;
    @BindView(R.id.promotion_state_tv)
    TextView promotionStateTv;
    @BindView(R.id.clock_count_down)
    CustomDigitalClock clockCountDown;
    @BindView(R.id.promotion_price_tv)
    TextView promotionPriceTv;
    @BindView(R.id.promotion_layout)
    LinearLayout promotionLayout;
    @BindView(R.id.post_free_msg_tv)
    TextView postFreeMsgTv;
    @BindView(R.id.post_free_key_tv)
    TextView postFreeKeyTv;
    @BindView(R.id.post_free_layout)
    LinearLayout postFreeLayout;
    @BindView(R.id.limit_buy_msg_tv)
    TextView limitBuyMsgTv;
    @BindView(R.id.limit_buy_layout)
    LinearLayout limitBuyLayout;
    @BindView(R.id.support_invoice_tv)
    TextView supportInvoiceTv;
    @BindView(R.id.support_invoice_key_tv)
    TextView supportInvoiceKeyTv;
    @BindView(R.id.support_invoice_layout)
    LinearLayout supportInvoiceLayout;
    @BindView(R.id.enough_gift_msg_tv)
    TextView enoughGiftMsgTv;
    @BindView(R.id.enough_gift_key_tv)
    TextView enoughGiftKeyTv;
    @BindView(R.id.enough_gift_layout)
    LinearLayout enoughGiftLayout;
    @BindView(R.id.sold_number_tv)
    TextView soldNumberTv;
    @BindView(R.id.group_layout)
    LinearLayout groupLayout;
    @BindView(R.id.group_recycler_view)
    RecyclerView groupRecyclerView;
    @BindView(R.id.group_num)
    TextView groupNum;
    @BindView(R.id.stars_layout)
    StarsLayout starsLayout;
    @BindView(R.id.last_comment_num_tv)
    TextView lastCommentNumTv;
    @BindView(R.id.commentator_head_portrait_img)
    UamaImageView commentatorHeadPortraitImg;
    @BindView(R.id.commentator_name_tv)
    TextView commentatorNameTv;
    @BindView(R.id.comment_msg_tv)
    TextView commentMsgTv;
    @BindView(R.id.last_comment_layout)
    LinearLayout lastCommentLayout;
    @BindView(R.id.good_comment_rate_tv)
    TextView goodCommentRateTv;
    @BindView(R.id.store_cover_img)
    UamaImageView storeCoverImg;
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.store_tag1_tv)
    TextView storeTag1Tv;
    @BindView(R.id.store_tag2_tv)
    TextView storeTag2Tv;
    @BindView(R.id.store_tag3_tv)
    TextView storeTag3Tv;
    /**
     * Created on each share click and kept so onActivityResult can forward results to the share
     * flow it started.
     */
    private SkuShareManager mSkuShareManager;
    /**
     * Set only after a successful group-buy request that returned data; joinGroup does nothing
     * while it is null.
     */
    GroupOrderGoodsInfo mGroupOrderGoodsInfo;
    @BindView(R.id.label_recycler_view)
    RecyclerView mLabelRecyclerView;

    @BindView(R.id.card_add_layout)
    View card_add_layout;
    @BindView(R.id.tx_see_all)
    TextView tx_see_all;
    @BindView(R.id.tx_card_hint)
    TextView tx_card_hint;
    /**
     * Bound through the R class of the com.belvabex.base module instead of this app's R, so the id
     * must exist in that module's resources.
     */
    @BindView(com.belvabex.base.R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * An empty public constructor lets the framework re-create the fragment; data reaches it only
     * through the arguments set in newInstance.
     */
    public SkuProductDetailTopFragment() {
    }

    /**
     * The product goes into the arguments as a Serializable, so it survives fragment re-creation
     * and is read again in initialized.
     */
    public static SkuProductDetailTopFragment newInstance(ProductDetailInfo productDetailInfo) {
        SkuProductDetailTopFragment fragment = new SkuProductDetailTopFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT_INFO, productDetailInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only swaps the stored product, which click handlers read from then on; the views are drawn
     * from it only when showProductDetail runs.
     */
    public void refresh(ProductDetailInfo productDetailInfo) {
        this.productDetailInfo = productDetailInfo;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the two @Subscribe methods receive events
        // for the whole time between these callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Layout resource handed to BaseFragment; every @BindView id above must exist in it or in
        // the views it includes.
        return R.layout.fragment_sku_product_top;
    }

    @Override
    protected void initialized() {
        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance; productDetailInfo then keeps any value given by refresh.
        if (getArguments() != null) {
            productDetailInfo = (ProductDetailInfo) getArguments().getSerializable(ARG_PRODUCT_INFO);
        }
        // Draws every section once the views are bound; with a null product nothing is drawn.
        showProductDetail();
    }

    /**
     * The null check here covers all sections, because each show method below reads fields of
     * productDetailInfo directly.
     */
    private void showProductDetail() {
        if (productDetailInfo == null) {
            return;
        }
        showPictureAndVideo();
        showProductBaseInfo();
        showStoreInfo();
        // The comment may be null; showLastComment hides its section in that case.
        showLastComment(productDetailInfo.getLastComment());
        // Starts a network request, so the exchange-card section appears only after the response
        // arrives.
        showCardInfo();
    }

    private void showPictureAndVideo() {
        ArrayList<Fragment> list = new ArrayList<>();
        // Clears the pager's current page views before the new adapter and page list are set.
        vPager.removeAllViews();
        // Picture page is added only when the product has cover images; the list is copied into
        // picturesList first.
        boolean hasPicture = CollectionUtils.hasData(productDetailInfo.getProductCoverimgs());
        if (hasPicture) {
            picturesList = new ArrayList<>();
            picturesList.addAll(productDetailInfo.getProductCoverimgs());
            if (pictureFragment == null) {
                pictureFragment = ProductDetailPictureFragment.newInstance(picturesList);
            } else {
                pictureFragment.refresh(picturesList);
            }
            list.add(pictureFragment);
        }


        // An empty or null video URL means the product has no video page.
        videoUrl = productDetailInfo.getProductVideoUrl();
        boolean hasVideo = !TextUtils.isEmpty(videoUrl);
        if (hasVideo) {
            if (videoFragment == null) {
                videoFragment = ProductDetailVideoFragment.newInstance(videoUrl, productDetailInfo.getProductCoverimg());
            } else {
                videoFragment.refresh(videoUrl);
            }
            // The video page is inserted at index 0, so with both kinds the order is [video,
            // pictures]; onPageSelected and showVideoPage rely on the video sitting at position 0.
            list.add(0, videoFragment);
        }
        // One empty title per page, so the title array length always matches the page count, for
        // example two entries for [video, pictures].
        String[] strings = new String[list.size()];
        // The pager uses this fragment's child fragment manager, so its pages share this
        // fragment's lifecycle.
        CommonFragmentStateAdapter stateAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), list, strings);
        // A fresh adapter is built on every call from the current list.
        vPager.setAdapter(stateAdapter);
        // Swiping keeps the toggle buttons in step: landing on position 0 runs
        // showVideoPage(true), any other position runs showVideoPage(false).
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showVideoPage(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Toggle buttons appear only when both a video and pictures exist; with a single kind
        // there is nothing to switch, and with neither the whole media area is hidden.
        if (hasPicture && hasVideo) {
            videoPictureLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.VISIBLE);
        } else if (hasPicture) {
            videoPictureLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.GONE);
        } else if (hasVideo) {
            videoPictureLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.GONE);
        } else {
            videoPictureLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it changes view layout parameters; the bottom distance is 45
     * dp when the event reports the controller view as visible, otherwise 15 dp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setToggleLayoutParams(ProductEvent.SetToggleLayoutParamsEvent event) {
        this.event = event;
        setToggleLayout(event.isControllerViewVisible() ? 45f : 15f);
    }

    /**
     * 设置视频和图片切换按钮距底部的距离(dp)
     */
    private void setToggleLayout(float distanceBottom) {
        // The new params are copied from the current ones so width and height stay the same; only
        // the bottom margin and the gravity change.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(toggleLayout.getLayoutParams());
        // The dp distance from the caller is converted to pixels before it is used as the bottom
        // margin.
        layoutParams.setMargins(0, 0, 0, Utils.dpToPx(mContext, distanceBottom));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        toggleLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it the default bus would keep a reference to
        // the destroyed fragment and keep calling its subscribers.
        EventBus.getDefault().unregister(this);
    }

    private void showProductBaseInfo() {
        if (productDetailInfo == null) {
            return;
        }
        // Regular price, original price and freight come next; the promotion block further down
        // may hide one of the two prices again.
        productNameTv.setText(productDetailInfo.getProductName());
        //商品价格
        productPriceTv.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(productDetailInfo.getProductPrice()), productDetailInfo.getProductUnit(), true));
        //商品原价格
        productOriginalPriceTv.setText(ProductUtils.getPriceStyle(productDetailInfo.getProductOriginalPrice(), productDetailInfo.getProductUnit()));
        // Strike-through is added to the view's paint flags; the others, such as anti-aliasing, stay.
        productOriginalPriceTv.setPaintFlags(productOriginalPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //产品邮费
        if ("2".equals(productDetailInfo.getDeliverySetting())) {
            // Freight line, shown only for delivery setting "2": a delivery type exactly "3" hides
            // it, a type containing "1" shows the freight money, and otherwise a type containing
            // "2" shows the onsite service charge. "1" is checked first, so a type holding both
            // "1" and "2" shows only freight. If no case matches, the visibility is left as it
            // was.
            if (StringUtils.newString(productDetailInfo.getDeliveryType()).equals("3")) {
                freightTv.setVisibility(View.GONE);
            } else if (StringUtils.newString(productDetailInfo.getDeliveryType()).indexOf("1") != -1) {
                freightTv.setText(getString(R.string.product_detail_freight_str, StringUtils.withSpaceMoney(ProductUtils.getPriceString(productDetailInfo.getFreightMoney()))));
                freightTv.setVisibility(View.VISIBLE);
            } else if (StringUtils.newString(productDetailInfo.getDeliveryType()).indexOf("2") != -1) {
                freightTv.setText(getString(R.string.product_detail_service_charge_str, StringUtils.withSpaceMoney(ProductUtils.getPriceString(productDetailInfo.getOnsiteServiceExpense()))));
                freightTv.setVisibility(View.VISIBLE);
            }
        } else {
            freightTv.setVisibility(View.GONE);
        }
        //显示规格信息
        if (CollectionUtils.hasData(productDetailInfo.getSpecificationList())) {
            // The parameter row is shown only when specifications exist, because tapping it opens
            // the specification dialog.
            productParameterTv.setVisibility(View.VISIBLE);
        } else {
            productParameterTv.setVisibility(View.GONE);
        }
        //销售数量
        soldNumberTv.setText(getString(R.string.product_detail_sold_str, productDetailInfo.getProductSold() + ""));

        //显示商品标签
        boolean hasLabel = CollectionUtils.hasData(productDetailInfo.getLabelList());
        // Label list is hidden when empty; otherwise it uses a flow layout, a spacing decoration
        // and a simple adapter.
        mLabelRecyclerView.setVisibility(hasLabel ? View.VISIBLE : View.GONE);
        if (hasLabel) {
            mLabelRecyclerView.setLayoutManager(new FlowLayoutManager(mContext, true));
            mLabelRecyclerView.addItemDecoration(new LabelSpaceItemDecoration());
            // Each label string is bound to the R.id.label text of one item view.
            mLabelRecyclerView.setAdapter(new BaseQuickAdapter<String>(R.layout.fragment_sku_product_label_item, productDetailInfo.getLabelList()) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.label, item);
                }
            });
        }

        //是否显示line
        boolean flagLine = false;
        //包邮
        if ("2".equals(productDetailInfo.getDeliverySetting())) {
            // Free-shipping row for delivery types containing "1". If both the freight and the
            // minimum amount are non-zero and the minimum is positive, a threshold message is
            // shown, for example minimum 99 and freight 10. A negative minimum hides the row. If
            // either value is zero, shipping is shown as fully free.
            if (StringUtils.newString(productDetailInfo.getDeliveryType()).indexOf("1") != -1) {
                if (productDetailInfo.getFreightMoney() != 0 && productDetailInfo.getMinMoney() != 0) {
                    //商家设置了免邮额度
                    if (productDetailInfo.getMinMoney() > 0) {
                        postFreeLayout.setVisibility(View.VISIBLE);
                        postFreeMsgTv.setText(getString(R.string.product_detail_post_free_str, ProductUtils.getFreightMoney(productDetailInfo.getMinMoney()), ProductUtils.getFreightMoney(productDetailInfo.getFreightMoney())));
                        flagLine = true;
                    } else {
                        postFreeLayout.setVisibility(View.GONE);
                    }
                } else {
                    //完全包邮
                    postFreeLayout.setVisibility(View.VISIBLE);
                    postFreeMsgTv.setText(R.string.product_detail_post_free_all);
                    flagLine = true;
                }
            }
            // Runs after the freight block and writes the same postFreeLayout and postFreeMsgTv,
            // so for a delivery type containing both "1" and "2" the onsite-service message
            // replaces the freight message.
            if (StringUtils.newString(productDetailInfo.getDeliveryType()).indexOf("2") != -1) {
                //上门服务费
                if (StringUtils.stringToDouble(productDetailInfo.getOnsiteServiceExpense()) != 0 && productDetailInfo.getOnsiteFreeService() != 0) {
                    // Positive free-service threshold with a non-zero service expense gives the
                    // threshold message; a negative threshold hides the row; a zero expense or
                    // threshold shows the fully-free service text.
                    if (productDetailInfo.getOnsiteFreeService() > 0) {
                        postFreeLayout.setVisibility(View.VISIBLE);
                        postFreeMsgTv.setText(getString(R.string.product_detail_service_free_str, ProductUtils.getFreightMoney(productDetailInfo.getOnsiteFreeService()), ProductUtils.getFreightMoney(productDetailInfo.getOnsiteServiceExpense())));
                        flagLine = true;
                    } else {
                        postFreeLayout.setVisibility(View.GONE);
                    }
                } else {
                    postFreeMsgTv.setText(R.string.product_detail_service_free_all);
                    postFreeLayout.setVisibility(View.VISIBLE);
                    flagLine = true;
                }
            }
        } else {
            postFreeLayout.setVisibility(View.GONE);
        }
        //限购
        if (productDetailInfo.getProductLimitopt() == -1) {
            limitBuyLayout.setVisibility(View.VISIBLE);
            limitBuyMsgTv.setText("商品暂不支持购买");
        } else if (productDetailInfo.getProductLimitopt() == 0) {
            limitBuyLayout.setVisibility(View.GONE);
        } else {
            limitBuyLayout.setVisibility(View.VISIBLE);
            limitBuyMsgTv.setText(getString(R.string.product_detail_limit_buy_str, productDetailInfo.getProductLimitopt() + ""));
            flagLine = true;
        }
        //发票
        if (productDetailInfo.getIsInvoice() == 1) {
            supportInvoiceLayout.setVisibility(View.VISIBLE);
            flagLine = true;
        } else {
            supportInvoiceLayout.setVisibility(View.GONE);
        }
        //满赠
        if (TextUtils.isEmpty(productDetailInfo.getGiveTitle())) {

            // An empty gift title hides the whole gift row, whether or not gift details exist.
            enoughGiftLayout.setVisibility(View.GONE);
        } else {
            enoughGiftLayout.setVisibility(View.VISIBLE);

            // Each gift detail is turned into text by getGiveContent and joined with a full-width
            // comma, so two entries A and B become "A，B"; with no details a fixed string is shown
            // instead.
            if (CollectionUtils.hasData(productDetailInfo.getGiveDetail())) {
                // Each element is cast to GiveDetailBean before its text is read.
                String[] lst = new String[productDetailInfo.getGiveDetail().size()];
                for (int i = 0; i < productDetailInfo.getGiveDetail().size(); i++) {
                    lst[i] = ((GiveDetailBean) productDetailInfo.getGiveDetail().get(i)).getGiveContent(mContext);
                }
                enoughGiftMsgTv.setText(TextUtils.join("，", lst));
            } else {
                enoughGiftMsgTv.setText(R.string.red_package_brought_out);
            }
            flagLine = true;
        }

        //设置line是否显示
        line.setVisibility(flagLine ? View.VISIBLE : View.GONE);

        // Activity modes 1, 2 and 3 show the promotion banner; any other mode hides it and resets
        // the regular price style.
        if (productDetailInfo.getIsJoinActivity() == 1 || productDetailInfo.getIsJoinActivity() == 2 || productDetailInfo.getIsJoinActivity() == 3) {
            //限时活动
            promotionLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(productDetailInfo.getDiscountCompareTime())) {
                // The end time must be a numeric string; Long.parseLong throws
                // NumberFormatException for any other text, while an empty value leaves the clock
                // unset.
                clockCountDown.setEndTime(Long.parseLong(productDetailInfo.getDiscountCompareTime()));
            }

            // Status 1 shows the regular price and hides the original price, status 2 does the
            // reverse, and both show the discount price in the banner; any other status hides the
            // banner and shows both prices.
            if (productDetailInfo.getActivityStatus() == 1) {
                promotionStateTv.setText(R.string.from_the_start_of_promotion);
                promotionLayout.setBackgroundColor(Color.parseColor("#FF6648"));
                promotionPriceTv.setText(ProductUtils.getPriceStyle(productDetailInfo.getDiscountPrice(), productDetailInfo.getProductUnit()));
                productPriceTv.setVisibility(View.VISIBLE);
                productOriginalPriceTv.setVisibility(View.GONE);
            } else if (productDetailInfo.getActivityStatus() == 2) {
                promotionStateTv.setText(R.string.from_the_end_of_promotion);
                promotionLayout.setBackgroundColor(Color.parseColor("#FF3939"));
                promotionPriceTv.setText(ProductUtils.getPriceStyle(productDetailInfo.getDiscountPrice(), productDetailInfo.getProductUnit()));
                productPriceTv.setVisibility(View.GONE);
                productOriginalPriceTv.setVisibility(View.VISIBLE);
            } else {
                promotionLayout.setVisibility(View.GONE);
                productPriceTv.setVisibility(View.VISIBLE);
                productOriginalPriceTv.setVisibility(View.VISIBLE);
            }
            // The group-buy section applies only to activity mode 3 with status 2; its content and
            // list then arrive through getGroupOrderGoodsInfo.
            boolean showGroup = productDetailInfo.getIsJoinActivity() == 3
                    && productDetailInfo.getActivityStatus() == 2;
            groupLayout.setVisibility(showGroup ? View.VISIBLE : View.GONE);
            if (showGroup) {
                getGroupOrderGoodsInfo(productDetailInfo);
            }

        } else {
            //非限时活动，把promotionLayout隐藏
            promotionLayout.setVisibility(View.GONE);
            productPriceTv.setVisibility(View.VISIBLE);
            // Passing 0 clears every paint flag on the regular price, including any
            // strike-through, before its color is set.
            productPriceTv.setPaintFlags(0);
            productPriceTv.setTextColor(ContextCompat.getColor(getContext(), R.color.product_red));

            productOriginalPriceTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询兑换卡的商品
     */
    private void showCardInfo() {
        // Hidden first, so the section appears only when the request below returns at least one
        // item.
        card_add_layout.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // Requests the first page of 20 items, sorted by the comprehensive type and filtered by
        // goods type "1" and this product's goods id.
        params.put("curPage", String.valueOf(1));
        params.put("pageSize", String.valueOf(20));
        params.put("sortType", Utils.getSortType(TypeSortView.Type.comprehensive));
        params.put("goodsType", "1");
        params.put("goodsId", productDetailInfo.getGoodsId());
        Call<SimplePagedListResp<ProductDetailInfo>> call = RetrofitManager.createService(BusinessCircleService.class).getConversionList(params);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                super.onSuccess(call, response);
                // A null or empty result list leaves the section hidden.
                List<ProductDetailInfo> resultList = response.getData().getResultList();
                if (!ListUtils.isNull(resultList)) {
                    card_add_layout.setVisibility(View.VISIBLE);
                    tx_card_hint.setText(productDetailInfo.getSpecialDeclare());
                    // At most two items are shown: for example, 5 results keep 2 and show "see
                    // all", 2 results keep 2 and hide it, and 1 result keeps 1.
                    int size = resultList.size() >= 2 ? 2 : 1;
                    if (resultList.size() > 2) {
                        tx_see_all.setVisibility(View.VISIBLE);
                    } else {
                        tx_see_all.setVisibility(View.GONE);
                    }
                    // subList keeps only the first one or two entries, which are handed to the
                    // grid adapter.
                    resultList = resultList.subList(0, size);
                    recycle_view.setLayoutManager(new GridLayoutManager(mContext, 2));
                    ProductItemChargeAdpter adpter = new ProductItemChargeAdpter(mContext, resultList);
                    recycle_view.setAdapter(adpter);
                    // "See all" opens the tag product list for this goods id, with the
                    // convertible-goods flag set and a fixed subtitle.
                    tx_see_all.setOnClickListener(view -> {
                        Bundle bd = new Bundle();
                        bd.putBoolean("isConvertGood", true);
                        bd.putString("goodsId", productDetailInfo.getGoodsId());
                        bd.putString("subName", "可兑换商品");
                        ArouterUtils.startActivity("/uama_main/TagProductListActivity", bd);
                    });


                }
            }
        });
    }

    /**
     * 查询拼团商品信息
     */
    private void getGroupOrderGoodsInfo(final ProductDetailInfo detailInfo) {
        // The group-buy data is looked up by the discount product id, not by the goods id.
        Call<SimpleResp<GroupOrderGoodsInfo>> call =
                RetrofitManager.createService(BusinessApiService.class).getGroupOrderGoodsInfo(detailInfo.getDiscountProductId());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<GroupOrderGoodsInfo>>() {
            @Override
            public void onError(Call<SimpleResp<GroupOrderGoodsInfo>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                try {
                    // A failed request hides the group section; any exception thrown while doing
                    // so is ignored.
                    groupLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(Call<SimpleResp<GroupOrderGoodsInfo>> call, SimpleResp<GroupOrderGoodsInfo> response) {
                // A response without data hides the group section and leaves mGroupOrderGoodsInfo
                // unchanged.
                final GroupOrderGoodsInfo info = response.getData();
                if (info == null) {
                    groupLayout.setVisibility(View.GONE);
                    return;
                }
                // Stored for joinGroup and posted as a sticky event, so EventBus subscribers that
                // register later still receive the latest info.
                mGroupOrderGoodsInfo = info;
                EventBus.getDefault().postSticky(info);
                // Replaces the promotion price set earlier with the member-count text followed by
                // the same styled discount price.
                promotionPriceTv.setText(new SpannableStringBuilder(String.format(getString(R.string.group_buy_user_counts), info.getMaxMemberCount()))
                        .append(ProductUtils.getPriceStyle(productDetailInfo.getDiscountPrice(), productDetailInfo.getProductUnit())));

                List<GroupBooking> groupListVList = info.getGroupListVList();
                // Without any open groups the section is hidden, and the joining count and list
                // are not filled.
                if (groupListVList == null || groupListVList.size() == 0) {
                    groupLayout.setVisibility(View.GONE);
                    return;
                }
                groupNum.setText(String.format(getString(R.string.user_counts_joining_group_buy),
                        info.getJoinUserCount()));
                // Looked up in the host activity's view tree rather than through the bound views;
                // tapping it opens the group booking page with the group id and goods id.
                getActivity().findViewById(R.id.group_child_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", info.getDiscountGroupId());
                        bundle.putString("goodsId", productDetailInfo.getGoodsId());
                        ArouterUtils.startActivity("/uama_main/GroupBookingActivity", bundle);
                    }
                });

                // At most the first two open groups are listed: 3 groups become the first two,
                // while 2 or fewer are all kept.
                List<GroupBooking> list = new ArrayList<>();
                if (groupListVList.size() > 2) {
                    list.add(groupListVList.get(0));
                    list.add(groupListVList.get(1));
                } else {
                    list.addAll(groupListVList);
                }
                groupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                groupRecyclerView.setAdapter(new RecycleCommonAdapter<GroupBooking>(mContext, list, R.layout.sku_waiting_group_item2) {
                    @Override
                    public void convert(RecycleCommonViewHolder holder, final GroupBooking item, int position) {
                        // Rows whose group head is missing get no name, count, avatar or click
                        // listener.
                        if (item.getGroupHeadBean() == null) {
                            return;
                        }
                        holder.setText(R.id.name, item.getGroupHeadBean().getNickname())
                                .setText(R.id.num, String.format(getString(R.string.group_buy_short_people),
                                        item.getNeedMemberCount()));
                        ((UamaImageView) holder.getView(R.id.head)).setImage(item.getGroupHeadBean().getHeadPicName());
                        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // Row taps go through the bus; this fragment's joinGroup receives
                                // the event and decides what to do.
                                EventBus.getDefault().post(new GroupJoinEvent(item.getGroupBuyingId()));
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 加入团开团
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinGroup(GroupJoinEvent event) {

        // Ignored until a group-buy response has been stored.
        if (mGroupOrderGoodsInfo == null) {
            return;
        }

        // Status 0 posts OpenBucketEvent with the tapped group id, 1 shows the unpaid-order
        // dialog, and 2 or 3 show the existing-group dialog; any other status does nothing.
        if (mGroupOrderGoodsInfo.getStatus() == 0) {
            //开团
            EventBus.getDefault().post(new OpenBucketEvent(event.id));
        } else if (mGroupOrderGoodsInfo.getStatus() == 1) {
            //有未支付的订单
            //弹窗
            hasNotPayOrder();
        } else if (mGroupOrderGoodsInfo.getStatus() == 2 || mGroupOrderGoodsInfo.getStatus() == 3) {
            //有其它拼团的订单
            hasGroupOrder();
        }
    }


    /**
     * 有未支付的订单  前往我的订单页
     */
    private void hasNotPayOrder() {
        // Two-button dialog: index 1 opens the order list with NEW_TASK and SINGLE_TOP and
        // finishes the host activity, while any other index only closes the dialog.
        MessageDialog.showDoubleConfirmDialog(getActivity(), mContext.getString(R.string.you_has_no_pay_order),
                mContext.getString(R.string.quick_pay_order), mContext.getString(R.string.go_to_pay),
                mContext.getString(R.string.has_know),
                new MessageDialog.DialogDoubleConfirmClickListener() {
                    @Override
                    public void confirm(int index) {
                        if (index == 1){
                            ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * 有其它拼团的订单  提示用户, 不做跳转
     */
    private void hasGroupOrder() {
        // Single-button notice with an empty title; its confirm callback is empty, so the user
        // stays on this page.
        MessageDialog.showSingleConfirmDialog(getActivity(), "",
                getString(R.string.tips_has_group_buy_new_line),
                mContext.getString(R.string.has_know), new MessageDialog.DialogConfirmClickListener() {
                    @Override
                    public void confirm() {

                    }
                });
    }


    /**
     * A null comment hides the section; otherwise the count, avatar, name, star score and text are
     * filled.
     */
    private void showLastComment(ProductComment lastComment) {
        if (lastComment == null) {
            lastCommentLayout.setVisibility(View.GONE);
            return;
        }
        lastCommentLayout.setVisibility(View.VISIBLE);
        lastCommentNumTv.setText(getString(R.string.product_detail_comment_str, lastComment.getAppraiseCount() + ""));
        commentatorHeadPortraitImg.setImage(lastComment.getHeadPicName());
        commentatorNameTv.setText(lastComment.getNickName());
        starsLayout.setBlingStar(lastComment.getProductScore());
        commentMsgTv.setText(lastComment.getAppraiseContent());
        //评论内容为空时显示默认文案
        if (TextUtils.isEmpty(lastComment.getAppraiseContent())) {
            // An empty comment text is replaced by a default string after the raw text was set
            // above.
            commentMsgTv.setText(R.string.product_comment_reply_null);
        }

    }

    /**
     * Store block: logo, name, up to three labels, favorable rate, and the share button, which is
     * always hidden here.
     */
    private void showStoreInfo() {
        if (productDetailInfo == null) {
            return;
        }
        storeCoverImg.setImage(productDetailInfo.getStoreLogo());
        storeNameTv.setText(productDetailInfo.getStoreName());
        StringBuilder sb = new StringBuilder();
        storeTag1Tv.setVisibility(View.GONE);
        // Up to the first three store labels are joined with " | " into storeTag1Tv alone, so
        // ["A","B","C","D"] becomes "A | B | C"; with no labels the view stays hidden.
        if (CollectionUtils.hasData(productDetailInfo.getStoreLabelList())) {
            sb.append(productDetailInfo.getStoreLabelList().get(0));
            storeTag1Tv.setVisibility(View.VISIBLE);
            if (productDetailInfo.getStoreLabelList().size() > 1) {
                sb.append(" | " + productDetailInfo.getStoreLabelList().get(1));
            }
            if (productDetailInfo.getStoreLabelList().size() > 2) {
                sb.append(" | " + productDetailInfo.getStoreLabelList().get(2));
            }
            storeTag1Tv.setText(sb.toString());
        }

        // The favorable rate string is shown exactly as the server returned it.
        goodCommentRateTv.setText(productDetailInfo.getFavorableRate());
        //隐藏分享按钮
        shareBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.toggle_video_tv, R.id.toggle_picture_tv})
    public void onViewClickedToggle(View view) {
        // The two toggle buttons call showVideoPage with true for video and false for pictures,
        // the same path a page swipe takes.
        switch (view.getId()) {
            case R.id.toggle_video_tv:
                showVideoPage(true);
                break;
            case R.id.toggle_picture_tv:
                showVideoPage(false);
                break;
        }
    }

    /**
     * Switches button backgrounds, plays or pauses the video, moves the toggle buttons and changes
     * the pager page, in that order.
     */
    private void showVideoPage(boolean show) {
        float distance = 15f;
        if (show) {

            // While the video's bottom controls are visible, the toggle buttons sit at 45 dp
            // instead of 15 dp.
            if (videoFragment.getBottomVisible()) {
                distance = 45f;
            }

            toggleVideoTv.setBackgroundResource(R.drawable.product_detail_toggle_on);
            togglePictureTv.setBackgroundResource(R.drawable.product_detail_toggle_off);
            // Resumes the video when its page is selected; the picture branch pauses it instead.
            videoFragment.onResumeStatus();
        } else {

            toggleVideoTv.setBackgroundResource(R.drawable.product_detail_toggle_off);
            togglePictureTv.setBackgroundResource(R.drawable.product_detail_toggle_on);
            if (videoFragment != null) {
                videoFragment.pause();
            }
        }

        // The bottom margin is applied on every switch, so the buttons always match the chosen
        // page.
        setToggleLayout(distance);

        try {
            if (show) {
                // The video, when present, is page 0, so showing it selects index 0. Showing
                // pictures moves to index 1 only from index 0, which leaves a picture page that is
                // already selected unchanged. Exceptions from the pager are ignored.
                vPager.setCurrentItem(0);
            } else {
                if (vPager.getCurrentItem() == 0) {
                    vPager.setCurrentItem(1);
                }
            }
        } catch (Exception e) {
        }

    }

    @OnClick({R.id.all_comment_btn, R.id.enter_the_store_btn, R.id.share_btn,
            R.id.customer_service_phone_btn, R.id.product_parameter_tv,
            R.id.store_info_layout})
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped before any navigation or dialog starts.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.all_comment_btn:
                // Opens the full comment list for this product id.
                ArouterUtils.startActivity("/uama_main/ProductCommentActivity", "product_id", productDetailInfo.getProductId());
                break;
            case R.id.enter_the_store_btn:
            // The store button and the whole store block both open the store shopping page,
            // passing the store id under the key "subCommunityId".
            case R.id.store_info_layout:
                Intent intent = new Intent(mContext, OnlineShoppingActivity.class);
                intent.putExtra("subCommunityId", productDetailInfo.getStoreId());
                startActivity(intent);
                break;
            case R.id.share_btn:
                // A new manager is created for each share, and the field keeps the latest one for
                // onActivityResult.
                mSkuShareManager = new SkuShareManager();
                mSkuShareManager.share(getActivity(), productDetailInfo);
                break;
            case R.id.customer_service_phone_btn:
                // Dials the store phone number with an empty first argument.
                new PhoneUtils(mContext).makeCall("", productDetailInfo.getStorePhone());
                break;
            case R.id.product_parameter_tv:
                // The dialog opens only when specifications exist, and the analytics event is
                // logged only after it is shown.
                if (productDetailInfo != null) {
                    if (CollectionUtils.hasData(productDetailInfo.getSpecificationList())) {
                        SkuProductParameterDialogFragment.newInstance(productDetailInfo.getSpecificationList())
                                .show(getChildFragmentManager(), "parameterDialogFragment");
                        LotuseeAndUmengUtils.onV40Event(mContext, "GoodsDetail_ProductParameters_Click");
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded only after a share has created the manager, and they go
        // to the most recently created one.
        if (mSkuShareManager != null) {
            mSkuShareManager.callback(requestCode, resultCode, data);
        }
    }
}
