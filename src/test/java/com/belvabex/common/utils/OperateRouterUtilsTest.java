/*
 * Tests how OperateRouterUtils.goOperatePage turns operation JSON into screen starts, with a plain
 * AppCompatActivity as the caller. A BackendStub and a stored token are set up before each test,
 * and starts are read back through next. A page id opens its screen directly, or, when it carries
 * a subCode, only after the stub's auth check allows that code. pageType 3 looks the service up by
 * code, and an unknown page id ends in the not-yet-open toast.
 */
package com.belvabex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import backend.BackendStub;

import com.belvabex.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class OperateRouterUtilsTest {
    private BackendStub server;
    private AppCompatActivity activity;

    @Before
    public void start() throws Exception {
        server = BackendStub.start();
        // A stored token makes the calls run as a logged-in user.
        PreferenceUtils.putToken("token-u1");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    private static Intent next() {
        // Returns null when nothing has been started, and each call consumes one recorded intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPageIdOpensItsScreenOnlyWhenTheServiceCodeIsOpen() throws Exception {
        // "life" page: the main screen on its second tab
        OperateRouterUtils.goOperatePage(activity, "{\"pageId\":\"20028\"}");
        // Without subCode the start happens at once, so there is no wait.
        Intent life = next();
        assertEquals(MainActivity.class.getName(), life.getComponent().getClassName());
        assertEquals(MainActivity.TAB_SECOND, life.getIntExtra(MainActivity.TAB_SELECT, -1));

        OperateRouterUtils.goOperatePage(activity, "{\"pageId\":\"20028\",\"subCode\":\"999\"}");
        // With subCode 999 the start waits for the auth check.
        waitFor(() -> server.last("home/yzCheckSubAuth") != null);
        // After the stub is asked and the reply is handled, nothing has been started for that
        // code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(next());

        OperateRouterUtils.goOperatePage(activity, "{\"pageId\":\"20028\",\"subCode\":\"101\"}");
        Intent[] opened = new Intent[1];
        // With subCode 101 the start comes after the reply, so next is polled until it returns an
        // intent.
        waitFor(() -> (opened[0] = next()) != null);
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
    }

    @Test
    public void anOperationOfPageTypeThreeOpensTheServiceOfItsCodeAndAnUnknownPageIsNotOpenYet() throws Exception {
        OperateRouterUtils.goOperatePage(activity, "{\"pageType\":\"3\",\"pageId\":\"102\"}");
        // The toast appears only after the stub answers the lookup by code 102.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("102", server.last("subCommunity/subCommunityInfoByCode").params.get("subCode"));
        assertEquals("该功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());

        // Clearing the toast history means the next read can only come from the unknown page id,
        // and that toast is present as soon as goOperatePage returns.
        ShadowToast.reset();
        OperateRouterUtils.goOperatePage(activity, "{\"pageId\":\"99999\"}");
        assertEquals("该功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
