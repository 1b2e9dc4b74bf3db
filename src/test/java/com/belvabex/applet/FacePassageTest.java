/*
 * Tests the face-passage flow across its screens against a stub backend, with a stored user whose
 * real-name status picks the path. Each test chains screens by hand: an action that starts an
 * activity is followed by nextStarted, and the intent it returns builds the next activity. Effects
 * on the server are checked through the last request the stub received for an endpoint. After each
 * test the stored user is cleared, so no login carries into the next test.
 */
package com.belvabex.applet;

import static com.belvabex.applet.OneKeyStewardActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import backend.BackendStub;

import com.belvabex.applet.face.FaceImageCropActivity;
import com.belvabex.applet.face.FacePassageActivity;
import com.belvabex.applet.face.FacePassageMidActivity;
import com.belvabex.applet.face.FacePassagePassActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FacePassageTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
        DataConstants.setUserInfoHistory(null);
    }

    /**
     * Only the real-name approval status is set; the tests use 1 for a verified user and 2 for one
     * who is not.
     */
    private static void login(int realnameApproveStatus) {
        UserInfo user = new UserInfo();
        user.setRealnameApproveStatus(realnameApproveStatus);
        DataConstants.setUserInfoHistory(user);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the array holds the one found by
     * the poll. Successive calls return the started intents in order.
     */
    private Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Acts on whichever dialog was shown last, so a test must wait for its dialog before pressing.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void turningTheFunctionOnLeadsToTheFaceCapturePage() throws Exception {
        login(1);
        ArouterUtils.startActivity("/applet/FacePassageMidActivity");
        Robolectric.buildActivity(FacePassageMidActivity.class, nextStarted()).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // Confirming the dialog must both save face_status 1 and open the capture page titled
        // "face passage".
        press(DialogInterface.BUTTON_POSITIVE);
        Intent capture = nextStarted();
        assertEquals("1", server.last("face/saveOwnerFaceStatus").params.get("face_status"));
        assertEquals(FacePassageActivity.class.getName(), capture.getComponent().getClassName());
        FacePassageActivity page = Robolectric.buildActivity(FacePassageActivity.class, capture).setup().get();
        assertEquals("人脸通行", page.<com.belvabex.common.view.TitleBar>findViewById(R.id.title_bar).titleTv.getText().toString());
    }

    @Test
    public void aUserWithoutRealNameIsOfferedAuthenticationAndNothingIsAsked() throws Exception {
        login(2);
        Robolectric.buildActivity(FacePassageMidActivity.class).setup();
        // Advances the main looper 300 ms so that any request the page would make has had time to
        // go out before the check that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(server.last("face/getOwnerFaceInfo"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRecordedFaceShowsThePassPageWhereTheFunctionIsSwitchedOff() throws Exception {
        login(1);
        // Seeding an enabled status and an image makes the mid page skip the dialog and open the
        // pass page directly, with http set to true.
        server.db.getAsJsonObject("ownerFace").addProperty("face_status", "1");
        server.db.getAsJsonObject("ownerFace").addProperty("face_image", "http://127.0.0.1:18089/img/face.png");
        Robolectric.buildActivity(FacePassageMidActivity.class, new Intent().putExtras(new android.os.Bundle())).setup();
        Intent pass = nextStarted();
        assertEquals(FacePassagePassActivity.class.getName(), pass.getComponent().getClassName());
        assertTrue(pass.getBooleanExtra("http", false));

        FacePassagePassActivity page = Robolectric.buildActivity(FacePassagePassActivity.class, pass).setup().get();
        // The title bar's right action switches the function off. Confirming it must save
        // face_status 0 and close the page.
        page.<com.belvabex.common.view.TitleBar>findViewById(R.id.title_bar).rightTv.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(page::isFinishing);
        assertEquals("0", server.last("face/saveOwnerFaceStatus").params.get("face_status"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPhotoTakenOnTheCapturePageIsCroppedAndUploadedThenThePassPageShowsIt() throws Exception {
        // Grants camera and storage permissions up front, so tapping the photo leads straight to
        // the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ArouterUtils.startActivity("/applet/FacePassageActivity");
        FacePassageActivity page = Robolectric.buildActivity(FacePassageActivity.class, nextStarted()).setup().get();
        page.findViewById(R.id.face_photo).performClick();
        Intent camera = nextStarted();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The page has already created the target file. The test fills the first one with a 600 by
        // 600 JPEG, as the camera would.
        File[] shots = page.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        try (FileOutputStream out = new FileOutputStream(shots[0])) {
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data makes the page use the file it created and open the crop page
        // with that file's path.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = nextStarted();
        assertEquals(shots[0].getAbsolutePath(), crop.getStringExtra(FaceImageCropActivity.PATH));
        FaceImageCropActivity cropPage = Robolectric.buildActivity(FaceImageCropActivity.class, crop).setup().get();
        // Confirming the crop uploads the image. The pass page must then receive a non-empty local
        // file as imageUrl, while the server stores an http address.
        cropPage.<com.belvabex.common.view.TitleBar>findViewById(R.id.tb_crop_activity).rightTv.performClick();
        Intent pass = nextStarted();
        assertEquals(FacePassagePassActivity.class.getName(), pass.getComponent().getClassName());
        assertTrue(server.last("face/saveOwnerFaceImage").params.get("face_image").startsWith("http"));
        assertTrue(new File(pass.getStringExtra("imageUrl")).length() > 0);
    }
}
