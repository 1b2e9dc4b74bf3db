/*
 * Walks the points mall from list to exchange. setUp stores a token, routes to the mall and waits
 * until two products and the current score have loaded, so each test starts from that state. open
 * taps a row, checks which product id the detail screen receives and builds it. From there, one
 * test goes through confirm to the order page and a refreshed score, and the other is refused for
 * too few points.
 */
package com.braberel.activity.my.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStub;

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

@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {
    private BackendStub server;
    /**
     * Built once in setUp and shared by open and both tests.
     */
    private ScoreExchangeActivity mall;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.TOKEN, "token-u1");
        ArouterUtils.startActivity("/uama_mine_app/ScoreExchangeActivity");
        mall = Robolectric.buildActivity(ScoreExchangeActivity.class, RouterTestSupport.nextStarted()).setup().get();
        list = mall.findViewById(R.id.listview);
        TextView score = mall.findViewById(R.id.current_score);
        // Two list rows and a non-empty score mark the mall as ready.
        await(() -> list.getAdapter().getCount() == 2 && score.length() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The waitUntil result is ignored, so a timeout shows only through the assertions that follow.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    private ExchangeObjActivity open(int position) {
        // getView builds a row to pass to performItemClick, and the position picks the product.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent intent = shadowOf(mall).getNextStartedActivity();
        // Row 0 must open ip1 and row 1 ip2.
        assertEquals(String.valueOf(position == 0 ? "ip1" : "ip2"), intent.getStringExtra("productId"));
        return Robolectric.buildActivity(ExchangeObjActivity.class, intent).setup().get();
    }

    /** 500 points exchange the 300-point cup: the order is kept and shown, the points drop to 200. */
    @Test
    public void exchangeWithEnoughPointsOpensTheOrder() throws Exception {
        assertEquals("500", ((TextView) mall.findViewById(R.id.current_score)).getText().toString());
        ExchangeObjActivity detail = open(0);
        TextView title = detail.findViewById(R.id.exchange_title);
        await(() -> title.length() > 0);
        detail.findViewById(R.id.btn_chosen).performClick();
        // The detail screen starts the confirm screen itself, so the intent is read from the
        // detail's shadow.
        ExchangeConfirmActivity confirm = Robolectric.buildActivity(ExchangeConfirmActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.btn_chosen).performClick();
        // peek leaves the intent queued, so it can be taken again below to build the order screen.
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals("ip1", server.last("integral/exchange").param("productId"));

        MyExchangeActivity order = Robolectric.buildActivity(MyExchangeActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        TextView code = order.findViewById(R.id.order_no);
        await(() -> code.length() > 0);
        assertEquals("JF1001", code.getText().toString());
        assertEquals("待受理", ((TextView) order.findViewById(R.id.order_state)).getText().toString());
        // The mall reloads its score on this broadcast: 500 points minus the 300-point cup gives
        // 200.
        mall.sendBroadcast(new Intent("action.refreshScore"));
        TextView score = mall.findViewById(R.id.current_score);
        await(() -> score.getText().toString().equals("200"));
        assertEquals("200", score.getText().toString());
    }

    /** A product needing more points than the user has is refused on the detail page. */
    @Test
    public void tooFewPointsAreRefused() throws Exception {
        ExchangeObjActivity detail = open(1);
        TextView title = detail.findViewById(R.id.exchange_title);
        await(() -> title.length() > 0);
        detail.findViewById(R.id.btn_chosen).performClick();
        // The refusal is only a toast, and the detail page starts no screen.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
