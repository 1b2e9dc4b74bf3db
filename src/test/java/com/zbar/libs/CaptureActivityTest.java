/*
 * Exercises the scanner screen. A QR image is drawn into a fake camera frame and fed through the
 * camera's preview callback, and the test checks which screen starts and what the stub was asked.
 * Decoded text is also handed straight to handleDecode, to cover encrypted internal codes and
 * plain text, and rgb2YUV is checked on a two-pixel bitmap. openScanner must run first, because
 * the frame size and the scan frame's position come from the opened activity and its camera.
 */
package com.zbar.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;


import backend.BackendStub;

import com.belvabex.common.utils.ArouterUtils;
import com.braberel.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zbar.libs.camera.CameraManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        // Any data source gets media info (100 ms long, no preparation delay), so a MediaPlayer
        // the screen sets up can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the scanner the way the home page's scan button does and lets its surface appear. */
    private CaptureActivity openScanner() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("strMain", "main");
        ArouterUtils.startActivity("/uama_main/CaptureActivity", bundle);
        // The router only records the start; the test takes that intent and builds the activity
        // from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SurfaceView preview = activity.findViewById(R.id.capture_preview);
        // Robolectric never creates the preview surface, so each registered callback is told it
        // was created, which lets the screen go on as it would on a device.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return activity;
    }

    /** A camera frame (landscape, luminance plane) that shows text as a QR code inside the scan frame. */
    private static byte[] frameShowing(CaptureActivity activity, String text, int width, int height) throws Exception {
        // The code is drawn 10 pixels inside each side of the crop. For example, a 300 by 260 crop
        // gives a 240-pixel square placed at getX()+10, getY()+10.
        int side = Math.min(activity.getCropWidth(), activity.getCropHeight()) - 20;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // The code is first drawn upright in a portrait image that is height pixels wide and width
        // pixels tall, white everywhere else.
        byte[] portrait = new byte[width * height];
        java.util.Arrays.fill(portrait, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    portrait[(activity.getY() + 10 + y) * height + activity.getX() + 10 + x] = 0;
                }
            }
        }
        // Sized for a luminance plane plus the half-size chroma part that a YUV 4:2:0 frame
        // carries; only luminance is written, and the rest stays zero.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates portrait to landscape: landscape pixel (x, y) takes portrait row x,
                // column height-1-y. With height 3, pixel (0, 0) reads portrait[2] and pixel (0,
                // 2) reads portrait[0].
                frame[x + y * width] = portrait[x * height + height - y - 1];
            }
        }
        return frame;
    }

    private static Camera camera() throws Exception {
        // Reads the field named camera from the object CameraManager.get() returns, so frames go
        // to the same Camera the screen uses.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(CameraManager.get());
    }

    private static Intent waitForStart(CaptureActivity activity) throws InterruptedException {
        Intent next = null;
        // Polls up to 100 rounds, each advancing the main looper by 50 ms and sleeping 10 ms so
        // work off the main thread can finish. It returns null if nothing started in that time.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        return next;
    }

    @Test
    public void aDeviceCodeSeenByTheCameraIsVerifiedAndOpensTheDevicePage() throws Exception {
        CaptureActivity activity = openScanner();
        Camera camera = camera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The preview size comes from the camera's parameters, so the frame's length and layout
        // match what the screen expects.
        shadowOf(camera).invokePreviewCallback(frameShowing(activity, "123456∝7", size.width, size.height));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = waitForStart(activity);
        assertNotNull(next);
        assertEquals(CaptureUrl2Activity.class.getName(), next.getComponent().getClassName());
        // The code extra keeps only the text before ∝, while the whole scanned text is sent to
        // device/qrCode.
        assertEquals("123456", next.getStringExtra("code"));
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("123456∝7", server.last("device/qrCode").param("qrCode"));
    }

    @Test
    public void internalCodesAreDecryptedAndOtherTextIsOfferedForCopying() throws Exception {
        CaptureActivity activity = openScanner();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Encrypts with the key and IV that handleDecode decrypts with, then prefixes uama_ to the
        // Base64 text.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES"), new IvParameterSpec("AES_IV_16_BYTES_".getBytes()));
        String internal = "uama_" + Base64.encodeToString(cipher.doFinal("scantype=2&class=2&P001".getBytes()), Base64.NO_WRAP);
        activity.handleDecode(internal);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureUrl2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("P001", next.getStringExtra("code"));
        // Both expected values appear in the plaintext encrypted above.
        assertEquals(2, next.getIntExtra("type", 0));

        activity.handleDecode("hello scanner");
        // Text that is not an internal code opens the dialog showing it, with its button offering
        // to copy.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_rel).getVisibility());
        assertEquals("hello scanner", ((TextView) activity.findViewById(R.id.con_text)).getText().toString());
        assertEquals(activity.getString(R.string.copy_content), ((TextView) activity.findViewById(R.id.open_btn)).getText().toString());
    }

    @Test
    public void albumPixelsAreReadAsRedGreenBlue() {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.BLUE);
        byte[] yuv = new CaptureActivity().rgb2YUV(bitmap);
        // Java bytes are signed, so & 0xff reads the first two output bytes as values from 0 to
        // 255.
        assertEquals(82, yuv[0] & 0xff);
        assertEquals(41, yuv[1] & 0xff);
    }
}
