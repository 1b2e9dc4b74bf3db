/*
 * Exercises how the all-services screen edits the user's own apps, against a recorded backend. The
 * screen is reached through its router path. The test then waits for three sections, taps tiles
 * outside and inside edit mode, and switches section. When editing ends, the request to
 * mineapps/setMineApps must carry the ids of all three apps now held, and the user's grid must
 * show three.
 */
package com.belvabex.xflc.home.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class AllServerActivityTest {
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
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * Lays out the section grid in a fixed 1000 by 2000 box so the tile at the position is bound
     * and clickable; without a layout findViewHolderForAdapterPosition would have no holder to
     * return.
     */
    private static void tapSectionTile(RecyclerView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void userAddsAServiceToHerAppsAndTheServerKeepsTheNewList() throws Exception {
        PreferenceUtils.putToken("token-u1");
        ArouterUtils.startActivity("/uama_main/AllServerActivity");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AllServerActivity activity = Robolectric.buildActivity(AllServerActivity.class, intent).setup().get();
        GridView myApps = activity.findViewById(R.id.userGridView);
        ListView sections = activity.findViewById(R.id.listview_server_type);
        RecyclerView grid = activity.findViewById(R.id.recycle_all_server);
        // Three sections means the page data has arrived. The counts below are those of the user's
        // apps and of the first section.
        waitFor(() -> sections.getAdapter().getCount() == 3);
        assertEquals(1, myApps.getAdapter().getCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Out of edit mode a tile opens its own service (缴费 is not open here), whatever her apps hold.
        tapSectionTile(grid, 1);
        assertEquals("该功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());

        TextView edit = activity.findViewById(R.id.tv_edit);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        tapSectionTile(grid, 0); // 报修 is already one of her apps: nothing is added
        tapSectionTile(grid, 1); // 缴费
        // The one existing app plus 缴费: the repeated 报修 tap left the count at two.
        assertEquals(2, myApps.getAdapter().getCount());
        // Selects the section at position 1 with id 1 and no view, after which the grid holds only
        // that section's single tile.
        sections.performItemClick(null, 1, 1); // 生活服务
        assertEquals(1, grid.getAdapter().getItemCount());
        tapSectionTile(grid, 0); // 快递
        // A second tap ends edit mode and sends the new list. The wait covers both that request
        // and the label going back to 编辑.
        edit.performClick();
        waitFor(() -> server.last("mineapps/setMineApps") != null && edit.getText().toString().equals("编辑"));

        String subInfo = server.last("mineapps/setMineApps").params.get("subInfo");
        // The pattern only requires the three ids to appear in this order somewhere in subInfo,
        // without fixing its format. The string is also the failure message.
        assertTrue(subInfo, subInfo.matches(".*s1.*s2.*s3.*"));
        assertEquals(3, myApps.getAdapter().getCount());
    }
}
