/*
 * Drives the buy-now path of a product from its detail page through the order confirm screen to
 * either the success page or the checkout counter, against a BackendStub started fresh for each
 * test. buyNow and choosePayType bring a confirm screen to a state where it can be submitted. Each
 * test then reads what the screen shows, what it starts next, and the requests the stub kept.
 * Routes replaced with server.route last only for that test, because tearDown stops the stub and
 * setUp starts a new one with data reseeded from the files. The store-row helpers lay the screen
 * out again before each read so the row reflects the latest change.
 */
package com.braberel.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.belvabex.common.view.DateTimePickerDialog;
import com.braberel.activity.business.EleCardChooseActivity;
import com.braberel.activity.business.PayAccountView;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A product bought at once: its shop offers two ways to pay (online, cash on delivery) and none was chosen before. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        // Every test starts with this token stored under PreferenceUtils.TOKEN and community c1
        // set as the current one, both before any screen is built.
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.TOKEN, "token-u1");
        DataConstants.updateCommunity("c1", "阳光小区", "h1", "o1");
    }

    @After
    public void tearDown() {
        // Stopping frees the configured port so the next test's start can bind it at once instead
        // of going through its retries.
        server.stop();
    }

    /**
     * Returns the confirm screen only once its loading has settled. Each wait below guards a step
     * that finishes asynchronously, and skipping one lets later reads see an unfilled or disabled
     * screen.
     */
    private ProductConfirmActivity buyNow(String productId) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
        // The router only records the start, and nextStarted hands over that intent so the detail
        // screen is built as the route would open it.
        SkuProductDetailActivity detail = Robolectric.buildActivity(SkuProductDetailActivity.class, RouterTestSupport.nextStarted()).setup().get();
        // A non-empty product name is taken as the sign that the detail has loaded, so buy_now_btn
        // acts on real data.
        PaymentScreensTest.await(() -> detail.findViewById(R.id.product_name_tv) != null && ((TextView) detail.findViewById(R.id.product_name_tv)).length() > 0);
        detail.findViewById(R.id.buy_now_btn).performClick();
        ProductConfirmActivity confirm = Robolectric.buildActivity(ProductConfirmActivity.class, RouterTestSupport.nextStarted()).setup().get();
        // Both requests must have arrived before the rows can be read; server.last returns null
        // for a path until its request comes in.
        PaymentScreensTest.await(() -> server.last("goods/ecard/getUserECardInfoByProductIds") != null && server.last("order/getDefaultAddr") != null);
        // The stores' rows are filled in when the e-card lookup has answered and its loading dialog closed.
        PaymentScreensTest.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // An enabled order button marks the confirm as ready to submit.
        PaymentScreensTest.await(() -> confirm.findViewById(R.id.tv_order_at_once).isEnabled());
        // Laid out here so the store rows that later calls read with getChildAt(0) exist and are
        // bound.
        ProductConfirmTest.layout(confirm);
        return confirm;
    }

    /**
     * Opens the pay-type picker, clicks the entry whose text equals name, and checks that the
     * screen now shows it. The picker must offer exactly two entries. If none matches name,
     * nothing is clicked and the last assert fails.
     */
    private static void choosePayType(ProductConfirmActivity confirm, String name) throws Exception {
        confirm.findViewById(R.id.pay_layout).performClick();
        PaymentScreensTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter ways = picker.getListView().getAdapter();
        assertEquals(2, ways.getCount());
        for (int i = 0; i < ways.getCount(); i++) {
            // There is no break, so every matching entry is clicked; that is a single click as
            // long as the names differ.
            if (name.equals(ways.getItem(i).toString())) {
                shadowOf(picker).clickOnItem(i);
            }
        }
        assertEquals(name, ((TextView) confirm.findViewById(R.id.pay_type)).getText().toString());
    }

    /** With no way chosen the store row asks for a red packet; cash on delivery is chosen and the order goes to the success page. */
    @Test
    public void aWayIsChosenOfTheTwoAndTheOrderIsSubmitted() throws Exception {
        ProductConfirmActivity confirm = buyNow("p1");
        // Empty before any choice, which is the "none chosen before" state these tests start from.
        assertEquals("", ((TextView) confirm.findViewById(R.id.pay_type)).getText().toString());
        ListView stores = confirm.findViewById(R.id.recyclerView_products);
        assertEquals("请选择红包", ((TextView) stores.getChildAt(0).findViewById(R.id.auto_state_txt)).getText().toString());

        choosePayType(confirm, "货到付款");
        confirm.findViewById(R.id.tv_order_at_once).performClick();

        // PaymentScreensTest.next returns the confirm's next started intent, so nothing else may
        // be started between the click and this read.
        Intent next = PaymentScreensTest.next(confirm);
        assertEquals(PaySucessActivity.class.getName(), next.getComponent().getClassName());
        String orderInfo = server.last("order/insertNewOrderInShoppingCart").param("orderInfo");
        // Cash on delivery is sent in orderInfo as moneyType 0. orderInfo is passed as the assert
        // message so a failure prints the whole payload.
        assertTrue(orderInfo, orderInfo.contains("\"moneyType\":0"));
        // Read from the stub's db, which every route shares across requests; exactly one order is
        // expected after this single submit.
        assertEquals(1, server.db.getAsJsonArray("orders").size());
    }

    /** An order the server flags as abnormal (status 5) can only go on to my orders: its notice can't be dismissed. */
    @Test
    public void anAbnormalOrderCanOnlyGoOnToMyOrders() throws Exception {
        // Replaces the order route for this test only, so its answer carries abnormalStauts 5 and
        // orderId o9 instead of the usual data. The key name is kept exactly as written.
        server.route("order/insertNewOrderInShoppingCart", (r, db) -> {
            JsonObject payInfo = new JsonObject();
            payInfo.addProperty("orderId", "o9");
            payInfo.addProperty("abnormalStauts", 5);
            return payInfo;
        });
        ProductConfirmActivity confirm = buyNow("p1");
        choosePayType(confirm, "货到付款");
        confirm.findViewById(R.id.tv_order_at_once).performClick();
        // The notice is compared with the app's own string resource, so the test follows any
        // change of wording.
        String hint = confirm.getString(R.string.business_order_hint);
        PaymentScreensTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && hint.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Not cancelable means back or a touch outside can't close the notice, which leaves its
        // button as the only way on.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    /** The seeded water cards are offered in the e-card picker; paid online, the order's price with its delivery's freight goes to the checkout. */
    @Test
    public void aProductOrderPaidOnlineReachesTheCheckout() throws Exception {
        ProductConfirmActivity confirm = buyNow("p1");
        ListView stores = confirm.findViewById(R.id.recyclerView_products);
        // Before any card is picked the row prompts for a package; clicking ele_layout opens the
        // card picker as an intent.
        assertEquals("请选择套餐", ((TextView) stores.getChildAt(0).findViewById(R.id.tx_ele_card)).getText().toString());
        stores.getChildAt(0).findViewById(R.id.ele_layout).performClick();
        Intent cards = PaymentScreensTest.next(confirm);
        EleCardChooseActivity picker = Robolectric.buildActivity(EleCardChooseActivity.class, cards).setup().get();
        // The picker's list holds two cards, the ones seeded for this product.
        assertEquals(2, ((RecyclerView) picker.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        choosePayType(confirm, "在线支付");
        confirm.findViewById(R.id.tv_order_at_once).performClick();

        Intent counter = PaymentScreensTest.next(confirm);
        assertEquals(CheckoutCounterActivity.class.getName(), counter.getComponent().getClassName());
        // payBusiness "product" matches the /product suffix of the pay paths that this test and
        // the next one see.
        assertEquals("product", counter.getStringExtra("payBusiness"));
        // The check is on the prefix "25, so it accepts any formatting of that price, such as "25"
        // or "25.00". Per the test's doc, the figure includes the delivery's freight.
        assertTrue(server.last("order/insertNewOrderInShoppingCart").param("orderInfo").contains("\"orderPrice\":\"25"));

        // 确认支付 asks for the Alipay order of this order and category; Alipay answers cancelled and the order stays unpaid.
        CheckoutCounterActivity pay = Robolectric.buildActivity(CheckoutCounterActivity.class, counter).setup().get();
        // The 25 sent in the order is shown with a currency sign and two decimals.
        assertEquals("¥ 25.00", ((TextView) pay.findViewById(R.id.shouldPayMoneyView)).getText().toString());
        // One child of this layout is not a pay method, so two methods means a child count of
        // three.
        assertEquals(2, ((ViewGroup) pay.findViewById(R.id.onlinePaymentMethodsLayout)).getChildCount() - 1);
        // Sleeping past the guard lets the click count; a click sooner would be dropped as a
        // double tap.
        Thread.sleep(600); // past the double-tap guard
        pay.findViewById(R.id.confirmPaymentButton).performClick();
        PaymentScreensTest.await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The Alipay request must name the very order the stub stored and the category the
        // checkout was given.
        BackendStub.Request asked = server.last("pay/getAlipayInfo/product");
        assertEquals(server.db.getAsJsonArray("orders").get(0).getAsJsonObject().get("orderId").getAsString(), asked.param("orderId"));
        assertEquals(counter.getStringExtra("payCategory"), asked.param("payCategory"));
        assertFalse(pay.isFinishing());
        // The checkout intent was already taken by the earlier next, so null here means a
        // cancelled payment started nothing further.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    /** Once WeChat answers and the order's pay status (set by this test) says paid, the confirm opens its success page. */
    @Test
    public void aPaidOrderGoesToTheSuccessPage() throws Exception {
        // The status route is overridden so the order reads as paid, with success "1".
        server.route("pay/getPayStatus/product", (r, db) -> {
            JsonObject paid = new JsonObject();
            paid.addProperty("success", "1");
            return paid;
        });
        ProductConfirmActivity confirm = buyNow("p1");
        choosePayType(confirm, "在线支付");
        confirm.findViewById(R.id.tv_order_at_once).performClick();
        Intent counter = PaymentScreensTest.next(confirm);
        CheckoutCounterActivity pay = Robolectric.buildActivity(CheckoutCounterActivity.class, counter).setup().get();
        // Sends the broadcast in which a WeChat answer arrives, with errCode 0, so the checkout
        // asks for the status without going through the WeChat SDK.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("WXRESULT_ACTION").putExtra("errCode", 0));
        PaymentScreensTest.await(pay::isFinishing);
        assertEquals(counter.getStringExtra("orderId"), server.last("pay/getPayStatus/product").param("orderId"));
        // Hands the checkout's result back to the confirm as onActivityResult would, since two
        // separately built activities don't pass results to each other here.
        shadowOf(confirm).receiveResult(counter, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals(PaySucessActivity.class.getName(), PaymentScreensTest.next(confirm).getComponent().getClassName());
    }

    /** The store's row, bound again after a change. */
    private static View store(ProductConfirmActivity confirm) {
        // Laid out again on each call so the row read is the one bound after the latest change,
        // not one from before it.
        ProductConfirmTest.layout(confirm);
        return ((ListView) confirm.findViewById(R.id.recyclerView_products)).getChildAt(0);
    }

    private static void chooseDelivery(ProductConfirmActivity confirm, int item) {
        store(confirm).findViewById(R.id.tx_store_delivery).performClick();
        // The delivery choices are views in the latest dialog, and item is the id of the one to
        // click.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    private static String submit(ProductConfirmActivity confirm) throws Exception {
        // Waits out the screen's double-tap guard so repeated submits in one test are not dropped.
        // It returns the latest toast, which can still be an earlier one if this click shows none.
        Thread.sleep(600);
        confirm.findViewById(R.id.tv_order_at_once).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A pick-up-only product starts picked up at the store: refused without a time, then without an address; with both the order carries them. */
    @Test
    public void aPickUpOrderIsSubmittedWithItsTimeAndAddress() throws Exception {
        ProductConfirmActivity confirm = buyNow("p5");
        choosePayType(confirm, "货到付款");
        // This product begins with pick-up at the store as its delivery, with no time and no
        // address set.
        assertEquals("到店自提", ((TextView) store(confirm).findViewById(R.id.tx_store_delivery)).getText().toString());
        // Refusals come as toasts, one at a time: the time is checked before the address.
        assertEquals("请选择服务时间", submit(confirm));

        store(confirm).findViewById(R.id.tx_store_time).performClick();
        // The picker's positive button accepts the time it offers by default. The main looper is
        // then idled so the chosen value reaches the row before it is read.
        PaymentScreensTest.await(() -> ShadowDialog.getLatestDialog() instanceof DateTimePickerDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date and the slot share one line on the row but are sent as the separate orderDate
        // and orderTime fields asserted at the end.
        assertEquals("2026-12-18 14:00-15:00", ((TextView) store(confirm).findViewById(R.id.tx_store_time)).getText().toString());
        assertEquals("请选择自提地址", submit(confirm));

        store(confirm).findViewById(R.id.tx_store_address).performClick();
        // Waits until the address list replaces the time picker as the latest dialog, then clicks
        // its second entry.
        PaymentScreensTest.await(() -> !(ShadowDialog.getLatestDialog() instanceof DateTimePickerDialog));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking an entry asks the stub for that store's address, here for store s2, and the
        // answer becomes the row's text.
        assertEquals("s2", server.last("shop/store/address").param("storeId"));
        assertEquals("人民路12号花艺小店", ((TextView) store(confirm).findViewById(R.id.tx_store_address)).getText().toString());
        // The toast is not read: this submit is expected to pass, which the next started intent
        // confirms.
        submit(confirm);

        assertEquals(PaySucessActivity.class.getName(), PaymentScreensTest.next(confirm).getComponent().getClassName());
        String orderInfo = server.last("order/insertNewOrderInShoppingCart").param("orderInfo");
        assertTrue(orderInfo, orderInfo.contains("\"orderDate\":\"2026-12-18\",\"orderTime\":\"14:00-15:00\"")
                && orderInfo.contains("\"deliveryType\":\"3\"") && orderInfo.contains("\"pickUpAddress\":\"人民路12号花艺小店\""));
    }

    /** The order starts with the first delivery offered and its freight; the one chosen brings its own, and this product's service at home then asks for a time. */
    @Test
    public void theTotalFollowsTheDeliveryChosen() throws Exception {
        // The expected total is 55 with the first delivery offered and 60 after choosing the
        // other. The switch adds 5, the gap between the two freights, with the price unchanged.
        ProductConfirmActivity confirm = buyNow("p6");
        PayAccountView account = confirm.findViewById(R.id.account_view);
        assertEquals(55.0, account.getTotalMoney(), 0.001);
        // The service-time row stays hidden under the first delivery; only the one chosen later
        // asks for a time.
        assertEquals(View.GONE, store(confirm).findViewById(R.id.tx_store_time).getVisibility());

        chooseDelivery(confirm, R.id.pop_2);
        assertEquals(60.0, account.getTotalMoney(), 0.001);
        choosePayType(confirm, "货到付款");
        // The submit is refused for want of a service time, with the same toast the pick-up order
        // gave.
        assertEquals("请选择服务时间", submit(confirm));
    }
}
