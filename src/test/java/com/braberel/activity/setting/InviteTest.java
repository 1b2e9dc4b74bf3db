/*
 * Follows the invite flow. InviteActivity, opened through its route, shows a QR code of the stored
 * download page, and its invite button opens MyInviteQRCodeActivity. That screen loads the
 * organisation's code and shows it as a QR image with a validity line. It can also rebuild the
 * code and share it. QR images are read back with decode(), and taps go through tapLater() so a
 * click guard does not swallow them.
 */
package com.braberel.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendStub;

import com.braberel.R;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import uama.share.ShareView;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * Copies the ImageView's bitmap pixels row by row and reads them with the QR reader. It throws
     * if the drawable is not a BitmapDrawable or no code is found.
     */
    static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** A tap after the fast-double-click guard has passed. */
    private static void tapLater(View view) throws InterruptedException {
        // Real time is slept first and the main looper is then idled, so any re-enable the guard
        // posted has run before the click.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Test
    public void theInviteShowsTheDownloadCodeAndMyOrgCodeCanBeRebuiltAndShared() throws Exception {
        // The stored download page is what the invite screen encodes, and it must match exactly
        // when decoded.
        PreferenceUtils.setDownloadPage("http://127.0.0.1:18089/download.html");
        Bundle extras = new Bundle();
        // orgId o1 is carried on to the code screen and is later sent as orgId to generateQrcode.
        extras.putString("orgId", "o1");
        extras.putString("orgName", "阳光物业");
        ArouterUtils.startActivity("/uama_mine_app/InviteActivity", extras);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("http://127.0.0.1:18089/download.html", decode(invite.findViewById(R.id.iv_qr_code)));

        tapLater(invite.findViewById(R.id.tv_invite));
        // The invite screen starts the next one from its own context, so its own shadow holds the
        // intent.
        Intent next = shadowOf(invite).getNextStartedActivity();
        MyInviteQRCodeActivity mine = Robolectric.buildActivity(MyInviteQRCodeActivity.class, next).setup().get();
        ImageView code = mine.findViewById(R.id.invite_code_pic);
        // The QR image is set only after the code loads, so the test waits for a drawable before
        // decoding it.
        waitFor(() -> code.getDrawable() != null);
        assertEquals("ORGQR1", decode(code));
        assertEquals("有效期至：2026-12-31", ((TextView) mine.findViewById(R.id.tv_invite_time_end)).getText().toString());

        // The first share captures a bitmap of the current code, kept to compare with the share
        // after the rebuild.
        tapLater(mine.findViewById(R.id.send_code));
        ShareView share = mine.findViewById(R.id.my_share);
        Bitmap first = share.getImage();
        assertNotNull(first);

        tapLater(mine.findViewById(R.id.tv_rebuild_code));
        // The rebuild request is awaited first. The image is then polled until it decodes to a
        // different value, and decode errors count as "not yet", since the image may be unreadable
        // while it is being replaced.
        waitFor(() -> server.last("orgQrcode/generateQrcode") != null);
        waitFor(() -> {
            try {
                return !decode(code).equals("ORGQR1");
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("o1", server.last("orgQrcode/generateQrcode").params.get("orgId"));
        String rebuilt = decode(code);
        // The rebuilt value is not fixed, so only its ORGQR prefix is checked.
        assertTrue(rebuilt.startsWith("ORGQR"));
        // the share takes the new code, not the first screenshot
        tapLater(mine.findViewById(R.id.send_code));
        // A share after the rebuild must produce a new bitmap object, not hand back the first one.
        assertNotSame(first, share.getImage());
        assertEquals(View.VISIBLE, share.getVisibility());
    }
}
