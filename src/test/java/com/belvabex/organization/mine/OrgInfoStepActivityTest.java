/*
 * Tests of the two-step organisation registration. The setup starts the stub and builds step one
 * from the intent its starter records on the application. The first test uploads a cropped logo,
 * enters a name, answers the address and type pickers, then fills step two's text, file and list
 * rows. It checks the parameters of `updateOrgInfo`. The second test checks that the logo is
 * required and that choosing another community clears the chosen types. Picker screens are mostly
 * answered with `receiveResult` instead of being run.
 */
package com.belvabex.organization.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.activity.ImageCropActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.organization.R;
import com.belvabex.organization.mine.di.ChildOrgType;
import com.belvabex.organization.mine.di.OrgInfoAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import uama.hangzhou.image.album.Matisse;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class OrgInfoStepActivityTest {
    private BackendStub server;
    /**
     * Step-one screen, rebuilt in the setup for each test and used by both tests and by
     * `chooseAddressAndType`.
     */
    private OrgInfoStepFirstActivity first;

    @Before
    public void openRegistration() throws Exception {
        server = BackendStub.start();
        // No caller activity is passed, so the started intent is read from the application's
        // shadow.
        OrgInfoStepFirstActivity.Companion.startMineOrgInfoActivity(null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        first = Robolectric.buildActivity(OrgInfoStepFirstActivity.class, started).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    /**
     * Lays the list out 4000 px tall so that rows up to position 3 get holders;
     * `findViewHolderForAdapterPosition` returns null for any position not laid out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The address, then the types of its community, as the two pickers hand them back. */
    private void chooseAddressAndType() {
        // The address answer names community c1. The type answer is a single `ChildOrgType` whose
        // last field, "1", is the tag id that the attribute request in the first test is later
        // checked for.
        ShadowActivity shadow = shadowOf(first);
        first.findViewById(R.id.tx_choose_address).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("orgInfoAddress", new OrgInfoAddress("c1", "阳光小区", new ArrayList<>())));
        first.findViewById(R.id.tx_choose_type).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("childOrgTypeList", new ArrayList<>(Collections.singletonList(new ChildOrgType("11", "科技公司", true, "企业", "1")))));
        // Clears the queue of started activities so the tests' later peeks only see starts made
        // after the pickers were answered.
        shadow.clearNextStartedActivities();
    }

    @Test
    public void newOrganisationIsRegisteredWithLogoAttributesAndFile() throws Exception {
        // A real 12x8 PNG is written to the cache so the crop screen has an image file to load.
        File logo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        ImageIO.write(new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB), "png", logo);
        // Permissions are granted up front so the logo click passes its permission check without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        first.findViewById(R.id.tx_head).performClick();
        waitFor(() -> shadowOf(first).peekNextStartedActivityForResult() != null);
        // The album picker is answered the way `Matisse` returns a selection: a list of paths
        // holding only the logo file.
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(logo.getPath()))));
        // The crop screen is started through the router, so its intent comes from
        // `RouterTestSupport.nextStarted`.
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, RouterTestSupport.nextStarted()).setup().get();
        ((TitleBar) crop.findViewById(R.id.title_bar)).rightLayout.performClick();
        // Confirming from the title bar's right side ends the crop screen.
        assertTrue(crop.isFinishing());
        // The dialog shown after cropping is captured first; it closing marks the end of the
        // upload.
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());
        ((EditText) first.findViewById(R.id.edit_company)).setText("星河科技");
        chooseAddressAndType();
        first.findViewById(R.id.img_next).performClick();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        // Step two is only started after the attributes for tag id "1" were requested.
        assertEquals("1", server.last("orgInfo/getOrgTagAttribute").param("orgTagIds"));

        OrgInfoStepNextActivity next = Robolectric.buildActivity(OrgInfoStepNextActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = shadowOf(next);
        RecyclerView list = next.findViewById(R.id.recycler_view);
        ((EditText) row(list, 0).itemView.findViewById(R.id.edit_input)).setText("91330100AB");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Row 2 is a file attribute whose chooser is started for result.
        row(list, 2).itemView.findViewById(R.id.tx_file_choose).performClick();
        // Any for-result start whose request code is not 345, such as step two's own start, is
        // removed and polling continues until a start with code 345 is at the head of the queue.
        waitFor(() -> {
            ShadowActivity.IntentForResult started = shadow.peekNextStartedActivityForResult();
            if (started != null && started.requestCode != 345) { // step two itself, started by step one
                shadow.getNextStartedActivityForResult();
                return false;
            }
            return started != null;
        });
        File charter = new File(RuntimeEnvironment.getApplication().getCacheDir(), "charter.pdf");
        Files.write(charter.toPath(), new byte[]{1, 2, 3});
        // The chooser is answered with a file `Uri` for a three-byte file written just above.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(charter)));
        row(list, 3).itemView.findViewById(R.id.tx_file_choose).performClick();
        // Row 3 is answered with a "value" extra, the same key `SingleChooseActivity` returns in
        // `OrgTypeActivityTest`.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("value", "50-200人"));

        next.findViewById(R.id.tx_submit).performClick();
        waitFor(() -> server.last("orgInfo/updateOrgInfo") != null);
        BackendStub.Request sent = server.last("orgInfo/updateOrgInfo");
        assertEquals("星河科技", sent.param("orgName"));
        // The uploaded logo is sent as a stored path containing "/files/user/".
        assertTrue(sent.param("orgLogo").contains("/files/user/"));
        String attributes = sent.param("tagAttributeListS");
        // All three attribute answers travel inside the one `tagAttributeListS` parameter; passing
        // `attributes` as the message prints it if the check fails.
        assertTrue(attributes, attributes.contains("91330100AB") && attributes.contains("50-200人") && attributes.contains("/files/user/charter.pdf"));
    }

    @Test
    public void nextAsksForTheLogoFirstAndANewCommunityDropsTheChosenTypes() throws Exception {
        // No logo is chosen in this test, so Next must stop with a toast.
        chooseAddressAndType();
        first.findViewById(R.id.img_next).performClick();
        assertEquals(first.getString(R.string.org_set_logo), ShadowToast.getTextOfLatestToast());

        ShadowActivity shadow = shadowOf(first);
        first.findViewById(R.id.tx_choose_address).performClick();
        // A different community, c2, is chosen after types were picked for c1.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("orgInfoAddress", new OrgInfoAddress("c2", "星河湾", new ArrayList<>())));
        // The type text is emptied, since types chosen for one community do not carry over to
        // another.
        assertEquals("", ((TextView) first.findViewById(R.id.tx_choose_type)).getText().toString());
    }
}
