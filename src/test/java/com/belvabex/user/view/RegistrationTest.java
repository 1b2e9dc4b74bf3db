/*
 * Robolectric tests that walk the user flows across screens against a backend stub, following each
 * started intent to build the next activity by hand. Registration goes from the login screen
 * through SMS code and password, the project picker, the role choice and the house search to
 * RegisterCompleteActivity, whose result dialog leads to the main screen. Other tests start the
 * family choice and the role choice by their routes, reset a password and then log in with it, and
 * feed invalid input to each form. Outcomes are checked on the requests the stub recorded, the
 * toasts and the stored preferences. The RegisterCompleteActivity controller is kept in a field so
 * tearDown can destroy it.
 */
package com.belvabex.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.organization.mine.OrgChooseHouseSingleActivity;
import com.belvabex.organization.mine.OrgChooseProjectActivity;
import com.belvabex.organization.mine.OrgInfoStepFirstActivity;
import com.belvabex.user.R;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration, its pickers to the main screen, the role choice and the password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private BackendStub server;
    /**
     * Set only by tests that reach RegisterCompleteActivity; confirm reads it, so it must be set
     * first.
     */
    private ActivityController<RegisterCompleteActivity> complete;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void tearDown() {
        if (complete != null) {
            complete.destroy(); // leaves the event bus
        }
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes the next intent the router recorded, checks that it targets the expected class and
     * builds that activity.
     */
    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = RouterTestSupport.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView built in a test has no rows until it is measured and laid out; the 480 by
     * 2000 pixel layout makes the first rows exist, otherwise findViewByPosition returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Unlike LoginActivityTest's await, a timeout fails the test here.
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    private void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Types the phone, clicks send and waits until the stub holds a code under phone plus ":" plus
     * type, e.g. "13900000009:1", then returns that code. The send button must be disabled while
     * its countdown runs.
     */
    private String sendCode(Activity a, String phone, String type) throws InterruptedException {
        type(a, R.id.edit_phone, phone);
        click(a, R.id.tx_send_verification);
        await(() -> server.db.getAsJsonObject("smsCodes").has(phone + ":" + type));
        assertFalse(a.findViewById(R.id.tx_send_verification).isEnabled());
        return server.db.getAsJsonObject("smsCodes").get(phone + ":" + type).getAsString();
    }

    /** Confirms the registration in RegisterCompleteActivity's dialog; the main screen opens. */
    private void confirm(String name) throws InterruptedException {
        RegisterCompleteActivity activity = complete.get();
        type(activity, R.id.edit_name, name);
        click(activity, R.id.tx_submit);
        // The result dialog is found by its tag; clicking ok must start the main screen, which
        // next checks.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("registerResult");
        dialog.getDialog().findViewById(R.id.ok).performClick();
        next(MainActivity.class);
    }

    @Test
    public void aNewPhoneRegistersAndGoesThroughThePickersToTheMainScreen() throws Exception {
        LoginActivity login = LoginActivityTest.openLogin();
        click(login, R.id.tx_invitation_register);
        RegisterActivity register = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        // Uses the real code the stub stored for this phone.
        type(register, R.id.edit_code, sendCode(register, "13900000009", "1"));
        type(register, R.id.edit_password, "abc123");
        click(register, R.id.tx_register);

        Intent picker = RouterTestSupport.nextStarted();
        assertEquals(OrgChooseProjectActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("REGISTER", false));
        // The token from the register answer is stored before any picker is opened.
        assertEquals("token-u13900000009", PreferenceUtils.getToken());
        assertEquals(SecureUtils.getMD5("abc123"), server.last("register/userRegister").param("password"));
        OrgChooseProjectActivity projects = open(OrgChooseProjectActivity.class, picker);
        RecyclerView projectList = projects.findViewById(R.id.recycler_view);
        // Waits for the stub's three projects to load before clicking.
        await(() -> projectList.getAdapter().getItemCount() == 3);
        row(projectList, 0).performClick(); // 阳光小区 has companies and families

        ChooseRoleActivity role = next(ChooseRoleActivity.class);
        click(role, R.id.tx_family);
        OrgChooseHouseSingleActivity houses = next(OrgChooseHouseSingleActivity.class);
        // The house list must load its three rows before the search is opened.
        await(() -> ((RecyclerView) houses.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        click(houses, R.id.tx_search);
        ChooseHouseSearchActivity search = next(ChooseHouseSearchActivity.class);
        EditText key = search.findViewById(R.id.tx_search);
        key.setText("102");
        // The search runs on the keyboard's search action, not on typing.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(search.findViewById(R.id.recycler_view), 0).performClick(); // 1幢1单元102 has no family yet

        Intent completeIntent = RouterTestSupport.nextStarted();
        assertEquals(RegisterCompleteActivity.class.getName(), completeIntent.getComponent().getClassName());
        complete = Robolectric.buildActivity(RegisterCompleteActivity.class, completeIntent).setup();
        assertEquals("阳光小区", ((TextView) complete.get().findViewById(R.id.tx_project)).getText().toString());
        assertEquals("1幢1单元102", ((TextView) complete.get().findViewById(R.id.tx_house)).getText().toString());
        confirm("新用户");

        BackendStub.Request sent = server.last("register/perfectOwnerInfo");
        assertEquals("13900000009", sent.param("mobileNum"));
        // h3 is the id of the house picked in the search.
        assertEquals("h3", sent.param("houseId"));
        assertEquals("新用户", sent.param("userName"));
        assertEquals("c1", PreferenceUtils.getCommunityId());
    }

    @Test
    public void aRegistrationIsCompletedWithTheFamilyPicked() throws Exception {
        // Seeds the stored login phone for the user whose registration is completed here.
        PreferenceUtils.putUserLoginPhone(RuntimeEnvironment.getApplication(), "13800000002");
        HouseInfo house = new HouseInfo();
        house.setHouseId("h1");
        house.setHouseAddress("1幢1单元101");
        Bundle bundle = new Bundle();
        bundle.putSerializable("houseInfo", house);
        bundle.putString("communityId", "c1");
        bundle.putString("communityName", "阳光小区");
        ArouterUtils.startActivity("/uama_user/ChooseFamilyActivity", bundle);
        ChooseFamilyActivity families = next(ChooseFamilyActivity.class);
        RecyclerView list = families.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The click goes to the inner layout view of the row, not to the row itself.
        row(list, 0).findViewById(R.id.layout).performClick();

        complete = Robolectric.buildActivity(RegisterCompleteActivity.class, RouterTestSupport.nextStarted()).setup();
        assertEquals("阳光小区1幢101家庭", ((TextView) complete.get().findViewById(R.id.tx_org)).getText().toString());
        confirm("第二用户");

        BackendStub.Request sent = server.last("register/perfectOwnerInfo");
        // The family picked from the stub's single row belongs to organisation o1, and the role is
        // sent as "1".
        assertEquals("o1", sent.param("orgId"));
        assertEquals("1", sent.param("role"));
        assertEquals("token-u2", PreferenceUtils.getToken());
    }

    @Test
    public void theCompanyRoleOpensTheOrganisationRegistration() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("communityId", "c1");
        ArouterUtils.startActivity("/uama_user/ChooseRoleActivity", bundle);
        ChooseRoleActivity role = next(ChooseRoleActivity.class);
        click(role, R.id.tx_company);
        assertEquals(OrgInfoStepFirstActivity.class.getName(), RouterTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aResetPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        LoginActivity login = LoginActivityTest.openLogin();
        click(login, R.id.tx_forget_password);
        FindPasswordFirstActivity first = open(FindPasswordFirstActivity.class, shadowOf(login).getNextStartedActivity());
        // The stub keeps reset codes under the type "2".
        type(first, R.id.edit_code, sendCode(first, "13800000001", "2"));
        click(first, R.id.tx_register);
        // Each step finishes its screen only after the stub accepts it.
        await(first::isFinishing);
        FindPasswordSecondActivity second = open(FindPasswordSecondActivity.class, shadowOf(first).getNextStartedActivity());
        type(second, R.id.edit_password, "new654");
        click(second, R.id.tx_register);
        await(second::isFinishing);

        // Back on the still-open login screen, the old password must now be refused and the new
        // one accepted for the same user.
        type(login, R.id.edit_name, "13800000001");
        type(login, R.id.edit_password, "123456");
        ((CheckBox) ((ViewGroup) login.findViewById(R.id.ac_pv_privacy)).getChildAt(0)).setChecked(true);
        click(login, R.id.tx_login);
        awaitToast("账号或密码错误");
        assertFalse(PreferenceUtils.hasToken());
        type(login, R.id.edit_password, "new654");
        click(login, R.id.tx_login);
        await(PreferenceUtils::hasToken);
        assertEquals("token-u1", PreferenceUtils.getToken());
    }

    @Test
    public void mistakesAreToldAndNothingIsKept() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        // Seven digits are refused both when sending a code and when registering.
        type(register, R.id.edit_phone, "1390000");
        click(register, R.id.tx_send_verification);
        assertEquals(register.getString(R.string.user_name_error), ShadowToast.getTextOfLatestToast());
        click(register, R.id.tx_register);
        assertEquals(register.getString(R.string.user_name_error), ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_phone, "13900000009");
        click(register, R.id.tx_register);
        assertEquals(register.getString(R.string.user_input_code), ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_code, "123456");
        type(register, R.id.edit_password, "abc12");
        click(register, R.id.tx_register);
        // A five-character password is refused; neither a code request nor a register request
        // reached the stub.
        assertEquals(register.getString(R.string.user_login_error), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("login/sendCode"));
        assertNull(server.last("register/userRegister"));

        // All fields now pass the checks, but no code was ever sent for this phone, so the stub
        // refuses it.
        type(register, R.id.edit_password, "abc123");
        click(register, R.id.tx_register);
        awaitToast("验证码错误");
        assertFalse(PreferenceUtils.hasToken());
        assertFalse(register.isFinishing());

        FindPasswordFirstActivity first = open(FindPasswordFirstActivity.class, new Intent(RuntimeEnvironment.getApplication(), FindPasswordFirstActivity.class));
        type(first, R.id.edit_phone, "13800000001");
        type(first, R.id.edit_code, "123456");
        // Resetting clears the earlier identical toast, so the wait sees only the reset screen's
        // own message.
        ShadowToast.reset();
        click(first, R.id.tx_register);
        awaitToast("验证码错误");
        assertNull(shadowOf(first).getNextStartedActivity());

        // Opened only with a community id, so submitting without a name must show the name message
        // and no result dialog.
        complete = Robolectric.buildActivity(RegisterCompleteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterCompleteActivity.class).putExtra("communityId", "c1")).setup();
        click(complete.get(), R.id.tx_submit);
        assertEquals(complete.get().getString(R.string.user_input_name), ShadowToast.getTextOfLatestToast());
        assertNull(complete.get().getSupportFragmentManager().findFragmentByTag("registerResult"));
    }
}
