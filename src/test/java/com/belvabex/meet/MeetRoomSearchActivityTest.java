/*
 * Tests the meeting-room search form opened by route without extras. Each condition screen, for
 * place type and for head count, is opened through the router; a row is tapped and the chosen
 * value must appear back on the form. The date comes from a popup picker, and a submit without it
 * starts nothing. Unlike the other meet tests no token or community is stored here.
 */
package com.belvabex.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.meet.pickerview.popwindow.DatePickerPopWin;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MeetRoomSearchActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * Builds whichever activity the router started last; the intent's target is not checked, so
     * type must match it.
     */
    private static <T extends android.app.Activity> T open(Class<T> type) throws Exception {
        Intent intent = RouterTestSupport.nextStarted();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A row tap, as the adapter hands it to the screen's row listener. */
    private static void tapRow(RecyclerView list, int position) {
        ((BaseQuickAdapter<?>) list.getAdapter()).getOnRecyclerViewItemClickListener().onItemClick(null, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The search form from its route: place type, head count and date come back from their pickers; submit goes nowhere without a date. */
    @Test
    public void aUserChoosesDatePlaceAndHeadCount() throws Exception {
        ArouterUtils.startActivity("/uama_main/MeetRoomSearchActivity");
        MeetRoomSearchActivity search = open(MeetRoomSearchActivity.class);
        // The wait ends when the red view turns visible, which the test takes as the form being
        // ready.
        await(() -> search.findViewById(R.id.view_red).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.view_red).getVisibility());

        // Without a date the submit must start nothing.
        search.findViewById(R.id.submit).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());

        search.findViewById(R.id.place_layout).performClick();
        MeetConditionPlaceActivity place = open(MeetConditionPlaceActivity.class);
        RecyclerView places = place.findViewById(R.id.recycler_view);
        // The stub is expected to offer three place types; row 1 is the meeting-room type that
        // must appear on the form.
        await(() -> places.getAdapter().getItemCount() == 3);
        assertEquals(3, places.getAdapter().getItemCount());
        tapRow(places, 1);
        assertEquals("会议室", text(search, R.id.place_view));

        search.findViewById(R.id.count_layout).performClick();
        MeetConditionCountActivity count = open(MeetConditionCountActivity.class);
        RecyclerView counts = count.findViewById(R.id.recycler_view);
        // Row 0 should put the first entry of the meet_count resource array on the form, so the
        // expected text is read from resources rather than written out.
        String first = search.getResources().getStringArray(R.array.meet_count)[0];
        tapRow(counts, 0);
        assertEquals(first, text(search, R.id.count_view));

        // the date picker opens on today; its pick reaches the form and the room search
        search.findViewById(R.id.date_layout).performClick();
        ((DatePickerPopWin) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).confirmView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String today = java.time.LocalDate.now().toString();
        assertEquals(today, text(search, R.id.date_view));
        search.findViewById(R.id.submit).performClick();
        // The route started by submit must carry today's date as dateData.
        assertEquals(today, RouterTestSupport.nextStarted().getStringExtra("dateData"));
    }
}
