package com.braberel.activity.server.goneout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.braberel.R;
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
import com.braberel.RouterTestSupport;


@RunWith(RobolectricTestRunner.class)
public class ThingsGoneOutTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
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

    public static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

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
        waitFor(() -> code.getText().length() > 0);
        assertEquals("202-600-01", code.getText().toString());
        assertEquals("20260001", decode(pass.findViewById(R.id.exp_code_pic)));
        assertEquals("物品：旧沙发", ((TextView) pass.findViewById(R.id.tv_things_name)).getText().toString());
        assertEquals("-阳光小区-", ((TextView) pass.findViewById(R.id.community)).getText().toString());
    }

    @Test
    public void myRecordsShowWhoRegisteredAPassThatHasGoneOut() throws Exception {
        ThingsGoneOutRecordActivity records = open("/uama_bulter/ThingsGoneOutRecordActivity", new Bundle(), ThingsGoneOutRecordActivity.class);
        waitFor(() -> records.infos.size() > 0);
        assertEquals("u1", server.last("goodsOut/listOutInfo").param("userId"));
        records.recycleView.measure(0, 0);
        records.recycleView.layout(0, 0, 1000, 2000);
        TextView status = records.recycleView.findViewById(R.id.tv_status);
        assertEquals("已出门", status.getText().toString());
        assertEquals("登记人：测试用户", ((TextView) records.recycleView.findViewById(R.id.tv_username)).getText().toString());
    }
}
