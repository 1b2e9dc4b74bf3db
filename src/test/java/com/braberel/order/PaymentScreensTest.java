/*
 * Drives payment screens against a BackendStub. Each test starts a screen either by route through
 * ArouterUtils, taking the intent from RouterTestSupport.nextStarted, or by an explicit intent. It
 * then builds the screen with Robolectric, clicks through it and checks toasts, dialogs, activity
 * results and the requests the stub recorded. A screen that opens another is followed by building
 * the next activity from the intent it started. The static await, next and shows helpers are also
 * used by ProductConfirmTest.
 */
package com.braberel.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.bulter.tenement.PaymentMainActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.mine.party.PartyDuesActivity;
import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.braberel.activity.server.SelectMyAddressActivity;
import com.braberel.activity.server.checkoutcounter.PartyCheckoutCounterActivity;
import com.braberel.activity.server.give.GiveShareActivity;
import com.braberel.domain.PayInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Unlike waitFor in the other tests, the outcome of waitUntil is ignored, so a timeout
        // lets the test go on and fail at the following assertion instead.
        RouterTestSupport.waitUntil(condition);
    }

    /** The next screen started from an activity or, by route, from the application. */
    public static Intent next(Activity from) throws InterruptedException {
        // The one-element array lets the lambda hand back the intent it found. Each poll checks
        // the activity first, then the application, where route-started screens are recorded.
        // getNextStartedActivity consumes what it returns, so each intent is taken only once.
        Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null
                || (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /**
     * Depth-first search of the view tree that returns true at the first TextView whose whole text
     * equals the given string; partial matches do not count, and a null view gives false because
     * instanceof fails.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Dues ordered on the dues screen go to the party checkout; Alipay here answers cancelled. */
    @Test
    public void partyDuesArePaidAtTheCheckoutWhereAlipayAnswersCancelled() throws Exception {
        ArouterUtils.startActivity("/uama_mine/PartyDuesActivity", new Bundle());
        PartyDuesActivity dues = Robolectric.buildActivity(PartyDuesActivity.class, RouterTestSupport.nextStarted()).setup().get();
        // The date field filling in shows the screen's initial load has finished before the amount
        // is typed.
        await(() -> ((TextView) dues.findViewById(R.id.mDateView)).length() > 0);
        ((EditText) dues.findViewById(R.id.mMoneyInput)).setText("20");
        dues.findViewById(R.id.mPayBtn).performClick();

        Intent intent = next(dues);
        assertEquals(PartyCheckoutCounterActivity.class.getName(), intent.getComponent().getClassName());
        PartyCheckoutCounterActivity counter = Robolectric.buildActivity(PartyCheckoutCounterActivity.class, intent).setup().get();
        // The entered amount of 20 reaches the checkout formatted with two decimals.
        assertEquals("¥ 20.00", ((TextView) counter.findViewById(R.id.shouldPayMoneyView)).getText().toString());
        assertTrue(shows(counter.findViewById(R.id.onlinePaymentMethodsLayout), "支付宝支付"));
        counter.findViewById(R.id.confirmPaymentButton).performClick();

        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // The pay request carries the dues order id, and after the cancelled answer the checkout
        // stays open for another try.
        assertEquals("pd1", server.last("pay/getAlipayInfo/partyDues").param("orderId"));
        assertFalse(counter.isFinishing());
    }

    /** An amount that is not a number is refused before any pay request. */
    @Test
    public void theCheckoutRefusesAnAmountThatIsNotANumber() throws Exception {
        // Method 1 is the only payment method offered, and the amount passed in is "abc".
        ArrayList<Integer> methods = new ArrayList<>();
        methods.add(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartyCheckoutCounterActivity.class)
                .putExtras(PartyCheckoutCounterActivity.Companion.createParamBundle("pd1", "partyDues", "abc", methods));
        PartyCheckoutCounterActivity counter = Robolectric.buildActivity(PartyCheckoutCounterActivity.class, intent).setup().get();
        counter.findViewById(R.id.confirmPaymentButton).performClick();
        // Idling the looper for half a second lets any posted click handling run, so the toast
        // check and the absence of a pay request are not read too early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("支付金额有误", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("pay/getAlipayInfo/partyDues"));
    }

    /** A gift order's share button fetches its gift page and offers it to WeChat friends. */
    @Test
    public void aGiftOrderIsSharedWithItsGiftPage() throws Exception {
        Bundle extras = new Bundle();
        // PayInfo is built from JSON with only the order id set.
        extras.putSerializable("orderInfo", new Gson().fromJson("{\"orderId\":\"o7\"}", PayInfo.class));
        ArouterUtils.startActivity("/uama_main/GiveShareActivity", extras);
        GiveShareActivity share = Robolectric.buildActivity(GiveShareActivity.class, RouterTestSupport.nextStarted()).setup().get();
        share.findViewById(R.id.btn_give_share).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("o7", server.last("grant/givingPage").param("orderId"));
        // The dialog's message has to contain the gift page path carrying the same order id that
        // was sent to the server.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("/grant/give?orderId=o7"));
    }

    @Test
    public void thePropertyFeeScreenIsTitledWithItsSubject() {
        // The subject name extra becomes the title text; the title bar also has to show the record
        // entry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMainActivity.class).putExtra("subjectName", "物业费");
        PaymentMainActivity fees = Robolectric.buildActivity(PaymentMainActivity.class, intent).setup().get();
        assertTrue(shows(fees.findViewById(R.id.title_bar), "物业费"));
        assertTrue(shows(fees.findViewById(R.id.title_bar), "记录"));
    }

    /** The address list shows the user's checked houses, the current one ticked; a tap returns its row. */
    @Test
    public void aTappedAddressIsReturnedByItsRow() {
        // Three houses are given, one with isExamine 0; the list shows only two, so the unchecked
        // house is left out.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"u1\",\"ownerAssetList\":["
                + "{\"communityName\":\"阳光小区\",\"roomName\":\"1幢101\",\"isExamine\":1,\"userType\":1},"
                + "{\"communityName\":\"阳光小区\",\"roomName\":\"2幢202\",\"isExamine\":0,\"userType\":3},"
                + "{\"communityName\":\"月亮小区\",\"roomName\":\"3幢303\",\"isExamine\":1,\"userType\":3}]}", UserInfo.class));
        // Position 1 marks the current house; the second row shown is the third house, because the
        // unchecked one is skipped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMyAddressActivity.class).putExtra("position", 1);
        SelectMyAddressActivity select = Robolectric.buildActivity(SelectMyAddressActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(R.id.recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        assertEquals("月亮小区3幢303", ((TextView) second.findViewById(R.id.shop_list_sort_text)).getText().toString());
        // userType 3 shows the tenant label on the second row.
        assertEquals("租客", ((TextView) second.findViewById(R.id.tx_type)).getText().toString());
        // Tapping row 0 sets RESULT_OK with position 0, the row index, in the result intent.
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(0, shadowOf(select).getResultIntent().getIntExtra("position", -1));
    }
}
