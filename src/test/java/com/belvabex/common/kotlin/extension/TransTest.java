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
        SimpleResp<String> resp = new Gson().fromJson(json, new TypeToken<SimpleResp<String>>() {
        }.getType());
        return Observable.just(resp);
    }

    @Test
    public void status100GivesTheDataOnTheMainThreadAndAnyOtherStatusGivesTheServersError() {
        List<String> data = new ArrayList<>();
        List<BaseResp> errors = new ArrayList<>();
        ErrorConsumer onError = new ErrorConsumer() {
            @Override
            public void onError(BaseResp resp) {
                errors.add(resp);
            }
        };

        ExtensionsKt.trans(reply("{\"status\":\"100\",\"data\":\"ok\"}")).subscribe(data::add, onError);
        ExtensionsKt.trans(reply("{\"status\":\"102\",\"msg\":\"登录已失效\"}")).subscribe(data::add, onError);
        assertTrue(data.isEmpty() && errors.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("ok"), data);
        assertEquals(1, errors.size());
        assertEquals("102", errors.get(0).getStatus());
        assertEquals("登录已失效", errors.get(0).getMsg());
    }
}
