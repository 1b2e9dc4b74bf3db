/*
 * Opens the invoice list twice through the router and checks the first row's kind, status and
 * download link. The first test passes no extras and gets a personal list. The second passes
 * orgInvoice and orgId and gets an organisation's list, and it also checks that this list came
 * from the organisation request carrying the given orgId. firstRow builds the routed activity,
 * runs the main looper until the list has rows, insists on exactly one and lays it out; text reads
 * a row's TextView.
 */
package com.belvabex.xflc.order.invoice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MineInvoiceActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.putToken("token-u1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myInvoicesShowKindStatusAndDownload() throws Exception {
        // as the mine tab opens it: no extras
        ArouterUtils.startActivity("/uama_main/MineInvoiceActivity");
        View row = firstRow(RouterTestSupport.nextStarted());
        assertEquals("个人电子普通发票", text(row, R.id.tv_invoice_type));
        assertEquals("已开票", text(row, R.id.tv_invoice_status));
        // An issued electronic invoice keeps its download link visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_download).getVisibility());
    }

    @Test
    public void orgInvoicesAreAskedForByOrgAndPaperHasNoDownload() throws Exception {
        // as the organisation's account page opens it
        Bundle bundle = new Bundle();
        bundle.putBoolean("orgInvoice", true);
        bundle.putString("orgId", "o1");
        ArouterUtils.startActivity("/uama_main/MineInvoiceActivity", bundle);
        View row = firstRow(RouterTestSupport.nextStarted());
        // With orgInvoice true the screen must use the organisation list request and pass orgId
        // through unchanged.
        assertEquals("o1", server.last("orderInvoice/getOrgOrderInvoiceList").param("orgId"));
        assertEquals("企业纸质普通发票", text(row, R.id.tv_invoice_type));
        // The paper invoice row hides the download link, unlike the electronic one in the first
        // test.
        assertEquals(View.GONE, row.findViewById(R.id.tv_download).getVisibility());
    }

    private static View firstRow(Intent intent) throws InterruptedException {
        MineInvoiceActivity activity = Robolectric.buildActivity(MineInvoiceActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.scroll);
        // Up to 100 rounds, each advancing the main looper 50 ms of simulated time and sleeping 10
        // ms of real time so the answer can arrive from its worker thread; the loop stops as soon
        // as a row appears.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Asserted after the loop so a timeout fails here with a count, not later with a null row.
        assertEquals(1, list.getAdapter().getItemCount());
        // The list is laid out by hand into a 480 by 800 box so getChildAt(0) returns the first
        // row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
