/*
 * Drives the invoice screens end to end under Robolectric against a local backend stub. Each test
 * opens the invoice chooser or the special-invoice qualification screen through the router, clicks
 * rows, tabs, forms and dialogs, then checks the requests the stub recorded and the events posted
 * on the default EventBus. setUp starts the stub, stores a user and a community in DataConstants
 * and registers the Events collector; tearDown unregisters it, stops the stub and clears the user.
 * Helpers wait for asynchronous loads before touching views, and lay the list out by hand so row
 * views exist.
 */
package com.belvabex.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.invoice.adapter.InvoiceAdapter;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    /**
     * A fresh stub for each test; assertions read its recorded requests and its db.
     */
    private BackendStub server;
    /**
     * JUnit builds a new test instance for each test, so chosen and edited start null every time
     * and a null field means nothing of that type was posted.
     */
    private final Events events = new Events();

    /**
     * EventBus subscriber that keeps only the latest event of each type; tests read its fields
     * after an action to see what the screens posted.
     */
    public static class Events {
        EventUtils.InvoiceEvent chosen;
        EventUtils.InvoiceEventEdit edited;

        /**
         * EventBus picks the overload by the event's class, so each event type fills its own
         * field.
         */
        @Subscribe
        public void on(EventUtils.InvoiceEvent e) {
            chosen = e;
        }

        @Subscribe
        public void on(EventUtils.InvoiceEventEdit e) {
            edited = e;
        }
    }

    /**
     * The screens read the user and community stored here: the chooser's first row title and the
     * added invoice's title are both expected to equal this user name.
     */
    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        user.setUserName("测试用户");
        user.setMobileNum("13800000001");
        DataConstants.setUserInfoHistory(user);
        DataConstants.updateCommunity("c1", "阳光小区", "h1", "o1");
        // The default bus is shared static state, so this registration must be undone in tearDown
        // or the instance would stay subscribed into later tests.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
        // Clears the static user set in setUp; the community stays as set.
        DataConstants.setUserInfoHistory(null);
    }

    /**
     * Polling and timeout behaviour belong to RouterTestSupport.waitUntil.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * Routes through ArouterUtils as the app would, takes the intent the router produced from
     * RouterTestSupport, and runs the activity through its lifecycle to the resumed state with
     * setup.
     */
    private static <T extends Activity> T open(String path, Bundle extras, Class<T> type) throws Exception {
        ArouterUtils.startActivity(path, extras);
        return Robolectric.buildActivity(type, RouterTestSupport.nextStarted()).setup().get();
    }

    /**
     * Fails unless the last activity started by from targets type, so a wrong navigation shows as
     * a class-name mismatch; getNextStartedActivity removes the intent from Robolectric's queue,
     * so each start can be taken only once.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Only id, type and material are set; for example invoice("inv1", "1", "1") marks an order as
     * already holding inv1 before the chooser opens.
     */
    private static LifeOrderInvoice invoice(String id, String type, String material) {
        LifeOrderInvoice i = new LifeOrderInvoice();
        i.setId(id);
        i.setInvoiceType(type);
        i.setInvoiceMaterial(material);
        return i;
    }

    /** The chooser for the order at position, as the order confirmation opens it. */
    private InvoiceInfoActivity chooser(ArrayList<OrderListInfo> orders, int position, int kind) throws Exception {
        Bundle b = new Bundle();
        b.putSerializable("orderListInfos", orders);
        b.putInt("position", position);
        b.putInt("kind_of_invoice", kind);
        b.putString("invoiceMaterial", "3");
        InvoiceInfoActivity a = open("/uama_invoice/InvInvoiceInfoActivity", b, InvoiceInfoActivity.class);
        RecyclerView list = a.findViewById(R.id.info_recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return a;
    }

    /**
     * Works only for positions that chooser's layout produced; a row with no holder makes this
     * throw a NullPointerException.
     */
    private static View row(Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.info_recyclerView)).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Presses the positive button of the most recent dialog; the cast assumes the screen used the
     * AndroidX AlertDialog.
     */
    private static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ticksAnInvoiceForTheOrderLineAndHandsItBack() throws Exception {
        ArrayList<OrderListInfo> orders = new ArrayList<>();
        orders.add(new OrderListInfo());
        orders.add(new OrderListInfo());
        InvoiceInfoActivity a = chooser(orders, 0, 0);
        // A personal title: the row title is expected to be the user name stored in setUp.
        assertEquals("测试用户", ((TextView) row(a, 0).findViewById(R.id.title)).getText().toString());

        row(a, 0).findViewById(R.id.item_invoice_info_cb).performClick();
        assertTrue(a.isFinishing());
        LifeOrderInvoice chosen = events.chosen.getInfo().get(0).getLifeOrderInvoice();
        assertEquals("inv1", chosen.getId());
        assertEquals("1", chosen.getInvoiceMaterial());
        // Order 1 was not the one opened (position 0), so it must be left without an invoice.
        assertNull(events.chosen.getInfo().get(1).getLifeOrderInvoice());
    }

    @Test
    public void theTicksAreThoseOfTheOrderOpenedAndAnInvoiceWithoutEmailCannotBeTicked() throws Exception {
        ArrayList<OrderListInfo> orders = new ArrayList<>();
        orders.add(new OrderListInfo());
        orders.get(0).setLifeOrderInvoice(invoice("inv1", "1", "1"));
        orders.add(new OrderListInfo());
        InvoiceInfoActivity a = chooser(orders, 0, 0);
        RecyclerView list = a.findViewById(R.id.info_recyclerView);
        InvoiceAdapter adapter = (InvoiceAdapter) list.getAdapter();
        assertTrue(adapter.getItem(0).isChecked());
        assertFalse(adapter.getItem(1).isChecked());

        row(a, 1).findViewById(R.id.item_invoice_info_cb).performClick();
        assertEquals(a.getString(R.string.email_invoice_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(events.chosen);
    }

    @Test
    public void addsAPersonalElectronicTitleAfterConfirming() throws Exception {
        InvoiceInfoActivity a = chooser(new ArrayList<>(java.util.List.of(new OrderListInfo())), 0, 0);
        a.findViewById(R.id.new_invoice).performClick();
        NewInvoiceActivity n = next(a, NewInvoiceActivity.class);
        // Runs work the form posted during start-up before its fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) n.findViewById(R.id.personal_invoice_email)).setText("not-an-email");
        n.findViewById(R.id.personal_submit_btn).performClick();
        assertEquals(n.getString(R.string.please_input_correct_invoice_receiver_email), ShadowToast.getTextOfLatestToast());

        ((EditText) n.findViewById(R.id.personal_invoice_email)).setText("me@example.com");
        n.findViewById(R.id.personal_submit_btn).performClick();
        confirmDialog();
        waitFor(n::isFinishing);
        BackendStub.Request added = server.last("invoice/addInvoice");
        assertEquals("1", added.param("invoiceType"));
        assertEquals("测试用户", added.param("invoiceTitle"));
        assertEquals("me@example.com", added.param("userEmail"));
        assertEquals(Activity.RESULT_OK, shadowOf(n).getResultCode());
    }

    @Test
    public void editsTheChosenInvoiceAndTheOrderTakesTheEdit() throws Exception {
        ArrayList<OrderListInfo> orders = new ArrayList<>();
        orders.add(new OrderListInfo());
        orders.get(0).setLifeOrderInvoice(invoice("inv1", "1", "1"));
        InvoiceInfoActivity a = chooser(orders, 0, 0);
        row(a, 0).performClick();
        ViewInvoiceInfoActivity v = next(a, ViewInvoiceInfoActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        EditText email = v.findViewById(R.id.personal_invoice_email);
        assertEquals("u1@example.com", email.getText().toString());
        email.setText("new@example.com");
        v.findViewById(R.id.personal_submit_btn).performClick();
        confirmDialog();
        waitFor(v::isFinishing);
        assertEquals("inv1", server.last("invoice/updateInvoice").param("id"));
        assertEquals("new@example.com", events.edited.getInfo().getUserEmail());
        assertEquals("new@example.com", events.chosen.getInfo().get(0).getLifeOrderInvoice().getUserEmail());
    }

    @Test
    public void theChosenEnterpriseHeaderStaysWhenThePaperTabIsChosen() throws Exception {
        InvoiceInfoActivity a = chooser(new ArrayList<>(java.util.List.of(new OrderListInfo())), 0, 0);
        a.findViewById(R.id.title_enterprise).performClick();
        waitFor(() -> server.last("invoice/getInvoiceList").param("invoiceType").equals("2"));
        // Snapshot of the list requests so far, so the next wait ends only on a request sent after
        // the paper tab and not on the earlier type-2 one.
        long asked = server.received.stream().filter(r -> r.path.equals("invoice/getInvoiceList")).count();
        a.findViewById(R.id.electronic_invoice_paper).performClick();
        waitFor(() -> server.received.stream().filter(r -> r.path.equals("invoice/getInvoiceList")).count() > asked);
        assertEquals("2", server.last("invoice/getInvoiceList").param("invoiceType"));
    }

    @Test
    public void theSpecialInvoiceOfTheOrgIsShownFromTheSpecialTab() throws Exception {
        // Opened with kind 1; the special tab must load type "3", and its first row opens the
        // special-invoice view showing the bank stored for that invoice in the stub.
        InvoiceInfoActivity a = chooser(new ArrayList<>(java.util.List.of(new OrderListInfo())), 0, 1);
        a.findViewById(R.id.special_invoice).performClick();
        waitFor(() -> server.last("invoice/getInvoiceList").param("invoiceType").equals("3"));
        RecyclerView list = a.findViewById(R.id.info_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Laid out again because the rows changed after chooser's layout, and row() needs new view
        // holders.
        list.layout(0, 0, 1000, 3000);
        row(a, 0).performClick();
        ViewSpecialInvoiceActivity v = next(a, ViewSpecialInvoiceActivity.class);
        assertEquals("杭州银行", ((TextView) v.findViewById(R.id.special_enterprise_ticketOpeningBank)).getText().toString());
    }

    /**
     * Opens the qualification screen for org o1 and returns once the audit status text is filled,
     * which shows the stub's answer has reached the screen.
     */
    private SpecialInvoiceActivity qualification() throws Exception {
        Bundle b = new Bundle();
        b.putString("orgId", "o1");
        SpecialInvoiceActivity s = open("/uama_invoice/SpecialInvoiceActivity", b, SpecialInvoiceActivity.class);
        TextView status = s.findViewById(R.id.audit_status);
        waitFor(() -> status.length() > 0);
        return s;
    }

    @Test
    public void thePassedOrgQualificationIsEditedInPlace() throws Exception {
        SpecialInvoiceActivity s = qualification();
        assertEquals("已通过", ((TextView) s.findViewById(R.id.audit_status)).getText().toString());
        EditText bank = s.findViewById(R.id.special_enterprise_ticketOpeningBank);
        bank.setText("");
        s.findViewById(R.id.submission_btn).performClick();
        assertEquals(s.getString(R.string.please_fill_in_enterprise_registration_bank), ShadowToast.getTextOfLatestToast());
        bank.setText("西湖银行");
        s.findViewById(R.id.submission_btn).performClick();
        waitFor(s::isFinishing);
        BackendStub.Request up = server.last("invoice/updateInvoice");
        assertEquals("inv4", up.param("id"));
        assertEquals("西湖银行", up.param("bank"));
    }

    @Test
    public void aRejectedOrgQualificationIsSentAgainAsNew() throws Exception {
        // Setting status "1" on the fourth stored invoice makes it the rejected case; this must
        // happen before qualification() opens the screen so its load sees it. The button then
        // reads as resubmit, and submitting must send addInvoice of type "3" without an id and no
        // updateInvoice at all.
        server.db.getAsJsonArray("invoices").get(3).getAsJsonObject().addProperty("status", "1");
        SpecialInvoiceActivity s = qualification();
        assertEquals("重新提交", ((TextView) s.findViewById(R.id.submission_btn)).getText().toString());
        s.findViewById(R.id.submission_btn).performClick();
        waitFor(s::isFinishing);
        BackendStub.Request add = server.last("invoice/addInvoice");
        assertEquals("3", add.param("invoiceType"));
        assertNull(add.param("id"));
        assertNull(server.last("invoice/updateInvoice"));
    }
}
