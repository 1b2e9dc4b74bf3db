/*
 * Tests of organisation search. Each test sets the current community, opens the search screen
 * through its route, and submits a keyword as the keyboard's search action. The first test joins a
 * family organisation through the identity popup and confirmation dialog. The second searches
 * without a hit and checks that registering asks the stub for the community's tags.
 */
package com.belvabex.organization.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.organization.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class OrgSearchActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    private OrgSearchActivity open() {
        // The current community must be set before opening, since the search and the register
        // request use c1.
        DataConstants.updateCommunity("c1", "阳光小区", "h1", "o1");
        // A routed start records its intent on the application's shadow rather than on a caller
        // activity.
        ArouterUtils.startActivity("/uama_organization/OrgSearchActivity");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(OrgSearchActivity.class, intent).setup().get();
    }

    private static void search(OrgSearchActivity activity, String keyword) {
        EditText search = activity.findViewById(R.id.tx_search);
        search.setText(keyword);
        // Sending `IME_ACTION_SEARCH` to the field starts the search just as the keyboard's search
        // key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A family organisation asks for an identity, then the application carries its code. */
    @Test
    public void joiningAFamilyOrgSendsTheChosenIdentity() throws Exception {
        OrgSearchActivity activity = open();
        search(activity, "阳光");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two hits are returned; row 1 is the family organisation, which opens the identity popup.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        // Layout is needed before `getChildAt(1)` can return the second row.
        list.layout(0, 0, 480, 2000);
        list.getChildAt(1).performClick();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((RadioButton) content.findViewById(R.id.rb_tenant)).setChecked(true);
        content.findViewById(R.id.tx_sure).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The application is only sent after the confirmation dialog's positive button is pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(activity::isFinishing);
        BackendStub.Request apply = server.last("orgInfo/orgApply");
        // The tenant radio button is sent as `userType` "3", for organisation o5.
        assertEquals("o5", apply.param("orgId"));
        assertEquals("3", apply.param("userType"));
    }

    /** With no hit the register button asks which org types the community has. */
    @Test
    public void noHitOffersRegistering() throws Exception {
        OrgSearchActivity activity = open();
        // A keyword the stub does not match leaves the list empty.
        search(activity, "不存在");
        View register = activity.findViewById(R.id.tx_register_org);
        // The register button only becomes visible after the empty result comes back.
        waitFor(() -> register.getVisibility() == View.VISIBLE);
        register.performClick();
        waitFor(() -> server.last("orgInfo/getOrgTagList") != null);
        // Registering first asks which organisation types community c1 has.
        assertEquals("c1", server.last("orgInfo/getOrgTagList").param("communityIds"));
    }
}
