/*
 * Drives the party-dues screens through their routes against a stub backend: paying the current
 * month, picking a month in the calendar, and listing paid months. open is public and static, and
 * other test classes reuse it together with waitFor. Each follow-up screen is built from the
 * intent its predecessor started, taken from RouterTestSupport.nextStarted.
 */
package com.belvabex.mine.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.utils.ArouterUtils;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PartyDuesActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /** Navigates by route as the app does and builds the screen that the route started. */
    public static <T extends Activity> T open(String path, Bundle extras, Class<T> type) throws Exception {
        // The route starts the activity first and nextStarted then hands back that intent, so
        // these two calls must keep this order.
        ArouterUtils.startActivity(path, extras);
        Intent intent = RouterTestSupport.nextStarted();
        // Fails straight away if the path resolves to another class, before any screen is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void paysTheCurrentMonthOnlyWithAtLeastItsDues() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("title", "党费缴纳");
        PartyDuesActivity a = open("/uama_mine/PartyDuesActivity", extras, PartyDuesActivity.class);
        // The date view stays empty until the screen has loaded its data, so its first text marks
        // the load as done.
        waitFor(() -> text(a, R.id.mDateView).length() > 0);
        assertEquals("党费缴纳", text(a, R.id.title_view));
        assertEquals("2024年05月", text(a, R.id.mDateView));
        assertEquals("去缴费", text(a, R.id.mPayBtn));

        ((EditText) a.findViewById(R.id.mMoneyInput)).setText("10.456");
        // The input keeps two decimals by cutting off the rest: "10.456" becomes "10.45", whereas
        // rounding would give "10.46".
        assertEquals("10.45", text(a, R.id.mMoneyInput));
        a.findViewById(R.id.mPayBtn).performClick();
        // 10.45 is below the month's dues, so a toast appears and the null below shows that no
        // order request was sent.
        assertEquals("所缴金额少于当月待缴党费", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("partyDues/addPartyDuesOrder"));

        ((EditText) a.findViewById(R.id.mMoneyInput)).setText("20");
        a.findViewById(R.id.mPayBtn).performClick();
        // The order is sent asynchronously, so the test waits for the stub to record it before
        // reading its parameters.
        waitFor(() -> server.last("partyDues/addPartyDuesOrder") != null);
        BackendStub.Request order = server.last("partyDues/addPartyDuesOrder");
        assertEquals("2024-05", order.param("payMonth"));
        // The amount typed as "20" is sent as "20.0", which is how a double prints.
        assertEquals("20.0", order.param("orderMoneyReal"));
        assertEquals("9", order.param("moneyType"));
    }

    @Test
    public void aMonthPickedInTheCalendarIsShownOnTheDuesScreen() throws Exception {
        // No title extra is given this time, because only the month flow matters here.
        PartyDuesActivity dues = open("/uama_mine/PartyDuesActivity", new Bundle(), PartyDuesActivity.class);
        waitFor(() -> text(dues, R.id.mDateView).length() > 0);
        dues.findViewById(R.id.mCalendarView).performClick();
        // The calendar click starts a screen through the router, and that intent is turned into a
        // real activity here.
        PartyDuesCalendarActivity calendar = Robolectric.buildActivity(PartyDuesCalendarActivity.class,
                RouterTestSupport.nextStarted()).setup().get();
        RecyclerView years = calendar.findViewById(R.id.mRecyclerView);
        waitFor(() -> years.getAdapter().getItemCount() > 0);
        // Both the year list and the month grid nested in its first row must be measured and laid
        // out before their children exist.
        years.measure(0, 0);
        years.layout(0, 0, 1000, 2000);
        RecyclerView months = years.getChildAt(0).findViewById(R.id.mItemRecyclerView);
        months.measure(0, 0);
        months.layout(0, 0, 1000, 1000);
        // The second month cell is the one marked unpaid; tapping its layout finishes the calendar
        // and hands the month back.
        assertEquals("未缴", ((TextView) months.getChildAt(1).findViewById(R.id.mStatus)).getText().toString());
        months.getChildAt(1).findViewById(R.id.layout).performClick();
        assertTrue(calendar.isFinishing());

        waitFor(() -> text(dues, R.id.mDateView).equals("2024年04月"));
        // After the pick the dues screen shows April, reloads its index with payMonth 2024-04, and
        // its button turns into the back-payment label.
        assertEquals("2024-04", server.last("partyDues/partyDuesIndex").param("payMonth"));
        assertEquals("去补缴", text(dues, R.id.mPayBtn));
    }

    @Test
    public void theDuesRecordListsThePaidMonthsUnderTheirYear() throws Exception {
        PartyDuesActivity dues = open("/uama_mine/PartyDuesActivity", new Bundle(), PartyDuesActivity.class);
        // The record link is tapped without waiting for the dues screen to finish loading.
        dues.findViewById(R.id.dues_record).performClick();
        PartyDuesRecordActivity record = Robolectric.buildActivity(PartyDuesRecordActivity.class,
                RouterTestSupport.nextStarted()).setup().get();
        RecyclerView list = record.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The stub holds a single paid month, so the list has exactly one row, grouped under year
        // 2024.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        android.view.View paid = list.getChildAt(0);
        assertEquals("2024", ((TextView) paid.findViewById(R.id.year_view)).getText().toString());
        assertEquals("03月", ((TextView) paid.findViewById(R.id.date_view)).getText().toString());
        assertEquals("已缴", ((TextView) paid.findViewById(R.id.state_view)).getText().toString());
    }
}
