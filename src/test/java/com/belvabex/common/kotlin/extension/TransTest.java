/*
 * Checks the trans extension on a response stream. Each reply is parsed with Gson from raw JSON,
 * passed through trans and subscribed with list-filling handlers and an ErrorConsumer that keeps
 * plain errors apart from intercepted ones. Status 100 delivers its data, status 102 goes to
 * onIntercepted, and status 101 goes to onError with the server's status and message. Nothing
 * arrives until the main looper is idled, which shows that delivery happens on the main thread.
 */
package com.belvabex.common.kotlin.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class TransTest {

    private static Observable<SimpleResp<String>> reply(String json) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson fills data as a
        // String.
        SimpleResp<String> resp = new Gson().fromJson(json, new TypeToken<SimpleResp<String>>() {
        }.getType());
        return Observable.just(resp);
    }

    @Test
    public void status100GivesTheDataOnTheMainThreadAnEndedSessionIsInterceptedAndAnyOtherStatusGivesTheServersError() {
        List<String> data = new ArrayList<>();
        List<BaseResp> errors = new ArrayList<>();
        List<BaseResp> intercepted = new ArrayList<>();
        ErrorConsumer onError = new ErrorConsumer() {
            @Override
            public void onError(BaseResp resp) {
                errors.add(resp);
            }

            @Override
            public void onIntercepted(BaseResp resp) {
                intercepted.add(resp);
            }
        };

        ExtensionsKt.trans(reply("{\"status\":\"100\",\"data\":\"ok\"}")).subscribe(data::add, onError);
        ExtensionsKt.trans(reply("{\"status\":\"102\",\"msg\":\"登录已失效\"}")).subscribe(data::add, onError);
        ExtensionsKt.trans(reply("{\"status\":\"101\",\"msg\":\"手机号格式错误\"}")).subscribe(data::add, onError);
        // All three subscriptions are in place, yet nothing has been delivered to any list.
        assertTrue(data.isEmpty() && errors.isEmpty() && intercepted.isEmpty());

        // Running the queued main-looper work is what delivers the three results.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("ok"), data);
        assertEquals(1, errors.size());
        assertEquals("101", errors.get(0).getStatus());
        assertEquals("手机号格式错误", errors.get(0).getMsg());
        // the re-login dialog takes a session the server ended: no error reaches the caller
        assertEquals(1, intercepted.size());
        assertEquals("登录已失效", intercepted.get(0).getMsg());
    }
}
