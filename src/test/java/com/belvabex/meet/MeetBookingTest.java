/*
 * Walks the meeting-room booking flow under Robolectric against the backend stub: the routed
 * search screen, the room list, the room detail and the session picker, then checks the requests
 * the stub recorded. setUp stores a login token and a community that the screens read; tearDown
 * stops the stub. The package-visible static helpers await, count, text and row are also used by
 * the calendar and history tests, so their behaviour is shared.
 */
package com.belvabex.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.belvabex.common.constant.DataConstants;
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

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MeetBookingTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.TOKEN, "token-u1");
        DataConstants.updateCommunity("c1", "阳光小区", "h1", "o1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * Returns zero while no adapter is attached, so a wait can poll before the list is set up.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A row view of a list, laid out. */
    static android.view.View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Fails unless the last activity started by from targets type; the intent is consumed by the
     * read.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Search, skip to the room list, open a room, tick a service, pick a free session and go on to confirm. */
    @Test
    public void aUserBooksAFreeSessionOfARoom() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("subjectId", "sub_meet");
        ArouterUtils.startActivity("/uama_main/MeetRoomSearchActivity", extras);
        MeetRoomSearchActivity search = Robolectric.buildActivity(MeetRoomSearchActivity.class, RouterTestSupport.nextStarted()).setup().get();
        search.findViewById(R.id.skip_layout).performClick();
        MeetRoomListActivity list = Robolectric.buildActivity(MeetRoomListActivity.class, RouterTestSupport.nextStarted()).setup().get();
        RecyclerView rooms = list.findViewById(R.id.recycle_view);
        await(() -> count(rooms) >= 2);
        ((BaseQuickAdapter<?>) rooms.getAdapter()).getOnRecyclerViewItemClickListener().onItemClick(null, 0);

        MeetDetailActivity detail = next(list, MeetDetailActivity.class);
        await(() -> text(detail, R.id.tx_room_name).length() > 0);
        assertEquals("1号会议室", text(detail, R.id.tx_room_name));
        RecyclerView services = detail.findViewById(R.id.recycler_view);
        row(services, 0).findViewById(R.id.layout).performClick();
        detail.findViewById(R.id.tx_submit).performClick();

        MeetChooseSessionActivity sessions = next(detail, MeetChooseSessionActivity.class);
        RecyclerView times = sessions.findViewById(R.id.recycle_session);
        await(() -> count(times) == 2);
        // The 10:00 session is held by an unpaid order in the seed.
        assertEquals(sessions.getString(R.string.reserved), ((TextView) row(times, 1).findViewById(R.id.tx_session_company)).getText().toString());
        row(times, 0).performClick();
        row(times, 1).performClick();
        sessions.findViewById(R.id.tx_next_step).performClick();

        // The wait ends on the pay-type request; the asserts after it read the last recorded
        // request of each path.
        await(() -> server.last("payType/getPayTypeByObjectId") != null);
        assertEquals("sub_meet", server.last("server/getBusinessInfo").params.get("subId"));
        assertEquals("p1", server.last("payType/getPayTypeByObjectId").params.get("placeId"));
        assertEquals(LocalDate.now().toString(), server.last("reservationPlace/getScheduleInfoByPlaceIdAndPlaceDateId").params.get("placeDate"));
    }
}
