/*
 * Walks the pending-approval screen for org o2. It is launched by route with a Bundle and two
 * pending members load. One is passed straight from the list; the other is found through the
 * search screen and refused. Each decision is checked in the commitApproveInfo request BackendStub
 * recorded: userLists holds the member id, and approveStatus is 1 for pass and 2 for refuse. No
 * current user is set here, only the server.
 */
package com.belvabex.organization.framework;

import static com.belvabex.organization.framework.OrgFrameTesting.list;
import static com.belvabex.organization.framework.OrgFrameTesting.row;
import static com.belvabex.organization.framework.OrgFrameTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.BackendStub;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.organization.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrgWaitVerifyActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void passOneAndRefuseOneFoundByLocalSearch() throws Exception {
        Bundle args = new Bundle();
        args.putString("orgId", "o2");
        args.putBoolean("isFromMineFragment", true);
        ArouterUtils.startActivity("/uama_organization/OrgWaitVerifyActivity", args);
        // A route start is recorded on the application's shadow, not on any activity's, so the
        // intent is read there.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrgWaitVerifyActivity verify = Robolectric.buildActivity(OrgWaitVerifyActivity.class, intent).setup().get();
        waitFor(() -> list(verify, R.id.recycler_view).getChildCount() == 2);

        row(verify, R.id.recycler_view, "赵六").performClick();
        verify.findViewById(R.id.tx_pass).performClick();
        // Passing 赵六 drops the list from two rows to one.
        waitFor(() -> list(verify, R.id.recycler_view).getChildCount() == 1);
        assertEquals("[\"su5\"]", server.last("orgStruct/commitApproveInfo").param("userLists"));
        assertEquals("1", server.last("orgStruct/commitApproveInfo").param("approveStatus"));

        verify.findViewById(R.id.tx_search).performClick();
        // The search screen is started for a result from the verify screen, and its intent is kept
        // to deliver the answer back.
        ShadowActivity.IntentForResult searchIntent = shadowOf(verify).getNextStartedActivityForResult();
        OrgAuthVerifySearchActivity search = Robolectric.buildActivity(OrgAuthVerifySearchActivity.class, searchIntent.intent).setup().get();
        EditText keyword = search.findViewById(R.id.tx_search);
        keyword.setText("钱");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No wait precedes this lookup, so the match for 钱 must be in the list right after the
        // editor action.
        row(search, R.id.recycler_view, "钱七").performClick();
        search.findViewById(R.id.tx_move_to).performClick();
        // The result is delivered by hand with RESULT_OK; the search screen's own result intent
        // carries the selection.
        shadowOf(verify).receiveResult(searchIntent.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        verify.findViewById(R.id.tx_refuse).performClick();
        // Refusing the member chosen through search empties the list, and 钱七 goes out as su6.
        waitFor(() -> list(verify, R.id.recycler_view).getChildCount() == 0);
        assertEquals("[\"su6\"]", server.last("orgStruct/commitApproveInfo").param("userLists"));
        assertEquals("2", server.last("orgStruct/commitApproveInfo").param("approveStatus"));
    }
}
