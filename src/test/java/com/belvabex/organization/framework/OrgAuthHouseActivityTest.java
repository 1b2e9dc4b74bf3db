/*
 * Covers an organisation's house authorisation flow: granting door hardware to a house user,
 * moving a found user to another house, and returning from adding users. Before each test the stub
 * starts and the house list opens from a bare caller through its Companion starter, then the test
 * waits for two rows. Each next screen is built from the intent recorded on the previous
 * activity's shadow. The list, row, text and waitFor helpers come from OrgFrameTesting.
 */
package com.belvabex.organization.framework;

import static com.belvabex.organization.framework.OrgFrameTesting.list;
import static com.belvabex.organization.framework.OrgFrameTesting.row;
import static com.belvabex.organization.framework.OrgFrameTesting.text;
import static com.belvabex.organization.framework.OrgFrameTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.BackendStub;

import com.belvabex.organization.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrgAuthHouseActivityTest {
    private BackendStub server;
    /**
     * Rebuilt before every test, so each flow starts from the same loaded list.
     */
    private OrgAuthHouseActivity houses;

    @Before
    public void openHouses() throws Exception {
        server = BackendStub.start();
        // The starter needs an activity to start from, and the bare caller's shadow records the
        // intent it starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrgAuthHouseActivity.Companion.startOrgAuthHouseActivity(caller, "o2", "阳光科技有限公司");
        houses = Robolectric.buildActivity(OrgAuthHouseActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Two rows is the stub's house count for org o2; waiting for it ensures the rows exist
        // before any click.
        waitFor(() -> list(houses, R.id.recycler_view).getChildCount() == 2);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private View houseRow(Activity activity, String address) {
        return row(activity, R.id.recycler_view, address);
    }

    @Test
    public void grantADoorToAHouseUser() throws Exception {
        // The first row's authorise button opens the hardware screen, and the request checked
        // below shows that this row is house h2.
        list(houses, R.id.recycler_view).getChildAt(0).findViewById(R.id.tx_auth).performClick();
        AuthHardWareActivity hardware = Robolectric.buildActivity(AuthHardWareActivity.class,
                shadowOf(houses).getNextStartedActivity()).setup().get();
        // The null check stops text from failing while the view is not yet present, and the wait
        // ends only once the unauthorised count reads one person.
        waitFor(() -> hardware.findViewById(R.id.tx_un_get_number) != null
                && text(hardware, R.id.tx_un_get_number).equals("未授权（1人）"));
        assertEquals("h2", server.last("org/house/property/intelligent/hardware/list").param("houseId"));

        hardware.findViewById(R.id.tx_un_see_all).performClick();
        AuthHardWareUserActivity users = Robolectric.buildActivity(AuthHardWareUserActivity.class,
                shadowOf(hardware).getNextStartedActivity()).setup().get();
        waitFor(() -> list(users, R.id.recycler_view).getChildCount() == 1);
        // row looks up the user's row by its text, and the right-hand icon grants access to that
        // user.
        row(users, R.id.recycler_view, "张三").findViewById(R.id.img_right).performClick();
        // The grant is complete once the request has been recorded and the list has emptied,
        // because the granted user leaves the unauthorised list.
        waitFor(() -> server.last("org/house/property/intelligent/hardware/auth/add") != null
                && list(users, R.id.recycler_view).getChildCount() == 0);
        // The add request's JSON body must carry asset id as2.
        assertTrue(server.last("org/house/property/intelligent/hardware/auth/add").body.contains("\"assetId\":\"as2\""));
    }

    @Test
    public void moveAFoundHouseUserToAnotherHouse() throws Exception {
        houses.findViewById(R.id.tx_search).performClick();
        OrgAuthHouseSearchActivity search = Robolectric.buildActivity(OrgAuthHouseSearchActivity.class,
                shadowOf(houses).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(R.id.tx_search);
        keyword.setText("201");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, submitting the
        // keyword "201".
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        list(search, R.id.recycler_view).getChildAt(0).performClick();
        OrgHouseAuthManagerActivity manager = Robolectric.buildActivity(OrgHouseAuthManagerActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        waitFor(() -> list(manager, R.id.recycler_view).getChildCount() == 2);

        manager.findViewById(R.id.title_bar_right).performClick();
        row(manager, R.id.recycler_view, "张三").performClick();
        manager.findViewById(R.id.tx_move_to).performClick();
        // Move-to starts its target for a result, so the intent comes from
        // getNextStartedActivityForResult and not from the plain started list.
        ShadowActivity.IntentForResult to = shadowOf(manager).getNextStartedActivityForResult();
        OrgHouseAuthToActivity target = Robolectric.buildActivity(OrgHouseAuthToActivity.class, to.intent).setup().get();
        waitFor(() -> list(target, R.id.recycler_view).getChildCount() == 1);
        list(target, R.id.recycler_view).getChildAt(0).performClick();
        target.findViewById(R.id.tx_operator).performClick();
        // The target screen finishes after the move is submitted; the body checked below names
        // house h4 as the only target.
        waitFor(target::isFinishing);
        assertTrue(server.last("org/house/property/user/move").body.contains("\"targetHouseIds\":[\"h4\"]"));
        // Robolectric does not pass results back by itself, so RESULT_OK is delivered by hand and
        // the manager then reloads down to one user.
        shadowOf(manager).receiveResult(to.intent, Activity.RESULT_OK, null);
        waitFor(() -> list(manager, R.id.recycler_view).getChildCount() == 1);
    }

    @Test
    public void addingUnlinkedUsersReportsBackEvenByTheBackKey() throws Exception {
        // The manager is started directly with house data for h4, bypassing the search.
        OrgHouseAuthManagerActivity.Companion.startOrgHouseAuthManagerActivity(houses, "o2", "阳光科技有限公司",
                new com.belvabex.organization.framework.di.AuthHouseData("阳光小区2幢1单元202", 0, "h4", false));
        OrgHouseAuthManagerActivity manager = Robolectric.buildActivity(OrgHouseAuthManagerActivity.class,
                shadowOf(houses).getNextStartedActivity()).setup().get();
        manager.findViewById(R.id.tx_add_new).performClick();
        ShadowActivity.IntentForResult add = shadowOf(manager).getNextStartedActivityForResult();
        OrgAuthHouseAddActivity adding = Robolectric.buildActivity(OrgAuthHouseAddActivity.class, add.intent).setup().get();
        waitFor(() -> list(adding, R.id.recycler_view).getChildCount() == 2);
        adding.onBackPressed();
        // The add screen returns RESULT_OK even when left with the back key.
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
    }
}
