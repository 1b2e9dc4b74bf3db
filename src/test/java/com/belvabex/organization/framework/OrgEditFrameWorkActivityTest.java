/*
 * Drives the department editor end to end under Robolectric. It opens the chart for org o2 and
 * follows its edit link into OrgEditFrameWorkActivity. It then creates, renames, deletes and moves
 * departments through dialogs and the move-to screen. Each step waits for the list to reach an
 * expected child count, then checks a parameter BackendStub recorded for the matching orgStruct
 * path. The steps share one edit screen and rely on the order they run in: the rename targets 行政部,
 * and the later delete and move act on rows the earlier steps produced.
 */
package com.belvabex.organization.framework;

import static com.belvabex.organization.framework.OrgFrameTesting.confirmLatestDialog;
import static com.belvabex.organization.framework.OrgFrameTesting.list;
import static com.belvabex.organization.framework.OrgFrameTesting.row;
import static com.belvabex.organization.framework.OrgFrameTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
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
public class OrgEditFrameWorkActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test sees only its own recorded
     * requests.
     */
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        DataConstants.setUserInfoHistory(user);
    }

    @After
    public void tearDown() {
        DataConstants.setUserInfoHistory(null);
        // Empties the tree caches held by RealTreeManager's companion, which outlive a single
        // test; otherwise the next test could start from tree data this one loaded.
        OrgFrameTesting.clearTree();
        server.stop();
    }

    /**
     * Types into the dialog's field with id edit, then presses the positive button;
     * confirmLatestDialog also idles the main looper, so the click's handlers have run when this
     * returns.
     */
    private static void nameInLatestDialog(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText(name);
        confirmLatestDialog();
    }

    @Test
    public void departmentsAreCreatedRenamedDeletedAndMoved() throws Exception {
        // A plain Activity acts as the launcher so its shadow captures the intent that
        // startOrgFrameWorkActivity fires; that intent then builds the real chart.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrgFrameWorkActivity.Companion.startOrgFrameWorkActivity(caller, "o2", "阳光科技有限公司", "", "1", "c1", "企业");
        OrgFrameWorkActivity chart = Robolectric.buildActivity(OrgFrameWorkActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The chart's top level must show its three rows before the edit link is pressed.
        waitFor(() -> list(chart, R.id.recycler_view).getChildCount() == 3);
        chart.findViewById(R.id.tx_edit_org).performClick();
        // The edit screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        OrgEditFrameWorkActivity edit = Robolectric.buildActivity(OrgEditFrameWorkActivity.class,
                shadowOf(chart).getNextStartedActivityForResult().intent).setup().get();
        // Two rows before any change; every later count is relative to this: create gives 3,
        // delete back to 2, move leaves 1.
        waitFor(() -> list(edit, R.id.recycler_view).getChildCount() == 2);

        edit.findViewById(R.id.tx_create).performClick();
        // the dialog names the org's type (企业), not its constant
        assertEquals("新建企业部门", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        nameInLatestDialog("财务部");
        waitFor(() -> list(edit, R.id.recycler_view).getChildCount() == 3);
        assertEquals("财务部", server.last("orgStruct/insertStructInfo").param("structName"));

        // img_right selects the row, and the tx_update, tx_delete and tx_move buttons then act on
        // that selection.
        row(edit, R.id.recycler_view, "行政部").findViewById(R.id.img_right).performClick();
        edit.findViewById(R.id.tx_update).performClick();
        nameInLatestDialog("综合部");
        waitFor(() -> {
            try {
                return row(edit, R.id.recycler_view, "综合部") != null;
            } catch (AssertionError notReloadedYet) {
                return false;
            }
        });
        // The renamed department 行政部 goes out as structId s3.
        assertEquals("s3", server.last("orgStruct/updateStructInfo").param("structId"));

        row(edit, R.id.recycler_view, "财务部").findViewById(R.id.img_right).performClick();
        edit.findViewById(R.id.tx_delete).performClick();
        confirmLatestDialog();
        // Waiting on both the recorded request and the count keeps a stale 2 from passing before
        // the delete was sent.
        waitFor(() -> server.last("orgStruct/delStructInfo") != null && list(edit, R.id.recycler_view).getChildCount() == 2);

        row(edit, R.id.recycler_view, "综合部").findViewById(R.id.img_right).performClick();
        edit.findViewById(R.id.tx_move).performClick();
        // Kept so the move screen's result can later be handed back against the same request
        // intent.
        ShadowActivity.IntentForResult move = shadowOf(edit).getNextStartedActivityForResult();
        OrgMoveToActivity moveTo = Robolectric.buildActivity(OrgMoveToActivity.class, move.intent).setup().get();
        row(moveTo, R.id.recycler_view, "研发部").performClick();
        // Tapping 研发部 drills into it, and the move list then shows its single child.
        waitFor(() -> list(moveTo, R.id.recycler_view).getChildCount() == 1);
        moveTo.findViewById(R.id.tx_move_to).performClick();
        waitFor(moveTo::isFinishing);
        // Separately built activities don't pass results to each other under Robolectric, so the
        // move screen's code and intent are delivered by hand.
        shadowOf(edit).receiveResult(move.intent, shadowOf(moveTo).getResultCode(), shadowOf(moveTo).getResultIntent());
        waitFor(() -> list(edit, R.id.recycler_view).getChildCount() == 1);
        // s1 is the id of 研发部, the target picked in the move screen; the chart test sees the same
        // id when it drills into that department.
        assertEquals("s1", server.last("orgStruct/moveStructInfo").param("structId"));
    }
}
