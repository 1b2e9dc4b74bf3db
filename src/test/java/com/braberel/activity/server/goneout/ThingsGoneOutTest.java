/*
 * Covers the goods-out pass across three activities, each opened through its router path. The pass
 * screen renders a code as text and as a QR image. The record list pages through
 * goodsOut/listOutInfo. The registration form collects a name, a time and one photo before posting
 * goodsOut/generateOutInfo and opening the pass. setUp starts a BackendStub and stores a user with
 * id u1, which the record list sends as userId. open() ties the router call to the intent
 * Robolectric recorded and asserts the target class before building it.
 */
package com.braberel.activity.server.goneout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.DateTimePickerDialog;
import com.braberel.R;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import uama.hangzhou.image.album.Matisse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import com.braberel.RouterTestSupport;


@RunWith(RobolectricTestRunner.class)
public class ThingsGoneOutTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        // The user is stored before any activity opens, so requests made during setup already
        // carry u1.
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        DataConstants.setUserInfoHistory(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * Reads the ImageView's bitmap and copies its pixels row by row (stride equal to the width)
     * into one int array. It then hands them to the QR reader through a luminance source and a
     * hybrid binarizer. It throws a ClassCastException if the drawable is not a BitmapDrawable and
     * a reader exception if no QR code is found.
     */
    public static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /**
     * The router starts from the application context, so the intent is read from the application
     * shadow; setup() then runs the built activity through create, start and resume.
     */
    private static <T extends Activity> T open(String path, Bundle extras, Class<T> type) {
        ArouterUtils.startActivity(path, extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aPassShowsItsGroupedCodeDrawnAsAQrCode() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("goodsOutId", "go1");
        ThingsGoneOutQrActivity pass = open("/uama_bulter/ThingsGoneOutQrActivity", extras, ThingsGoneOutQrActivity.class);
        TextView code = pass.findViewById(R.id.exp_code);
        // The code text is filled only when the pass response arrives, so the test waits for it to
        // be non-empty.
        waitFor(() -> code.getText().length() > 0);
        // The text is the QR content split into groups of three, three and two: "20260001" is
        // shown as "202-600-01", while the image still encodes the plain digits.
        assertEquals("202-600-01", code.getText().toString());
        assertEquals("20260001", decode(pass.findViewById(R.id.exp_code_pic)));
        assertEquals("物品：旧沙发", ((TextView) pass.findViewById(R.id.tv_things_name)).getText().toString());
        assertEquals("-阳光小区-", ((TextView) pass.findViewById(R.id.community)).getText().toString());
    }

    @Test
    public void myRecordsShowWhoRegisteredAPassThatHasGoneOut() throws Exception {
        ThingsGoneOutRecordActivity records = open("/uama_bulter/ThingsGoneOutRecordActivity", new Bundle(), ThingsGoneOutRecordActivity.class);
        // infos fills when the first page arrives.
        waitFor(() -> records.infos.size() > 0);
        assertEquals("u1", server.last("goodsOut/listOutInfo").param("userId"));
        // Robolectric gives the RecyclerView no real size, so it is measured and laid out by hand;
        // without this no row views exist and findViewById returns null.
        records.recycleView.measure(0, 0);
        records.recycleView.layout(0, 0, 1000, 2000);
        TextView status = records.recycleView.findViewById(R.id.tv_status);
        assertEquals("已出门", status.getText().toString());
        assertEquals("登记人：测试用户", ((TextView) records.recycleView.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        ThingsGoneOutRecordActivity records = open("/uama_bulter/ThingsGoneOutRecordActivity", new Bundle(), ThingsGoneOutRecordActivity.class);
        waitFor(() -> records.infos.size() > 0);
        // From here every listOutInfo request fails with code 101 and the given message, which the
        // screen shows as a toast.
        server.route("goodsOut/listOutInfo", (r, db) -> {
            throw new BackendStub.Fail("101", "网络异常");
        });
        records.onLoadMore();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // The first page went out earlier, so this failed load-more asks for page 2.
        assertEquals("2", server.last("goodsOut/listOutInfo").param("curPage"));

        // After the failure the next load-more must ask for page 2 again, not page 3, so a failed
        // page must not advance the page counter.
        records.onLoadMore();
        // Three requests means the first page plus two load-mores. Waiting for the count proves
        // the retry was really sent; otherwise last() could still return the earlier failed
        // request, which also has curPage 2, and the check would pass without a retry.
        waitFor(() -> server.received.stream().filter(r -> r.path.equals("goodsOut/listOutInfo")).count() == 3);
        assertEquals("2", server.last("goodsOut/listOutInfo").param("curPage"));
    }

    @Test
    public void aGoodsOutIsRegisteredWithNameTimeAndPhotoAndItsPassOpens() throws Exception {
        ThingsGoneOutActivity form = open("/uama_bulter/ThingsGoneOutActivity", new Bundle(), ThingsGoneOutActivity.class);
        ((EditText) form.findViewById(R.id.surName)).setText("旧冰箱");
        // Tapping the time field opens a DateTimePickerDialog. Accepting it writes a date plus a
        // time slot into the field, and only the slot part is sent later as planOutTime.
        form.findViewById(R.id.tx_time).performClick();
        assertTrue(RouterTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DateTimePickerDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the picker posted, so the field is updated before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-06-01 14:00-16:00", ((TextView) form.findViewById(R.id.tx_time)).getText().toString());

        form.findViewById(R.id.tx_submit).performClick();
        // A submit without a photo is refused with this toast and sends nothing.
        assertEquals(form.getString(R.string.things_out_please_select_photo), ShadowToast.getTextOfLatestToast());

        File photo = new File(form.getCacheDir(), "fridge.png");
        // Writes an 8×8 PNG into the cache dir, so a real file exists at the path the picker
        // result hands back.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        GridView grid = form.findViewById(R.id.grid_view_publish_photo);
        // Tapping position 0 of the photo grid starts the picker for a result.
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picker intent is cleared from the form's started activities so it is not picked up
        // again later.
        shadowOf(form).clearNextStartedActivities();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The result is delivered as the picker would return it, with the chosen paths under
        // Matisse.EXTRA_RESULT_SELECTION_PATH.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes taps again
        form.findViewById(R.id.tx_submit).performClick();

        // A successful submit routes to the pass screen, with the id from the server's response as
        // goodsOutId.
        Intent pass = RouterTestSupport.nextStarted();
        assertEquals(ThingsGoneOutQrActivity.class.getName(), pass.getComponent().getClassName());
        BackendStub.Request sent = server.last("goodsOut/generateOutInfo");
        assertEquals("旧冰箱", sent.param("goods"));
        assertEquals("14:00-16:00", sent.param("planOutTime"));
        // fileIds is sent as a JSON array string; one chosen photo gives one entry.
        assertEquals(1, JsonParser.parseString(sent.param("fileIds")).getAsJsonArray().size());
        assertEquals("go2", pass.getStringExtra("goodsOutId"));
    }
}
