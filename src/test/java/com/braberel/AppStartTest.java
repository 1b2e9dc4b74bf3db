/*
 * Runs one start-up path under native graphics. The launcher activity is set up while BackendStub
 * runs, and its privacy dialog is captured and checked. Consent is given by ticking the dialog's
 * checkbox and pressing confirm, and the guide activity is then built from the intent the welcome
 * screen starts. show runs the looper, gathers visible texts from the activity and any showing
 * dialog through the recursive collectText, and prints them. It then renders both into one PNG
 * with the dialog centred over a dimmed screen. The server is stopped in finally, so a failing
 * assertion does not leave it running.
 */
package com.braberel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.BackendStub;

import com.braberel.activity.login.GuidanceActivity;
import com.braberel.activity.login.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the backend stand-in and the app from its launcher activity,
 * prints the visible text of the first screen (target/start-screen.png), agrees to the privacy
 * policy and shows the guide that follows (target/guide-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startShowsThePrivacyDialogOverTheSplashThenTheGuide() throws Exception {
        BackendStub server = BackendStub.start();
        try {
            Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // Runs the work setup posted to the main looper before the latest dialog is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            String first = show("First screen", activity, dialog, "target/start-screen.png");
            // The returned text joins the activity's and the dialog's visible texts, so the policy
            // link is found in either.
            assertTrue(first.contains("《隐私政策》"));

            ((CheckBox) ((ViewGroup) dialog.findViewById(R.id.privacy_protocol_view)).getChildAt(0)).setChecked(true);
            // Confirm is pressed only after the checkbox above is ticked.
            dialog.findViewById(R.id.tv_true_false_sure).performClick();
            Intent next = null;
            // Up to 100 rounds of 100 ms simulated looper time and 20 ms real sleep, stopping once
            // the welcome activity has started its next screen.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(activity).getNextStartedActivity();
                Thread.sleep(20);
            }
            // Robolectric records the started intent but does not launch it, so the guide activity
            // is built from it here.
            Activity guide = Robolectric.buildActivity(GuidanceActivity.class, next).setup().get();
            show("After consent", guide, null, "target/guide-screen.png");
            // isShown holds only if the pager and every ancestor are visible.
            assertTrue(guide.findViewById(R.id.viewpager).isShown());
        } finally {
            server.stop();
        }
    }

    /** Prints the visible text of the screen (and dialog) and writes its screenshot. */
    private static String show(String title, Activity activity, Dialog dialog, String file) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectText(activity.getWindow().getDecorView(), texts);
        // The dialog has its own window, so its views are not under the activity's decor view and
        // are collected separately.
        if (dialog != null && dialog.isShowing()) {
            collectText(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println(title + " (" + activity.getClass().getSimpleName() + "), visible text:");
        for (String text : texts) {
            System.out.println("  " + text);
        }

        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a root that was never laid out still
        // yields a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Black at alpha 100 of 255 dims the screen under the dialog by about 39 percent.
            canvas.drawARGB(100, 0, 0, 0);
            // save and restore keep the translation from affecting anything drawn on the canvas
            // afterwards.
            canvas.save();
            // Centres the dialog: for a 480-wide bitmap and a 400-wide dialog the shift is (480 -
            // 400) / 2 = 40.
            canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, (bitmap.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
        return String.join("\n", texts);
    }

    private static void collectText(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so the recursion stops there;
        // INVISIBLE and GONE views are both skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out so the printout holds only readable lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }
}
