/*
 * Checks the common headers added to a Retrofit request, using one real call to the eagle-eye key
 * endpoint of a BackendStub. The token, community id and signing key are stored before the call.
 * The test then reads the headers the stub logged and rebuilds the expected sign from them.
 */
package com.belvabex.common.net;

import static org.junit.Assert.assertEquals;



import backend.BackendStub;
import cn.com.uama.retrofitmanager.RetrofitManager;

import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.xflc.MainFramentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitInterceptorV37Test {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void everyRequestCarriesTheCommonHeadersSignedWithTheServersKey() throws Exception {
        PreferenceUtils.putToken("tok");
        PreferenceUtils.setCommunityId("c1");
        // The sha_key in the app config is the key appended as key=... at the end of the signed
        // string.
        AppUtils.getInstance().getConfig().sha_key = "k";

        // execute() runs synchronously, so the stub has logged the request by the time the body is
        // read.
        String eyeKey = RetrofitManager.createService(MainFramentService.class).getEyeKey().execute().body().getData().getEagleEyeKey();

        assertEquals("stub-eagle-eye-key", eyeKey);
        BackendStub.Request request = server.last("eagle/eye/getEagleEyeKey");
        assertEquals("tok", request.headers.get("token"));
        assertEquals("c1", request.headers.get("communityid"));
        // The signed string lists name=value pairs in alphabetical order joined by &. Device and
        // org ids are empty, the timestamp is taken from the request's own header, and key=k comes
        // last. The lower-case MD5 of this string must equal the sign header.
        String expected = "communityId=c1&deviceId=&orgId=&platform=android&timestamp=" + request.headers.get("timestamp")
                + "&token=tok&key=k";
        assertEquals(SecureUtils.getMD5(expected).toLowerCase(), request.headers.get("sign"));
    }
}
