/*
 * Hosts MineFragment in a plain AppCompatActivity against a stub backend and checks what signed-in
 * and signed-out users see. Each test gets a fresh BackendStub that is stopped afterwards. A token
 * stored through PreferenceUtils decides whether the fragment asks for the user's data. waitFor
 * polls until the asynchronous responses reach the views. The last test goes through
 * MainActivity's fourth tab to check the list of switched-on features and the house link.
 */
package com.belvabex.mine.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.mine.R;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Started before each test and stopped after it; the tests read the requests it recorded
     * through last(path), which returns null when that path was never called.
     */
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Package-visible so MineHomeStyleFragmentsTest polls the same way; it only delegates to
     * RouterTestSupport.waitUntil.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    private View open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        // commitNow attaches the fragment synchronously, so getView below already returns the
        // inflated root; a plain commit would still give null here.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search that succeeds at the first visible TextView whose text matches exactly.
     * Only that TextView's own visibility is checked, not its parents', so a hidden badge showing
     * "5" counts as absent while a visible one inside a hidden group does not.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void signedInUserSeesHerHouseholdAndOrderBadge() throws Exception {
        // With a token stored the fragment behaves as signed in; the second test leaves it out to
        // get the signed-out state.
        PreferenceUtils.putToken("token-u1");
        View root = open();
        // Waiting on the house text ensures the user's home info has arrived, and the assertions
        // below read other fields from that same response.
        waitFor(() -> text(root, R.id.tv_my_house).equals("阳光小区1幢101家庭"));

        assertEquals("测试用户", text(root, R.id.tv_name));
        assertEquals("阳光小区1幢101家庭", text(root, R.id.tv_my_house));
        assertEquals("业主", text(root, R.id.tv_identity));
        assertEquals("3位成员", text(root, R.id.tv_my_house_number));
        assertEquals("待审核1人", text(root, R.id.tv_wait_pass_number));
        // The order badge adds the unrated and the unpaid orders: 2 + 3.
        waitFor(() -> hasText(root.findViewById(R.id.my_order_layout), "5"));
        assertEquals(true, hasText(root.findViewById(R.id.my_order_layout), "5"));
    }

    @Test
    public void signedOutUserIsAskedToLogInAndNothingIsRequested() throws Exception {
        View root = open();
        // Nothing can be awaited when signed out, so the main looper runs 300 ms of posted work
        // before the placeholders are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("请先登录", text(root, R.id.tv_name));
        assertEquals("未关联房屋", text(root, R.id.tv_my_house));
        assertEquals(View.GONE, root.findViewById(R.id.tv_identity).getVisibility());
        // A null result proves that no request reached the home-info path, meaning the fragment
        // made no call without a token.
        assertNull(server.last("user/getMineHomeInfo"));
    }

    @Test
    public void theMineTabListsTheSwitchedOnFeaturesAndItsHouseLinkOpensMyOrganisations() throws Exception {
        PreferenceUtils.putToken("token-u1");
        // The switch is added to the stub's seeded data before MainActivity starts, so the feature
        // switches the app fetches include open_user_integral set to "1".
        server.db.getAsJsonArray("businessValues").add(com.google.gson.JsonParser.parseString(
                "{\"businessKey\":\"open_user_integral\",\"list\":[\"1\"]}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_fourth_txt).performClick();
        RecyclerView business = main.findViewById(R.id.rv_business);
        // The entries are rebuilt when the switches arrive and again with the user's info (its points).
        waitFor(() -> {
            // The RecyclerView creates and binds its rows only after measure and layout, so both
            // run on every poll; without them hasText would never find the points.
            business.measure(0, 0);
            business.layout(0, 0, 1000, 400);
            return hasText(business, "120");
        });
        // Exactly one entry shows, matching the single switch added above.
        assertEquals(1, business.getAdapter().getItemCount());
        assertEquals(true, hasText(business, "120"));

        main.findViewById(R.id.cl_my_house).performClick();
        // nextStarted returns the intent the route started, and its component names the activity
        // the house link resolves to.
        assertEquals("com.belvabex.organization.mine.MineOrganizationActivity",
                RouterTestSupport.nextStarted().getComponent().getClassName());
    }
}
