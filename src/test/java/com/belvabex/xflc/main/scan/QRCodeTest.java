/*
 * Checks the door-code screen end to end under Robolectric with a recorded backend. The shown QR
 * image is decoded with ZXing and its payload is decrypted with AES. Server pushes are simulated
 * by calling the long connection's listener directly. openDoorCode() reaches the screen through
 * its router path and waits for the code image. push() reads private fields by reflection, from
 * the base activity's presenter to its WSConnection and that connection's listener, and hands the
 * listener a message built with Gson. The tests cover the payload format, the result page each
 * push type opens, a refresh push asking for the time again, and the beep.
 */
package com.belvabex.xflc.main.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import backend.BackendStub;

import cn.com.uama.longconnmanager.WSConnection;
import cn.com.uama.longconnmanager.WSMessage;

import com.belvabex.common.utils.ArouterUtils;
import com.braberel.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class QRCodeTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * Reads a private field declared on the given class. That class must be the declaring one,
     * because getDeclaredField does not search superclasses.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Opens my door code the way the home page and the scan menu do. */
    private static QRCodeActivity openDoorCode() throws Exception {
        ArouterUtils.startActivity("/uama_main/QRCodeActivity");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        // The code image arrives asynchronously, so callers get the activity only once the view
        // holds a drawable.
        waitFor(() -> activity.mQrCode.qrCode.getDrawable() != null);
        return activity;
    }

    /** The door (or desk) that read my code answers on the long connection. */
    private static void push(QRCodeActivity activity, String code, String body) throws Exception {
        // mPresenter is declared on MBaseActivity, so the lookup uses that class rather than
        // QRCodeActivity.
        Object presenter = field(activity, com.belvabex.common.base.MBaseActivity.class, "mPresenter");
        WSConnection connection = (WSConnection) field(presenter, QRCodePresenter.class, "wsConnection");
        JsonObject message = new JsonObject();
        message.addProperty("code", code);
        message.addProperty("status", "100");
        message.addProperty("body", body);
        // Gson fills a WSMessage<String> from the JSON object. The anonymous TypeToken keeps the
        // String type argument at runtime.
        WSMessage<String> wsMessage = new Gson().fromJson(message, new TypeToken<WSMessage<String>>() { }.getType());
        ((WSConnection.WSListener) field(connection, WSConnection.class, "listener")).onMessage(connection, wsMessage);
    }

    @Test
    public void myDoorCodeDecodesToThePrefixAndTheEncryptedTemplateFilledWithTimeAndNetwork() throws Exception {
        QRCodeActivity activity = openDoorCode();
        Bitmap bitmap = ((BitmapDrawable) activity.mQrCode.qrCode.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing's QR reader decodes the pixels. PURE_BARCODE tells it the image holds only the
        // code, so it need not locate the code within a larger picture.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(
                bitmap.getWidth(), bitmap.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();

        // The payload is a fixed prefix followed by Base64 ciphertext.
        assertTrue(text.startsWith("uamadoor&E"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("8888888888888888".getBytes(), "AES"), new IvParameterSpec("9999999999999999".getBytes()));
        // The text after the prefix is Base64-decoded without line wraps and then decrypted with
        // AES in CBC mode with PKCS5 padding, using the key and IV above.
        String content = new String(cipher.doFinal(Base64.decode(text.substring("uamadoor&E".length()), Base64.NO_WRAP)));
        // The plain text must be the user id, a 14-digit time value and a flag a that is 0 or 1.
        assertTrue(content, content.matches("user=u1&t=\\d{14}&a=[01]"));
        // The tip under the code comes with its own request.
        waitFor(() -> ((TextView) activity.findViewById(R.id.content)).length() > 0);
        assertEquals("将二维码对准门禁扫描口即可开门", ((TextView) activity.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void aScanResultPushOpensItsResultPageWhichClosesTheCodeScreenAndAnEarlierResult() throws Exception {
        QRCodeActivity activity = openDoorCode();
        // A type 2 body with an express list opens the express result page.
        push(activity, "1-1-1", "{\"type\":2,\"time\":\"2026-06-01 10:00\",\"express\":[{\"expFirm\":\"顺丰\",\"expFirmId\":\"SF123\",\"expCheckedInTime\":\"2026-05-31 18:00\"}]}");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QRCodeResultExpressActivity.class.getName(), next.getComponent().getClassName());

        QRCodeResultExpressActivity result = Robolectric.buildActivity(QRCodeResultExpressActivity.class, next).setup().get();
        assertEquals("取件时间：2026-06-01 10:00", ((TextView) result.findViewById(R.id.time)).getText().toString());
        TextView row = result.mRecyclerView.getChildAt(0).findViewById(R.id.express_code);
        assertEquals("SF123", row.getText().toString());
        // Opening a result page finishes the code screen.
        assertTrue(activity.isFinishing());

        // a later result page closes this one
        Robolectric.buildActivity(QRCodeResultDepositActivity.class, new Intent().putExtras(next)).setup();
        // Building a deposit result page from the same extras finishes the express page that is
        // already open.
        assertTrue(result.isFinishing());
    }

    @Test
    public void eachScanResultTypeHasItsPageAndARefreshPushRebuildsTheCode() throws Exception {
        QRCodeActivity activity = openDoorCode();
        Class<?>[] pages = {QRCodeResultActivity.class, QRCodeResultExpressActivity.class, QRCodeResultDepositActivity.class,
                QRCodeResultBorrowActivity.class, QRCodeResultThingsOutActivity.class};
        // Types 1 to 5 map in order to the five pages in the array, so pages[type - 1] is the
        // expected page.
        for (int type = 1; type <= 5; type++) {
            push(activity, "1-1-1", "{\"type\":" + type + "}");
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(pages[type - 1].getName(), next.getComponent().getClassName());
        }
        // Counts the requests recorded so far, so that only later ones are searched.
        int before = server.received.size();
        push(activity, "1-2-1", "{\"refresh\":0}");
        // other screens' requests may arrive meanwhile: look for the code's time among those after the push
        BooleanSupplier timeAsked = () -> server.received.stream().skip(before).anyMatch(r -> r.path.equals("time/timestamp"));
        waitFor(timeAsked);
        // Checks again because this class's waitFor ignores whether the wait succeeded.
        assertTrue(timeAsked.getAsBoolean());
    }

    @Test
    public void aRefreshPushThatAsksForABeepPlaysTheScanSound() throws Exception {
        QRCodeActivity activity = openDoorCode();
        List<DataSource> played = new ArrayList<>();
        // Records each data source a MediaPlayer is given, and reports a 100 ms duration with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        push(activity, "1-2-1", "{\"refresh\":1}");
        // Runs the queued main-thread work so the player has been given its source before the list
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Uri beep = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.raw.weixin_beep);
        // Exactly one source, the beep raw resource, must have been played.
        assertEquals(Collections.singletonList(DataSource.toDataSource(activity, beep)), played);
    }
}
