/*
 * Exercises the org chart for org o2: browsing and drilling into a department, searching people,
 * deleting a checked department, moving a member and quitting the org. Each test opens the chart
 * through openChart, which starts it from a plain caller and waits for three top-level rows.
 * Assertions read visible texts and the parameters BackendStub recorded for each request path.
 * setUp sets current user u1, and tearDown clears it along with the shared tree cache, so every
 * test begins with a fresh chart load.
 */
package com.belvabex.organization.framework;

import static com.belvabex.organization.framework.OrgFrameTesting.confirmLatestDialog;
import static com.belvabex.organization.framework.OrgFrameTesting.list;
import static com.belvabex.organization.framework.OrgFrameTesting.row;
import static com.belvabex.organization.framework.OrgFrameTesting.text;
import static com.belvabex.organization.framework.OrgFrameTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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

@RunWith(RobolectricTestRunner.class)
public class OrgFrameWorkActivityTest {
    private BackendStub server;
    /**
     * Built in setUp as the launcher whose shadow captures the intent the chart start fires.
     */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        DataConstants.setUserInfoHistory(user);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        DataConstants.setUserInfoHistory(null);
        OrgFrameTesting.clearTree();
        server.stop();
    }

    /** The chart of o2 as the org's menu opens it, its top level loaded. */
    private OrgFrameWorkActivity openChart() throws Exception {
        OrgFrameWorkActivity.Companion.startOrgFrameWorkActivity(caller, "o2", "阳光科技有限公司", "", "1", "c1", "企业");
        OrgFrameWorkActivity chart = Robolectric.buildActivity(OrgFrameWorkActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> list(chart, R.id.recycler_view).getChildCount() == 3);
        return chart;
    }

    @Test
    public void browseDrillIntoADepartmentAndSearchPeople() throws Exception {
        OrgFrameWorkActivity chart = openChart();
        // tx_number reads 2 once the top level has loaded.
        assertEquals("2", text(chart, R.id.tx_number));

        row(chart, R.id.recycler_view, "研发部").performClick();
        // Drilling into 研发部 replaces the three top-level rows with its two children and requests
        // structId s1.
        waitFor(() -> list(chart, R.id.recycler_view).getChildCount() == 2);
        assertEquals("s1", server.last("orgStruct/getOrgStructByStructId").param("structId"));
        // Used as an assertion: row throws if 张三 is not among the laid-out children.
        row(chart, R.id.recycler_view, "张三");
        // After one drill-in the top path list holds two items; it is read through the adapter
        // count.
        assertEquals(2, list(chart, R.id.recycler_view_top).getAdapter().getItemCount());

        chart.onBackPressed();
        // Back returns to the three top-level rows with no wait, so the assertion runs straight
        // after onBackPressed.
        assertEquals(3, list(chart, R.id.recycler_view).getChildCount());

        chart.findViewById(R.id.tx_search).performClick();
        OrgFrameWorkSearchActivity search = Robolectric.buildActivity(OrgFrameWorkSearchActivity.class,
                shadowOf(chart).getNextStartedActivityForResult().intent).setup().get();
        EditText keyword = search.findViewById(R.id.tx_search);
        keyword.setText("李");
        // The search key on the keyboard is simulated with IME_ACTION_SEARCH on the field holding
        // 李.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list(search, R.id.recycler_view).getChildCount() == 1);
        assertEquals("李", server.last("orgStruct/searchStrucrUserInfo").param("keyword"));
        row(search, R.id.recycler_view, "李四");
    }

    @Test
    public void checkedDepartmentIsDeletedAndAMemberMoved() throws Exception {
        OrgFrameWorkActivity chart = openChart();
        // After title_bar_right is pressed, img_right on 行政部 checks the row, and the counter reads
        // 已选择1个.
        chart.findViewById(R.id.title_bar_right).performClick();
        row(chart, R.id.recycler_view, "行政部").findViewById(R.id.img_right).performClick();
        assertEquals("已选择1个", text(chart, R.id.tx_has_choose));
        chart.findViewById(R.id.tx_delete).performClick();
        confirmLatestDialog();
        // Reads the member count shown on the 行政部 row, or an empty string while that row is
        // missing during a reload.
        java.util.function.Supplier<String> number = () -> {
            try {
                return ((android.widget.TextView) row(chart, R.id.recycler_view, "行政部").findViewById(R.id.tx_number)).getText().toString();
            } catch (AssertionError notShownYet) {
                return "";
            }
        };
        // Delete is done when the top level has been fetched a second time, the three rows are
        // back and 行政部 shows （0/0）. The row stays and only its members go.
        waitFor(() -> OrgFrameTesting.count(server, "orgStruct/getTopOrgStructByOrgId") == 2
                && list(chart, R.id.recycler_view).getChildCount() == 3 && "（0/0）".equals(number.get()));
        assertEquals("（0/0）", number.get());
        // structLists is sent as a JSON array string holding the department id s3.
        assertEquals("[\"s3\"]", server.last("orgStruct/delStructUserInfo").param("structLists"));

        row(chart, R.id.recycler_view, "测试用户").findViewById(R.id.img_right).performClick();
        chart.findViewById(R.id.tx_move_to).performClick();
        // The move screen's intent is taken from the chart's started-for-result queue.
        ShadowActivity.IntentForResult move = shadowOf(chart).getNextStartedActivityForResult();
        OrgMoveToActivity moveTo = Robolectric.buildActivity(OrgMoveToActivity.class, move.intent).setup().get();
        row(moveTo, R.id.recycler_view, "研发部").performClick();
        waitFor(() -> list(moveTo, R.id.recycler_view).getChildCount() == 1);
        moveTo.findViewById(R.id.tx_move_to).performClick();
        // Unlike the edit test, no result is fed back; the move screen's own request and result
        // code are checked instead.
        waitFor(() -> moveTo.isFinishing());
        assertEquals("s1", server.last("orgStruct/moveStructUserInfo").param("destStructId"));
        // su1 is the member id of 测试用户; the quit test sends the same id.
        assertEquals("[\"su1\"]", server.last("orgStruct/moveStructUserInfo").param("userLists"));
        assertEquals(Activity.RESULT_OK, shadowOf(moveTo).getResultCode());
    }

    @Test
    public void quittingRemovesTheCurrentMemberAndCloses() throws Exception {
        OrgFrameWorkActivity chart = openChart();
        assertEquals("退出企业", text(chart, R.id.quit));
        chart.findViewById(R.id.quit).performClick();
        confirmLatestDialog();
        // Confirming the quit dialog ends with the chart finishing, which is waited for before the
        // request is read.
        waitFor(chart::isFinishing);
        assertEquals("[\"su1\"]", server.last("orgStruct/delStructUserInfo").param("userLists"));
    }
}
