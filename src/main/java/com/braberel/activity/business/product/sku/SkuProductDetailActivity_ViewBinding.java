/*
 * Looks up each view field of the detail activity in a source view and assigns it, and clears
 * those fields again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source, and a lookup fails at construction if a required id is absent or has the wrong
 * type.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.vertical.VerticalSlide;

public class SkuProductDetailActivity_ViewBinding implements Unbinder {
    private SkuProductDetailActivity target;

    public SkuProductDetailActivity_ViewBinding(SkuProductDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SkuProductDetailActivity_ViewBinding(SkuProductDetailActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // Ids come from several R classes: title_bar from the base module, load_view from the
        // update module, the rest from the app.
        target.loadView = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.load_view, "field 'loadView'", LoadView.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.detail_layout, "field 'detailLayout'", FrameLayout.class);
        target.normalBuyDetailLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.normal_buy_detail_layout, "field 'normalBuyDetailLayout'", RelativeLayout.class);

        target.dragLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.drag_layout, "field 'dragLayout'", VerticalSlide.class);
        target.firstLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.first_layout, "field 'firstLayout'", FrameLayout.class);
        target.secondLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.second_layout, "field 'secondLayout'", FrameLayout.class);

        target.productShopCardView = Utils.findRequiredViewAsType(source, com.braberel.R.id.product_shop_card_view, "field 'productShopCardView'", ProductShopCartView.class);
    }

    @Override
    public void unbind() {
        SkuProductDetailActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.loadView = null;

        target.detailLayout = null;
        target.normalBuyDetailLayout = null;

        target.dragLayout = null;
        target.firstLayout = null;
        target.secondLayout = null;

        target.productShopCardView = null;
    }
}
