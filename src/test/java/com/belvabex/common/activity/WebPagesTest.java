/*
 * Robolectric tests of the app's web screens, run against a BackendStub started and stopped around
 * each test. The open helper reaches a page through its router path and builds the activity from
 * the intent the router recorded. pageSends plays the page's script: it passes a JSON bridge
 * message to the UamaBridge interface on the shadow WebView, then idles the main looper. Replies
 * to the page are read as the last loaded URL, and local HTML as the last loadDataWithBaseURL
 * call. The tests cover signed URLs, the title, back handling, image choosing and upload, template
 * pages and the embedded fragment.
 */
package com.belvabex.common.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import backend.BackendStub;

import com.belvabex.common.R;
import com.belvabex.common.base.WebViewTemplateActivity;
import com.belvabex.common.base.WebViewTemplateFragment;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.ArrayList;

import uama.hangzhou.image.album.Matisse;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * Takes the oldest start not yet read from the shadow application, so any earlier unread start
     * would be picked up instead of this route's.
     */
    private static <T extends Activity> T open(String path, Bundle extras, Class<T> type) {
        ArouterUtils.startActivity(path, extras);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static ShadowWebView shadow(BridgeWebView webView) {
        // BridgeWebView wraps a platform WebView returned by getView, and the cast reaches that
        // view so Robolectric's ShadowWebView can be used.
        return shadowOf((WebView) webView.getView());
    }

    /**
     * Calls the object registered as UamaBridge directly with a raw message, the way the page's
     * script would.
     */
    private static void pageSends(BridgeWebView webView, String message) {
        ((BridgeWebView.JsBridge) shadow(webView).getJavascriptInterface("UamaBridge")).send(message);
        // Handlers may post work to the main looper, so idling runs that work before the test
        // reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theH5PageLoadsSignedAndItsBridgeSetsTheTitleAndTakesOverBack() {
        Bundle extras = new Bundle();
        extras.putString("url", "http://127.0.0.1:18089/h5/notice.html?id=7");
        extras.putString("title", "通知");
        UnifiedWebActivity page = open("/uama_common/UnifiedWebActivity", extras, UnifiedWebActivity.class);
        BridgeWebView webView = (BridgeWebView) ((FrameLayout) page.findViewById(R.id.frame_layout)).getChildAt(0);
        TextView title = page.findViewById(R.id.webTitle);

        String loaded = shadow(webView).getLastLoadedUrl();
        // The loaded URL keeps the given path and query and has more parameters appended with &,
        // one of them sign. The first argument prints the actual URL if the check fails.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:18089/h5/notice.html?id=7&") && loaded.contains("&sign="));
        // Before the page sends anything, the header shows the title extra.
        assertEquals("通知", title.getText().toString());

        // A _app_setTitle message replaces the header text with its data string.
        pageSends(webView, "{\"handlerName\":\"_app_setTitle\",\"data\":\"物业缴费\"}");
        assertEquals("物业缴费", title.getText().toString());

        // once the page has called _app_init_call, back asks the page first
        pageSends(webView, "{\"handlerName\":\"_app_init_call\",\"data\":\"\"}");
        // Back is not handled at once: the app calls the page's _h5_goback_cb by loading a script
        // URL.
        page.onBackPressed();
        assertTrue(shadow(webView).getLastLoadedUrl().contains("_h5_goback_cb"));
        // A reply with state true to java_cb_1 leaves the activity open. The second back press is
        // answered on java_cb_2, and state false there finishes the activity.
        pageSends(webView, "{\"responseId\":\"java_cb_1\",\"responseData\":\"{\\\"state\\\":true}\"}");
        assertFalse(page.isFinishing());
        page.onBackPressed();
        pageSends(webView, "{\"responseId\":\"java_cb_2\",\"responseData\":\"{\\\"state\\\":false}\"}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPictureChosenForThePageIsUploadedFromItsOwnPath() throws Exception {
        // Empty extras, so this page has no url or title extra.
        UnifiedWebActivity page = open("/uama_common/UnifiedWebActivity", new Bundle(), UnifiedWebActivity.class);
        BridgeWebView webView = (BridgeWebView) ((FrameLayout) page.findViewById(R.id.frame_layout)).getChildAt(0);
        File picture = File.createTempFile("pick", ".png");
        // Copies a real PNG from the module's resources into a temp file so the upload has image
        // bytes. The path is relative, so the test must run from the module directory.
        Files.write(picture.toPath(), Files.readAllBytes(new File("src/main/res/mipmap-xxhdpi/share_icon.png").toPath()));

        // chooseImage with type 2 and maxCount 1 starts a picker. Its result is then delivered
        // with request code 202, carrying the temp file's path under Matisse's selection key.
        pageSends(webView, "{\"handlerName\":\"Uama_chooseImage\",\"data\":\"{\\\"type\\\":2,\\\"maxCount\\\":1}\",\"callbackId\":\"cb_1\"}");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(page).callOnActivityResult(202, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        shadowOf(Looper.getMainLooper()).idle();
        // The page learns of the chosen picture through a callback URL that contains the file's
        // name.
        assertTrue(shadow(webView).getLastLoadedUrl().contains(picture.getName()));

        pageSends(webView, "{\"handlerName\":\"Uama_uploadImage\",\"data\":\"{\\\"imageFilePaths\\\":[\\\"lmimgs://" + picture.getPath()
                + "\\\"],\\\"type\\\":\\\"user\\\"}\",\"callbackId\":\"cb_2\"}");
        waitFor(() -> shadow(webView).getLastLoadedUrl().contains("cb_2"));
        // The stub received a multipart body with a filename. The reply to the page, once its
        // escaping backslashes are removed, holds a path under /files/user/.
        assertTrue(server.last("upload/uploadFiles").body.contains("filename="));
        assertTrue(shadow(webView).getLastLoadedUrl().replace("\\", "").contains("/files/user/"));

        // a picture the page was not given is not uploaded, and the page hears why
        File other = File.createTempFile("other", ".png");
        pageSends(webView, "{\"handlerName\":\"Uama_uploadImage\",\"data\":\"{\\\"imageFilePaths\\\":[\\\"lmimgs://" + other.getPath()
                + "\\\"],\\\"type\\\":\\\"user\\\"}\",\"callbackId\":\"cb_3\"}");
        // The file exists on disk, yet the reply on cb_3 carries errorMsg because the picker never
        // returned it.
        waitFor(() -> shadow(webView).getLastLoadedUrl().contains("cb_3"));
        assertTrue(shadow(webView).getLastLoadedUrl().contains("errorMsg"));
    }

    @Test
    public void aNewsDetailShowsItsTitleAndContentAndEarnsReadingPoints() throws Exception {
        Bundle extras = new Bundle();
        // Tag 0 with fid and fromBusiness gives the news detail. Its content comes from the stub,
        // and the points request carries type focus and the fid as detailId.
        extras.putInt("COMMON_WEBVIEW_TAG", 0);
        extras.putString("fid", "f1");
        extras.putString("fromBusiness", "mediaCenter");
        WebViewTemplateActivity page = open("/uama_common/WebViewTemplateActivity", extras, WebViewTemplateActivity.class);
        BridgeWebView webView = page.findViewById(R.id.webView);

        // The HTML is loaded with loadDataWithBaseURL only after the stub replies, so the test
        // polls until that call is recorded.
        waitFor(() -> shadow(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadow(webView).getLastLoadDataWithBaseURL().data.contains("6月1日9:00-12:00停水检修"));
        // texts joins the header's TextView children, so the title is found without depending on
        // its position.
        assertTrue(texts(page.findViewById(R.id.tb_simple_html)).contains("小区停水通知"));
        assertEquals("focus", server.last("integral/triggerBonusPoints").params.get("type"));
        assertEquals("f1", server.last("integral/triggerBonusPoints").params.get("detailId"));
    }

    @Test
    public void theFeeStandardOfARepairTypeIsShown() throws Exception {
        Bundle extras = new Bundle();
        // Tag 2 with a categoryMappingId shows a fee standard whose text comes from the stub.
        extras.putInt("COMMON_WEBVIEW_TAG", 2);
        extras.putString("categoryMappingId", "m1");
        WebViewTemplateActivity page = open("/uama_common/WebViewTemplateActivity", extras, WebViewTemplateActivity.class);
        BridgeWebView webView = page.findViewById(R.id.webView);

        waitFor(() -> shadow(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadow(webView).getLastLoadDataWithBaseURL().data.contains("上门维修：30元/次"));
        assertTrue(texts(page.findViewById(R.id.tb_simple_html)).contains("收费标准"));
    }

    @Test
    public void theEmbeddedPageShowsItsContentAndATwoButtonDialogCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // getInstance gets no URL and an HTML string, and the next assert shows the fragment loads
        // that HTML directly into its BridgeWebView.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WebViewTemplateFragment.Companion.getInstance(null, "<p>社区公约</p>")).commitNow();
        BridgeWebView webView = host.findViewById(R.id.webView);
        assertTrue(shadow(webView).getLastLoadDataWithBaseURL().data.contains("社区公约"));

        // A _app_showdialog message of type 2 opens a dialog with confirm and cancel buttons.
        // Pressing confirm dismisses it.
        pageSends(webView, "{\"handlerName\":\"_app_showdialog\",\"data\":\"{\\\"type\\\":2,\\\"content\\\":\\\"确定离开？\\\"}\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_true_false_sure).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anImagePickedForTheEmbeddedPageAnswersItsFileChooser() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewTemplateFragment fragment = (WebViewTemplateFragment) WebViewTemplateFragment.Companion.getInstance(null, "<p>上传照片</p>");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A one-slot array holds the callback's result, because a lambda can only change the
        // contents of a variable that is effectively final.
        Uri[][] answer = new Uri[1][];
        // Registers the callback that receives the chosen URIs, the same role the page's file
        // chooser plays.
        fragment.showFileChooserUris(uris -> answer[0] = uris);

        // the host hands the picker's result on to the fragment
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/sdcard/pick.png");
        // The fragment answers request code 1943 by turning each selected path into a file URI.
        // Here one path gives an array of one URI.
        fragment.onActivityResult(1943, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        assertArrayEquals(new Uri[]{Uri.fromFile(new File("/sdcard/pick.png"))}, answer[0]);
    }

    /**
     * Collects only the direct TextView children, each followed by '|'. Nested views are skipped,
     * and a group with no TextView gives an empty string.
     */
    private static String texts(android.view.ViewGroup group) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                all.append(((TextView) group.getChildAt(i)).getText()).append('|');
            }
        }
        return all.toString();
    }
}
