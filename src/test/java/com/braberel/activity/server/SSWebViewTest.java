/*
 * Opens the web container activity through its router path with a sub URL and a server name, then
 * checks the URL its embedded WebView loaded. It then plays a bridge message as the page would
 * send it and waits for the native title to change. A BackendStub runs and a token is stored
 * before each test, and the stub is stopped after it.
 */
package com.braberel.activity.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendStub;

import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class SSWebViewTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
        // The token is stored before the activity is built, so anything the screen reads at start
        // already sees a logged-in user.
        PreferenceUtils.putToken("token-u1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The bill page opens from its route with the signed query; the page sets the title through the bridge. */
    @Test
    public void theBillPageLoadsAndItsTitleBridgeSetsTheTitle() throws Exception {
        Properties config = new Properties();
        // The base URL is read from the app's own assets config, so the test follows whatever
        // address the build uses; the relative path needs the module root as working directory.
        config.load(new FileInputStream("src/main/assets/config.properties"));
        Bundle bundle = new Bundle();
        // The sub URL is the base URL plus h5/bill.html, which is the prefix the loaded URL is
        // checked against below.
        bundle.putString("subUrl", config.getProperty("baseUrl") + "h5/bill.html");
        bundle.putString("server_name", "生活缴费");
        ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
        Intent intent = RouterTestSupport.nextStarted();
        SSWebView activity = Robolectric.buildActivity(SSWebView.class, intent).setup().get();

        BridgeWebView webView = activity.findViewById(R.id.focus_content);
        // BridgeWebView wraps a real WebView reached through getView, and the Robolectric shadow
        // of that WebView records the last URL handed to it.
        String loaded = shadowOf((WebView) webView.getView()).getLastLoadedUrl();
        // The screen appends a query after "?" with the name as a later "&name=" parameter;
        // passing the URL as the message prints it in full when the check fails.
        assertTrue(loaded, loaded.startsWith(config.getProperty("baseUrl") + "h5/bill.html?") && loaded.contains("&name=生活缴费"));

        // The message has the same shape a page sends: handlerName picks the _app_setTitle handler
        // and data is the new title.
        webView.new JsBridge().send("{\"handlerName\":\"_app_setTitle\",\"data\":\"水费缴纳\"}");
        TextView title = activity.findViewById(R.id.title_text);
        // The title changes after the bridge hands the message on rather than inside send, so it
        // is polled before the final check.
        RouterTestSupport.waitUntil(() -> "水费缴纳".contentEquals(title.getText()));
        assertEquals("水费缴纳", title.getText().toString());

        // an address chosen while no page asked for one is dropped, not a crash
        EventBus.getDefault().post(new SelectReceiverAddressEvent(new MyReceiverAddress()));
    }
}
