/*
 * Tests the voice assistant's conversation in three parts. The fragment's first two rows are a
 * greeting naming the user and a grid of service types, and a tap on a type is posted on the
 * default event bus as a ServiceEvent. Committing a work order sends its text and category
 * together with the stored user's examined house. A recycled order row writes edited text only to
 * the order it is currently bound to. Setup stores a token, community c1 and a user with two
 * houses, and BackendStub runs around each test.
 */
package com.belvabex.xflc.voice;

import static com.belvabex.xflc.message.MessageFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.listener.CallBack;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;
import com.belvabex.xflc.voice.event.ServiceEvent;
import com.braberel.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssistantMainFragmentTest {
    private BackendStub server;
    private ServiceEvent picked;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.putToken("token-u1");
        PreferenceUtils.setCommunityId("c1");
        // Two houses: a0 with isExamine 0 listed first, and a1 with isExamine 1, so the order's
        // address shows which house is picked.
        UserInfo user = new Gson().fromJson("{\"nickName\":\"小张\",\"ownerAssetList\":["
                + "{\"ownerAssetId\":\"a0\",\"communityName\":\"阳光小区\",\"roomName\":\"2幢202\",\"isExamine\":0},"
                + "{\"ownerAssetId\":\"a1\",\"communityName\":\"阳光小区\",\"roomName\":\"1幢101\",\"isExamine\":1}]}", UserInfo.class);
        DataConstants.setUserInfoHistory(user);
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the stored user keeps these houses out of later tests.
        DataConstants.setUserInfoHistory(null);
    }

    @Subscribe
    public void onService(ServiceEvent event) {
        picked = event;
    }

    @Test
    public void assistantGreetsAndPickingAServiceTypeIsPosted() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AssistantMainFragment()).commitNow();
        RecyclerView rows = host.findViewById(R.id.rv_content);
        // The greeting and the type grid make the two rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("小张您好，我是社区服务语音助手，请选择您需要的服务类型", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        GridView types = rows.getChildAt(1).findViewById(R.id.gv_type);
        assertEquals(2, types.getAdapter().getCount());

        // With EventBus's default posting thread mode, a post made during the click is delivered
        // before unregister runs, so picked is set when it is asserted.
        EventBus.getDefault().register(this);
        // Position 1 is the second service type in the grid.
        types.performItemClick(null, 1, 1);
        EventBus.getDefault().unregister(this);
        assertEquals("投诉", picked.serviceType);
    }

    @Test
    public void anOrderCarriesItsTextAndTheFirstCheckedHouse() throws Exception {
        WorkOrderBean order = new Gson().fromJson("{\"content\":\"水管漏水\",\"firstCategoryId\":\"fc1\",\"subCommunityId\":\"c1\"}", WorkOrderBean.class);
        // A one-slot array lets the anonymous callback store a value the test can poll; null means
        // no answer yet, and a failure stores its message so the assertion shows it.
        String[] result = new String[1];
        VoiceAssistantBusiness.getInstance().commitOrder(order, null, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                result[0] = "ok";
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                result[0] = errorMsg;
            }
        });
        waitFor(() -> result[0] != null);
        assertEquals("ok", result[0]);
        // The request body is parsed as JSON to check the fields the order was mapped to.
        JsonObject body = JsonParser.parseString(server.last("order/addOwnerOrder").body).getAsJsonObject();
        assertEquals("水管漏水", body.get("orderRemark").getAsString());
        assertEquals("fc1", body.get("firstCategoryId").getAsString());
        // The address is the examined house's community name followed by its room name with no
        // separator: 阳光小区 plus 1幢101. a0 is passed over even though it is listed first.
        assertEquals("阳光小区1幢101", body.get("userAddress").getAsString());
        assertEquals("a1", body.get("userAddressId").getAsString());
    }

    @Test
    public void aRecycledOrderRowWritesItsTextOnlyToTheOrderItNowShows() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<WorkOrderBean> rows = new ArrayList<>();
        rows.add(new Gson().fromJson("{\"type\":3,\"content\":\"水管漏水\"}", WorkOrderBean.class));
        rows.add(new Gson().fromJson("{\"type\":3,\"content\":\"\"}", WorkOrderBean.class));
        AssistantAdapter adapter = new AssistantAdapter(host, rows);
        // One holder, created with the ORDER view type, is bound to row 0 and then to row 1, as a
        // RecyclerView reuses holders on scrolling.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), AssistantAdapter.ORDER);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        ((EditText) holder.itemView.findViewById(R.id.et_service_content)).setText("门锁坏了");
        // Text typed after the rebind must update row 1 and leave row 0 alone, so nothing left
        // over from the first bind may still write to row 0.
        assertEquals("水管漏水", rows.get(0).getContent());
        assertEquals("门锁坏了", rows.get(1).getContent());
    }
}
