/*
 * End-to-end Robolectric flows that start from service tiles on the home grid or in a section of
 * the all-services screen and follow every screen that opens. A BackendStub supplies lists,
 * details and orders. setUp stores a token and a current community before each test. Each started
 * intent is checked for its class and built by hand with open, taken either from the router's
 * record or from the previous activity's shadow. row lays a list out on demand so its rows can be
 * clicked. The flows cover meeting booking, parking card application and payment, party dues, a
 * protocol gate and a Bluetooth door tile.
 */
package com.belvabex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.applet.steward.OneKeyStewardActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.home.MainActivity;
import com.belvabex.meet.MeetChooseSessionActivity;
import com.belvabex.meet.MeetDetailActivity;
import com.belvabex.meet.MeetRoomListActivity;
import com.belvabex.meet.MeetRoomSearchActivity;
import com.belvabex.mine.party.PartyDuesActivity;
import com.belvabex.xflc.home.server.AllServerActivity;
import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.login.ServerPolicyActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.activity.server.park.ParkingApplyActivity;
import com.braberel.activity.server.park.ParkingCardActivity;
import com.braberel.activity.server.checkoutcounter.PartyCheckoutCounterActivity;
import com.braberel.activity.server.park.ParkingChooseAddressActivity;
import com.braberel.order.PaymentScreensTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Service tiles of the home grid and all services open what they carry through ServerJumpUtils. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTilesTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.putToken("token-u1");
        // Sets the current community with ids c1, h1 and o1 before any screen is built, so every
        // screen below starts with a community chosen.
        DataConstants.updateCommunity("c1", "阳光小区", "h1", "o1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty, so await can poll before an adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric does not lay views out by itself. Measuring and then laying out in a 1000 by
        // 5000 box creates the rows that fit in that height, so findViewByPosition returns a view
        // instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails the test when the intent names another screen, before anything is built from it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reads the start recorded on the given activity's own shadow, for screens started with
        // that activity as the context.
        return open(shadowOf(from).getNextStartedActivity(), type);
    }

    private static RecyclerView homeGrid() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_common_server);
        // Waits for the five home tiles served by the stub, since the tests pick tiles by
        // position.
        await(() -> count(grid) == 5);
        return grid;
    }

    /** The all-services grid showing its third section (便民服务). */
    private static RecyclerView convenienceSection() throws InterruptedException {
        ArouterUtils.startActivity("/uama_main/AllServerActivity");
        AllServerActivity all = open(RouterTestSupport.nextStarted(), AllServerActivity.class);
        ListView sections = all.findViewById(R.id.listview_server_type);
        // The section list fills from the stub; once it holds three sections, clicking position 2
        // selects the third, and the grid returned then shows that section's tiles.
        await(() -> sections.getAdapter().getCount() == 3);
        sections.performItemClick(null, 2, 2);
        return all.findViewById(R.id.recycle_all_server);
    }

    @Test
    public void aMeetingRoomIsBookedFromItsHomeTileToTheOrderConfirm() throws Exception {
        row(homeGrid(), 2).performClick(); // 会议室预约
        MeetRoomSearchActivity search = open(RouterTestSupport.nextStarted(), MeetRoomSearchActivity.class);
        search.findViewById(R.id.skip_layout).performClick();
        MeetRoomListActivity list = open(RouterTestSupport.nextStarted(), MeetRoomListActivity.class);
        RecyclerView rooms = list.findViewById(R.id.recycle_view);
        await(() -> count(rooms) >= 2);
        ((BaseQuickAdapter<?>) rooms.getAdapter()).getOnRecyclerViewItemClickListener().onItemClick(null, 0);
        // The room click above goes straight to the adapter's listener with a null view, so the
        // room row is never laid out.
        MeetDetailActivity detail = next(list, MeetDetailActivity.class);
        // The room name is filled only once the detail request has been answered.
        await(() -> ((TextView) detail.findViewById(R.id.tx_room_name)).length() > 0);
        detail.findViewById(R.id.tx_submit).performClick();
        MeetChooseSessionActivity sessions = next(detail, MeetChooseSessionActivity.class);
        RecyclerView times = sessions.findViewById(R.id.recycle_session);
        await(() -> count(times) == 2);
        row(times, 0).performClick();
        sessions.findViewById(R.id.tx_next_step).performClick();

        open(RouterTestSupport.nextStarted(), ProductConfirmActivity.class);
        // The confirm screen's business info request names the meeting service.
        assertEquals("sub_meet", server.last("server/getBusinessInfo").params.get("subId"));
    }

    @Test
    public void aParkingCardIsAppliedForFromItsTileToTheOrderConfirm() throws Exception {
        row(convenienceSection(), 0).performClick(); // 停车月卡
        ParkingCardActivity cards = open(RouterTestSupport.nextStarted(), ParkingCardActivity.class);
        cards.findViewById(R.id.tx_add).performClick();
        ParkingApplyActivity apply = next(cards, ParkingApplyActivity.class);
        TextView start = apply.findViewById(R.id.tx_start_time);
        await(() -> start.length() > 0); // the rent types are in
        View address = apply.findViewById(R.id.tv_car_parking_address);
        address.performClick();
        ParkingChooseAddressActivity slots = next(apply, ParkingChooseAddressActivity.class);
        ListView slotList = slots.findViewById(R.id.list_view);
        await(() -> slotList.getAdapter().getCount() == 1);
        slotList.performItemClick(null, 0, 0);
        // The slot screen never finishes by itself. Its result intent is delivered to the apply
        // screen by hand, and the chosen slot's name then shows in the address field.
        shadowOf(apply).receiveResult(new Intent(apply, ParkingChooseAddressActivity.class), Activity.RESULT_OK, shadowOf(slots).getResultIntent());
        assertEquals("B1-002", ((TextView) address).getText().toString());

        // Adds a plate typed with a lower-case letter, then accepts the protocol before going on.
        apply.findViewById(R.id.tv_add_car).performClick();
        ((EditText) apply.findViewById(R.id.edit_car_number)).setText("浙b54321");
        apply.findViewById(R.id.tv_sure_add).performClick();
        apply.findViewById(R.id.park_protocol_pr).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the double-tap guard
        apply.findViewById(R.id.tv_next).performClick();

        ProductConfirmActivity confirm = open(RouterTestSupport.nextStarted(), ProductConfirmActivity.class);
        // The plate is sent for validation in upper case, though it was typed with a lower-case
        // letter.
        assertEquals("浙B54321", server.last("carParkApplication/carNumValid").params.get("carNum"));
        assertEquals("sub_park", server.last("server/getBusinessInfo").params.get("subId"));

        // The application is kept unpaid and its checkout asks to pay that order.
        await(() -> confirm.findViewById(R.id.tv_order_at_once).isEnabled());
        Thread.sleep(600); // past the double-tap guard, in real time
        confirm.findViewById(R.id.tv_order_at_once).performClick();
        // PaymentScreensTest.next reads the checkout start recorded on the confirm screen.
        Intent checkout = PaymentScreensTest.next(confirm);
        assertEquals("carParking", checkout.getStringExtra("payBusiness"));
        assertEquals("POST", server.last("carParkApplication").method);
        // The stub kept the new order, and both its id and the checkout's payCategory must reach
        // the payment info request.
        JsonObject order = server.db.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("carParking", order.get("business").getAsString());
        CheckoutCounterActivity counter = open(checkout, CheckoutCounterActivity.class);
        Thread.sleep(600);
        counter.findViewById(R.id.confirmPaymentButton).performClick();
        await(() -> server.last("pay/getAlipayInfo/carParking") != null);
        assertEquals(order.get("orderId").getAsString(), server.last("pay/getAlipayInfo/carParking").param("orderId"));
        assertEquals(checkout.getStringExtra("payCategory"), server.last("pay/getAlipayInfo/carParking").param("payCategory"));
        // The flow ends with the cancelled-payment toast, and the counter stays open.
        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(counter.isFinishing());
    }

    @Test
    public void thePartyDuesTileOpensTheDuesUnderItsNameAndAPaymentThereReachesTheCheckout() throws Exception {
        // Position 6 of the convenience section is the party dues tile.
        row(convenienceSection(), 6).performClick(); // 党员缴费
        PartyDuesActivity dues = open(RouterTestSupport.nextStarted(), PartyDuesActivity.class);
        assertEquals("党员缴费", ((TextView) dues.findViewById(R.id.title_view)).getText().toString());
        await(() -> ((TextView) dues.findViewById(R.id.mDateView)).length() > 0);
        ((EditText) dues.findViewById(R.id.mMoneyInput)).setText("12.5");
        dues.findViewById(R.id.mPayBtn).performClick();

        Intent[] checkout = new Intent[1];
        // The checkout starts only after the server replies, so the shadow is polled. The order id
        // pd1 comes from the stub.
        await(() -> (checkout[0] = shadowOf(dues).getNextStartedActivity()) != null);
        assertEquals(PartyCheckoutCounterActivity.class.getName(), checkout[0].getComponent().getClassName());
        assertEquals("pd1", checkout[0].getStringExtra("orderId"));
    }

    @Test
    public void aServiceWithAProtocolOpensOnlyOnceItIsAgreedToAndThenWithoutAsking() throws Exception {
        RecyclerView grid = convenienceSection();
        row(grid, 1).performClick(); // 一键管家
        ServerPolicyActivity policy = open(RouterTestSupport.nextStarted(), ServerPolicyActivity.class);
        // Cancelling the protocol dialog finishes the policy screen, and the 200 ms idle below
        // shows that nothing else gets started.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_true_false_cancel).performClick();
        assertTrue(policy.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        row(grid, 1).performClick();
        open(RouterTestSupport.nextStarted(), ServerPolicyActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_agreement)).setChecked(true);
        // The agreement box must be ticked before confirm, and confirm then opens the service
        // screen.
        dialog.findViewById(R.id.tv_true_false_sure).performClick();
        open(RouterTestSupport.nextStarted(), OneKeyStewardActivity.class);

        // Once agreed to, the tile opens the steward screen directly, with no policy screen in
        // between.
        row(grid, 1).performClick();
        open(RouterTestSupport.nextStarted(), OneKeyStewardActivity.class);
    }

    @Test
    public void aBluetoothDoorTileAsksForTheDoorsOnlyWithBluetoothOn() throws Exception {
        // Location permissions are granted up front, so only the Bluetooth state decides whether
        // the doors are requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(false);
        RecyclerView grid = homeGrid();
        row(grid, 3).performClick(); // 蓝牙开门
        assertEquals("请手动打开蓝牙", ShadowToast.getTextOfLatestToast());
        // With Bluetooth off the tile stops at the toast, and the door list is never requested.
        assertNull(server.last("door/getDoorInfo"));

        shadowOf(bluetooth).setEnabled(true);
        row(grid, 3).performClick();
        // With Bluetooth on, the door info is fetched and stored in preferences; one stored door
        // is expected.
        await(() -> PreferenceUtils.getBleDoorInfoList().size() == 1);
        assertEquals(1, PreferenceUtils.getBleDoorInfoList().size());
    }
}
