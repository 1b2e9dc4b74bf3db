/*
 * Tests the parking card list and the screens its rows lead to. setUp stores a token and a current
 * community, opens ParkingCardActivity through its route and waits until the stub's one card is
 * listed. Each test therefore starts from a single loaded row. row() forces layout so rows can be
 * found, and next() builds the activity that another activity started, after asserting its class.
 */
package com.braberel.activity.server.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParkingCardTest {
    private BackendStub server;
    private ParkingCardActivity cards;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        // The token and community must be set before the activity is built, because its first load
        // runs from setup and is awaited at the end of this method.
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.TOKEN, "token-u1");
        DataConstants.updateCommunity("c1", "阳光小区", "h1", "o1");
        ArouterUtils.startActivity("/uama_main/ParkingCardActivity");
        cards = Robolectric.buildActivity(ParkingCardActivity.class, RouterTestSupport.nextStarted()).setup().get();
        list = cards.findViewById(R.id.recycle_view);
        // The stub answers with exactly one card, so position 0 is the only row the tests use.
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * A RecyclerView creates row views only after measure and layout. The 20000-pixel height lays
     * out far more rows than the tests use, so findViewByPosition returns a view; it returns null
     * for a position that was not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The intent is read from the starting activity's own shadow, not the application's, because
     * these screens start the next one from their own context.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A card opens its orders; only the unpaid order offers pay, which opens the checkout. */
    @Test
    public void cardDetailPaysOnlyUnpaidOrders() throws Exception {
        assertEquals("月卡号：YK0001", ((TextView) row(list, 0).findViewById(R.id.tx_card_number)).getText().toString());
        row(list, 0).performClick();
        MineParkCardActivity detail = next(cards, MineParkCardActivity.class);
        RecyclerView orders = detail.findViewById(R.id.recycle_view_order);
        // The stub holds three orders for this card. The one at position 1 is unpaid and shows its
        // pay button, and the one at position 2 hides it.
        await(() -> orders.getAdapter().getItemCount() == 3);
        // The card id sent is the one from the tapped card row.
        assertEquals("pc1", server.last("carParkApplication").param("cardId"));

        View unpaid = row(orders, 1).findViewById(R.id.tx_pay);
        assertEquals(View.VISIBLE, unpaid.getVisibility());
        assertEquals(View.GONE, row(orders, 2).findViewById(R.id.tx_pay).getVisibility());
        unpaid.performClick();
        assertEquals(CheckoutCounterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Renewal starts the day after the card ends; the rules must be accepted before plates are checked. */
    @Test
    public void renewalChecksThePlatesOnceTheRulesAreAccepted() throws Exception {
        row(list, 0).findViewById(R.id.tx_next_buy).performClick();
        // The apply screen is started only after the screen's own work completes, so the test
        // waits for an intent before reading it.
        await(() -> shadowOf(cards).peekNextStartedActivity() != null);
        ParkingApplyActivity apply = next(cards, ParkingApplyActivity.class);
        // Both dates are shown before anything is tapped and come from the card being renewed.
        assertEquals("2026-12-21", ((TextView) apply.findViewById(R.id.tx_start_time)).getText().toString());
        assertEquals("2027-01-20", ((TextView) apply.findViewById(R.id.tx_end_time)).getText().toString());

        apply.findViewById(R.id.tv_next).performClick();
        // Tapping next before accepting the rules only shows this toast; the null check proves no
        // plate check was requested.
        assertEquals("请先阅读并同意停车规则", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("carParkApplication/carNumValid"));

        // Both the main looper's clock and real time move on 600 ms, so the next taps are not
        // rejected as coming too soon after the first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Thread.sleep(600);
        apply.findViewById(R.id.park_protocol_pr).performClick();
        // Idling after the rules checkbox tap lets any posted state change run before next is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        apply.findViewById(R.id.tv_next).performClick();
        await(() -> server.last("carParkApplication/carNumValid") != null);
        // The plate check sends the card's plate as carNum and the renewed card's id as cardId.
        assertEquals("浙A12345", server.last("carParkApplication/carNumValid").param("carNum"));
        assertEquals("pc1", server.last("carParkApplication/carNumValid").param("cardId"));
    }
}
