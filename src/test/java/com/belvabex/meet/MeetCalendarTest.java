/*
 * Checks that a date picked in a room's calendar reaches the session screen. The test navigates
 * from the routed search screen through the room list and detail to the session picker, then opens
 * the calendar for a result. Activities built separately with Robolectric do not pass results to
 * each other, so the calendar's result code and intent are fed back into the session screen by
 * hand. It reuses MeetBookingTest's static wait and view helpers.
 */
package com.belvabex.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MeetCalendarTest {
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

    /** The day on the sessions screen opens the room's calendar; a date picked there is the day shown. */
    @Test
    public void aDatePickedInTheCalendarIsShownOnTheSessionsScreen() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("subjectId", "sub_meet");
        ArouterUtils.startActivity("/uama_main/MeetRoomSearchActivity", extras);
        MeetRoomSearchActivity search = Robolectric.buildActivity(MeetRoomSearchActivity.class, RouterTestSupport.nextStarted()).setup().get();
        search.findViewById(R.id.skip_layout).performClick();
        MeetRoomListActivity list = Robolectric.buildActivity(MeetRoomListActivity.class, RouterTestSupport.nextStarted()).setup().get();
        RecyclerView rooms = list.findViewById(R.id.recycle_view);
        MeetBookingTest.await(() -> MeetBookingTest.count(rooms) >= 2);
        ((BaseQuickAdapter<?>) rooms.getAdapter()).getOnRecyclerViewItemClickListener().onItemClick(null, 0);
        // Unlike the booking test, no service is ticked before submit.
        MeetDetailActivity detail = Robolectric.buildActivity(MeetDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        MeetBookingTest.await(() -> MeetBookingTest.text(detail, R.id.tx_room_name).length() > 0);
        detail.findViewById(R.id.tx_submit).performClick();
        MeetChooseSessionActivity sessions = Robolectric.buildActivity(MeetChooseSessionActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The day label must be filled before it is clicked to open the calendar.
        MeetBookingTest.await(() -> MeetBookingTest.text(sessions, R.id.tx_show_day).length() > 0);

        sessions.findViewById(R.id.frame_show_day).performClick();
        // Taken as a for-result start so the request can be answered later with receiveResult,
        // which matches it by this intent.
        ShadowActivity.IntentForResult forResult = shadowOf(sessions).getNextStartedActivityForResult();
        assertEquals(MeetCalendarActivity.class.getName(), forResult.intent.getComponent().getClassName());
        MeetCalendarActivity calendar = Robolectric.buildActivity(MeetCalendarActivity.class, forResult.intent).setup().get();
        ListView dates = calendar.findViewById(R.id.list_date);
        // The calendar is expected to list seven days for place p1; position 0 is today, so
        // clicking position 2 picks today plus two days, the value computed below as picked.
        MeetBookingTest.await(() -> dates.getAdapter().getCount() == 7);
        assertEquals("p1", server.last("reservationPlace/getAllPlaceDateByPlaceId").param("placeId"));
        // performItemClick needs a row view; getView builds one from the adapter because the
        // ListView was never laid out.
        dates.performItemClick(dates.getAdapter().getView(2, null, dates), 2, 2);
        assertTrue(calendar.isFinishing());

        String picked = LocalDate.now().plusDays(2).toString();
        // Delivers the calendar's result to the session screen, which then shows the picked day
        // and asks for its schedule.
        shadowOf(sessions).receiveResult(forResult.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        // startsWith lets the label carry more text after the date without failing the wait.
        MeetBookingTest.await(() -> MeetBookingTest.text(sessions, R.id.tx_show_day).startsWith(picked));
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        assertEquals(picked, server.last("reservationPlace/getScheduleInfoByPlaceIdAndPlaceDateId").param("placeDate"));
    }
}
