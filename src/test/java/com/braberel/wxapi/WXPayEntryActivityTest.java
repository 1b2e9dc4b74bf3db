/*
 * Checks how a WeChat Pay answer travels back into the app. weChatAnswers sends a PayResp through
 * the SDK's MMessageActV2 to the app's WXPayEntryActivity, which handles it and finishes, and a
 * WXRESULT_ACTION broadcast follows. The test first opens the party dues checkout and listens with
 * its own WXResultBroadcast. It then checks that cancelled and failed answers are both heard as
 * failures, the checkout stays open, and no pay status is asked.
 */
package com.braberel.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStub;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.mine.party.PartyDuesActivity;
import com.belvabex.wxapi.WXResultBroadcast;
import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.braberel.activity.server.checkoutcounter.PartyCheckoutCounterActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private BackendStub server;
    /**
     * Both the helper and the test use it: the WeChat message is sent to this application, and the
     * receiver is registered on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** WeChat answers the app the way its SDK sends: to the app's wxapi.WXPayEntryActivity. */
    private void weChatAnswers(int errCode) {
        // Builds the answer as the SDK delivers one: the PayResp is written into a bundle and sent
        // as an activity start aimed at the app's package.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "prepay_pd1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records the start instead of running it, so the entry activity is built from
        // that intent. It must finish at once after handling the answer.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
    }

    /** A cancelled and a failed WeChat Pay answer reach the party checkout, which stays open to pay again. */
    @Test
    public void cancelledAndFailedWeChatAnswersReachThePartyCheckout() throws Exception {
        ArouterUtils.startActivity("/uama_mine/PartyDuesActivity", new Bundle());
        PartyDuesActivity dues = Robolectric.buildActivity(PartyDuesActivity.class, RouterTestSupport.nextStarted()).setup().get();
        // The date text filling in marks the dues screen as loaded before a sum is entered.
        RouterTestSupport.waitUntil(() -> ((TextView) dues.findViewById(R.id.mDateView)).length() > 0);
        ((EditText) dues.findViewById(R.id.mMoneyInput)).setText("20");
        dues.findViewById(R.id.mPayBtn).performClick();
        // A one-element array lets the lambda keep the intent it polled, since a lambda can't
        // assign a local variable.
        Intent[] next = new Intent[1];
        assertTrue(RouterTestSupport.waitUntil(() -> (next[0] = shadowOf(dues).getNextStartedActivity()) != null));
        PartyCheckoutCounterActivity counter = Robolectric.buildActivity(PartyCheckoutCounterActivity.class, next[0]).setup().get();
        // The checkout must offer WeChat Pay, the method these answers are for.
        assertTrue(counter.findViewById(R.id.payment_radio_button_wechatpay) != null);

        List<String> heard = new ArrayList<>();
        WXResultBroadcast reader = new WXResultBroadcast();
        reader.setWxResultListener(new WXResultBroadcast.WXResultListener() {
            @Override
            public void onSuccessed() {
                heard.add("paid");
            }

            @Override
            public void onFail() {
                heard.add("not paid");
            }
        });
        // Registered by the test itself, next to the app's own receiver, to see what each answer
        // turns into.
        app.registerReceiver(reader, new IntentFilter("WXRESULT_ACTION"));

        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        // Waits for both answers; if fewer arrive, the next assert fails.
        RouterTestSupport.waitUntil(() -> heard.size() == 2);

        assertEquals(List.of("not paid", "not paid"), heard);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast carries the second answer's code. ERR_COMM differs from the default
        // 0, so a missing extra fails this check.
        assertEquals(BaseResp.ErrCode.ERR_COMM, sent.get(sent.size() - 1).getIntExtra("errCode", 0));
        // Two receivers listen: the one registered here and one more registered by the app.
        assertEquals(2, shadowOf(app).getReceiversForIntent(new Intent("WXRESULT_ACTION")).size());
        assertFalse(counter.isFinishing());
        // Failed answers never lead to a status request for party dues.
        assertNull(server.last("pay/getPayStatus/partyDues"));
    }
}
