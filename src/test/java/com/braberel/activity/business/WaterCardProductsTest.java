/*
 * Tests the water-card flow against BackendStub. A label's product grid shows the user's card
 * count and sorts by price, and its header opens the user's cards; tapping a usable card routes
 * back to a product list for that card's goods. The e-card chooser refuses a card with too few
 * conversions and returns the other. Routed intents come from RouterTestSupport.nextStarted and
 * are built into activities; await wraps waitUntil, and row lays a list out in a tall box before
 * fetching a row by adapter position.
 */
package com.braberel.activity.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.entity.EleCardInfo;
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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WaterCardProductsTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        // The token is stored through the generic string preference under the TOKEN key.
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.TOKEN, "token-u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The result of waitUntil is dropped; the assertion after each await is what fails.
        RouterTestSupport.waitUntil(condition);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // A 20000-high box lays out every row the tests use, so findViewByPosition, which gives
        // null for a position with no attached view, finds row 1 as well as row 0.
        list.layout(0, 0, 1000, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The water-card label lists its goods with the user's card header; sorting by price asks
     * for sortType 3; the header opens my cards, whose usable card opens its convertible goods.
     */
    @Test
    public void waterCardLabelListsGoodsAndOpensMyCards() throws Exception {
        // The stored water-card id and the routed subRelationId are both lb1, the case the test
        // treats as the water-card label.
        PreferenceUtils.setWaterCardId("lb1");
        Bundle bundle = new Bundle();
        bundle.putString("subRelationId", "lb1");
        bundle.putString("subName", "送水");
        ArouterUtils.startActivity("/uama_main/TagProductListActivity", bundle);
        TagProductListActivity grid = Robolectric.buildActivity(TagProductListActivity.class, RouterTestSupport.nextStarted()).setup().get();
        RecyclerView list = grid.findViewById(R.id.scroll);
        TextView cards = grid.findViewById(R.id.card_number);
        // The goods and the card header both arrive asynchronously, so the wait covers both before
        // either is read.
        await(() -> list.getAdapter().getItemCount() == 2 && cards.length() > 0);
        assertEquals("2份套餐", cards.getText().toString());
        // The first list request carries conversionSort 1.
        assertEquals("1", server.last("shopGoods/getGoodsListByLabel").param("conversionSort"));

        ViewGroup sort = grid.findViewById(R.id.tsv_sort_tab);
        // Child 2 of the sort bar is the price tab; its click must send a new list request with
        // sortType 3.
        sort.getChildAt(2).performClick();
        await(() -> "3".equals(server.last("shopGoods/getGoodsListByLabel").param("sortType")));
        // The rows are rebound after the re-sorted answer, so the first row's name is awaited,
        // then asserted because await does not fail.
        await(() -> text(row(list, 0), R.id.tv_product_name).equals("怡宝桶装水"));
        assertEquals("怡宝桶装水", text(row(list, 0), R.id.tv_product_name));

        grid.findViewById(R.id.layout_mine_card).performClick();
        MineCardActivity mine = Robolectric.buildActivity(MineCardActivity.class, RouterTestSupport.nextStarted()).setup().get();
        RecyclerView usable = mine.findViewById(R.id.recycle_view);
        // The adapter is checked for null first, since it may not be set when the wait begins.
        await(() -> usable.getAdapter() != null && usable.getAdapter().getItemCount() == 2);
        assertEquals("3/10", text(row(usable, 0), R.id.number_percent));
        row(usable, 0).performClick();
        Intent convert = RouterTestSupport.nextStarted();
        // Tapping a usable card routes back to TagProductListActivity with that card's goods id.
        assertEquals(TagProductListActivity.class.getName(), convert.getComponent().getClassName());
        assertEquals("g1", convert.getStringExtra("goodsId"));
    }

    /** A card with fewer conversions left than the order needs is refused; another is returned. */
    @Test
    public void eCardChoiceRefusesTooFewConversions() throws Exception {
        // A plain Activity is the caller, because the chooser is started for a result from an
        // activity.
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        EleCardInfo few = new EleCardInfo("0002", null, "2026-01-01", "5桶", 1, 5, "ec2", "2", "g1", false);
        EleCardInfo enough = new EleCardInfo("0001", null, "2026-01-01", "10桶", 3, 10, "ec1", "2", "g1", false);
        // The card with too few conversions is listed first, so row 0 is the card to be refused
        // and row 1 the one to be accepted.
        EleCardChooseActivity.Companion.startEleCardChooseActivityForResult(order, Arrays.asList(few, enough), "", 2);
        Intent intent = null;
        // Polls for up to 10 s of real time: each pass advances the looper 50 ms, the 10 ms sleep
        // runs in the loop's update part, and the intent is looked for on the calling activity's
        // shadow, not the application's.
        for (long end = System.currentTimeMillis() + 10_000; intent == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            intent = shadowOf(order).getNextStartedActivity();
        }
        EleCardChooseActivity choose = Robolectric.buildActivity(EleCardChooseActivity.class, intent).setup().get();
        RecyclerView list = choose.findViewById(R.id.recycle_view);

        row(list, 0).performClick();
        // The refusal is shown as the latest toast.
        assertEquals("该套餐兑换件数不足，请选择其他套餐或者支付方式", ShadowToast.getTextOfLatestToast());
        row(list, 1).performClick();
        // Accepting finishes with RESULT_OK and the chosen card's id, ec1, under cardId.
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("ec1", shadowOf(choose).getResultIntent().getStringExtra("cardId"));
    }
}
