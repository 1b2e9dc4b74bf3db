/*
 * Dispatches JPush broadcast intents by action: registration and received notifications are only
 * logged, and custom messages go to processCustomMessage. For an opened notification it reads
 * "type" from the extras JSON, defaulting to "1". Type "6" sends the whole extras bundle on to
 * OpenClickMessageActivity, and any other type opens login or the main screen on tab 3.
 */
package com.braberel.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.braberel.utils.StringUtil;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushMessageReceiver";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        String msgType = "1";
        if (nm == null) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.i(TAG, "onReceive - " + intent.getAction() + ", extras: ");
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.i(TAG, "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
                .getAction())) {
            Log.i(TAG, "接受到推送下来的自定义消息");
            processCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
                .getAction())) {
            Log.i(TAG, "接受到推送下来的通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                .getAction())) {
            Log.i(TAG, "用户点击打开了通知");
            String extrasStr = bundle
                    .getString("cn.jpush.android.EXTRA");
            try {
                // Null extras become "", so this parse and any missing "type" key throw, leaving
                // msgType at "1".
                JSONObject jsonObject = new JSONObject(extrasStr == null ? "" : extrasStr);
                String type = jsonObject.getString("type");
                msgType = (TextUtils.isEmpty(type) ? "1" : type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if ("6".equals(msgType)) {
                Intent openIntent = new Intent(context, OpenClickMessageActivity.class);
                bundle.putBoolean("isVideoTalk", true);
                // The full bundle is forwarded, so OpenClickMessageActivity finds the extras under
                // "cn.jpush.android.EXTRA" through its last fallback.
                openIntent.putExtras(bundle);
                // NEW_TASK is required because a receiver's context is not an activity.
                openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(openIntent);
            } else {
                goPushDetailActivity(msgType);
            }
        } else {
            Log.i(TAG, "Unhandled intent - " + intent.getAction());
        }


    }

    private void goPushDetailActivity(String msgType) {
        // Same routing as OpenClickMessageActivity, except the main screen is also told to select
        // tab 3.
        if (TextUtils.isEmpty(PreferenceUtils.getToken())) {
            ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("msgType", msgType);
            bundle.putInt("TAB_SELECT", 3);
            ArouterUtils.startActivity("/uama_main/MainActivity", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }


    private void processCustomMessage(Context context, Bundle bundle) {
        // Custom messages are only printed to standard output; nothing is shown or stored.
        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        System.out.println("title == " + title);
        System.out.println("message == " + message);
        if (StringUtil.isNull(title)) {
        }


    }
}
