/*
 * Tests three home-screen helpers of MainActivity against BackendStub. A shake must fetch door
 * data only while Bluetooth is on. The voice helper must ask for a house before opening, and it
 * sends a work order for the category the user picks. Launcher shortcuts must be published per
 * service and open that service. Preferences hold a token and community id so each test runs as a
 * signed-in user. Robolectric shadows supply the accelerometer, Bluetooth state, the recording
 * permission, toasts, dialogs and ShortcutManager.
 */
package com.belvabex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ShortcutUtil;
import com.braberel.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class HomeHelpersTest {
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
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * The sensor service of the Robolectric application, shared by the test setup and shake().
     */
    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
    }

    /**
     * Sends one accelerometer event with x at 20 and z at 9.8; the test relies on this single
     * reading counting as a shake for the listener the home screen registers.
     */
    private static void shake() {
        SensorManager sensors = sensors();
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{20f, 0f, 9.8f}).build());
    }

    @Test
    public void aShakeOnTheHomeTabFetchesTheDoorsOnlyWithBluetoothOn() throws Exception {
        PreferenceUtils.putToken("token-u1");
        PreferenceUtils.setCommunityId("c1");
        PreferenceUtils.putDefOrgId("o1");
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth starts off so the first shake must be refused.
        shadowOf(bluetooth).setEnabled(false);
        // The accelerometer is added before MainActivity is built, so it exists when the home
        // screen looks for it and when shake() fetches it.
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Robolectric.buildActivity(MainActivity.class).setup();

        shake();
        assertEquals("请手动打开蓝牙", ShadowToast.getTextOfLatestToast());
        // With Bluetooth off the shake only shows the toast, and no door request reaches the
        // server.
        assertNull(server.last("door/getDoorInfo"));

        shadowOf(bluetooth).setEnabled(true);
        shake();
        // With Bluetooth on the shake leads to a door fetch whose result lands in preferences; the
        // stub returns one door.
        waitFor(() -> PreferenceUtils.getBleDoorInfoList().size() == 1);
        assertEquals(1, PreferenceUtils.getBleDoorInfoList().size());
    }

    @Test
    public void theVoiceHelperAsksForAHouseFirstThenSendsAWorkOrderOfAPickedCategory() throws Exception {
        PreferenceUtils.putToken("token-u1");
        PreferenceUtils.setCommunityId("c1");
        // Granting RECORD_AUDIO lets the voice button's permission check pass, so only the missing
        // house stops the first click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.View voice = main.homeFragment.getView().findViewById(com.braberel.R.id.iv_voice_help);

        voice.performClick();
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Without an org id and room id the click only shows the go-to-audit dialog, and no voice
        // dialog is added.
        assertEquals(main.getString(com.braberel.R.string.common_go_to_audit), message.getText().toString());
        assertNull(main.homeFragment.getChildFragmentManager().findFragmentByTag("voiceDialog"));

        PreferenceUtils.putDefOrgId("o1");
        PreferenceUtils.setRoomId("h1");
        Thread.sleep(510); // past the button's double-tap guard
        voice.performClick(); // the permission check answers from a background task
        // Polled because the dialog appears only after the background permission check answers.
        waitFor(() -> main.homeFragment.getChildFragmentManager().findFragmentByTag("voiceDialog") != null);
        DialogFragment dialog = (DialogFragment) main.homeFragment.getChildFragmentManager().findFragmentByTag("voiceDialog");
        assertNotNull(dialog);

        // the assistant in the dialog greets and lists the categories; one picked opens the order form
        RecyclerView rows = dialog.requireDialog().findViewById(R.id.rv_content);
        // Two rows are expected at first: the greeting and the category grid.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The dialog's list is measured and laid out by hand so getChildAt returns its rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        GridView types = rows.getChildAt(1).findViewById(R.id.gv_type);
        assertEquals("报修", ((TextView) types.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        // Picks the first category, "报修", as a user tap would.
        types.performItemClick(types.getChildAt(0), 0, 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        // After the pick, row 2 echoes the chosen category and row 3 is the order form.
        assertEquals("报修", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_desc)).getText().toString());
        ((EditText) rows.getChildAt(3).findViewById(R.id.et_service_content)).setText("水管漏水");
        rows.getChildAt(3).findViewById(R.id.tv_commit).performClick();
        // A successful commit closes the voice dialog, so its tag disappears from the child
        // fragment manager.
        waitFor(() -> main.homeFragment.getChildFragmentManager().findFragmentByTag("voiceDialog") == null);
        assertNull(main.homeFragment.getChildFragmentManager().findFragmentByTag("voiceDialog"));
        // The last addOwnerOrder request body carries the typed remark and "fc1", which the test
        // expects as the id of the first category.
        JsonObject order = JsonParser.parseString(server.last("order/addOwnerOrder").body).getAsJsonObject();
        assertEquals("水管漏水", order.get("orderRemark").getAsString());
        assertEquals("fc1", order.get("firstCategoryId").getAsString());
    }

    @Test
    public void aLauncherShortcutIsPublishedPerServiceAndOpensItsService() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The service is built from JSON so subCode 101 and subName set the shortcut's id and
        // label.
        IconBean repair = new com.google.gson.Gson().fromJson("{\"subCode\":101,\"subName\":\"报修\"}", IconBean.class);
        ShortcutUtil.Companion.addShortcut(app, java.util.List.of(repair));
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Polled in case publishing happens off the test thread.
        waitFor(() -> shortcuts.getDynamicShortcuts().size() == 1);
        ShortcutInfo shortcut = shortcuts.getDynamicShortcuts().get(0);
        // The shortcut id is the service's subCode as text.
        assertEquals("101", shortcut.getId());
        assertEquals("报修", shortcut.getShortLabel().toString());

        // Launching MainActivity with the shortcut's intent opens service 101, which answers with
        // the not-yet-open toast.
        Robolectric.buildActivity(MainActivity.class, shortcut.getIntent()).setup();
        assertEquals("该功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());

        ShortcutUtil.Companion.removeShortcut(app);
        // removeShortcut leaves no dynamic shortcuts.
        assertEquals(0, shortcuts.getDynamicShortcuts().size());
    }
}
