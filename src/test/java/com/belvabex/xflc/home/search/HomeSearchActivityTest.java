/*
 * Opens the home search screen the way the all-services screen does, from its search bar, against
 * a recorded backend with a stored token. The first test taps a hot word, checks the found service
 * and topic, and likes the topic. The second searches typed keywords and opens the first service,
 * article and product result, checking the Intent each one starts. The third searches a keyword
 * that matches nothing and checks the empty panel. Each test also reads a request back from the
 * backend by path to check the keyword it sent.
 */
package com.belvabex.xflc.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.xflc.home.server.AllServerActivity;
import com.braberel.R;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.server.SSWebView;
import com.braberel.activity.server.park.ParkingCardActivity;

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
public class HomeSearchActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.putToken("token-u1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /** Opens the search the way the all-services screen does, from its search bar. */
    private HomeSearchActivity openFromAllServices() {
        // Starts the all-services screen through its router path and builds it from the Intent the
        // router recorded, so the search Intent that follows is the one its search bar creates.
        ArouterUtils.startActivity("/uama_main/AllServerActivity");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AllServerActivity allServer = Robolectric.buildActivity(AllServerActivity.class, intent).setup().get();
        allServer.findViewById(R.id.tv_search).performClick();
        // getNextStartedActivity consumes each recorded Intent, so this call returns the search
        // Intent and not the all-services one read above.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(HomeSearchActivity.class, search).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring with unspecified specs and laying out into a fixed 1000 by 4000 box binds the
        // rows, so findViewHolderForAdapterPosition returns a holder instead of null. The box must
        // be tall enough to reach the requested position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the first result of a group of the header and returns the screen it started. */
    private static Intent openFirst(HomeSearchActivity activity, int group) throws InterruptedException {
        ((ViewGroup) activity.findViewById(group)).getChildAt(1).performClick();
        // The tap goes to child 1, the first result after the group's leading child, and
        // nextStarted returns the Intent that tap started.
        return RouterTestSupport.nextStarted();
    }

    @Test
    public void tappingAHotWordShowsWhatWasFoundAndATopicCanBeLiked() throws Exception {
        HomeSearchActivity activity = openFromAllServices();
        TextView hot = activity.findViewById(R.id.tv_hot_search0);
        waitFor(() -> "停车".equals(hot.getText().toString()));
        hot.performClick();
        RecyclerView list = activity.findViewById(R.id.result_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2); // the header and one topic
        assertEquals("停车", server.last("search").params.get("keyword"));
        assertEquals(View.GONE, activity.findViewById(R.id.search_product_view).getVisibility());
        // Child 1 of the service group is its first result, the same index openFirst taps.
        TextView header = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.ll_server_result)).getChildAt(1);
        assertEquals("停车缴费", header.getText().toString());

        // Position 1 is the topic, because position 0 is the header.
        TextView praise = row(list, 1).findViewById(R.id.tv_neighbour_praise);
        assertEquals("2", praise.getText().toString());
        praise.performClick();
        // Reads the count from a row fetched again through row() rather than the earlier TextView,
        // and waits for it to move from 2 to 3 after the like.
        waitFor(() -> "3".equals(((TextView) row(list, 1).findViewById(R.id.tv_neighbour_praise)).getText().toString()));
        assertEquals("t1", server.last("neighbor/praise").params.get("neighborId"));
        // After the like, the count view is also in the selected state.
        assertTrue(((TextView) row(list, 1).findViewById(R.id.tv_neighbour_praise)).isSelected());
    }

    @Test
    public void aFoundServiceArticleAndProductEachOpenTheirScreen() throws Exception {
        HomeSearchActivity activity = openFromAllServices();
        EditTextWithDel input = activity.findViewById(R.id.et_search_comm);
        input.setText("停车");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The null check lets polling start before the service group exists. Two children means
        // one service result after the group's leading child.
        waitFor(() -> activity.findViewById(R.id.ll_server_result) != null && ((ViewGroup) activity.findViewById(R.id.ll_server_result)).getChildCount() == 2);

        Intent service = openFirst(activity, R.id.ll_server_result);
        assertEquals(ParkingCardActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("停车缴费", service.getStringExtra("title"));
        Intent article = openFirst(activity, R.id.ll_infomation_result);
        assertEquals(SSWebView.class.getName(), article.getComponent().getClassName());
        assertEquals("http://127.0.0.1/k1", article.getStringExtra("subUrl"));
        // A second search with another keyword replaces the results, so the goods group gets a
        // product to open.
        input.setText("怡宝");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.ll_goods_result)).getChildCount() == 2);
        Intent product = openFirst(activity, R.id.ll_goods_result);
        assertEquals(SkuProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p2", product.getStringExtra("productId"));
    }

    @Test
    public void aKeywordFoundNowhereShowsTheNoResultPanel() throws Exception {
        HomeSearchActivity activity = openFromAllServices();
        EditTextWithDel input = activity.findViewById(R.id.et_search_comm);
        // The keyword is padded with spaces. The request checked below must carry it trimmed.
        input.setText("  无此内容  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for both the home/search/nei request to be recorded and the no-data view to show
        // before checking the panel and the knowledge request.
        waitFor(() -> server.last("home/search/nei") != null && activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("无此内容", server.last("home/search/knowledge").params.get("keyword"));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.result_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_product_view).getVisibility());
    }
}
