/*
 * Drives the SKU product detail screen against a local BackendStub. Each test routes to the screen
 * with a product id and waits for the product name to load. It then taps buy now and checks one of
 * two outcomes: the hand-off to the confirm route with the order list, or a toast with no pay-type
 * request. setUp starts the server and stores a token before any screen is built, and tearDown
 * stops it, so each test gets its own server and request log.
 */
package com.braberel.activity.business.product.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import backend.BackendStub;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SkuProductDetailTest {
    /**
     * Started fresh in setUp. The asserts read the last request the server saw for a path, which
     * is null when no such request was made.
     */
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        // The token is written before any screen opens, so the detail screen's requests carry a
        // signed-in session.
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.TOKEN, "token-u1");
        // The confirm page is another part's screen: where it is not routed, a plain screen
        // stands at its path so that the hand-off can be read.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.putIfAbsent("/uama_main/ProductConfirmActivity",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/uama_main/productconfirmactivity", "uama_main", null, -1, Integer.MIN_VALUE)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The boolean from waitUntil is ignored here, so a condition that never holds does not fail by
     * itself; the assertions after the wait do.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * Routes by path the way app code would, then builds the activity from the intent the router
     * started, so the productId extra arrives as in a real navigation.
     */
    private SkuProductDetailActivity open(String productId) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
        SkuProductDetailActivity detail = Robolectric.buildActivity(SkuProductDetailActivity.class, RouterTestSupport.nextStarted()).setup().get();
        // The name is filled only after the detail response. Waiting for a non-empty name keeps
        // the asserts from racing the load.
        await(() -> detail.findViewById(R.id.product_name_tv) != null && ((TextView) detail.findViewById(R.id.product_name_tv)).length() > 0);
        return detail;
    }

    /** The product shows with its cart count; buy now loads the pay types and hands the order on. */
    @Test
    public void buyNowHandsTheOrderToTheConfirmPage() throws Exception {
        SkuProductDetailActivity detail = open("p1");
        assertEquals("农夫山泉桶装水", ((TextView) detail.findViewById(R.id.product_name_tv)).getText().toString());
        TextView cart = detail.findViewById(R.id.shop_cart_num);
        // The cart count is checked after its own wait, so it may arrive later than the name.
        await(() -> cart.length() > 0);
        assertEquals("3", cart.getText().toString());

        detail.findViewById(R.id.buy_now_btn).performClick();
        // Buy now starts the confirm route registered in setUp, and this reads that intent.
        Intent confirm = RouterTestSupport.nextStarted();
        // The pay-type request is already recorded by the time of the hand-off, and isGroupBuy is
        // sent as the string false.
        assertEquals("false", server.last("payType/getPayTypeByObjectId").param("isGroupBuy"));
        ArrayList<OrderListInfo> orders = (ArrayList<OrderListInfo>) confirm.getSerializableExtra("OEDER_LIST_INFO");
        assertEquals("p1", orders.get(0).getProductList().get(0).getProductId());
        // A buy-now order holds the one product, with a count of 1.
        assertEquals(1, orders.get(0).getProductList().get(0).getBuyCount());
        assertFalse(confirm.getBooleanExtra("isGroupBuy", true));
    }

    /** A product that may not be bought (limit -1) says so and is not handed on. */
    @Test
    public void productNotForSaleIsRefused() throws Exception {
        SkuProductDetailActivity detail = open("p4");
        // The refusal comes before any pay-type request, so the server's log for that path stays
        // null.
        detail.findViewById(R.id.buy_now_btn).performClick();
        assertEquals("商品暂不支持购买", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.last("payType/getPayTypeByObjectId"));
    }
}
