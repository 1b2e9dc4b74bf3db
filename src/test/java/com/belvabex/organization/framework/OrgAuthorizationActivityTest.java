/*
 * Covers role authorisation in the organisation chart: removing a role holder and granting the
 * role to a department, and granting a user role that needs an agreement ticked first. Every
 * screen opened for a result is built from the intent on its caller's shadow, and results are
 * delivered by hand with receiveResult. confirmLatestDialog confirms the newest dialog. tearDown
 * clears OrgFrameTesting's tree before stopping the stub.
 */
package com.belvabex.organization.framework;

import static com.belvabex.organization.framework.OrgFrameTesting.confirmLatestDialog;
import static com.belvabex.organization.framework.OrgFrameTesting.list;
import static com.belvabex.organization.framework.OrgFrameTesting.row;
import static com.belvabex.organization.framework.OrgFrameTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import backend.BackendStub;

import com.belvabex.organization.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrgAuthorizationActivityTest {
    private BackendStub server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs before server.stop so the tree state kept by OrgFrameTesting does not carry into
        // the next test.
        OrgFrameTesting.clearTree();
        server.stop();
    }

    @Test
    public void removeAHolderAndGrantTheRoleToADepartment() throws Exception {
        OrgFrameWorkActivity.Companion.startOrgFrameWorkActivity(caller, "o2", "阳光科技有限公司", "", "1", "c1", "企业");
        OrgFrameWorkActivity chart = Robolectric.buildActivity(OrgFrameWorkActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Three rows show that the chart has loaded before the permission button is tapped.
        waitFor(() -> list(chart, R.id.recycler_view).getChildCount() == 3);
        chart.findViewById(R.id.tx_manager_permission).performClick();
        OrgAuthorizationActivity roles = Robolectric.buildActivity(OrgAuthorizationActivity.class,
                shadowOf(chart).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> list(roles, R.id.recycler_view).getChildCount() == 1);
        // The recorded list request shows that the holders were fetched for role 1002.
        assertEquals("1002", server.last("orgStruct/getAlreadyAuthUserList").param("roleId"));

        row(roles, R.id.recycler_view, "张三").performClick();
        roles.findViewById(R.id.tx_delete).performClick();
        // Removal needs the confirm dialog; the request then sends the selected structure-user id
        // as a JSON array string.
        confirmLatestDialog();
        waitFor(() -> list(roles, R.id.recycler_view).getChildCount() == 0);
        assertEquals("[\"su2\"]", server.last("orgStruct/removeStructUserAuth").param("structUserIdLists"));

        roles.findViewById(R.id.tx_create_new).performClick();
        ShadowActivity.IntentForResult grant = shadowOf(roles).getNextStartedActivityForResult();
        OrgNewlyAuthorizationActivity newly = Robolectric.buildActivity(OrgNewlyAuthorizationActivity.class, grant.intent).setup().get();
        // The grant screen lists three candidates, and the department's right-hand icon selects it
        // before move-to submits.
        waitFor(() -> list(newly, R.id.recycler_view).getChildCount() == 3);
        row(newly, R.id.recycler_view, "行政部").findViewById(R.id.img_right).performClick();
        newly.findViewById(R.id.tx_move_to).performClick();
        waitFor(newly::isFinishing);
        // A department grant sends its id under structIdLists, while the user grant in the next
        // test uses structUserIdLists.
        assertEquals("[\"s3\"]", server.last("orgStruct/insertStructUserAuth").param("structIdLists"));
        // The result is delivered by hand, so the roles list reloads and shows the new holder as
        // its single row.
        shadowOf(roles).receiveResult(grant.intent, Activity.RESULT_OK, null);
        waitFor(() -> list(roles, R.id.recycler_view).getChildCount() == 1);
        // row is called for its lookup of the new holder's name in the refreshed list.
        row(roles, R.id.recycler_view, "王五");
    }

    @Test
    public void accountUserRoleIsGrantedOnlyAfterTheAgreementIsTicked() throws Exception {
        OrgNewlyAuthorizationActivity.Companion.startOrgNewlyAuthorizationActivityForResult(caller, "o2", "阳光科技有限公司", "1201", 0, "c1");
        OrgNewlyAuthorizationActivity newly = Robolectric.buildActivity(OrgNewlyAuthorizationActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> list(newly, R.id.recycler_view).getChildCount() == 3);
        row(newly, R.id.recycler_view, "测试用户").findViewById(R.id.img_right).performClick();
        newly.findViewById(R.id.tx_move_to).performClick();
        // The agreement dialog is kept so its tick box can still be clicked after the first
        // confirm.
        Dialog agreement = ShadowDialog.getLatestDialog();
        confirmLatestDialog();
        // Confirming before ticking sends no grant request, so last returns null.
        assertNull(server.last("orgStruct/insertStructUserAuth"));

        agreement.findViewById(R.id.img_check).performClick();
        // After ticking, a second confirm sends the grant and the screen finishes.
        confirmLatestDialog();
        waitFor(newly::isFinishing);
        assertEquals("[\"su1\"]", server.last("orgStruct/insertStructUserAuth").param("structUserIdLists"));
    }
}
