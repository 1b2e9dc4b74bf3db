/*
 * Covers applying to join a neighbour club. Each test puts a user into DataConstants, opens the
 * apply screen through an operate link, then submits, completes the profile or edits labels. login
 * builds the user with Gson, so the birthday is set through the server's JSON field. tap sleeps
 * past the screens' 500 ms repeat guard before each click. Requests are read back from
 * BackendStub. tearDown stops the server and clears the cached user, so no profile carries into
 * the next test.
 */
package com.braberel.activity.neighbour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;
import com.braberel.activity.my.usercenter.PerfectInformationActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ApplyJoinActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.putToken("token-u1");
        // A current community, room and org are set before each test, as after a sign-in.
        DataConstants.updateCommunity("c1", "阳光小区", "h1", "o1");
    }

    @After
    public void tearDown() {
        server.stop();
        DataConstants.setUserInfoHistory(null);
    }

    /**
     * The result is ignored, unlike in ChatActivityTest.waitFor, so a timeout shows only in the
     * assertions that follow.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    private static void login(int sex, String birthday, String... labels) {
        // the birthday as the server sends it, so the profile check reads the server's field
        JsonObject json = new JsonObject();
        json.addProperty("birthday", birthday);
        // login(0, null, ...) leaves sex 0 and no birthday, which the apply screen treats as an
        // incomplete profile.
        UserInfo user = new Gson().fromJson(json, UserInfo.class);
        user.setUserName("测试用户");
        user.setSex(sex);
        ArrayList<WorkRoomTagInfo> list = new ArrayList<>();
        // Labels keep the given order, which is the order the form shows and sends.
        for (String l : labels) {
            WorkRoomTagInfo info = new WorkRoomTagInfo();
            info.setLabel(l);
            list.add(info);
        }
        user.setLabelList(list);
        DataConstants.setUserInfoHistory(user);
    }

    /** A club's operate link (page 30035), as the home banners and notices carry it. */
    private ApplyJoinActivity openFromOperateLink() throws Exception {
        // The link names page 30035 and the club id. goOperatePage routes it, and the routed
        // intent builds the screen with club1.
        OperateRouterUtils.goOperatePage(RuntimeEnvironment.getApplication(), "{\"pageId\":\"30035\",\"detailId\":\"club1\"}");
        return Robolectric.buildActivity(ApplyJoinActivity.class, RouterTestSupport.nextStarted()).setup().get();
    }

    /** The screens ignore a second tap within 500 ms. */
    private static void tap(Activity a, int id) throws InterruptedException {
        // 600 ms clears the 500 ms window even right after an earlier tap.
        Thread.sleep(600);
        a.findViewById(id).performClick();
    }

    @Test
    public void appliesToJoinAClubWithTheUsersLabels() throws Exception {
        login(1, "1990-01-01", "跑步", "读书");
        ApplyJoinActivity a = openFromOperateLink();
        // Labels are shown joined with 、 but sent joined with commas, as the later asserts show.
        assertEquals("跑步、读书", ((TextView) a.findViewById(R.id.my_tag1)).getText().toString());
        ((EditText) a.findViewById(R.id.cmt_edit)).setText("喜欢跑步");
        tap(a, R.id.submit_btn);
        // The screen finishing marks the submit as done, after which the request is read from the
        // server.
        waitFor(a::isFinishing);
        BackendStub.Request sent = server.last("v36/scNeighborGroupActionV36!applyJoinNeighborClub.action");
        assertEquals("club1", sent.param("neighborClubId"));
        assertEquals("喜欢跑步", sent.param("reason"));
        assertEquals("token-u1", sent.param("token"));
        assertEquals("跑步,读书", sent.param("labels"));
    }

    @Test
    public void anIncompleteProfileIsCompletedFirstAndNothingIsSent() throws Exception {
        login(0, null, "跑步");
        ApplyJoinActivity a = openFromOperateLink();
        ((EditText) a.findViewById(R.id.cmt_edit)).setText("喜欢跑步");
        tap(a, R.id.submit_btn);
        // Instead of sending, the submit shows a dialog, and its positive button leads to
        // PerfectInformationActivity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The same 600 ms wait is used before the dialog button as before screen taps.
        Thread.sleep(600);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PerfectInformationActivity.class.getName(), next.getComponent().getClassName());
        assertNull(server.last("v36/scNeighborGroupActionV36!applyJoinNeighborClub.action"));

        // Choosing female, typing a birthday and saving updates the cached user: sex becomes 2 and
        // the birthday is kept as typed.
        PerfectInformationActivity p = Robolectric.buildActivity(PerfectInformationActivity.class, next).setup().get();
        ((android.widget.RadioButton) p.findViewById(R.id.sex_female)).setChecked(true);
        ((EditText) p.findViewById(R.id.birthday_edit)).setText("1992-02-02");
        p.findViewById(R.id.save_btn).performClick();
        waitFor(p::isFinishing);
        assertEquals(2, DataConstants.getCurrentUser().getSex());
        assertEquals("1992-02-02", DataConstants.getCurrentUser().getBirthday());
    }

    @Test
    public void editsThePersonalLabelsFromTheForm() throws Exception {
        login(1, "1990-01-01", "跑步");
        ApplyJoinActivity a = openFromOperateLink();
        tap(a, R.id.my_tag1);
        Intent next = shadowOf(a).getNextStartedActivity();
        MyLabelExchangeActivity labels = Robolectric.buildActivity(MyLabelExchangeActivity.class, next).setup().get();
        android.widget.GridView grid = labels.findViewById(R.id.write_room_gv);
        // The label grid holds three entries; tapping index 1 adds 读书 after the existing 跑步,
        // giving the sent list 跑步,读书.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        grid.getAdapter().getView(1, null, grid).performClick();
        tap(labels, R.id.write_room_next1);
        waitFor(labels::isFinishing);
        assertEquals("跑步,读书", server.last("user/modifyLabels").param("labels"));

        // The label screen's result intent is handed to the form as its activity result. The form
        // then shows the labels joined with 、 and a space.
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
        assertEquals("跑步、 读书", ((TextView) a.findViewById(R.id.my_tag1)).getText().toString());
    }
}
