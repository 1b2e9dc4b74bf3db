/*
 * Tests of the party member profile. The setup stores community c1, and the teardown clears the
 * stored user info. The first test goes from the entry screen to the form. It fills duty and
 * member type through the list screen, the date through the picker popup and the organisation
 * through a search. It then checks the ids and date submitted. The second test marks the user as
 * under review and checks that the entry shows the review text without the button.
 */
package com.belvabex.organization.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.meet.pickerview.popwindow.DatePickerPopWin;
import com.belvabex.organization.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class PartyCompleteActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
        // The form and the organisation search read the community from preferences, so it must be
        // stored before any screen starts.
        PreferenceUtils.setCommunityId("c1");
    }

    @After
    public void stopServer() {
        // Clearing the user info keeps the review status set by the second test from reaching
        // other tests.
        DataConstants.setUserInfoHistory(null);
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    /**
     * Screens here are opened through routes, which record their intents on the application's
     * shadow.
     */
    private static Intent nextRoute() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Lays the list out 4000 px tall, then returns the first row whose text view equals the text;
     * if none does, it throws an `AssertionError` naming the missing text.
     */
    private static View row(Activity activity, int listId, int textId, String text) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The pickers of one list (duty, member type) through the app's own list screen. */
    private static void pick(PartyCompleteActivity form, int layoutId, String value) {
        // Each picker opens the list screen through a route. Clicking the matching row's group
        // view picks the value, and the list screen finishing shows the choice was handed back.
        form.findViewById(layoutId).performClick();
        SelectListPageActivity page = Robolectric.buildActivity(SelectListPageActivity.class, nextRoute()).setup().get();
        row(page, R.id.select_list, R.id.tv_select_list_item, value).findViewById(R.id.select_list_group).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void completeTheProfileFromTheEntryAndSubmit() throws Exception {
        ArouterUtils.startActivity("/uama_organization/PartyDefaultActivity");
        PartyDefaultActivity entry = Robolectric.buildActivity(PartyDefaultActivity.class, nextRoute()).setup().get();
        entry.findViewById(R.id.btn_go).performClick();
        PartyCompleteActivity form = Robolectric.buildActivity(PartyCompleteActivity.class, nextRoute()).setup().get();
        // Both list requests must have reached the stub before their answers can be handed over.
        waitFor(() -> server.last("partyMemberAuth/getPartyDutyList") != null && server.last("partyMemberAuth/getPartyMemberTypeList") != null);
        // Thirty rounds advance the looper by 50 ms and also sleep 50 ms of real time, about 1.5 s
        // of each, leaving time for both answers to be posted and run.
        for (int i = 0; i < 30; i++) { // the lists' answers arrive on the main looper, with nothing to show yet
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        pick(form, R.id.party_duty_layout, "普通党员");
        assertEquals("普通党员", text(form, R.id.party_duty_view));
        pick(form, R.id.party_type_layout, "预备党员");

        // The date popup is confirmed without moving it, so the form shows today's date in
        // `yyyy-MM-dd` form; `today` is computed the same way.
        form.findViewById(R.id.party_time_layout).performClick();
        ((DatePickerPopWin) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).confirmView.performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(form, R.id.party_time_view));

        form.findViewById(R.id.party_org_layout).performClick();
        PartyOrgSearchActivity orgs = Robolectric.buildActivity(PartyOrgSearchActivity.class, nextRoute()).setup().get();
        EditText keyword = orgs.findViewById(R.id.tx_search);
        keyword.setText("物业");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ((RecyclerView) orgs.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        // The organisation search is limited to tag id "3" in this form.
        assertEquals("3", server.last("orgInfo/searchOrgInfoListByCommunity").param("tagId"));
        row(orgs, R.id.recycler_view, R.id.tv_select_list_item, "阳光物业服务中心").performClick();
        assertEquals("阳光物业服务中心", text(form, R.id.party_org_view));

        // The duty chosen above is sent as "3", the member type as "2", and the organisation as
        // its id o4.
        form.findViewById(R.id.tx_submit).performClick();
        waitFor(() -> server.last("partyMemberAuth/commitPartyMemberAuthApprove") != null);
        BackendStub.Request sent = server.last("partyMemberAuth/commitPartyMemberAuthApprove");
        assertEquals("3", sent.param("partyDuty"));
        assertEquals("2", sent.param("memberType"));
        assertEquals("o4", sent.param("partyOrgId"));
        assertEquals(today, sent.param("partyTime"));
    }

    @Test
    public void aProfileUnderReviewOffersNoForm() {
        UserInfo user = new UserInfo();
        // Status "0" makes the entry screen show the review text and hide the button that opens
        // the form.
        user.setPartyMemberAuthApproveStatus("0");
        DataConstants.setUserInfoHistory(user);
        ArouterUtils.startActivity("/uama_organization/PartyDefaultActivity");
        PartyDefaultActivity entry = Robolectric.buildActivity(PartyDefaultActivity.class, nextRoute()).setup().get();
        assertEquals("正在审核您的党员资料", text(entry, R.id.party_default_tv1));
        assertEquals(View.GONE, entry.findViewById(R.id.btn_go).getVisibility());
    }
}
