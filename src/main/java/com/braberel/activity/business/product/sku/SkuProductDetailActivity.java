/*
 * Shows a product's detail screen. On setup it reads the product id, order id and snapshot flag
 * from the launching intent, shows the loading view and asks the presenter for the detail and the
 * cart count. The presenter answers through the view callbacks, which switch between the loading
 * view, a no-data view, a snapshot fragment, or a top and bottom fragment pair inside a vertical
 * drag layout. The loaded detail is kept in a field that the title bar reads to decide whether
 * share, gift, both or neither appear. EventBus events re-query the detail or cart count and open
 * the cart bucket, so the activity is registered from onCreate to onDestroy.
 */
package com.braberel.activity.business.product.sku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.business.product.sku.contract.SkuProductDetailContract;
import com.braberel.activity.business.product.sku.contract.SkuProductDetailPresenter;
import com.braberel.activity.business.product.sku.di.DaggerBusinessComponent;
import com.braberel.activity.business.product.sku.event.OpenBucketEvent;
import com.braberel.activity.business.product.sku.event.RefreshDataEvent;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.vertical.VerticalSlide;
import com.belvabex.videoplayer.NiceVideoPlayerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkuProductDetailActivity extends MBaseActivity<SkuProductDetailContract.View, SkuProductDetailPresenter> implements SkuProductDetailContract.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.load_view)
    LoadView loadView;
    //    商品详情
    @BindView(R.id.detail_layout)
    FrameLayout detailLayout;
    @BindView(R.id.normal_buy_detail_layout)
    RelativeLayout normalBuyDetailLayout;

    //    商品详情切割页
    @BindView(R.id.drag_layout)
    VerticalSlide dragLayout;
    @BindView(R.id.first_layout)
    FrameLayout firstLayout;
    @BindView(R.id.second_layout)
    FrameLayout secondLayout;

    /*底部操作bar*/
    @BindView(R.id.product_shop_card_view)
    ProductShopCartView productShopCardView;

    /**
     * Both are replaced on each normal detail load; the drag listener refreshes bottomFragment
     * when the user pulls to the second page.
     */
    SkuProductDetailTopFragment topFragment;
    SkuProductDetailBottomFragment bottomFragment;

    SkuProductSnapshotFragment snapshotFragment;//商品快照页面


    /**
     * Empty defaults until initialized() reads the intent; getStringExtra returns null for a
     * missing extra, and that null is passed to the presenter as is.
     */
    private String productId = "";
    private String orderId = "";
    /**
     * Intent extra keys that a caller sets when launching this activity.
     */
    public static final String PRODUCT_ID = "productId";
    public static final String ORDER_ID = "orderId";
    public static final String SNAPSHOT = "snapShot";
    private String snapShot = "";
    /**
     * Null until the first normal detail arrives; setTitleBarMoreVisibility checks it before
     * reading the share permission.
     */
    ProductDetailInfo productDetailInfo;
    /**
     * Created anew on each share tap and kept so onActivityResult can forward results to the most
     * recent one.
     */
    SkuShareManager mSkuShareManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the subscriber methods below receive events; unregistering in
        // onDestroy stops delivery to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-queried each time the screen becomes visible, so a count changed on another screen
        // shows on return.
        mPresenter.getProductCartsCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(RefreshProductDetailEvent refreshCityEvent) {
        // Only the product id is replaced; getData reuses the orderId and snapShot read from the
        // intent.
        productId = refreshCityEvent.productId;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshShoppingCartNum(RefreshDataEvent refreshDataEvent) {
        // Only refresh events whose pageId equals 3 trigger a recount; others are ignored here.
        if (refreshDataEvent.pageId == 3) {
            mPresenter.getProductCartsCounts();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openBucket(OpenBucketEvent mOpenBucketEvent) {
        productShopCardView.openBucket(mOpenBucketEvent.id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_product_detail;
    }


    @Override
    protected void initialized() {
        // Read before getData so the presenter knows whether to load a snapshot.
        snapShot = getIntent().getStringExtra(SkuProductDetailActivity.SNAPSHOT);
        titleBar.setTitle(R.string.product_detail_title);
        // productDetailInfo is still null here, so this hides the right-hand title bar area until
        // detail arrives.
        setTitleBarMoreVisibility(false);
        productId = getIntent().getStringExtra(PRODUCT_ID);
        orderId = getIntent().getStringExtra(ORDER_ID);
        // Hides the detail layout while the request runs; the presenter's callbacks later hide the
        // loading view again.
        showLoading();
        getData();
    }

    private void getData() {
        mPresenter.getProductDetail(productId, orderId, snapShot);
        //获取购物车数量
        mPresenter.getProductCartsCounts();
    }

    @Override
    protected void initInject() {
        DaggerBusinessComponent.builder().build().inject(this);
    }

    @Override
    public void showLoading() {
        loadView.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        loadView.loading();
    }

    @Override
    public void hideLoading() {
        loadView.loadComplete();
        loadView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showNormalProductDetail(ProductDetailInfo info) {
        productDetailInfo = info;
        if (productDetailInfo != null) {
            // The gift option needs isGrant equal to 1; the share option further depends on
            // getAllowShare inside setTitleBarMoreVisibility.
            setTitleBarMoreVisibility(info.getIsGrant() == 1);
        }
        productShopCardView.setProductDetail(info);
        detailLayout.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        topFragment = SkuProductDetailTopFragment.newInstance(info);
        bottomFragment = SkuProductDetailBottomFragment.newInstance(info);
        // replace rather than add, so a repeated load, such as one after a refresh event, swaps
        // out the old fragments instead of stacking new ones over them.
        transaction.replace(R.id.first_layout, topFragment);
        transaction.replace(R.id.second_layout, bottomFragment);
        // Commits even after the activity's state is saved, avoiding an IllegalStateException at
        // the cost of the change being lost if that state is restored.
        transaction.commitAllowingStateLoss();
        dragLayout.setNextPageListener(new VerticalSlide.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                // Uses the info captured from this call, so the bottom page shows the detail
                // current when this listener was set.
                bottomFragment.refresh(info);
            }
        });
    }

    @Override
    public void showNoInternet() {
        setTitleBarMoreVisibility(false);
        detailLayout.setVisibility(View.GONE);
        loadView.setVisibility(View.GONE);
        ToastUtil.show(mContext, R.string.net_server_error);
    }

    @Override
    public void showSnapshot(ProductDetailInfo info) {
        setTitleBarMoreVisibility(false);
        titleBar.setTitle(R.string.product_detail_title_snapshot);
        detailLayout.setVisibility(View.VISIBLE);
        // Clears the container's existing child views before the snapshot fragment is added into
        // it.
        detailLayout.removeAllViews();
        snapshotFragment = SkuProductSnapshotFragment.newInstance(info);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.detail_layout, snapshotFragment).commitAllowingStateLoss();
    }

    @Override
    public void showNoDataView() {
        setTitleBarMoreVisibility(false);
        detailLayout.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        // Reuses the load view to show the empty-state image and the removed-from-shelves message.
        loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.product_has_remove_off_shelves_tip);
    }

    @Override
    public void showShopCartCount(int count) {
        productShopCardView.setProductCartNum(count);
    }

    /**
     * Chooses the title bar's right-side action from two flags, allowShare from the stored detail
     * and the isGrant argument. Both true gives a menu icon opening a share-or-gift popup; share
     * alone gives a share text button; grant alone gives a gift text button that starts buy-now;
     * neither hides the area. Passing false therefore still leaves a share button whenever the
     * stored detail allows sharing.
     */
    private void setTitleBarMoreVisibility(boolean isGrant) {
        if (productDetailInfo == null) {
            titleBar.rightLayout.setVisibility(View.GONE);
            return;
        }
        boolean isCansShare = productDetailInfo.getAllowShare();
        if (isCansShare && isGrant) {
            titleBar.customStyleWithRight(SkuProductDetailActivity.this, getString(R.string.product_detail_title), R.mipmap.dotdotdot_icon, v -> {
                //分享或者赠送弹窗
                SkuShareAanGivePop pop = new SkuShareAanGivePop(mContext, new SkuShareAanGivePop.ShareAndGiveSelectListener() {
                    @Override
                    public void share() {
                        mSkuShareManager = new SkuShareManager();
                        mSkuShareManager.share(SkuProductDetailActivity.this, productDetailInfo);
                    }

                    @Override
                    public void giveGift() {
                        productShopCardView.buyNow(true);
                    }
                });
                // Drops the popup below the tapped icon, offset 20 pixels right and 20 down.
                pop.showAsDropDown(v, 20, 20);
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        pop.setBackground(true);
                    }
                });
            });
        } else if (isCansShare) {
            titleBar.customStyleWithRightText(SkuProductDetailActivity.this, getString(R.string.product_detail_title), getString(R.string.share), v -> {
                mSkuShareManager = new SkuShareManager();
                mSkuShareManager.share(SkuProductDetailActivity.this, productDetailInfo);

            });
            titleBar.rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_money));

        } else if (isGrant) {
            titleBar.customStyleWithRightText(SkuProductDetailActivity.this, getString(R.string.product_detail_title), getString(R.string.business_to_friends), v -> {
                //立即购买
                productShopCardView.buyNow(true);
            });
            titleBar.rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_money));
        } else {
            titleBar.rightLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The video player gets the first chance to consume back; only when it reports false does
        // the activity handle it.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until a share has been started, so results arriving before any share are not
        // forwarded.
        if (mSkuShareManager != null) {
            mSkuShareManager.callback(requestCode, resultCode, data);
        }
    }
}
