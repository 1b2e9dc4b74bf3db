/*
 * Robolectric tests that drive the login screen against a local backend stub started fresh for
 * each test and stopped afterwards. Each test opens the screen through its router path, as the app
 * does, then fills the fields, ticks the privacy box and clicks, running the main looper after
 * every click so posted work finishes. Because backend answers arrive asynchronously, results are
 * polled with await until the requests recorded by the stub, the latest toast or the stored
 * preferences show the outcome. The flows covered are password login, SMS-code login with its
 * resend countdown, form validation, one-click login, and the scanner, project-picker and
 * privacy-policy links.
 */
package com.belvabex.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.BackendStub;

import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;
import com.braberel.RouterTestSupport;
import com.braberel.activity.login.PrivacyPolicyDetailActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.organization.mine.OrgChooseProjectActivity;
import com.zbar.libs.CaptureActivity;
import com.belvabex.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Delegates polling to RouterTestSupport.waitUntil; its boolean result is dropped here, so the
     * tests follow each wait with their own assertions.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /** The login screen as the splash opens it, by its route. */
    static LoginActivity openLogin() throws Exception {
        ArouterUtils.startActivity("/uama_user/LoginActivity");
        Intent intent = RouterTestSupport.nextStarted();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(LoginActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Child 0 of the privacy view is the checkbox; child 1 is the clickable agreement text used in
     * the link test.
     */
    private static void tickPrivacy(LoginActivity a) {
        ((CheckBox) ((ViewGroup) a.findViewById(R.id.ac_pv_privacy)).getChildAt(0)).setChecked(true);
    }

    private static void click(LoginActivity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs any work the click posted to the main thread, so toasts and view changes can
        // be asserted right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aUserLogsInWithPhoneAndPassword() throws Exception {
        LoginActivity activity = openLogin();
        // The one-click check request must reach the stub before the one-click button can be
        // expected to be visible.
        await(() -> server.last("login/checkAppCanLoginOneClick") != null);
        await(() -> activity.findViewById(R.id.phoneNumberLogin).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.phoneNumberLogin).getVisibility());

        type(activity, R.id.edit_name, "13800000001");
        type(activity, R.id.edit_password, "123456");
        tickPrivacy(activity);
        click(activity, R.id.tx_login);
        await(() -> PreferenceUtils.hasToken());

        // The stub receives the MD5 of the typed password, not the plain text.
        assertEquals(SecureUtils.getMD5("123456"), server.last("login/userLogin").param("password"));
        assertEquals("password", server.last("login/userLogin").param("loginType"));
        assertEquals("token-u1", PreferenceUtils.getToken());
        assertEquals("13800000001", PreferenceUtils.getUserLoginPhone());
        // The community and organisation ids come from the stub's login answer.
        assertEquals("c1", PreferenceUtils.getCommunityId());
        assertEquals("o1", PreferenceUtils.getDefOrgId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() throws Exception {
        LoginActivity activity = openLogin();
        click(activity, R.id.tx_login);
        // An empty form is refused without any toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        // A seven-digit phone number is rejected with the phone-number message.
        type(activity, R.id.edit_name, "1380000");
        type(activity, R.id.edit_password, "123456");
        click(activity, R.id.tx_login);
        assertEquals(activity.getString(R.string.uama_common_input_phone_num), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.edit_name, "13800000001");
        click(activity, R.id.tx_login);
        // With a valid phone and password but the box unticked, the agreement message is shown.
        assertEquals(activity.getString(R.string.user_choose_agreement), ShadowToast.getTextOfLatestToast());

        tickPrivacy(activity);
        // Five characters are refused while the six-character "123456" got past this check above;
        // the stub never sees a login request.
        type(activity, R.id.edit_password, "12345");
        click(activity, R.id.tx_login);
        assertEquals(activity.getString(R.string.user_login_error), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("login/userLogin"));
    }

    @Test
    public void aWrongPasswordIsToldAndNothingIsStored() throws Exception {
        LoginActivity activity = openLogin();
        type(activity, R.id.edit_name, "13800000001");
        type(activity, R.id.edit_password, "654321");
        tickPrivacy(activity);
        click(activity, R.id.tx_login);
        // The toast text is the stub's error message for a wrong password; no token is stored and
        // the screen stays open.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // one toast, though the answer's status handler and the screen both show the message
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().distinct().count());
        assertFalse(PreferenceUtils.hasToken());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aUserLogsInWithAnSmsCodeAfterTheCountdownStarts() throws Exception {
        LoginActivity activity = openLogin();
        // Switches to the SMS-code form, which must become visible.
        click(activity, R.id.phoneBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ac_cv_phone_login).getVisibility());
        type(activity, R.id.edit_phone, "13800000001");
        click(activity, R.id.tx_send_verification);
        // The countdown starts when the answer arrives: the button shows the seconds left.
        await(() -> ((TextView) activity.findViewById(R.id.tx_send_verification)).getText().toString().endsWith("秒后重新获取")
                && server.db.getAsJsonObject("smsCodes").has("13800000001:7"));
        assertFalse(activity.findViewById(R.id.tx_send_verification).isEnabled());

        tickPrivacy(activity);
        // Types a code that cannot match: if the stored code is "000000" then "111111", otherwise
        // "000000".
        type(activity, R.id.edit_code, "000000".equals(code()) ? "111111" : "000000");
        click(activity, R.id.tx_login_phone);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PreferenceUtils.hasToken());

        click(activity, R.id.tx_send_verification);
        // Advancing the clock by 61 seconds runs the countdown out, after which the send button is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(activity.findViewById(R.id.tx_send_verification).isEnabled());
        server.db.getAsJsonObject("smsCodes").remove("13800000001:7"); // the new code is awaited, not an earlier one
        click(activity, R.id.tx_send_verification);
        await(() -> server.db.getAsJsonObject("smsCodes").has("13800000001:7"));
        type(activity, R.id.edit_code, code());
        click(activity, R.id.tx_login_phone);
        // Waits for the login type too, since it may be stored after the token.
        await(() -> PreferenceUtils.hasToken() && !PreferenceUtils.getLoginType().isEmpty());
        assertEquals("verification", PreferenceUtils.getLoginType());
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads the code the stub stored for this phone; the key must already exist.
     */
    private String code() {
        return server.db.getAsJsonObject("smsCodes").get("13800000001:7").getAsString();
    }

    @Test
    public void oneClickLoginTellsWhyItCannotRunHere() throws Exception {
        LoginActivity activity = openLogin();
        await(() -> activity.findViewById(R.id.phoneNumberLogin).getVisibility() == View.VISIBLE);
        // Without the agreement ticked, one-click login is refused with the agreement message.
        click(activity, R.id.phoneNumberLogin);
        assertEquals(activity.getString(R.string.user_choose_agreement), ShadowToast.getTextOfLatestToast());
        tickPrivacy(activity);
        click(activity, R.id.phoneNumberLogin);
        // Under Robolectric the one-click login fails with the network-environment message and no
        // password login is sent.
        assertEquals("当前网络环境不支持认证，请使用移动网络", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("login/userLogin"));
    }

    @Test
    public void theLinksOpenTheScannerOnceTheCameraIsAllowedTheProjectPickerAndThePrivacyPage() throws Exception {
        LoginActivity activity = openLogin();
        // The permissions are granted up front, so the scan link opens the scanner without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(activity, R.id.code_register);
        assertEquals(CaptureActivity.class.getName(), RouterTestSupport.nextStarted().getComponent().getClassName());

        click(activity, R.id.tx_see_see);
        Intent picker = RouterTestSupport.nextStarted();
        assertEquals(OrgChooseProjectActivity.class.getName(), picker.getComponent().getClassName());
        // The project picker opened from this link carries NOT_ORG set to true.
        assertTrue(picker.getBooleanExtra("NOT_ORG", false));

        TextView line = (TextView) ((ViewGroup) activity.findViewById(R.id.ac_pv_privacy)).getChildAt(1);
        ClickableSpan[] links = ((Spanned) line.getText()).getSpans(0, line.getText().length(), ClickableSpan.class);
        // The second clickable span in the agreement line opens the privacy page, whose title bar
        // the test checks.
        links[1].onClick(line);
        PrivacyPolicyDetailActivity page = Robolectric.buildActivity(PrivacyPolicyDetailActivity.class,
                RouterTestSupport.nextStarted()).setup().get();
        assertEquals("隐私政策", ((TitleBar) page.findViewById(R.id.title_bar)).titleTv.getText().toString());
        // The web view loads the privacy URL with further query parameters appended after "&".
        assertTrue(((BridgeWebView) page.findViewById(R.id.mWebView)).getUrl().startsWith(UrlConstants.PRIVACY + "&"));
    }
}
