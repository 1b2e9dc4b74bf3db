package com.belvabex.organization.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.activity.CropImageEvent;
import com.belvabex.organization.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class OrgInfoStepActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Editing an org: new logo uploaded, then the custom attributes filled and submitted, the file attribute included. */
    @Test
    public void editedInfoAndAttributesAreSubmitted() throws Exception {
        OrgInfoStepFirstActivity.Companion.startMineOrgInfoActivity("o2");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrgInfoStepFirstActivity first = Robolectric.buildActivity(OrgInfoStepFirstActivity.class, intent).setup().get();
        EditText name = first.findViewById(R.id.edit_company);
        waitFor(() -> "阳光科技有限公司".equals(name.getText().toString()));

        File logo = File.createTempFile("logo", ".png");
        Files.write(logo.toPath(), new byte[]{1, 2, 3});
        EventBus.getDefault().post(new CropImageEvent(logo.getPath()));
        waitFor(() -> server.last("upload/uploadFiles") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        shadowOf(first).clearNextStartedActivities();
        first.findViewById(R.id.img_next).performClick();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        OrgInfoStepNextActivity next = Robolectric.buildActivity(OrgInfoStepNextActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        RecyclerView rows = next.findViewById(R.id.recycler_view);
        assertEquals(4, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit_input)).setText("91330100MA0001");
        rows.getChildAt(3).findViewById(R.id.tx_file_choose).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(next).getNextStartedActivityForResult();
        shadowOf(next).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("value", "50人以下"));

        next.findViewById(R.id.tx_submit).performClick();
        waitFor(() -> server.last("orgInfo/updateOrgInfo") != null);
        BackendStub.Request update = server.last("orgInfo/updateOrgInfo");
        assertEquals("o2", update.param("id"));
        assertEquals("upload/" + logo.getName(), update.param("orgLogo"));
        String attributes = update.param("tagAttributeListS");
        assertTrue(attributes, attributes.contains("91330100MA0001") && attributes.contains("50人以下") && attributes.contains("公司章程"));
    }
}
