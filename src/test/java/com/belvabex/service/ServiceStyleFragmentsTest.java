/*
 * Runs the two service-tab fragment variants inside a bare AppCompatActivity and reads the views
 * they render. A BackendStub is started before each test and stopped after it. show adds the
 * fragment with commitNow, and only after that sets the user-visible hint, so the hint arrives
 * once the fragment has a view. count reads an item total from a RecyclerView's adapter. Each test
 * polls with MessageFragmentTest.waitFor until the loaded data appears, then asserts on the
 * hot-service grid and cart badge, the left/right split, a home response with a null subject list,
 * and the page's file chooser.
 */
package com.belvabex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.braberel.R;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.xflc.message.MessageFragmentTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The style 1/2 service tabs, shown the way a pager tab shows them (added, then made visible). */
@RunWith(RobolectricTestRunner.class)
public class ServiceStyleFragmentsTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * commitNow attaches the fragment synchronously, so getView is already filled in when this
     * method returns.
     */
    private static View show(ServiceFragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment.getView();
    }

    /**
     * Returns 0 while the RecyclerView has no adapter, so waitFor conditions can poll before
     * loading finishes without throwing on null.
     */
    private static int count(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void style1ShowsTheFirstTenHotServicesAndTheCartCount() throws Exception {
        // A stored token signs the user in, and the cart badge check depends on it. The style 2
        // test stores no token.
        PreferenceUtils.putToken("token-u1");
        View root = show(new ServiceStyle1Fragment());
        // Both conditions are waited for together because either one may become true first.
        MessageFragmentTest.waitFor(() -> count(root, R.id.recyclerView_hot_server) > 0
                && root.findViewById(R.id.tv_life_home_cart_num).getVisibility() == View.VISIBLE);
        // The server offers twelve hot services; the grid keeps the first ten.
        assertEquals(10, count(root, R.id.recyclerView_hot_server));
        assertEquals(View.VISIBLE, root.findViewById(R.id.service_title_layout).getVisibility());
        assertEquals("3", ((TextView) root.findViewById(R.id.tv_life_home_cart_num)).getText().toString());
    }

    @Test
    public void style2PutsEveryFifthHotServiceOnTheLeftAndAsksNoCartCountWhenSignedOut() throws Exception {
        // No token is put here, so this fragment runs signed out.
        View root = show(new ServiceStyle2Fragment());
        MessageFragmentTest.waitFor(() -> count(root, R.id.mHotServerLeftRecyclerView) > 0);
        // Of the ten kept, positions 0 and 5 go left, the other eight into the right grid.
        assertEquals(2, count(root, R.id.mHotServerLeftRecyclerView));
        assertEquals(8, count(root, R.id.mHotServerRightRecyclerView));
        // last returns null when no request to that path was recorded, which shows the cart count
        // was never asked for.
        assertEquals(null, server.last("productCarts/getProductCartsCount"));
    }

    @Test
    public void aServiceHomeWithoutSubjectsHidesTheTitleAndStillLoadsThePage() throws Exception {
        // Replaces the home endpoint for this test only. It sends a JSON null subjectList
        // alongside a page URL, so the hidden title and the page load can be checked in one run.
        server.route("home/getYzAppSubjectHome", (r, db) -> {
            JsonObject home = new JsonObject();
            home.add("subjectList", com.google.gson.JsonNull.INSTANCE);
            home.addProperty("operateH5Url", "http://127.0.0.1:18089/h5/service");
            return home;
        });
        View root = show(new ServiceStyle1Fragment());
        // The inner WebView is reached through getView so that its Robolectric shadow can report
        // the last loaded URL.
        WebView page = (WebView) ((BridgeWebView) root.findViewById(R.id.mWebview)).getView();
        // Waiting on the URL shows the page still loads even though subjectList was null.
        MessageFragmentTest.waitFor(() -> "http://127.0.0.1:18089/h5/service".equals(shadowOf(page).getLastLoadedUrl()));
        assertEquals(View.GONE, root.findViewById(R.id.service_title_layout).getVisibility());
    }

    @Test
    public void aFileChooserOpenedByTheServicePageIsAnsweredWithNoFile() {
        View root = show(new ServiceStyle1Fragment());
        WebView page = (WebView) ((BridgeWebView) root.findViewById(R.id.mWebview)).getView();
        // A one-element array lets the lambda record its result, because locals captured by a
        // lambda must be effectively final.
        boolean[] answered = new boolean[1];
        // Calls the chrome client's file chooser directly with null params. The callback sets the
        // flag only when it is handed null URIs.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> answered[0] = uris == null, null);
        assertTrue(answered[0]);
    }
}
